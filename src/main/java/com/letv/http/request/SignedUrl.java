package com.letv.http.request;

import android.os.Bundle;

import com.letv.http.bean.LetvResponse;
import com.letv.http.parser.ResponseParser;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A request given by a URL and a Bundle of String parameters. type is the request method code:
 * 8194 (0x2002) GET, 8193 (0x2001) POST. requestId tells the caller's requests apart, -1 for none.
 */
public class SignedUrl<T extends LetvResponse, D> extends BaseRequest<T, D, Bundle> {

    public static final int TYPE_POST = 0x2001;
    public static final int TYPE_GET = 0x2002;

    private final String url;
    private final Bundle params;
    private final ResponseParser<T, D> parser;
    private final int requestId;
    private String method;
    private String content;

    public SignedUrl(String url, Bundle params, int type, ResponseParser<T, D> parser, int requestId) {
        this.url = url;
        this.params = params;
        this.parser = parser;
        this.requestId = requestId;
        this.method = type == TYPE_POST ? POST : GET;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public Bundle getParams() {
        return params;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * Values are URL-encoded as UTF-8; a null value is sent as "key=".
     */
    @Override
    public String getQuery() {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String key : params.keySet()) {
            builder.append(builder.length() == 0 ? (url != null && url.indexOf('?') >= 0 ? "&" : "?") : "&");
            builder.append(key).append('=');
            Object value = params.get(key);
            if (value != null) {
                try {
                    builder.append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return builder.toString();
    }

    @Override
    public String getMethod() {
        return method;
    }

    /**
     * The HTTP method name, such as "GET" or "POST".
     */
    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public ResponseParser<T, D> getParser() {
        return parser;
    }
}
