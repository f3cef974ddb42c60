package com.iflytek.cloud.im.listener;

/** Told the message id of a send, with the server's seq id on success or an error code. */
public interface SendMessageCallback<T> {
    void onFaile(T msgId, int errorCode);

    void onSuccess(T msgId, long seqID);
}
