/*
 * Starts the game Activity under Robolectric and runs it through its lifecycle and an activity
 * result. It then checks that the host SDK stub recorded each relayed step in XZGameSDK.events.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belbetor.sdk.BelbeTorApplication;
import com.xzgame.supersdk.api.XZGameSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The program's start: the Application and the game Activity through their whole lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void startsRelaysLifecycleAndLogsInToVoiceServer() throws Exception {
        // Robolectric has made the Application before the test: its relays came first
        assertTrue(XZGameSDK.events.containsAll(Arrays.asList("appAttachBaseContext", "appOnCreate")));
        GameActivity activity = Game.start();
        assertTrue(activity.getApplication() instanceof BelbeTorApplication);
        assertEquals("0", Game.await(AudioManager.FUN_EVENT_AUDIO_SDK_LOGIN_RESULT));
        Game.controller.pause().stop().restart().resume().newIntent(new Intent());
        Intent pick = new Intent(Intent.ACTION_PICK);
        // Request code 7 only gives the shadow a request to answer, so that onActivityResult gets
        // relayed.
        activity.startActivityForResult(pick, 7);
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent());
        Game.controller.pause().stop().destroy();
        // containsAll ignores order and repeats, and the list is the failure message, so a missing
        // step shows what did arrive.
        assertTrue(XZGameSDK.events.toString(), XZGameSDK.events.containsAll(Arrays.asList("onCreate", "onStart",
                "onResume", "onPause", "onStop", "onRestart", "onNewIntent", "onActivityResult", "onDestroy")));
    }
}
