/*
 * The game's activity: it starts the script bridge, the channel SDK and the voice client, and hands
 * every lifecycle callback and the back key to SdkManager.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class GameActivity extends Cocos2dxActivity {
    public static final String Tag = "GameActivity";
    private SdkManager sdkManager;
    private AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The constructor stores this activity as AppInterface's static instance, which callFunc
        // and getActivity read. It runs first so script calls can reach the SDK and the voice
        // client through it.
        new AppInterface(this);
        sdkManager = new SdkManager();
        sdkManager.initSDK(this);
        AppConfig.EXTERNAL_CACHE_DIR = getExternalCacheDir().getAbsolutePath();
        audioManager = new AudioManager();
        audioManager.init(this);
    }

    /**
     * AppInterface's voice handlers reach the voice client only through this getter. It returns
     * null until onCreate has assigned audioManager.
     */
    public AudioManager getASRSdk() {
        return audioManager;
    }

    public SdkManager getSdkManager() {
        return sdkManager;
    }

    /**
     * Each lifecycle override calls the platform method first, then passes the same arguments on
     * to SdkManager.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        sdkManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkManager.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        sdkManager.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        sdkManager.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sdkManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        sdkManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        sdkManager.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkManager.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkManager.onConfigurationChanged(newConfig);
    }

    /**
     * super is not called, so the back key never finishes the activity by itself. Whether the game
     * ends is left to SdkManager.exit.
     */
    @Override
    public void onBackPressed() {
        sdkManager.exit();
    }
}
