package com.iflytek.cloud.im.core.entity.packet;

/** One packet the long connection received; its body is the message envelope in JSON. */
public class Packet {
    private final String body;

    public Packet(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
