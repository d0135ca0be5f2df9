package com.lvideo.http.exception;

/**
 * Thrown by a parser when the answer holds no data; the request ends in dataNull.
 */
public class DataIsNullException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataIsNullException(String message) {
        super(message);
    }
}
