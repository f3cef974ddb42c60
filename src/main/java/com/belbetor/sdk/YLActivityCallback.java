/*
 * Activity callback that passes each lifecycle event to XZGameSDK, using the activity from
 * BelbeTorSDK.getContext, so init or setContext must have run first. onCreate also runs
 * XZGameSDK.auth and reports the outcome through onResult: code 1 on success, 2 on failure.
 * onConfigurationChanged and onRequestPermissionResult do nothing.
 */
package com.belbetor.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.belbetor.sdk.base.IJHToolsActivityCallback;
import com.belbetor.sdk.log.Log;
import com.xzgame.supersdk.api.XZGameSDK;
import com.xzgame.supersdk.callback.XZGameAuthCallBack;
import com.xzgame.supersdk.callback.XZGameLogoutCallBack;

public class YLActivityCallback implements IJHToolsActivityCallback {
	private static final String TAG = YLActivityCallback.class.getSimpleName();

	@Override
	public void onCreate() {
		Activity context = BelbeTorSDK.getInstance().getContext();
		XZGameSDK.onCreate(context);
		// The auth call's second argument is passed as null.
		XZGameSDK.auth(context, null, new XZGameAuthCallBack() {
			@Override
			public void onAuthSuccess() {
				BelbeTorSDK.getInstance().onResult(1, "init auth success");
				// The logout callback is registered only after auth succeeds, so a failed auth
				// leaves none registered.
				XZGameSDK.registerLogoutCallBack(new XZGameLogoutCallBack() {
					@Override public void onSwitch() {
						Log.d(TAG, "registerLogoutCallBack --------->onSwitch");
						// A switch always reports onLogout, without the isCallback check applied
						// to logout success.
						BelbeTorSDK.getInstance().onLogout();
					}
					@Override public void onLogoutSuccess() {
						Log.d(TAG, "registerLogoutCallBack --------->onLogoutSuccess");
						// Logout success is forwarded only when isCallback() is true; otherwise
						// the code only calls setCallback(true) and reports nothing.
						if (YLProxySDK.getInstance().isCallback()){
							BelbeTorSDK.getInstance().onLogout();
						} else {
							YLProxySDK.getInstance().setCallback(true);
						}
					}
					// A failed logout is only logged and not reported to listeners.
					@Override public void onLogoutFail() {
						Log.d(TAG, "registerLogoutCallBack --------->onLogoutFail");
					}
				});
			}
			@Override
			public void onAuthFailed() {
				BelbeTorSDK.getInstance().onResult(2, "init auth failed");
			}
		});
	}

	@Override
	public void onStart() {
		XZGameSDK.onStart(BelbeTorSDK.getInstance().getContext());
	}

	@Override
	public void onPause() {
		XZGameSDK.onPause(BelbeTorSDK.getInstance().getContext());
	}

	@Override
	public void onResume() {
		XZGameSDK.onResume(BelbeTorSDK.getInstance().getContext());
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		XZGameSDK.onNewIntent(BelbeTorSDK.getInstance().getContext(), newIntent);
	}

	@Override
	public void onStop() {
		XZGameSDK.onStop(BelbeTorSDK.getInstance().getContext());
	}

	@Override
	public void onDestroy() {
		XZGameSDK.onDestroy(BelbeTorSDK.getInstance().getContext());
	}

	@Override
	public void onRestart() {
		XZGameSDK.onRestart(BelbeTorSDK.getInstance().getContext());
	}

	@Override
	public void onBackPressed() {
		// Unlike the other events, back-press is forwarded without the activity.
		XZGameSDK.onBackPressed();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		XZGameSDK.onActivityResult(BelbeTorSDK.getInstance().getContext(),requestCode,resultCode,data);
	}

}
