package com.lvideo.http.exception;

/**
 * Thrown by a parser when the answer is not the JSON it expects; the request ends as a parse failure (netErr).
 */
public class JsonParserException extends Exception {

    private static final long serialVersionUID = 1L;

    public JsonParserException(String message) {
        super(message);
    }
}
