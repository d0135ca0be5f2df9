package com.lvideo.http.exception;

/**
 * Thrown when the answer could not be read from the network; the request ends as a connection failure (netErr).
 */
public class HttpNetException extends Exception {

    private static final long serialVersionUID = 1L;

    public HttpNetException(String message) {
        super(message);
    }
}
