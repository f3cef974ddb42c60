/*
 * Connects a BelbeTor channel SDK to the Cocos2d-x Lua game running in a Cocos2dxActivity. initSDK
 * must run first. It stores the activity that the exit dialog needs and registers one listener.
 * That listener turns login, account-switch, logout and pay callbacks into named events passed to
 * AppInterface.jsonCallbackRunGL. The lifecycle methods hand each Android activity callback to
 * BelbeTorSDK, so the hosting activity must call them from its own matching callbacks. exit lets
 * the platform handle quitting and, when control comes back, asks the player to confirm.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.util.Log;

import com.belbetor.sdk.BelbeTorProductQueryResult;
import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.BelbeTorSDKTools;
import com.belbetor.sdk.platform.BelbeTorExitListener;
import com.belbetor.sdk.platform.BelbeTorInitV2Listener;
import com.belbetor.sdk.platform.BelbeTorPlatform;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 渠道SDK管理类
 */
public class SdkManager
{
	/**
	 * Event names that the game receives as the first argument of jsonCallbackRunGL.
	 */
	public final static String FUN_EVENT_SDK_LOGIN_SUCC = "event_sdk_login_succ";
	public final static String FUN_EVENT_SDK_LOGIN_FAIL = "event_sdk_login_fail";
	public final static String FUN_EVENT_SDK_INIT_RESULT = "event_sdk_init_result";
	public final static String FUN_EVENT_SDK_PAY = "event_sdk_pay";
	public final static String FUN_EVENT_SDK_LOGOUT_RESULT = "event_sdk_logout_result";

	/**
	 * Set only by initSDK; while it is null, exit shows no dialog.
	 */
	private Cocos2dxActivity gameActivity = null;

	/**
	 * Looks the name up in the application package's resources. A null context gives -1, and
	 * Android gives 0 when no resource of that name and type exists.
	 */
	private static int getIdentifier(Context context, String name, String type) {
		int identifier = -1;
		if (null != context) {
			context = context.getApplicationContext();
			identifier = context.getResources().getIdentifier(name, type, context.getPackageName());
		}

		return identifier;
	}

	public static int getStringIdentifier(Context context, String name) {
		return getIdentifier(context, name, "string");
	}

	public void exit(){
		BelbeTorPlatform.getInstance().exitGame(new BelbeTorExitListener() {
			/**
			 * 退出游戏回调,弹出确认退出对话框
			 */
			@Override
			public void onGameExit() {
				// Skips the dialog if exit is called before initSDK has supplied the activity.
				if(gameActivity != null) {
					AlertDialog.Builder builder = new AlertDialog.Builder(gameActivity);
					builder.setTitle(getStringIdentifier(Cocos2dxActivity.getContext(), "exit_title"));
					builder.setMessage(getStringIdentifier(Cocos2dxActivity.getContext(), "exit_message"));
					builder.setCancelable(true);
					// The positive button has no action, so pressing it only closes the dialog and
					// the game keeps running.
					builder.setPositiveButton(getStringIdentifier(Cocos2dxActivity.getContext(), "exit_positive_button"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
					builder.setNeutralButton(getStringIdentifier(Cocos2dxActivity.getContext(), "exit_neutral_button"), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							gameActivity.finish();
							// Finishing the activity alone would leave the process alive, so the
							// app also kills its own pid to end at once.
							android.os.Process.killProcess(android.os.Process.myPid());
						}
					});
					builder.show();
				}
			}

		});
	}


