/*
 * The voice-message client: logs a user in to the IM server and keeps the long connection, records
 * and plays PCM voice, builds voice messages and sends them, and hands incoming messages to the
 * registered listener. Callbacks run on the main thread. The server's URL is the application's
 * IM_SERVER_URL meta-data.
 */
package com.iflytek.cloud.im;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.iflytek.cloud.im.core.entity.RequestBuilder;
import com.iflytek.cloud.im.core.exception.HttpException;
import com.iflytek.cloud.im.core.service.ImClientManager;
import com.iflytek.cloud.im.core.service.ImConnectCore;
import com.iflytek.cloud.im.core.service.ImDbCore;
import com.iflytek.cloud.im.core.service.ImMsgCore;
import com.iflytek.cloud.im.core.util.http.HttpSender;
import com.iflytek.cloud.im.entity.User;
import com.iflytek.cloud.im.entity.msg.CommonMsgContent;
import com.iflytek.cloud.im.entity.msg.PostRltText;
import com.iflytek.cloud.im.listener.BuildMsgResultCallback;
import com.iflytek.cloud.im.listener.MsgListener;
import com.iflytek.cloud.im.listener.ResultCallback;
import com.iflytek.cloud.im.listener.SendMessageCallback;
import com.iflytek.cloud.im.record.AudioPlayer;
import com.iflytek.cloud.im.record.PcmRecorder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.UUID;

public class IMClient {
    /** An answer the client cannot read. */
    public static final int ERROR_ANSWER = -2;
    /** No ACK came within the send's timeout. */
    public static final int ERROR_TIMEOUT = -3;
    /** A send before login. */
    public static final int ERROR_NOT_LOGGED_IN = -4;
    /** The voice file to build a message from cannot be read. */
    public static final int ERROR_FILE = -5;

    private static IMClient instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private String audioPath = "";
    private PcmRecorder recorder;
    private AudioPlayer player;

