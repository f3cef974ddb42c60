/*
 * Mutable holder for one entry of a conversation list: its title, kind, latest message with that
 * message's id and send time, and an unread count, all filled through setters. lastMsgID and
 * lastSendTime have setters but no getters in this class.
 */
package com.iflytek.cloud.im.entity.conversation;

import com.iflytek.cloud.im.entity.msg.MessageContent;

/** A conversation as ImDbCore builds it: type 0 one-to-one, 1 group, 2 the group notices. */
public class Conversation {
    private String conversationTitle;
    private int conversationType;
    private MessageContent lastMsg;
    private String lastMsgID;
    private long lastSendTime;
    /**
     * The setter replaces the count outright, so adding one means reading, adding and setting it
     * back.
     */
    private int numOfNotReadMsg;

    public String getConversationTitle() {
        return conversationTitle;
    }

    public void setConversationTitle(String title) {
        this.conversationTitle = title;
    }

    public int getConversationType() {
        return conversationType;
    }

    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public MessageContent getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(MessageContent lastMsg) {
        this.lastMsg = lastMsg;
    }

    public void setLastMsgID(String lastMsgID) {
        this.lastMsgID = lastMsgID;
    }

    public void setLastSendTime(long lastSendTime) {
        this.lastSendTime = lastSendTime;
    }

    public int getNumOfNotReadMsg() {
        return numOfNotReadMsg;
    }

    public void setNumOfNotReadMsg(int numOfNotReadMsg) {
        this.numOfNotReadMsg = numOfNotReadMsg;
    }
}
