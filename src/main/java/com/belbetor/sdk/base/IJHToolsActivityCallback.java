/*
 * Declares hooks mirroring Android activity lifecycle events, plus activity results, new intents,
 * configuration changes, permission results and back presses, for implementations to receive.
 */
package com.belbetor.sdk.base;

import android.content.Intent;
import android.content.res.Configuration;

public interface IJHToolsActivityCallback {
    void onStart();

    void onStop();

    void onRestart();

    void onCreate();

    void onDestroy();

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults);

    void onBackPressed();
}
