package com.iflytek.cloud.im.listener;

import com.iflytek.cloud.im.entity.msg.MessageContent;

/** Receives every message the long connection delivers, on the main thread. */
public interface MsgListener {
    void onMsg(MessageContent msg);
}
