package com.lvideo.http.exception;

/**
 * Thrown by a parser when the data has not changed since the last request; the request ends in noUpdate.
 */
public class DataNoUpdateException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataNoUpdateException(String message) {
        super(message);
    }
}
