/*
 * Bridges script calls to an instant-messaging voice SDK for recording, playback, login, and
 * building and sending voice messages. Each outcome comes back asynchronously through
 * AppInterface.jsonCallbackRunGL as an event name plus a comma-separated payload string. init must
 * run first: it creates the IMClient singleton that every other method fetches with getInstance,
 * sets the audio directory, registers the incoming-message listener and logs in. Login stores a
 * fresh _uid, which buildAudioMsg later uses as the sender, and a successful build chains straight
 * into sendMsg. Results arrive on SDK callbacks, so methods return before their events fire.
 */
package org.cocos2dx.lua;

import android.content.Context;
import android.util.Log;

import com.iflytek.cloud.im.IMClient;
import com.iflytek.cloud.im.entity.User;
import com.iflytek.cloud.im.entity.msg.CommonMsgContent;
import com.iflytek.cloud.im.entity.msg.MessageContent;
import com.iflytek.cloud.im.entity.msg.PostRltText;
import com.iflytek.cloud.im.listener.BuildMsgResultCallback;
import com.iflytek.cloud.im.listener.MsgListener;
import com.iflytek.cloud.im.listener.ResultCallback;
import com.iflytek.cloud.im.listener.SendMessageCallback;
import com.iflytek.cloud.im.record.AudioPlayer;
import com.iflytek.cloud.im.record.PcmRecorder;

import java.util.Date;

import org.json.JSONException;

public class AudioManager {
    
	private static String APPToken = "YOUR_APP_TOKEN";
    /**
     * Sender id for built messages. login replaces it with "uid:" plus the current epoch
     * milliseconds, so this initial value is used only if buildAudioMsg runs before login.
     */
    private String _uid = "www";

    public static final String CALL_AUDIO_SDK_LOGIN = "call_audio_sdk_login";
    public static final String CALL_AUDIO_SDK_LOGOUT = "call_audio_sdk_logout";
    public static final String CALL_AUDIO_START_RECORD = "call_audio_start_record";
    public static final String CALL_AUDIO_END_RECORD = "call_audio_end_record";
    public static final String CALL_AUDIO_BUILD_MSG = "call_audio_build_msg";
    public static final String CALL_AUDIO_SET_PATH = "call_audio_set_path";

    /**
     * Event names passed as the first argument to jsonCallbackRunGL; the payload format is
     * described where each one is sent.
     */
    public static final String FUN_EVENT_AUDIO_SDK_LOGIN_RESULT = "event_audio_sdk_login_result";
    public static final String FUN_EVENT_AUDIO_SDK_LOGOUT_RESULT = "event_audio_sdk_logout_result";
    public static final String FUN_EVENT_AUDIO_STOP_PLAY = "event_audio_stop_play";
    public static final String FUN_EVENT_AUDIO_START_PLAY = "event_audio_start_play";
    public static final String FUN_EVENT_AUDIO_PARSE_RESULT = "event_audio_parse_result";
    public static final String FUN_EVENT_AUDIO_PLAY_RESULT = "event_audio_play_result";
    public static final String FUN_EVENT_AUDIO_RECORD_RESULT = "event_audio_record_result";
    public static final String FUN_EVENT_AUDIO_RECORD_START = "event_audio_record_start";
    public static final String FUN_EVENT_AUDIO_BUILD_RESULT = "event_audio_build_result";
    public static final String FUN_EVENT_AUDIO_SEND_RESULT = "event_audio_send_result";


