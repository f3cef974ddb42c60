/*
 * Generic result callback: the data on success, or an int error code.
 */
package com.iflytek.cloud.im.listener;

public interface ResultCallback<T> {
    void onError(int error);

    void onSuccess(T data);
}
