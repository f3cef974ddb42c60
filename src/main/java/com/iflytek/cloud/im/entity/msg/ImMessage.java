package com.iflytek.cloud.im.entity.msg;

/** A packet's envelope: command, service type and the content it carries. */
public class ImMessage {
    private final int cmd;
    private final int serviceType;
    private final String content;

    public ImMessage(int cmd, int serviceType, String content) {
        this.cmd = cmd;
        this.serviceType = serviceType;
        this.content = content;
    }

    public int getCmd() {
        return cmd;
    }

    public int getServiceType() {
        return serviceType;
    }

    public String getContent() {
        return content;
    }
}
