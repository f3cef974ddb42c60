package com.iflytek.cloud.im.entity.msg;

/** The sender has read this user's messages up to the update seq id. */
public class OtherSideReadedNotifyMsg extends MessageContent {
    private long updateSeqID;

    public long getUpdateSeqID() {
        return updateSeqID;
    }

    public void setUpdateSeqID(long updateSeqID) {
        this.updateSeqID = updateSeqID;
    }
}
