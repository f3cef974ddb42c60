/*
 * Turns incoming long-connection packets into stored messages and listener callbacks. onMsgArrived
 * parses the packet and posts its command, service type, content and raw body to a MsgHandler on
 * the main looper. MsgHandler routes by service type: one-to-one messages go to dispatchMsg, group
 * notices to parseGroupMsg, audio/video control bodies to notifyAvControl, and force-logout
 * notices to handleForceLogout. The handlers persist through ImDbCore, then post listener
 * callbacks on the main thread. init must run before getInstance returns anything, and a message
 * listener must be set before messages arrive, because the notify methods throw when it is
 * missing.
 */
package com.iflytek.cloud.im.core.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.iflytek.cloud.im.core.entity.RequestBuilder;
import com.iflytek.cloud.im.core.entity.packet.Packet;
import com.iflytek.cloud.im.core.exception.HttpException;
import com.iflytek.cloud.im.core.util.LogDebug;
import com.iflytek.cloud.im.core.util.NetworkUtil;
import com.iflytek.cloud.im.core.util.StringUtil;
import com.iflytek.cloud.im.core.util.http.HttpSender;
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
import com.iflytek.cloud.im.listener.AvControlMsgListener;
import com.iflytek.cloud.im.listener.MsgListener;
import com.iflytek.cloud.im.listener.ResultCallback;
import com.iflytek.cloud.im.listener.SendMessageCallback;
import com.iflytek.cloud.im.utils.ParseMsg;
import com.iflytek.sunflower.FlowerCollector;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 处理消息
 */

public class ImMsgCore {

    /**
     * Bound to the main looper, so every listener callback posted through it runs on the main
     * thread.
     */
    private Handler                 handler;
    private static ImMsgCore        instance;
    private MsgListener             msgListener;
    private AvControlMsgListener    avControlListener;
    private Context                 context;

    private ImMsgCore(Context context) {
        LogDebug.d("IMHandleMsgCore", "create IMHandleMsgCore");
        this.context = context;
        initHandler();
    }

