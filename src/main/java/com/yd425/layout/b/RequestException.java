/*
 * Checked exception carrying a readable message for a failed network request.
 */
package com.yd425.layout.b;

/**
 * 网络请求异常
 */
public class RequestException extends Exception
{
    public RequestException(String message) {
        super(message);
    }
}
