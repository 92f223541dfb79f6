// Stand-in for com.litesuits.http.exception.HttpException (android-lite-http), written from its
// callers: the error handed to HttpListener.onFailure (network error, non-2xx status, parse error).
package com.litesuits.http.exception;

public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
