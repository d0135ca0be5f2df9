package com.letv.http.parser;

import com.letv.http.bean.LetvResponse;

/**
 * Turns the body of an answer into a LetvResponse. D is the form the body takes before parse (a
 * JSONObject for the project's parsers). RequestExecutor calls parseResponse.
 */
public abstract class ResponseParser<T extends LetvResponse, D> {

    private final int method;

    public ResponseParser() {
        this(0);
    }

    public ResponseParser(int method) {
        this.method = method;
    }

    public int getMethod() {
        return method;
    }

    /**
     * A parser that reads the raw text itself returns its result here; the default null sends the
     * text on through parseData and parse.
     */
    public T parseString(String body) throws Exception {
        return null;
    }

    /**
     * False marks the body as unusable; RequestExecutor then reports a parse failure.
     */
    protected boolean checkResponse(String body) {
        return true;
    }

    protected abstract D parseData(String body) throws Exception;

    public abstract T parse(D data) throws Exception;

    public T parseResponse(String body) throws Exception {
        if (!checkResponse(body)) {
            throw new com.lvideo.http.exception.DataIsErrException("response check failed");
        }
        T result = parseString(body);
        if (result == null) {
            result = parse(parseData(body));
        }
        return result;
    }
}
