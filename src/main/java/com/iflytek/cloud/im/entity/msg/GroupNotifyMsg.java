/*
 * Group notices. The sub-command is the notice's type: 4 tells that a member was kicked, 5 that
 * the group was removed; the others are plain notices.
 */
package com.iflytek.cloud.im.entity.msg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The outer class has no state of its own and only groups the three notice kinds.
 */
public class GroupNotifyMsg {

    /**
     * Base notice: toJson adds only gid to the shared fields, so gMsgType and handleStatus are not
     * part of local2String's output.
     */
    public static class GroupMsgContent extends MessageContent {
        private String gid;
        private int gMsgType;
        private int handleStatus;

        public String getGid() {
            return gid;
        }

        public void setGid(String gid) {
            this.gid = gid;
        }

        public int getgMsgType() {
            return gMsgType;
        }

        public void setgMsgType(int gMsgType) {
            this.gMsgType = gMsgType;
        }

        public int getHandleStatus() {
            return handleStatus;
        }

        public void setHandleStatus(int handleStatus) {
            this.handleStatus = handleStatus;
        }

        @Override
        protected JSONObject toJson() throws JSONException {
            return super.toJson().put("gid", gid);
        }
    }

    /**
     * Kick notice: its JSON carries gid and then kicked, the id of the member who was removed.
     */
    public static class GroupNotifyKickMsg extends GroupMsgContent {
        private String kicked;

        public String getKicked() {
            return kicked;
        }

        public void setKicked(String kicked) {
            this.kicked = kicked;
        }

        @Override
        protected JSONObject toJson() throws JSONException {
            return super.toJson().put("kicked", kicked);
        }
    }

    /**
     * Adds no fields; only its class tells a group removal apart from other notices, so readers
     * have to check the type.
     */
    public static class GroupRemoveGroupMsg extends GroupMsgContent {
    }
}
