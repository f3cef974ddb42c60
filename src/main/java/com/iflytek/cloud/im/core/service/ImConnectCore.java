/*
 * The long connection to the IM server: one thread polls for the user's packets and hands each to
 * ImMsgCore. connect restarts it for a user; disconnect ends it.
 */
package com.iflytek.cloud.im.core.service;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.im.core.entity.RequestBuilder;
import com.iflytek.cloud.im.core.entity.packet.Packet;
import com.iflytek.cloud.im.core.exception.HttpException;
import com.iflytek.cloud.im.core.util.LogDebug;
import com.iflytek.cloud.im.core.util.http.HttpSender;
import com.iflytek.cloud.im.listener.ResultCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lazily made singleton whose pollThread field tells the running poll loop whether it may go on.
 */
public class ImConnectCore {
    private static ImConnectCore instance;
    private volatile Thread pollThread;

    public static synchronized ImConnectCore getInstance() {
        if (instance == null) {
            instance = new ImConnectCore();
        }
        return instance;
    }

    public synchronized void connect(final String uid) {
        // The new thread takes over the field, so an earlier poll thread sees it is no longer
        // current at its next check and ends once its request returns.
        pollThread = new Thread(() -> poll(uid), "ImConnect");
        // As a daemon, the thread does not keep the process alive.
        pollThread.setDaemon(true);
        pollThread.start();
    }

    private void poll(String uid) {
        // The volatile field makes a change by connect or disconnect visible to this loop.
        while (pollThread == Thread.currentThread()) {
            try {
                // Each entry of the answer's packets array goes to ImMsgCore in order, on this
                // poll thread.
                JSONArray packets = new JSONObject(HttpSender.send(RequestBuilder.buildPollRequest(uid)))
                        .getJSONArray("packets");
                for (int i = 0; i < packets.length(); i++) {
                    ImMsgCore.getInstance().onMsgArrived(new Packet(packets.getString(i)));
                }
            } catch (HttpException | JSONException e) {
                // After a failure it waits 500 ms before polling again, so a failing server is not
                // hit in a tight loop; an interrupt ends the thread.
                LogDebug.w("ImConnectCore", "poll failed: " + e);
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ignored) {
                    return;
                }
            }
        }
    }

    /** Stops polling and reports success on the main thread. */
    public synchronized void disconnect(final ResultCallback callback) {
        // Clearing the field ends the loop once the request in flight returns; success is posted
        // without waiting for that.
        pollThread = null;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }
}
