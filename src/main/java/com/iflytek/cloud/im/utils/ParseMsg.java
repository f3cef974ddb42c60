/*
 * Reads the IM server's JSON: a packet's envelope {"cmd","serviceType","content"} and each kind
 * of content. Every message carries "cmsgid", "seqid", "from", "to", "recvType" and "sendTime";
 * the kinds add their own keys.
 */
package com.iflytek.cloud.im.utils;

import com.iflytek.cloud.im.entity.msg.ACKMsg;
import com.iflytek.cloud.im.entity.msg.CommonMsgContent;
import com.iflytek.cloud.im.entity.msg.GroupNotifyMsg.GroupMsgContent;
import com.iflytek.cloud.im.entity.msg.GroupNotifyMsg.GroupNotifyKickMsg;
import com.iflytek.cloud.im.entity.msg.GroupNotifyMsg.GroupRemoveGroupMsg;
import com.iflytek.cloud.im.entity.msg.ImMessage;
import com.iflytek.cloud.im.entity.msg.MessageContent;
import com.iflytek.cloud.im.entity.msg.OtherSideReadedNotifyMsg;
import com.iflytek.cloud.im.entity.msg.ReadedReceiptMsg;
import com.iflytek.cloud.im.entity.msg.SystemMsgContent;
import com.iflytek.cloud.im.entity.msg.TipMsg;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless static parsers, each taking one packet's content string. Most throw JSONException when
 * a required key is missing; parse2Ack and parse2GroupMsgContent return a fallback instead.
 */
public class ParseMsg {

    public static ImMessage parse2MsgFromJson(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        // cmd and serviceType must be ints; a missing content becomes an empty string, not null.
        return new ImMessage(obj.getInt("cmd"), obj.getInt("serviceType"), obj.optString("content"));
    }

    /** The sender ("from") and the client id are required. */
    private static <T extends MessageContent> T fill(T msg, JSONObject obj) throws JSONException {
        // getString throws on a missing key, so a message without cmsgid or from fails; the other
        // fields default to "" or 0.
        msg.setCMsgID(obj.getString("cmsgid"));
        msg.setSender(obj.getString("from"));
        msg.setReceiver(obj.optString("to"));
        // optLong gives 0 both when the key is absent and when it is not a number, so a seq id of
        // 0 can't be told apart from a missing one.
        msg.setSeqID(obj.optLong("seqid"));
        msg.setRecvType(obj.optInt("recvType"));
        msg.setSendTime(obj.optLong("sendTime"));
        return msg;
    }

    public static CommonMsgContent parse2CommonContent(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        // fill runs first, so a missing sender fails before the body is read; body, msgType and
        // sendee are optional.
        CommonMsgContent msg = fill(new CommonMsgContent(), obj);
        msg.setMsgBody(obj.optString("body"));
        msg.setMsgType(obj.optInt("msgType"));
        msg.setSendee(obj.optString("sendee"));
        return msg;
    }

    /** Content that does not parse gives an ACK with an empty id, which matches no message. */
    public static ACKMsg parse2Ack(String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            obj = new JSONObject();
        }
        // None of these keys is required, so a partial ACK still gives an object.
        return new ACKMsg(obj.optString("cmsgid"), obj.optLong("seqid"), obj.optLong("sendTime"));
    }

    public static ReadedReceiptMsg parse2ReadedReceiptMsg(String json) throws JSONException {
        return fill(new ReadedReceiptMsg(), new JSONObject(json));
    }

    public static OtherSideReadedNotifyMsg parse2OtherSideReadedNotifyMsg(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        OtherSideReadedNotifyMsg msg = fill(new OtherSideReadedNotifyMsg(), obj);
        // updateSeqid is required; org.json keys are case-sensitive, so the spelling must match
        // exactly.
        msg.setUpdateSeqID(obj.getLong("updateSeqid"));
        return msg;
    }

    public static TipMsg parse2TipMsg(String json) throws JSONException {
        JSONObject obj = new JSONObject(json);
        TipMsg msg = fill(new TipMsg(), obj);
        // tipType is required, so a tip without it throws instead of taking the default 0.
        msg.setTipType(obj.getInt("tipType"));
        return msg;
    }

    public static SystemMsgContent parse2SystemMsgContent(String json) throws JSONException {
        return fill(new SystemMsgContent(), new JSONObject(json));
    }

    /** Sub-command 4 is a kick notice, 5 a group removal; null when the JSON does not parse. */
    public static GroupMsgContent parse2GroupMsgContent(String json, int subCmd) {
        try {
            JSONObject obj = new JSONObject(json);
            GroupMsgContent msg;
            // The kicked member is read before fill, so a kick notice without "kicked" is rejected
            // even when its shared keys are present; sub-commands other than 4 and 5 give a plain
            // GroupMsgContent.
            if (subCmd == 4) {
                GroupNotifyKickMsg kick = new GroupNotifyKickMsg();
                kick.setKicked(obj.getString("kicked"));
                msg = kick;
            } else if (subCmd == 5) {
                msg = new GroupRemoveGroupMsg();
            } else {
                msg = new GroupMsgContent();
            }
            // gid is required for every kind, and fill's cmsgid and from checks also run here; any
            // failure returns null. gMsgType and handleStatus are never set here and stay 0.
            fill(msg, obj).setGid(obj.getString("gid"));
            return msg;
        } catch (JSONException e) {
            return null;
        }
    }
}