    public static ImMsgCore getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance; later calls ignore their context.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new ImMsgCore(context);
        }
    }

    /**
     * 处理ack消息
     */
    private void notifyAckCallback(ACKMsg ack) {

        // Looks the callback up by client message id. Only a registered send is removed from the
        // pending set and reported successful with the server seqID; ACKs for unknown ids are
        // ignored.
        final SendMessageCallback sendMessageCallback = ImClientManager.sendCallbacks.get(ack.getCMsgID());
        if (sendMessageCallback != null) {
            ImClientManager.pendingMsgs.remove(ack.getCMsgID());
            ImClientManager.notifySendSuccess(sendMessageCallback, ack.getCMsgID(), ack.getSeqID());
        }
    }

    /**
     * 是否需要丢消息
     */
    private boolean shouldDropMsg(CommonMsgContent content, String jsonmsg) {
        // JSON that cannot be parsed keeps the message. For recvType 1 the message is dropped
        // unless "sendee" is the current uid; for recvType 0 it is kept only if the current uid is
        // "from" or "to". For example, uid "u1" with from "u2" and to "u3" is dropped. Other types
        // are kept.
        JSONObject obj = null;
        try {
            obj = new JSONObject(jsonmsg);
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        if (content.getRecvType() == 1) {
            if (!ImClientManager.getUid().equals(obj.optString("sendee"))) {
                return true;
            }
        } else if (content.getRecvType() == 0) {
            if (StringUtil.equals(ImClientManager.getUid(), obj.optString("from"))
                    || StringUtil.equals(ImClientManager.getUid(), obj.optString("to"))) {
                return false;
            } else {
                return true;
            }
        }

        return false;
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * 异步发送错误消息
     */
    private void sendErrorMsg(final String jsonmsg) {
        // The HTTP request runs on its own thread, so the main-thread dispatch that calls this is
        // not held up. JSON and HTTP failures are only printed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject obj = new JSONObject(jsonmsg);
                    int msgType = obj.optInt("msgType");
                    String title = "";
                    // msgType 2 takes the title from "sendee" and 0 from "to"; any other type
                    // sends an empty title.
                    if (msgType == 2) {
                        title = obj.getString("sendee");
                    } else if (msgType == 0) {
                        title = obj.getString("to");
                    }
                    // The last argument is 3 on Wi-Fi and 1 otherwise.
                    RequestBuilder builder = RequestBuilder.buildSystemNotifyRequest(title, 1, 2, NetworkUtil.isWifi(context) ? 3 : 1);
                    String strMsg = HttpSender.send(builder);

                    if (strMsg != null) {
                        JSONObject object = new JSONObject(strMsg);
                        int ret = object.getInt("ret");
                        if (ret == 0) {
                            LogDebug.d("IMHandleMsgCore", "sendErrorMsgRequest successed");
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();

                } catch (HttpException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Returns null when the JSON cannot be parsed. Otherwise it stamps the sub-command as
     * gMsgType, handleStatus 0 and state 3, and saves the notice even when its group was deleted
     * above.
     */
    public GroupMsgContent parseGroupMsg(String jsonstr, int subCmd) {
        GroupMsgContent content = ParseMsg.parse2GroupMsgContent(jsonstr, subCmd);
        if (content == null) {
            return null;
        }
        content.setgMsgType(subCmd);
        content.setHandleStatus(0);
        content.setState(3);
        if (content instanceof GroupNotifyKickMsg) {
            GroupNotifyKickMsg msg = (GroupNotifyKickMsg) content;
            // A kick removes the group and its conversation only when the kicked user is the
            // current user, while a group removal deletes them for every recipient.
            if (msg.getKicked().equals(ImClientManager.getUid())) {
                ImDbCore.getInstance().deleteConversation(content.getGid());
                ImDbCore.getInstance().deleteGroup(content.getGid());

            }
        } else if (content instanceof GroupRemoveGroupMsg) {
            ImDbCore.getInstance().deleteGroup(content.getGid());
            ImDbCore.getInstance().deleteConversation(content.getGid());
        }

        ImDbCore.getInstance().saveGroupMsg(content);
        return content;
    }

    /**
     * 分发消息
     *
     * @param subcmd     子命令
     * @param jsonMsg json数据
     */
    public void dispatchMsg(int subcmd, String jsonMsg) {
        switch (subcmd) {
            case 1:// 普通消息
                try {
                    CommonMsgContent commsg;
                    LogDebug.d("IMHandleMsgCore", "notifyNormalMsg: msgcontent:" + jsonMsg);
                    commsg = ParseMsg.parse2CommonContent(jsonMsg);

                    // A dropped message gets an error notice sent back and is neither saved nor
                    // passed to the listener.
                    if (shouldDropMsg(commsg, jsonMsg)) {
                        sendErrorMsg(jsonMsg);
                        break;
                    }
                    commsg.setState(3);
                    // A message whose sender is the current user is stored as already read with
                    // state 2, and every other message keeps state 3.
                    if (!commsg.getSender().equals(ImClientManager.getUid())) {
                        commsg.setState(3);
                    } else {
                        commsg.setHasRead(1);
                        commsg.setState(2);
                    }

                    LogDebug.id("IMHandleMsgCore", "new message arriv :" + commsg.local2String());
                    // Saved and its seq id recorded before notifyMsg posts the callback, so the
                    // message is already stored when the listener runs.
                    ImDbCore.getInstance().saveMsg(commsg);
                    ImDbCore.getInstance().saveSeqId(commsg, false);
                    notifyMsg(commsg);
                } catch (JSONException e) {
                    LogDebug.e("IMHandleMsgCore", "notify Msg data failed");
                }
                break;
            case 2: // ack消息
                ACKMsg ack = ParseMsg.parse2Ack(jsonMsg);
                ImDbCore.getInstance().updateMsgStatus(ack);
                // The seq id is taken from the stored message found by the ACK's client id; if
                // none is found, saveSeqId receives null and writes nothing.
                ImDbCore.getInstance().saveSeqId(ImDbCore.getInstance().getLastMsg(ack.getCMsgID()), false);
                notifyAckCallback(ack);

                break;
            case 3://已读消息
                try {
                    ReadedReceiptMsg sendReadMsg = ParseMsg.parse2ReadedReceiptMsg(jsonMsg);
                    // The markRead result is only logged, and the listener is notified whether or
                    // not the update succeeded.
                    if (ImDbCore.getInstance().updateLastSendTime(sendReadMsg.getSender(), sendReadMsg.getSeqID())) {
                        LogDebug.d("IMHandleMsgCore", "update read success");
                    } else {
                        LogDebug.d("IMHandleMsgCore", "update read fail");
                    }

                    notifyMsg(sendReadMsg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 4://对方已读回执消息
                try {
                    OtherSideReadedNotifyMsg msg = ParseMsg.parse2OtherSideReadedNotifyMsg(jsonMsg);
                    if (msg != null) {
                        // Updates the seq id stored for the sender's messages, and only when the
                        // notice parsed to a non-null object.
                        ImDbCore.getInstance().updateSeqId(msg.getSender(), msg.getUpdateSeqID());
                        notifyMsg(msg);

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 5:
                try {
                    TipMsg tip = ParseMsg.parse2TipMsg(jsonMsg);
                    // Tip types are shifted by 100 before storing; for example, type 2 is saved as
                    // 102. Sub-commands outside 1 to 5 are ignored.
                    tip.setTipType(tip.getTipType() + 100);
                    ImDbCore.getInstance().saveMsg(tip);
                    ImDbCore.getInstance().saveSeqId(tip, false);
                    notifyMsg(tip);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    /**
     * 当一条消息到达时调用此方法。<br/>
     */
    public void onMsgArrived(Packet packet) {
        ImMessage msg = null;
        try {
            // A body that cannot be parsed ends handling here, and so does empty content.
            msg = ParseMsg.parse2MsgFromJson(packet.getBody());
        } catch (JSONException e) {
            LogDebug.e("IMHandleMsgCore", "onArrived Parse msg from packge failed", e);
            e.printStackTrace();
            return;
        }

        try {
            int cmd = msg.getCmd();
            int serviceType = msg.getServiceType();
            String content = msg.getContent();
            if (TextUtils.isEmpty(content)) {
                return;
            }

            // Each packet gets a new MsgHandler on the main looper, so database work and dispatch
            // run on the main thread, not the caller's thread.
            Handler msgHandler = new MsgHandler(Looper.getMainLooper());
            Bundle bd = new Bundle();
            Message m = msgHandler.obtainMessage();
            bd.putString("content", content);
            bd.putInt("cmd", cmd);
            bd.putInt("serviceType", serviceType);
            // The raw packet body is carried as well, because audio/video control listeners
            // receive the whole body rather than the content.
            bd.putString("body", packet.getBody());
            m.setData(bd);
            m.sendToTarget();

            HashMap<String, String> map = new HashMap<>();
            map.put("msg_arrive_cmd", String.valueOf(cmd));
            map.put("msg_arrive_stype", String.valueOf(serviceType));
            // Records an analytics event with the command and service type after the message has
            // been queued.
            FlowerCollector.onEvent(context, "msg_arrive", map);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 通知长连接的消息到达时间
     *
     * @param groupMsg 消息对象
     */
    public void notifyGroupMsg(final GroupMsgContent groupMsg) {
        // Throws synchronously when no listener is set, so the caller's handling stops at that
        // point. The callback itself is posted and runs later, even when this is already on the
        // main thread.
        if (msgListener == null) {
            LogDebug.e("IMHandleMsgCore", "mMsgReceiveListener 为null---->");
            throw new NullPointerException("消息监听器为空");
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                msgListener.onMsg(groupMsg);
            }
        });

    }

    /**
     * 通知长连接的消息到达时间
     *
     * @param msg 消息对象
     */
    public void notifyMsg(final MessageContent msg) {
        if (msgListener == null) {
            LogDebug.e("IMHandleMsgCore", "mMsgReceiveListener is null---->");
            throw new NullPointerException("the msg listener is null");
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                msgListener.onMsg(msg);
            }
        });

    }

    public void setAvControlListener(AvControlMsgListener avControlListener) {
        // A null listener is only logged, and any earlier listener stays in place.
        if (avControlListener == null) {
            LogDebug.i("IMHandleMsgCore", "avcontrol msg listener was null");
        } else {
            this.avControlListener = avControlListener;

        }
    }

    public void setMsgListener(MsgListener msgListener) {
        if (msgListener == null) {
            throw new NullPointerException("长连接的消息监听不能为空");
        }

        this.msgListener = msgListener;
    }

    private class MsgHandler extends Handler {
        public MsgHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Without a database instance, for example after ImDbCore.close, queued messages are
            // dropped.
            if (ImDbCore.getInstance() == null) {
                return;
            }

            Bundle data = msg.getData();
            int serviceType = data.getInt("serviceType");
            String content = data.getString("content");
            int cmd = data.getInt("cmd");

            // Bundle getInt returns 0 for a missing key, so a zero cmd or service type is treated
            // as missing and discarded.
            if (cmd == 0 || serviceType == 0 || TextUtils.isEmpty(content)) {
                return;
            }

            switch (serviceType) {
                case 1:// 单人消息
                    ImMsgCore.getInstance().dispatchMsg(cmd, content);
                    break;
                case 2://群消息
                    GroupMsgContent groupcontent = ImMsgCore.getInstance().parseGroupMsg(content, cmd);
                    if (groupcontent != null) {
                        // The listener is notified before the group seq id is saved.
                        ImMsgCore.getInstance().notifyGroupMsg(groupcontent);
                        ImDbCore.getInstance().saveSeqId(groupcontent, true);
                    }
                    break;
                case 3://音视频
                    String body = data.getString("body");
                    if (!TextUtils.isEmpty(body)) {
                        ImMsgCore.getInstance().notifyAvControl(body);
                    }
                    break;
                case 4:
                    // Service type 4 handles only command 1; its other commands and any unknown
                    // service types are ignored.
                    if (cmd == 1) {
                        ImMsgCore.getInstance().handleForceLogout(content);
                    }
                    break;
            }
        }
    }

    /**
     * Throws when no audio/video listener is set; the body is then posted to the listener on the
     * main thread.
     */
    public void notifyAvControl(final String msg) {
        if (avControlListener == null) {
            throw new NullPointerException("AVcontrol 消息监听器为空");
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                avControlListener.onMsg(msg);
            }
        });
    }

    /**
     * 处理强制下线消息
     */
    public void handleForceLogout(String content) {
        try {
            final SystemMsgContent systemMsg = ParseMsg.parse2SystemMsgContent(content);
            //与当前用户一致
            if (ImClientManager.getUid().equals(systemMsg.getReceiver())) {
                ImConnectCore.getInstance().disconnect(new ResultCallback() {
                    @Override
                    public void onError(int error) {
                        LogDebug.d("IMHandleMsgCore", "Receive force logout msg, disconnect error:" + error);

                        notifyMsg(systemMsg);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        LogDebug.d("IMHandleMsgCore", "Receive force logout msg, disconnect success");

                        notifyMsg(systemMsg);

                    }
                });

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
