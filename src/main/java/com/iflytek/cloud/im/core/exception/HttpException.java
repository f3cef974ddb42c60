package com.iflytek.cloud.im.core.exception;

/** A request to the IM server that failed; the code is the HTTP status, or -1 without an answer. */
public class HttpException extends Exception {
    private final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
