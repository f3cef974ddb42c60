package org.cocos2dx.lua;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belbetor.sdk.BelbeTorSDK;
import com.belvono.dragon.R;
import com.xzgame.supersdk.api.XZGameSDK;
import com.yd425.layout.d.LoginManager;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Starts the game as the program does, against the stand-in server, and waits for script events. */
final class Game {
    static ActivityController<GameActivity> controller;

    static GameActivity start() throws Exception {
        StubServer.start();
        Cocos2dxLuaJavaBridge.calls.clear();
        XZGameSDK.events.clear();
        // as in a new process, no one is logged in and the SDK holds no earlier game's listeners
        LoginManager.setUserInfo(null);
        for (String list : new String[] {"listeners", "activityCallbacks"}) {
            Field field = BelbeTorSDK.class.getDeclaredField(list);
            field.setAccessible(true);
            ((List<?>) field.get(BelbeTorSDK.getInstance())).clear();
        }
        // the login kit keeps its accounts on external storage, a new one each test
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        return controller.get();
    }

    /** Runs the main thread's work until done holds or millis have passed, and tells whether it holds. */
    static boolean until(long millis, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            idle();
            if (done.getAsBoolean()) return true;
            if (System.currentTimeMillis() >= end) return false;
            Thread.sleep(10);
        }
    }

    /** The oldest call that sent event to the script side, or null. */
    private static String[] find(String event) {
        for (String[] call : Cocos2dxLuaJavaBridge.calls) {
            if (call[0].equals(event)) return call;
        }
        return null;
    }

    /** Runs the main thread's work until the script side is sent event, and gives the value sent. */
    static String await(String event) throws InterruptedException {
        if (!until(10000, () -> find(event) != null)) {
            throw new AssertionError("the script was not sent " + event);
        }
        String[] call = find(event);
        Cocos2dxLuaJavaBridge.calls.remove(call);
        return call[1];
    }

    /** Whether the script side has been sent event, once the main thread's work is done. */
    static boolean sent(String event) {
        idle();
        return find(event) != null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view with id in the dialog shown last. */
    static View view(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** Fills the login kit's view shown last and presses its login button. */
    static void enter(String account, String password) {
        ((EditText) view(R.id.yl_account)).setText(account);
        ((EditText) view(R.id.yl_password)).setText(password);
        view(R.id.yl_login).performClick();
    }

    /** Logs a new account in by the script's login call, and gives the login event's JSON. */
    static String login(String account, String password) throws InterruptedException {
        StubServer.addAccount(account, password);
        AppInterface.callFunc("HandleSdkLogin", "{}", "");
        idle();
        enter(account, password);
        return await(SdkManager.FUN_EVENT_SDK_LOGIN_SUCC);
    }
}