    /**
     * Registers one global listener that handles only CommonMsgContent messages and silently drops
     * everything else. Success sends "0,<msgId>,<text>", and a JSONException from parsing sends
     * "1,<msgId>". The recognized text is the last field, so any commas inside it come after the
     * second separator.
     */
    private void initMsgRecvListener() {
        IMClient.getInstance().regMsgListener(new MsgListener() {
            @Override
            public void onMsg(MessageContent msg) {
                if (msg instanceof CommonMsgContent) {
                    CommonMsgContent content = (CommonMsgContent) msg;
                    try {
                        PostRltText postText = IMClient.getInstance().parse2PostTextRlt(
                                content);
                        Log.d(GameActivity.Tag, "onParse ok: " + postText.getText());
                        AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_PARSE_RESULT, "",
                        String.format("0,%s,%s", content.getCMsgID(), postText.getText()));
                    } catch (JSONException e) {
                        AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_PARSE_RESULT, "",
                        String.format("1,%s",content.getCMsgID()));
                    }
                }
            }
        });
    }

    /**
     * Sends a built message with 4000 as the SDK's second argument. Failure reports
     * "<errorCode>,<filePath>,<msgId>" and success reports "0,<filePath>,<msgId>", so the script
     * can match each result to its recording by path and id.
     */
    private void sendMsg(final CommonMsgContent msg,final String filePath) {
        IMClient.getInstance().sendMessage(msg, 4000, new SendMessageCallback<String>() {
            @Override
            public void onFaile(String s, int errorCode) {
                Log.e(GameActivity.Tag, "onFail: 发送消息失败，错误码：" + errorCode);
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_SEND_RESULT, "",
                String.format("%d,%s,%s", errorCode, filePath, msg.getCMsgID()));
            }

            @Override
            public void onSuccess(String s, long l) {
                Log.d(GameActivity.Tag, "onSuccess: 发送消息成功：" + s + " " + filePath);
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_SEND_RESULT, "",
                    String.format("0,%s,%s", filePath, msg.getCMsgID()));
            }
        });
    }

    /**
     * Builds a voice message from the file with _uid as the sender. On success it first emits the
     * build event "0,<path>,<msgId>" and then sends, so the script sees the build result before
     * the send result. On failure it emits "<errorCode>,<path>" and nothing is sent.
     */
    public void buildAudioMsg(final String audioPath) {
        Log.d(GameActivity.Tag, "onSuccess: 开始构建消息 " + audioPath);
        IMClient.getInstance().buildAudioMsg(_uid, audioPath, false, 2, "",
                new BuildMsgResultCallback<CommonMsgContent>() {
                    @Override
                    public void onError(Object o, int errorCode) {
                        Log.e(GameActivity.Tag, "onError: 构建消息失败，错误码：" + errorCode);
                        AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_BUILD_RESULT, "",
                        String.format("%d,%s", errorCode, audioPath));
                    }

                    @Override
                    public void onSuccess(CommonMsgContent msg) {
                        Log.d(GameActivity.Tag, "onSuccess: 构建消息成功：" + msg.getMsgBody() + " " + audioPath);
                        AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_BUILD_RESULT, "",
                        String.format("0,%s,%s", audioPath, msg.getCMsgID()));
                        sendMsg(msg, audioPath);
                    }
                });
    }

    public void init(Context context) {
        IMClient.createInstance(context);
        IMClient.getInstance().setAudioPath(AppConfig.EXTERNAL_CACHE_DIR);
        initMsgRecvListener();
        // Logs in right away; login ignores the account and password and creates its own
        // time-based user.
        login("abc", "cde");
    }

    public void destroy() {

    }

    public void login(String account, String password) {
        // The id is regenerated on each login, e.g. a getTime() of 12345 gives "uid:12345", so
        // repeated logins get different ids unless they fall in the same millisecond.
        _uid = "uid:" + new Date().getTime();
        User user = new User(_uid, "name", "props","icon");
        // The payload is "0" on success or the error code as a decimal string on failure.
        IMClient.getInstance().login(user, true, APPToken, new ResultCallback<String>() {
            @Override
            public void onError(int errorCode) {
                Log.e(GameActivity.Tag, "onError: 登陆失败：" + errorCode);
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_SDK_LOGIN_RESULT, "", Integer.toString(errorCode));
            }

            @Override
            public void onSuccess(String s) {
                Log.d(GameActivity.Tag, "onSuccess: 登陆成功");
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_SDK_LOGIN_RESULT, "","0");
            }
        });
    }

    public void logout() {
        // Uses the same payload scheme as login: "0" or the error code.
        IMClient.getInstance().logout(new ResultCallback<String>() {
            @Override
            public void onError(int errorCode) {
                Log.e(GameActivity.Tag, "onError: 注销失败：" + errorCode);
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_SDK_LOGOUT_RESULT, "", Integer.toString(errorCode));
            }

            @Override
            public void onSuccess(String s) {
                Log.d(GameActivity.Tag, "onSuccess: 登陆成功");
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_SDK_LOGOUT_RESULT, "", "0");
            }
        }, true);
    }

    /**
     * Recording events: start sends "true" or "false", an error sends only its code, and
     * completion sends "0,<pcmPath>,<mp3Path>". If startRecording throws, recording is stopped, no
     * event is sent and false is returned, so the script must not wait for one.
     */
    public boolean startRecord(String outPath) {
        try {
            IMClient.getInstance().startRecording(outPath, new PcmRecorder.PcmRecordListener() {

                @Override
                public void onError(int errorCode) {
                    Log.e(GameActivity.Tag, "onError: 录制错误" + errorCode);
                    AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_RECORD_RESULT, "", Integer.toString(errorCode));
                }

                @Override
                public void onRecordBuffer(int size, double volume) {
                }

                @Override
                public void onRecordStarted(boolean started) {
                    Log.d(GameActivity.Tag, "onRecordStarted: 开始录制");
                    AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_RECORD_START, "", Boolean.toString(started));
                }

                @Override
                public void onRecordFinished(String path) {
                    Log.d(GameActivity.Tag, "onRecordFinished: 录制完成：" + path);
                    // The path must contain ".pcm", otherwise lastIndexOf returns -1 and substring
                    // throws; "/a/b.pcm" yields "0,/a/b.pcm,/a/b.mp3". The mp3 name is only
                    // derived here and is not checked to exist.
                    String filename = path.substring(0, path.lastIndexOf(".pcm"));
                    AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_RECORD_RESULT, "",
                    String.format("0,%s,%s", path, filename + ".mp3"));
                }
            });
            return true;
        } catch (Exception e) {
            IMClient.getInstance().stopRecord();
            return false;
        }
    }

    /**
     * Stops playback only; recording is stopped by endRecord.
     */
    public void stop() {
        IMClient.getInstance().stopPlay();
    }

    public void endRecord() {
        IMClient.getInstance().stopRecord();
    }

    public void setAudioPath(String path) {
        IMClient.getInstance().setAudioPath(path);
    }

    public void play(String path) {
        // initPlayer attaches the listener for this path before startPlay begins playback.
        // Completion sends "0", an error sends its code, start and stop send empty payloads, and
        // pause sends nothing.
        IMClient.getInstance().initPlayer(path, new AudioPlayer.PlayerListener() {

            @Override
            public void onCompleted() {
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_PLAY_RESULT, "", "0");
            }

            @Override
            public void onError(int errorCode) {
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_PLAY_RESULT, "", Integer.toString(errorCode));
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onStart() {
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_START_PLAY, "", "");
            }

            @Override
            public void onStop() {
                AppInterface.jsonCallbackRunGL(FUN_EVENT_AUDIO_STOP_PLAY, "", "");
            }


        });
        IMClient.getInstance().startPlay();
    }

    public static final int QUALITY = 8;
    public static final int BITRATE = 128;
    public static final int NUM_CHANNELS = 1;
    public static final int SAMPLE_RATE = 8000;
    public static final int MODE = 1;
}
