package com.lvideo.http.exception;

/**
 * Thrown by a parser when the server answered with an error status; the request ends as a parse failure (netErr).
 */
public class DataIsErrException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataIsErrException(String message) {
        super(message);
    }
}
