package com.letv.http.request;

import com.letv.http.bean.LetvResponse;
import com.letv.http.parser.ResponseParser;

/**
 * One request as RequestExecutor runs it: where it goes, how, what it sends and which parser reads
 * the answer. P is the form the parameters take.
 */
public abstract class BaseRequest<T extends LetvResponse, D, P> {

    public static final String GET = "GET";
    public static final String POST = "POST";

    public abstract String getUrl();

    public abstract P getParams();

    /**
     * The parameters as URL query text, starting with "?" (or "&" when the URL already has a
     * query); empty when there are none.
     */
    public abstract String getQuery();

    public abstract String getMethod();

    /**
     * The body of a POST; null sends the parameters form-encoded instead.
     */
    public abstract String getContent();

    public abstract ResponseParser<T, D> getParser();
}
