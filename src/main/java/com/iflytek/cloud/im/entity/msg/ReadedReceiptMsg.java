package com.iflytek.cloud.im.entity.msg;

/** This user's messages from the sender were read up to the seq id, on another device. */
public class ReadedReceiptMsg extends MessageContent {
}
