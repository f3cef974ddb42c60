/*
 * The script bridge: a script call names a function, and callFunc hands it to the handler registered
 * under that name. jsonCallbackRunGL sends an event back to the script side.
 */
package org.cocos2dx.lua;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class AppInterface {
    private static AppInterface instance;
    final GameActivity _activity;
    private final Map<String, IHandler> handlers = new HashMap<String, IHandler>();

    AppInterface(GameActivity activity) {
        _activity = activity;
        instance = this;
        handlers.put("HandleSdkLogin", new HandleSdkLogin());
        handlers.put("HandleSdkLogout", new HandleSdkLogout());
        handlers.put("HandleSdkPay", new HandleSdkPay());
        handlers.put("HandleSdkLog", new HandleSdkLog());
        handlers.put(AudioManager.CALL_AUDIO_START_RECORD, new HandleASRSdkAudioStartRecord());
        handlers.put(AudioManager.CALL_AUDIO_SDK_LOGIN, (h, f, json, cb) -> {
            JSONObject p = new JSONObject(json);
            getActivity().getASRSdk().login(p.optString("account"), p.optString("password"));
            return "";
        });
        handlers.put(AudioManager.CALL_AUDIO_SDK_LOGOUT, (h, f, json, cb) -> {
            getActivity().getASRSdk().logout();
            return "";
        });
        handlers.put(AudioManager.CALL_AUDIO_END_RECORD, (h, f, json, cb) -> {
            getActivity().getASRSdk().endRecord();
            return "";
        });
        handlers.put(AudioManager.CALL_AUDIO_BUILD_MSG, (h, f, json, cb) -> {
            getActivity().getASRSdk().buildAudioMsg(new JSONObject(json).getString("file_name"));
            return "";
        });
        handlers.put(AudioManager.CALL_AUDIO_SET_PATH, (h, f, json, cb) -> {
            getActivity().getASRSdk().setAudioPath(new JSONObject(json).getString("path"));
            return "";
        });
    }

    public static GameActivity getActivity() {
        return instance._activity;
    }

    /** Runs the handler registered under funcName; an unknown name or a failing handler gives "". */
    public static String callFunc(String funcName, String jsonParam, String callback) {
        IHandler handler = instance.handlers.get(funcName);
        if (handler == null) {
            Log.e(GameActivity.Tag, "no handler for " + funcName);
            return "";
        }
        try {
            return handler.handle(instance, funcName, jsonParam, callback);
        } catch (Exception e) {
            Log.e(GameActivity.Tag, "handler " + funcName + " failed", e);
            return "";
        }
    }

    /** Delivers an event to the script side; every event carries its payload in one of the two strings. */
    public static void jsonCallbackRunGL(String event, String json, String data) {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(event, data.isEmpty() ? json : data);
    }
}
