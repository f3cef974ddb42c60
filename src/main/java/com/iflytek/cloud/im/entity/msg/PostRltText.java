package com.iflytek.cloud.im.entity.msg;

/** The text recognised from a voice message. */
public class PostRltText {
    private final String text;

    public PostRltText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
