/*
 * Tests voice messages through the script's audio calls, reading each result from the event Game
 * hears for it. A Robolectric AudioRecord source, installed before each test, acts as the
 * microphone and gives a paced, fixed byte pattern. The helpers record and build wrap the
 * start-record, end-record and build-message calls. Results are comma-separated strings that begin
 * with a code, 0 in the success cases here.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.iflytek.cloud.im.core.service.ImClientManager;
import com.iflytek.cloud.im.core.service.ImDbCore;
import com.iflytek.cloud.im.entity.conversation.Conversation;
import com.iflytek.cloud.im.entity.msg.MessageContent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;

import java.io.File;

/** Voice messages by the script's audio calls: the microphone gives a tone at its own pace. */
@RunWith(RobolectricTestRunner.class)
public class VoiceTest {
    /**
     * Sleeps 20 ms to pace audio reads and writes. An interrupt is restored on the thread rather
     * than thrown, since the overridden audio callbacks cannot throw it.
     */
    private static void pace() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Before
    public void microphone() {
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Each read waits 20 ms, then fills all size bytes, so the recording's length
                // follows the time between start and end.
                pace();
                for (int i = offset; i < offset + size; i++) data[i] = (byte) (i * 7);
                return size;
            }
        });
    }

    private static void record(String name) throws InterruptedException {
        AppInterface.callFunc(AudioManager.CALL_AUDIO_START_RECORD, "{\"file_name\":\"" + name + "\"}", "");
        assertEquals("true", Game.await(AudioManager.FUN_EVENT_AUDIO_RECORD_START));
        // 100 ms spans about five of the source's 20 ms reads, so the file is not empty.
        Thread.sleep(100);
        AppInterface.callFunc(AudioManager.CALL_AUDIO_END_RECORD, "{}", "");
    }

    private static String build(String name) throws InterruptedException {
        AppInterface.callFunc(AudioManager.CALL_AUDIO_BUILD_MSG, "{\"file_name\":\"" + name + "\"}", "");
        return Game.await(AudioManager.FUN_EVENT_AUDIO_BUILD_RESULT);
    }

    @Test
    public void recordsSendsToItselfReceivesParsesStoresAndPlays() throws Exception {
        Game.start();
        assertEquals("0", Game.await(AudioManager.FUN_EVENT_AUDIO_SDK_LOGIN_RESULT));
        record("v1.pcm");
        String pcm = new File(AppConfig.EXTERNAL_CACHE_DIR, "v1.pcm").getPath();
        // With no path set, the pcm goes to AppConfig.EXTERNAL_CACHE_DIR, and the result names it
        // plus an mp3 of the same name.
        assertEquals("0," + pcm + "," + pcm.replace(".pcm", ".mp3"), Game.await(AudioManager.FUN_EVENT_AUDIO_RECORD_RESULT));
        assertTrue(new File(pcm).length() > 0);

        // The third comma field of the build result is the message id, which the send result must
        // echo.
        String id = build("v1.pcm").split(",")[2];
        assertEquals("0,v1.pcm," + id, Game.await(AudioManager.FUN_EVENT_AUDIO_SEND_RESULT));
        // the message goes to the recorder's own id, so it comes back by the long connection
        assertEquals("0," + id + ",", Game.await(AudioManager.FUN_EVENT_AUDIO_PARSE_RESULT));
        String uid = ImClientManager.getUid();
        Conversation conversation = ImDbCore.getInstance().getAllConversations().get(0);
        assertEquals(uid, conversation.getConversationTitle());
        boolean stored = false;
        for (MessageContent msg : ImDbCore.getInstance().getMessages(uid)) stored |= msg.getCMsgID().equals(id);
        assertTrue(stored);
        ImDbCore.createInstance(AppInterface.getActivity(), ""); // an empty uid is the signed-in user
        // Reopening the store must show exactly one message for this uid: the one just received.
        assertEquals(1, ImDbCore.getInstance().getMessages(uid).size());

        AppInterface.getActivity().getASRSdk().play("v1.pcm");
        // Playback reports an empty start event, then result 0 when done.
        assertEquals("", Game.await(AudioManager.FUN_EVENT_AUDIO_START_PLAY));
        assertEquals("0", Game.await(AudioManager.FUN_EVENT_AUDIO_PLAY_RESULT));

        AppInterface.callFunc(AudioManager.CALL_AUDIO_SDK_LOGOUT, "{}", "");
        assertEquals("0", Game.await(AudioManager.FUN_EVENT_AUDIO_SDK_LOGOUT_RESULT));
    }

    @Test
    public void recordingsGoToTheSetPathAndStopEndsPlaybackEarly() throws Exception {
        GameActivity activity = Game.start();
        File dir = activity.getDir("voice", 0);
        AppInterface.callFunc(AudioManager.CALL_AUDIO_SET_PATH, "{\"path\":\"" + dir + "\"}", "");
        record("v2.pcm");
        assertTrue(Game.await(AudioManager.FUN_EVENT_AUDIO_RECORD_RESULT).startsWith("0," + new File(dir, "v2.pcm")));
        // Slowing each playback write by 20 ms keeps the track playing when stop arrives, so the
        // stop event comes from an early end.
        ShadowAudioTrack.OnAudioDataWrittenListener speaker = (track, data, format) -> pace();
        ShadowAudioTrack.addAudioDataListener(speaker);
        try {
            AppInterface.getActivity().getASRSdk().play("v2.pcm");
            AppInterface.getActivity().getASRSdk().stop();
            assertEquals("", Game.await(AudioManager.FUN_EVENT_AUDIO_STOP_PLAY));
        } finally {
            // The listener is registered through a static call, so it is removed in finally to
            // keep it from slowing later playback.
            ShadowAudioTrack.removeAudioDataListener(speaker);
        }
    }

    @Test
    public void noRecordingIntoAMissingFolderNoBuildOfAMissingFileNoSendOnceLoggedOut() throws Exception {
        Game.start();
        assertEquals("0", Game.await(AudioManager.FUN_EVENT_AUDIO_SDK_LOGIN_RESULT));
        // A folder that does not exist fails the start call at once: callFunc returns false and no
        // record event follows.
        assertEquals("false", AppInterface.callFunc(AudioManager.CALL_AUDIO_START_RECORD, "{\"file_name\":\"no/v.pcm\"}", ""));
        // A missing file gives code -5 and the file name, with no id.
        assertEquals("-5,none.pcm", build("none.pcm"));
        record("v3.pcm");
        Game.await(AudioManager.FUN_EVENT_AUDIO_RECORD_RESULT);
        AppInterface.callFunc(AudioManager.CALL_AUDIO_SDK_LOGOUT, "{}", "");
        Game.await(AudioManager.FUN_EVENT_AUDIO_SDK_LOGOUT_RESULT);
        String id = build("v3.pcm").split(",")[2];
        // Building still works once logged out, but sending that message fails with -4.
        assertEquals("-4,v3.pcm," + id, Game.await(AudioManager.FUN_EVENT_AUDIO_SEND_RESULT));
    }
}
