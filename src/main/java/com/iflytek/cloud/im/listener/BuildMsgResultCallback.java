/*
 * Callback for building a message: the built message, or an error's source and code.
 */
package com.iflytek.cloud.im.listener;

public interface BuildMsgResultCallback<T> {
    void onError(Object source, int errorCode);

    void onSuccess(T msg);
}
