package com.iflytek.cloud.im.entity.msg;

/** A system notice to the receiver, such as a forced logout. */
public class SystemMsgContent extends MessageContent {
}
