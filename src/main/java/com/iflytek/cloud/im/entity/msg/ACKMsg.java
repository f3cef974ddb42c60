package com.iflytek.cloud.im.entity.msg;

/** The server's receipt for a sent message: its client id, the seq id and time it was given. */
public class ACKMsg {
    private final String cMsgID;
    private final long seqID;
    private final long sendTime;

    public ACKMsg(String cMsgID, long seqID, long sendTime) {
        this.cMsgID = cMsgID;
        this.seqID = seqID;
        this.sendTime = sendTime;
    }

    public String getCMsgID() {
        return cMsgID;
    }

    public long getSeqID() {
        return seqID;
    }

    public long getSendTime() {
        return sendTime;
    }
}
