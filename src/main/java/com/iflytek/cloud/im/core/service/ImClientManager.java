/*
 * The logged-in user's id and the sends that wait for the server's ACK: each send's callback by
 * client message id, and the ids still pending (a pending id is failed by its timeout).
 */
package com.iflytek.cloud.im.core.service;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.im.listener.SendMessageCallback;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ImClientManager {
    private static volatile String uid = "";
    public static final Map<String, SendMessageCallback> sendCallbacks = new ConcurrentHashMap<>();
    public static final Set<String> pendingMsgs = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        ImClientManager.uid = uid;
    }

    /** Reports the send as done with the server's seq id, on the main thread. */
    @SuppressWarnings("unchecked")
    public static void notifySendSuccess(final SendMessageCallback callback, final String cMsgID, final long seqID) {
        sendCallbacks.remove(cMsgID);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(cMsgID, seqID));
    }
}
