/*
 * Provides a per-user local store for chat messages, sequence ids, groups and group notifications,
 * kept as one shared instance. createInstance must run before getInstance returns anything, and
 * calling it with a different uid clears the old user's messages, closes the store and rebuilds
 * it. Every public operation recreates any missing table helper through ensureDbsInitialized and
 * then checks the ready flag, returning false, null or an empty list when the store is not ready.
 * Conversations are built from the last stored message and the unread count of each contact, plus
 * one combined group-notification conversation.
 */
package com.iflytek.cloud.im.core.service;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.cloud.im.core.db.DbManager;
import com.iflytek.cloud.im.core.db.GroupDb;
import com.iflytek.cloud.im.core.db.GroupMsgDb;
import com.iflytek.cloud.im.core.db.MessageDb;
import com.iflytek.cloud.im.core.db.SeqDb;
import com.iflytek.cloud.im.core.util.LogDebug;
import com.iflytek.cloud.im.core.util.StringUtil;
import com.iflytek.cloud.im.entity.conversation.Conversation;
import com.iflytek.cloud.im.entity.group.Group;
import com.iflytek.cloud.im.entity.msg.ACKMsg;
import com.iflytek.cloud.im.entity.msg.GroupNotifyMsg.GroupMsgContent;
import com.iflytek.cloud.im.entity.msg.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class ImDbCore {

    private static ImDbCore     sInstance;
    private MessageDb           mMessageDb;
    private SeqDb               mSeqDb;
    private GroupDb             mGroupDb;
    private GroupMsgDb          mGroupMsgDb;
    /**
     * Gates every read and write; the constructor sets it true, close sets it false, and
     * createInstance sets it true again when called with the same uid.
     */
    private boolean             ready  = false;
    private String              userId;
    private Context             context;

    /**
     * Static, so getUid returns the uid last set by createInstance rather than the per-instance
     * userId field.
     */
    private static String uid="";
    /**
     * Only saveGroup synchronizes on this lock; the other methods do not.
     */
    private Object lock=new Object();

    /**
     * DbManager is initialised for the uid before the table helpers are created, so each helper is
     * built against that user's database.
     */
    private ImDbCore(Context context, String uid) {
        this.context = context;
        this.userId = uid;
        DbManager.init(context, uid);
        mMessageDb = new MessageDb(context);
        mSeqDb = new SeqDb(context);
        mGroupDb = new GroupDb(context);
        mGroupMsgDb = new GroupMsgDb(context);
        ready = true;
    }

    public static ImDbCore getInstance() {
         return sInstance;
     }

    /**
     * An empty uid falls back to ImClientManager.getUid(). For example, with an instance for "a",
     * calling with "b" clears "a"'s messages, closes and rebuilds for "b"; calling with "a" again,
     * or with an empty uid while "a" is signed in, only re-marks the instance ready.
     */
    public static void createInstance(Context context, String uid) {
        if (sInstance == null ) {
            LogDebug.d("IMClientDBCore", "createInstance uid is:" + uid);
            if (TextUtils.isEmpty(uid)){
                ImDbCore.uid = ImClientManager.getUid();
            }else{
                ImDbCore.uid=uid;
            }

            sInstance = new ImDbCore(context,ImDbCore.uid);
        } else {
            // The recursive call below reaches the first branch, because close has already set
            // sInstance to null.
            if (!StringUtil.equals(sInstance.getUid(), TextUtils.isEmpty(uid) ? ImClientManager.getUid() : uid)){
                LogDebug.d("IMClientDBCore", "createInstance again");
                sInstance.clearDb();
                sInstance.close();
                sInstance = null;
                createInstance(context, uid);
            }else{
               sInstance.setReady(true);
            }
        }
    }

    /**
     * 确保Dbs都初始化好了
     */
    private void ensureDbsInitialized() {
        // Also rebuilds state after close: if DbManager has no instance, it is initialised again
        // with the current uid before the helpers are recreated.
        if (DbManager.getInstance() == null) {
            DbManager.init(context, getUid());
        }
        if (mMessageDb == null) {
            mMessageDb = new MessageDb(context);
        }
        if (mGroupDb == null) {
            mGroupDb = new GroupDb(context);
        }
        if (mSeqDb == null) {
            mSeqDb = new SeqDb(context);
        }
        if (mGroupMsgDb == null) {
            mGroupMsgDb = new GroupMsgDb(context);
        }

    }

    /**
     * Returns null when the store is not ready or the title has no stored message. Otherwise the
     * type, id and time come from the last message, and the unread count is the size of the unread
     * list, with 0 when that list is null or empty.
     */
    public Conversation getConversation(String title) {
        Conversation conv = null;
        ensureDbsInitialized();
        if (!ready) {
            return conv;
        }
        MessageContent lastMsg = mMessageDb.queryLastMsg(title);
        if (lastMsg != null) {
            conv = new Conversation();
            conv.setConversationTitle(title);
            conv.setConversationType(lastMsg.getRecvType());
            conv.setLastMsg(lastMsg);
            conv.setLastMsgID(lastMsg.getCMsgID());
            conv.setLastSendTime(lastMsg.getSendTime());
            ArrayList<MessageContent> unreadMsg = getUnreadMsgs(title);
            if (unreadMsg != null && unreadMsg.size() > 0) {
                conv.setNumOfNotReadMsg(unreadMsg.size());
            } else {
                conv.setNumOfNotReadMsg(0);
            }
        }

        return conv;


    }

    /**
     * Delegates to markRead; ImMsgCore passes a read receipt's seqID here as the time value.
     */
    public Boolean updateLastSendTime(String user, long time) {
        ensureDbsInitialized();
        if (!ready) {
            return false;
        }
        return mMessageDb.markRead(user, time);
    }

    public ArrayList<MessageContent> loadMessages(String contact, int count, MessageContent msg) {
        ensureDbsInitialized();
        if (!ready) {
            return null;
        }

        return mMessageDb.loadMessages(contact, count, msg);
    }

    /**
     * Picks the key by case: a group message uses "group_notify_seqid", a non-group message with
     * recvType 1 uses its receiver, and any other uses "user_seqid". For example, seqID 57 with
     * recvType 1 and receiver "g1" writes 57 under "g1" and under "max_seq_id". A null msg writes
     * nothing.
     */
    public void saveSeqId(MessageContent msg, boolean isGroup) {
        if (msg != null) {
            long maxseqid = msg.getSeqID();
            String seqIdKey = "user_seqid";
            if (isGroup) {
                seqIdKey = "group_notify_seqid";
            } else {
                if (msg.getRecvType() == 1) {
                    seqIdKey = msg.getReceiver();
                }
            }
            ensureDbsInitialized();
            if(ready){
                mSeqDb.saveSeqId(maxseqid, seqIdKey);
                mSeqDb.saveSeqId(maxseqid, "max_seq_id");
            }


        }

    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Types 0 and 1 delete the single conversation by title. Type 2, the group-notification
     * conversation, clears every group message. Any other type, or a store that is not ready,
     * returns false.
     */
    public boolean removeConversation(Conversation conv) {
        ensureDbsInitialized();
        if (ready){
            if (conv.getConversationType() == 0 || conv.getConversationType() == 1) {
                return mMessageDb.deleteConversation(conv.getConversationTitle());
            } else if (conv.getConversationType() == 2) {
                return mGroupMsgDb.clearAll();
            }
        }

        return false;
    }

    public boolean saveGroup(Group group){
        ensureDbsInitialized();
        synchronized (lock){
            if (!ready){
                return false;
            }
            
            return mGroupDb.saveGroup(group);
        }

    }

    public boolean updateMsgStatus(ACKMsg ack) {
        ensureDbsInitialized();
        if (!ready) {
            return false;
        }
        // Marks the message found by its client id as acknowledged with state 2, storing the
        // server seqID and send time from the ACK.
        return mMessageDb.updateAckState(ack.getCMsgID(), ack.getSeqID(), ack.getSendTime(), 2);
    }


    public boolean saveGroupMsg(GroupMsgContent msg){
        ensureDbsInitialized();
        if (msg == null) {
            LogDebug.d("IMClientDBCore", "content is null");
            return false;
        }
        if (!ready){
           return false;
        }
        return mGroupMsgDb.saveGroupMsg(msg);
    }

    public boolean saveMsg(MessageContent msg) {
        ensureDbsInitialized();
        if (!ready){
            return false;
        }
        if (msg == null) {
            LogDebug.w("IMClientDBCore",  "content is null");
            return false;
        }
        return mMessageDb.saveMsg(msg);
    }

    public boolean updateMsgState(String msgId, int state) {
        // only states 0 to 3 are accepted
        if (state==1 || state==2 || state == 3 || state==0 ){
            ensureDbsInitialized();
            if (!ready){
                return false;
            }
            return mMessageDb.updateMsgState(msgId, state);
        }else{
            return false;
        }

    }

    /**
     * Looks up one message through queryMsgById using the given value; ImMsgCore passes an ACK's
     * client message id here.
     */
    public MessageContent getLastMsg(String contact) {
        ensureDbsInitialized();
        if (!ready) {
            return null;
        }
        return mMessageDb.queryMsgById(contact);
    }

    public Boolean updateSeqId(String contact, long seqID) {
        ensureDbsInitialized();
        if (!ready) {
            return false;
        }
        return mMessageDb.updateSeqId(contact, seqID);
    }

    /**
     * Nulls the shared instance as well, so getInstance returns null until createInstance runs
     * again; ImMsgCore's handler checks for that.
     */
    public void close() {
        DbManager.release();
        sInstance = null;
        mMessageDb = null;
        mSeqDb = null;
        mGroupDb = null;
        mGroupMsgDb = null;
        ready = false;
    }

    /**
     * Types 1 to 3 each map to one group-message delete; any other type returns false without
     * touching the database.
     */
    public boolean deleteMsgsByType(String userId, int type) {
        ensureDbsInitialized();
        if (!ready){
            return false;
        }
        switch (type) {
            case 1:
                return mGroupMsgDb.deleteMsgsOfFirstType(userId);
            case 2:
                return mGroupMsgDb.deleteMsgsOfSecondType(userId);
            case 3:
                return mGroupMsgDb.deleteMsgsOfThirdType(userId);
        }

        return false;
    }


    public String getUid() {
        return uid;
    }

    public boolean deleteConversation(String contact) {
        ensureDbsInitialized();
        if (!ready){
            return false;
        }
        return mMessageDb.deleteConversation(contact);
    }


    /**
     * The "$SystemNotify$" contact is removed before building the list. When no other contact is
     * left, null is returned before the group-notification conversation is checked, so that
     * conversation is listed only alongside at least one contact conversation.
     */
    public List<Conversation> getAllConversations() {
        List<Conversation> list = null;
        List<String> contact = getContactIds();
        contact.remove("$SystemNotify$");
        if (0 == contact.size()) {
            LogDebug.d("IMClientDBCore", "contact was null");
            return null;
        } else {
            list = new ArrayList<>();
            for (String title : contact) {
                Conversation conv = getConversation(title);
                if (conv != null) {
                    list.add(conv);
                }
            }
            Conversation groupConv = getGroupNotifyConversation();

            if (groupConv != null) {
                list.add(groupConv);
            }

            return list;

        }
    }


    public boolean hasMessages(String account) {
        ensureDbsInitialized();
        if (!ready){
            return false;
        }
        return mMessageDb.hasMessages(account);
    }

    public List<String> getContactIds(){
        ensureDbsInitialized();
        if (!ready){
            return new ArrayList<>();
        }
        return mMessageDb.queryContactIds();
    }

    public boolean clearMessages(String userRecev) {
        ensureDbsInitialized();
        if (!ready){
            return false;
        }
        return mMessageDb.clearMessages(userRecev);
    }

    public ArrayList<MessageContent> getMessages(String account) {
        ensureDbsInitialized();
        if (!ready){
            return null;
        }
        return mMessageDb.queryMessages(account);
    }

    /**
     * Clears only the message table through mMessageDb; groups, group messages and sequence ids
     * are left as they are.
     */
    public boolean clearDb() {
        ensureDbsInitialized();
        if (!ready){
            return false;
        }
        return mMessageDb.clearAll();
    }

    /**
     * Builds the one combined conversation for all group notifications, with a fixed title and
     * type 2. It exists only when at least one group message is stored, and its unread count is
     * the size of queryUnreadMsgs, or 0 for null.
     */
    public Conversation getGroupNotifyConversation() {
        Conversation conv = null;
        ensureDbsInitialized();

        if (!ready){
            return conv;
        }
        Conversation cs = new Conversation();
        GroupMsgContent msg = mGroupMsgDb.queryLastMsg();
        if (msg != null) {
            cs.setLastMsg(msg);
            cs.setLastSendTime(msg.getSendTime());
            cs.setLastMsgID(msg.getCMsgID());
            cs.setConversationTitle("群通知");
            cs.setConversationType(2);
            List<GroupMsgContent> msgs = getAllGroupNotifyMsgs();

            if (msgs == null) {
                cs.setNumOfNotReadMsg(0);
            } else {
                cs.setNumOfNotReadMsg(msgs.size());
            }
            conv = cs;
        }

        return conv;
    }

    public ArrayList<MessageContent> getUnreadMsgs(String contact) {
        ensureDbsInitialized();
        if (!ready){
            return null;
        }
        return mMessageDb.queryUnreadMsgs(contact);
    }

    /**
     * Unlike the other readers, it skips the ready check and queries mSeqDb directly after
     * ensureDbsInitialized.
     */
    public long getSeqId(String contact) {
        ensureDbsInitialized();
        return mSeqDb.getSeqId(contact);
    }

    public boolean hasGroupNotify() {
        ensureDbsInitialized();
        if (!ready) {
            return false;
        }
        return mGroupMsgDb.hasNotifyMsg();
    }


    /**
     * An empty or null group name returns null without a query.
     */
    public Group getGroup(String groupName) {
        ensureDbsInitialized();
        if (!ready || TextUtils.isEmpty(groupName)) {
            return null;
        }
        return mGroupDb.getGroup(groupName);
    }

    public ArrayList<GroupMsgContent> getGroupNotifyMsgs() {
        ensureDbsInitialized();
        if (!ready) {
            return null;
        }

        return mGroupMsgDb.queryMsgs();
    }

    public String getGroupName(String groupId) {
        ensureDbsInitialized();

        if (!ready || TextUtils.isEmpty(groupId)) {
            return null;
        }
        return mGroupDb.getGroupName(groupId);
    }


    public ArrayList<GroupMsgContent> getAllGroupNotifyMsgs() {
        ensureDbsInitialized();
        if (!ready) {
            return null;
        }
        return mGroupMsgDb.queryUnreadMsgs();
    }

    public long getUserSeqId() {
        return getSeqId("user_seqid");
    }

    public String getGroupIntro(String groupId) {
        ensureDbsInitialized();

        if (!ready || TextUtils.isEmpty(groupId)) {
            return null;
        }
        return mGroupDb.getGroupIntro(groupId);
    }

    public long getGroupNotifySeqId() {
        return getSeqId("group_notify_seqid");
    }

    public boolean deleteGroup(String groupId) {
        ensureDbsInitialized();
        if (!ready){
            return false;
        }
        return mGroupDb.deleteGroup(groupId);

    }

    public List<Group> getGroups() {
        ensureDbsInitialized();
        if (!ready) {
            return null;
        } else {
            return mGroupDb.getGroups();
        }
    }


    public List<Group> getNormalGroups(){
        ensureDbsInitialized();
        if (!ready) {
            return null;
        } else {
            return mGroupDb.getNormalGroups();
        }
    }

    public List<Group> getDismissedGroups(){
        ensureDbsInitialized();
        if (!ready) {
            return null;
        } else {
            return mGroupDb.getDismissedGroups();
        }
    }

}
