package com.iflytek.cloud.im.listener;

/** Receives the raw body of an audio/video control packet. */
public interface AvControlMsgListener {
    void onMsg(String body);
}
