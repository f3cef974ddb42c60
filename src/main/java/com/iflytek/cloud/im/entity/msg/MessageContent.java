/*
 * A stored or delivered message. recvType 0 is one-to-one, 1 a group message; state 1 is sending,
 * 2 acknowledged or sent by this user, 3 received, 0 failed. local2String gives the message in the
 * wire form that ParseMsg reads back.
 */
package com.iflytek.cloud.im.entity.msg;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageContent {
    private int recvType;
    private String cMsgID;
    private long seqID;
    private String sender;
    private String receiver;
    private int state;
    private int hasRead;
    private long sendTime;

    public int getRecvType() {
        return recvType;
    }

    public void setRecvType(int recvType) {
        this.recvType = recvType;
    }

    public String getCMsgID() {
        return cMsgID;
    }

    public void setCMsgID(String cMsgID) {
        this.cMsgID = cMsgID;
    }

    public long getSeqID() {
        return seqID;
    }

    public void setSeqID(long seqID) {
        this.seqID = seqID;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    /** The fields every message kind carries; subclasses add their own. */
    protected JSONObject toJson() throws JSONException {
        return new JSONObject().put("cmsgid", cMsgID).put("seqid", seqID).put("from", sender)
                .put("to", receiver).put("recvType", recvType).put("sendTime", sendTime);
    }

    public String local2String() {
        try {
            return toJson().toString();
        } catch (JSONException e) {
            return "";
        }
    }
}
