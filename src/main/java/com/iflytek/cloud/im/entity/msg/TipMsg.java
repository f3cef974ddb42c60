/*
 * Message kind with a tip type; its JSON adds "tipType" to the shared message fields, and ParseMsg
 * requires that key when it reads the tip back.
 */
package com.iflytek.cloud.im.entity.msg;

import org.json.JSONException;
import org.json.JSONObject;

/** A tip shown inside a conversation. */
public class TipMsg extends MessageContent {
    private int tipType;

    public int getTipType() {
        return tipType;
    }

    public void setTipType(int tipType) {
        this.tipType = tipType;
    }

    @Override
    protected JSONObject toJson() throws JSONException {
        return super.toJson().put("tipType", tipType);
    }
}
