package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.xzgame.supersdk.api.XZGameSDK;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Starts the game as the program does, against the stand-in server, and waits for script events. */
final class Game {
    static ActivityController<GameActivity> controller;

    static GameActivity start() throws Exception {
        StubServer.start();
        Cocos2dxLuaJavaBridge.calls.clear();
        XZGameSDK.events.clear();
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        return controller.get();
    }

    /** Runs the main thread's work until the script side is sent event, and gives the value sent. */
    static String await(String event) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            for (String[] call : Cocos2dxLuaJavaBridge.calls) {
                if (call[0].equals(event)) {
                    Cocos2dxLuaJavaBridge.calls.remove(call);
                    return call[1];
                }
            }
            Thread.sleep(10);
        }
        throw new AssertionError("the script was not sent " + event);
    }
}