	protected void initSDK(Cocos2dxActivity gameActivity) {
		Log.d("SDKGameLog", "initSDK");

		this.gameActivity = gameActivity;
		// The SDK calls back into this listener, which passes login, logout and pay results on to
		// the methods of this class that post them to the game.
		BelbeTorPlatform.getInstance().init(this.gameActivity, new BelbeTorInitV2Listener() {

			@Override
			public void onInitResult(int code, String msg) {
				Log.d("SDKGameLog", "init result." + "code:" +
						code + ";msg:" + msg);
				switch (code) {
					default:
						break;
				}
			}

			@Override
			public void onPreventAddictionResult(BelbeTorVerify verify) {
				verify.isOpenPreventAddiction();
			}

			@Override
			public void onProductQueryResult(List<BelbeTorProductQueryResult> list) {
				Log.d("SDKGameLog", "product query result:" + list.size());
			}

			@Override
			public void onSwitchAccount(BelbeTorToken token) {
				Log.i("SDK", "onSwitchAccount Login succee");
				Log.d("SDKGameLog", "the login test url is "
						+ BelbeTorSDKTools.getMetaData(gameActivity, "HN669_LOGIN_GAME_URL"));
				// 切换账号视为登录成功
				SdkManager.this.onLoginResult(4, token);
			}

			@Override
			public void onLogout() {
				Log.i("SDK", "onLogout");
				onLogOutResult();
			}

			@Override
			public void onPayResult(int code, String msg) {
				Log.d("SDKGameLog", "pay result. " + "code:" +
						code + ";msg:" + msg);
				SdkManager.this.onPayResult(code, msg);
			}

			@Override
			public void onLoginResult(int code, BelbeTorToken belbeTorToken) {
				Log.d("SDKGameLog", "onLoginResult result. code:" + code );
				SdkManager.this.onLoginResult(code, belbeTorToken);
			}
		});
	}

	/**
	 * Gives the SDK the results of activities it started, so the host's onActivityResult must call
	 * this.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("SDKGameLog", "onActivityResult");
		BelbeTorSDK.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Only logs; the configuration change is not passed on to the SDK.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("SDKGameLog", "onConfigurationChanged");
	}

	public void onDestroy() {
		Log.d("SDKGameLog", "onDestroy");
		BelbeTorSDK.getInstance().onDestroy();
	}

	/**
	 * Sends the logout event with empty strings for both data arguments.
	 */
	public void onLogOutResult(){
		AppInterface.jsonCallbackRunGL(FUN_EVENT_SDK_LOGOUT_RESULT, "", "");
	}

	/**
	 * Only code 4 (success) and code 5 (failure) raise an event; any other code is dropped with no
	 * event and no log.
	 */
	public void onLoginResult(int code, BelbeTorToken belbeTorToken){
		switch (code) {
			// 登录成功
			case 4:
				Log.d("SDKGameLog", "onLogin success");
				try {
					// The payload holds the token's token, userId and appId; if building it throws
					// JSONException, the stack trace is printed and no success event is sent.
					final JSONObject jsonObject = new JSONObject();
					jsonObject.put("token", belbeTorToken.getToken());
					jsonObject.put("userId", belbeTorToken.getUserId());
					jsonObject.put("appId", belbeTorToken.getAppId()) ;
					// Success carries its payload in the third argument, while failure and logout
					// pass empty strings in both the second and third.
					AppInterface.jsonCallbackRunGL(FUN_EVENT_SDK_LOGIN_SUCC, "", jsonObject.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}

				break;

			// 登录失败
			case 5:
				Log.d("SDKGameLog", "onLogin fail ");
				AppInterface.jsonCallbackRunGL(FUN_EVENT_SDK_LOGIN_FAIL, "", "");
				break;
		}
	}

	public void onNewIntent(Intent intent) {
		Log.d("SDKGameLog", "onNewIntent");
		BelbeTorSDK.getInstance().onNewIntent(intent);
	}

	public void onPause() {
		Log.d("SDKGameLog", "onPause");
		BelbeTorSDK.getInstance().onPause();
	}

	/**
	 * Reached from the listener's pay callback, so a pay result is logged twice.
	 */
	public void onPayResult(int code, String msg){
		Log.d("SDKGameLog", "pay result. " + "code:" +
				code + ";msg:" + msg);
		// The result code becomes a decimal string in the third argument, so code 0 is sent as
		// "0".
		AppInterface.jsonCallbackRunGL(FUN_EVENT_SDK_PAY, "", Integer.toString(code));
	}

	public void onRestart() {
		Log.d("SDKGameLog", "onRestart");
		BelbeTorSDK.getInstance().onRestart();
	}

	public void onResume() {
		Log.d("SDKGameLog", "onResume");
		BelbeTorSDK.getInstance().onResume();
	}

	public void onStart() {
		Log.d("SDKGameLog", "onStart");
		BelbeTorSDK.getInstance().onStart();
	}

	/**
	 * Like the other lifecycle methods, this logs and then forwards to the SDK singleton.
	 */
	public void onStop() {
		Log.d("SDKGameLog", "onStop");
		BelbeTorSDK.getInstance().onStop();
	}
}
