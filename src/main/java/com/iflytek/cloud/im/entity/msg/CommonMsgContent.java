package com.iflytek.cloud.im.entity.msg;

import org.json.JSONException;
import org.json.JSONObject;

/** A chat message; its body is a JSON object with the voice data and the recognised text. */
public class CommonMsgContent extends MessageContent {
    private String msgBody;
    private int msgType;
    private String sendee;

    public String getMsgBody() {
        return msgBody;
    }

    public void setMsgBody(String msgBody) {
        this.msgBody = msgBody;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setSendee(String sendee) {
        this.sendee = sendee;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        return super.toJson().put("body", msgBody).put("msgType", msgType).put("sendee", sendee);
    }
}