    private IMClient(Context context) {
        this.context = context.getApplicationContext();
        try {
            Bundle meta = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
            HttpSender.serverUrl = meta == null ? "" : meta.getString("IM_SERVER_URL", "");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ImMsgCore.init(this.context);
    }

    public static synchronized void createInstance(Context context) {
        if (instance == null) {
            instance = new IMClient(context);
        }
    }

    public static IMClient getInstance() {
        return instance;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public void regMsgListener(MsgListener listener) {
        ImMsgCore.getInstance().setMsgListener(listener);
    }

    /** The recognised text that a voice message's body carries. */
    public PostRltText parse2PostTextRlt(CommonMsgContent msg) throws JSONException {
        return new PostRltText(new JSONObject(msg.getMsgBody()).getString("text"));
    }

    private interface Request {
        RequestBuilder build() throws JSONException;
    }

    private interface Answer {
        void onAnswer(JSONObject answer);
    }

    /** Runs the request off the main thread; the answer, or the error code, comes on the main thread. */
    private void request(final Request factory, final ResultCallback<?> onError, final Answer answer) {
        new Thread(() -> {
            int code;
            try {
                final JSONObject obj = new JSONObject(HttpSender.send(factory.build()));
                code = obj.optInt("ret", ERROR_ANSWER);
                if (code == 0) {
                    main.post(() -> answer.onAnswer(obj));
                    return;
                }
            } catch (HttpException e) {
                code = e.getCode();
            } catch (JSONException e) {
                code = ERROR_ANSWER;
            }
            final int error = code;
            main.post(() -> onError.onError(error));
        }).start();
    }

    /** Logs the user in; with connect, the long connection starts too. The callback gets the uid. */
    public void login(final User user, final boolean connect, final String token, final ResultCallback<String> callback) {
        request(() -> RequestBuilder.buildLoginRequest(user, token), callback, answer -> {
            ImClientManager.setUid(user.getUid());
            ImDbCore.createInstance(context, user.getUid());
            if (connect) {
                ImConnectCore.getInstance().connect(user.getUid());
            }
            callback.onSuccess(user.getUid());
        });
    }

    /** Logs out and ends the long connection; with releaseDb, the user's database is closed. */
    public void logout(final ResultCallback<String> callback, final boolean releaseDb) {
        final String uid = ImClientManager.getUid();
        request(() -> RequestBuilder.buildLogoutRequest(uid), callback,
                answer -> ImConnectCore.getInstance().disconnect(new ResultCallback<Object>() {
                    @Override
                    public void onError(int error) {
                        callback.onError(error);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        if (releaseDb && ImDbCore.getInstance() != null) {
                            ImDbCore.getInstance().close();
                        }
                        ImClientManager.setUid("");
                        callback.onSuccess(uid);
                    }
                }));
    }

    /** A relative path lies under the audio path. */
    private String resolve(String path) {
        return new File(path).isAbsolute() ? path : new File(audioPath, path).getPath();
    }

    public void startRecording(String path, PcmRecorder.PcmRecordListener listener) throws IOException {
        stopRecord();
        recorder = new PcmRecorder(resolve(path), listener);
        recorder.start();
    }

    public void stopRecord() {
        if (recorder != null) {
            recorder.stop();
            recorder = null;
        }
    }

    public void initPlayer(String path, AudioPlayer.PlayerListener listener) {
        stopPlay();
        player = new AudioPlayer(resolve(path), listener);
    }

    public void startPlay() {
        if (player != null) {
            player.start();
        }
    }

    public void stopPlay() {
        if (player != null) {
            player.stop();
        }
    }

    /**
     * Builds a voice message from this user to sendee (a group with isGroup); its body carries the
     * voice file and the recognised text.
     */
    public void buildAudioMsg(String sendee, String path, boolean isGroup, int msgType, String text,
                              BuildMsgResultCallback<CommonMsgContent> callback) {
        ByteArrayOutputStream voice = new ByteArrayOutputStream();
        CommonMsgContent msg = new CommonMsgContent();
        try (FileInputStream in = new FileInputStream(resolve(path))) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                voice.write(buf, 0, n);
            }
            msg.setMsgBody(new JSONObject().put("audio", Base64.encodeToString(voice.toByteArray(), Base64.NO_WRAP))
                    .put("text", text).toString());
        } catch (IOException | JSONException e) {
            callback.onError(path, ERROR_FILE);
            return;
        }
        msg.setCMsgID(UUID.randomUUID().toString());
        msg.setSender(ImClientManager.getUid());
        msg.setReceiver(sendee);
        msg.setSendee(sendee);
        msg.setRecvType(isGroup ? 1 : 0);
        msg.setMsgType(msgType);
        msg.setSendTime(System.currentTimeMillis());
        callback.onSuccess(msg);
    }

    /**
     * Sends the message and stores it as sending. The server's ACK reports success through
     * ImMsgCore; an error, or no ACK within timeoutMs, reports failure and marks it failed.
     */
    public void sendMessage(final CommonMsgContent msg, int timeoutMs, final SendMessageCallback<String> callback) {
        final String id = msg.getCMsgID();
        if (ImDbCore.getInstance() == null) {
            main.post(() -> callback.onFaile(id, ERROR_NOT_LOGGED_IN));
            return;
        }
        msg.setState(1);
        ImDbCore.getInstance().saveMsg(msg);
        ImClientManager.sendCallbacks.put(id, callback);
        ImClientManager.pendingMsgs.add(id);
        ResultCallback<Object> failure = new ResultCallback<Object>() {
            @Override
            public void onError(int error) {
                if (ImClientManager.pendingMsgs.remove(id)) {
                    ImClientManager.sendCallbacks.remove(id);
                    if (ImDbCore.getInstance() != null) {
                        ImDbCore.getInstance().updateMsgState(id, 0);
                    }
                    callback.onFaile(id, error);
                }
            }

            @Override
            public void onSuccess(Object data) {
            }
        };
        request(() -> RequestBuilder.buildSendRequest(msg.local2String()), failure, answer -> { });
        main.postDelayed(() -> failure.onError(ERROR_TIMEOUT), timeoutMs);
    }
}
