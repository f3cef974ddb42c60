/*
 * Central singleton that reads the SDK configuration while the Application attaches, builds
 * application listeners from class names in meta-data, and relays Application lifecycle, Activity
 * lifecycle and SDK result events to its registered listener lists. Call order matters:
 * onAppAttachBaseContext fills developInfo, metaData and applicationListeners, which onAppCreate,
 * onAppConfigurationChanged and onTerminate then iterate. init(Activity) stores the activity and
 * initialises the plugins. The configuration getters fall back to defaults while developInfo is
 * null or a key is missing. A login or account-switch result starts a server auth request when an
 * auth URL resolves non-empty; its callback records the user ID and token, notifies listeners,
 * then fetches a value that is copied to the clipboard.
 */
package com.belbetor.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.text.TextUtils;

import com.belbetor.sdk.analytics.BelbeTorAgent;
import com.belbetor.sdk.base.IJHToolsActivityCallback;
import com.belbetor.sdk.base.IJHToolsSDKListener;
import com.belbetor.sdk.base.BelbeTorPluginFactory;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.platform.BelbeTorExitListener;
import com.belbetor.sdk.plugin.BelbeTorAnalytics;
import com.belbetor.sdk.plugin.BelbeTorDownload;
import com.belbetor.sdk.plugin.BelbeTorPay;
import com.belbetor.sdk.plugin.BelbeTorPush;
import com.belbetor.sdk.plugin.BelbeTorShare;
import com.belbetor.sdk.plugin.BelbeTorUser;
import com.belbetor.sdk.utils.DialogUtils;
import com.belbetor.sdk.verify.BelbeTorProxy;
import com.belbetor.sdk.verify.BelbeTorToken;
import com.belbetor.sdk.verify.BelbeTorVerify;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * SDK管理类, 单例模式
 * 
 * 提供了与SDK交互的接口
 * @see IJHToolsSDKListener
 *
 */
public class BelbeTorSDK {
	private static final String DEFAULT_PKG_NAME = "com.belbetor.sdk";
	private static final String APP_PROXY_NAME = "BELBETOR_APPLICATION_PROXY_NAME";
	private static final String APP_GAME_NAME = "BelbeTor_Game_Application";
	/**
	 * Created on the first getInstance call and returned by every later call.
	 */
	private static BelbeTorSDK instance;
	
	/**
	 * Starts as an empty string rather than null and changes only through the package-private
	 * setChannelSdkId.
	 */
	private String channelSdkId = "";
	/**
	 * sdkUserID and tokenData stay null until an auth result reports success; a failed result
	 * leaves earlier values in place.
	 */
	private String sdkUserID = null;
	private BelbeTorToken tokenData = null;
	/**
	 * Sent with the user ID after auth only when the meta-data flag UMENG_PUSH_PLUGIN is true; it
	 * is still null there if setPushDeviceToken was never called.
	 */
	private String pushDeviceToken = null;
	
	/**
	 * Bound to the main looper, so runnables posted from any thread run on the UI thread.
	 */
	private Handler mainThreadHandler;
	
	private List<IJHToolsSDKListener> listeners;
	private List<IJHToolsActivityCallback> activityCallbacks;
	/**
	 * Cleared and rebuilt on every onAppAttachBaseContext, so it is empty before that call.
	 */
	private List<IJHToolsApplicationListener> applicationListeners;

	/**
	 * Replaced by init and setContext; read by the runOnMainThread fallback, the auth progress
	 * dialog and the clipboard copy.
	 */
	private Activity context;
	private Application application;
	private Bundle metaData;
	/**
	 * Both developInfo and metaData stay null until onAppAttachBaseContext loads them.
	 */
	private BelbeTorSDKParams developInfo;
	private BelbeTorExitListener exitListener;

	private BelbeTorSDK() {
		mainThreadHandler = new Handler(Looper.getMainLooper());
		listeners = new ArrayList<IJHToolsSDKListener>();
		activityCallbacks = new ArrayList<IJHToolsActivityCallback>(1);
		applicationListeners = new ArrayList<IJHToolsApplicationListener>(2);
	}

	public static BelbeTorSDK getInstance() {
		if (instance == null)
			instance = new BelbeTorSDK();

		return instance;
	}
	
	
	public BelbeTorSDKParams getSDKParams() {
		return developInfo;
	}

	public Bundle getMetaData() {
		return metaData;
	}

	public BelbeTorExitListener getExitListener() {
		return exitListener;
	}

	public void setExitListener(BelbeTorExitListener exitListener) {
		this.exitListener = exitListener;
	}

	// 从配置文件中获取子渠道ID（华为、 小米等）
	public int getSubChannel() {
		// Returns 0 when params are not loaded or the key is absent; getCurrChannel and getAppID
		// use the same default.
		return developInfo != null && developInfo.contains("BelbeTor_Sub_Channel") ? developInfo.getInt("BelbeTor_Sub_Channel") : 0;
	}

	// 从配置文件中获取当前渠道
	public int getCurrChannel() {
		return developInfo != null && developInfo.contains("BelbeTor_Channel") ? developInfo.getInt("BelbeTor_Channel") : 0;
	}

	// 游戏在JHToolsServer上所申请的AppID
	public int getAppID() {
		return developInfo != null && developInfo.contains("BELBETOR_APPID") ? developInfo.getInt("BELBETOR_APPID") : 0;
	}

	// 游戏在JHToolsServer上所申请的AppKey
	public String getAppKey() {
		// Returns an empty string, never null, when params or the key are missing;
		// getPayPrivateKey behaves the same way.
		return developInfo != null && developInfo.contains("BELBETOR_APPKEY") ? developInfo.getString("BELBETOR_APPKEY") : "";
	}

	//游戏在JHToolsServer上配置的支付私钥
	public String getPayPrivateKey() {
		return developInfo != null && developInfo.contains("BELBETOR_PAY_PRIVATEKEY") ? developInfo.getString("BELBETOR_PAY_PRIVATEKEY") : "";
	}
	
	// 游戏是否使用服务器的认证
	public boolean isAuth() {
		// True when getAuthURL is non-empty, so configuring only JHTOOLSSERVER_URL without
		// BELBETOR_AUTH_URL still turns auth on.
		return BelbeTorSDKTools.isNullOrEmpty(getAuthURL()) == false;
	}
	
	// 游戏是否使用服务器的下单
	public boolean isGetOrder() {
		return BelbeTorSDKTools.isNullOrEmpty(getOrderURL()) == false;
	}

	// 从配置文件中获取orderURL
	public String getOrderURL() {
		// Three outcomes: null before params load, "" when the key is absent, and the configured
		// value otherwise; isGetOrder is false for the first two.
		return developInfo == null ? null : (developInfo.contains("BELBETOR_ORDER_URL") ? developInfo.getString("BELBETOR_ORDER_URL"): "");
	}

	// 从配置文件中获取AuthURL，未配置时使用JHToolsServer的地址
	public String getAuthURL() {
		// An explicit BELBETOR_AUTH_URL wins even if it is empty; otherwise the normalised server
		// URL is used, with null or empty mapped to "".
		String retVal = null;
		if(developInfo == null) {
			retVal = null;
		}else if(developInfo.contains("BELBETOR_AUTH_URL")) {
			retVal = developInfo.getString("BELBETOR_AUTH_URL");
		}else {
			retVal = getBelbeTorServerURL();
			retVal = BelbeTorSDKTools.isNullOrEmpty(retVal) ? "" : retVal;
		}
		return retVal;
	}

	// 从配置文件中获取日志URL，未配置时使用JHToolsServer的地址
	public String getAnalyticsURL() {
		// Same precedence as getAuthURL, but keyed on BELBETOR_ANALYTICS_URL.
		String retVal = null;
		if(developInfo == null) {
			retVal = null;
		}else if(developInfo.contains("BELBETOR_ANALYTICS_URL")) {
			retVal = developInfo.getString("BELBETOR_ANALYTICS_URL");
		}else {
			retVal = getBelbeTorServerURL();
			retVal = BelbeTorSDKTools.isNullOrEmpty(retVal) ? "" : retVal;
		}
		
		return retVal;
	}
	

	// 获取JHToolsServer的地址，去掉末尾的"/"
	public String getBelbeTorServerURL() {
		String retVal = "";
		if(developInfo != null && developInfo.contains("JHTOOLSSERVER_URL")) {
			retVal = developInfo.getString("JHTOOLSSERVER_URL");
			retVal = BelbeTorSDKTools.isNullOrEmpty(retVal) ? "" : retVal;
			// Strips every trailing slash, not just one; for example "host/api//" becomes
			// "host/api".
			while(retVal.endsWith("/")) {
				retVal = retVal.substring(0, retVal.length() - 1);
			}
		}
		return retVal;
	}
	
	// 游戏是否启用了联运的日志系统
	public boolean isUseBelbeTorAnalytics() {
		boolean retVal = false;
		if(developInfo != null && developInfo.contains("BELBETOR_ANALYTICS")) {
			// Only a case-insensitive "true" enables analytics; values such as "1" or "yes" count
			// as false.
			retVal = "true".equalsIgnoreCase(developInfo.getString("BELBETOR_ANALYTICS"));
		}
		return retVal;
	}
	
	// 游戏是否使用联运Splash闪屏
	public boolean isSDKShowSplash() {
		boolean retVal = false;
		if(developInfo != null && developInfo.contains("BELBETOR_SDK_SHOW_SPLASH")) {
			retVal = "true".equalsIgnoreCase(developInfo.getString("BELBETOR_SDK_SHOW_SPLASH"));
		}
		return retVal;
	}
	
	// 联运版本号
	public String getSDKVersionCode() {
		// Empty string when the key is absent or params are not loaded.
		String version = "";
		if(developInfo != null && developInfo.contains("BELBETOR_SDK_VERSION_CODE")) {
			version = developInfo.getString("BELBETOR_SDK_VERSION_CODE");
		}
		return version;
	}

	/**
	 * 设置SDK监听器
	 * @param listener
	 */
	public void setSDKListener(IJHToolsSDKListener listener) {
		// Null and duplicates by equals are rejected, so registering the same listener twice still
		// yields one call per event.
		if(!listeners.contains(listener) && listener != null) {
			listeners.add(listener);
		}
	}
	
	/**
	 * 设置活动回调监听器
	 * @param callback
	 */
	public void setActivityCallback(IJHToolsActivityCallback callback) {
		// Same null and duplicate filtering as setSDKListener.
		if(!activityCallbacks.contains(callback) && callback != null) {
			activityCallbacks.add(callback);
		}
	}

	/**
	 * 如果SDK有push功能，可以获取deviceToken
	 * @param pushDeviceToken
	 */
	public void setPushDeviceToken(String pushDeviceToken) {
		this.pushDeviceToken = pushDeviceToken;
	}
	

	/**
	 * 获取当前的Application
	 * @return Application
	 */
	public Application getApplication() {
		return application;
	}
	
	/**
	 * 获取SDK的用户ID
	 * @return 
	 */
	public String getSDKUserID(){
		return sdkUserID;
	}
	
	public BelbeTorToken getBelbeTorToken(){
		return this.tokenData;
	}
	
	/**
	 * 获得SDK的渠道ID
	 * @return
	 */
	public String getChannelSdkId(){
		return channelSdkId;
	}
	
	void setChannelSdkId(String channelSdkId){
		this.channelSdkId = channelSdkId;
	}
	
	/**
	 * Application的onCreate方法回调 
	 * @param application
	 */
	public void onAppCreate(Application application){
		// Only listeners built earlier in onAppAttachBaseContext receive onProxyCreate; if attach
		// has not run, the list is empty and nothing is forwarded.
		this.application = application;
		for(IJHToolsApplicationListener lis : applicationListeners) {
			lis.onProxyCreate();
		}
	}

	public void onAppAttachBaseContext(Application application, Context base){
		this.application = application;
		// MultiDex is installed before any class is loaded by name below, since those listener
		// classes may sit in secondary dex files.
		MultiDex.install(base);		//初始化 MultiDex
		Log.init(base);
		// Clearing first keeps a repeated attach from registering the same listeners twice.
		applicationListeners.clear();
		
		//首先解析配置文件，获取信息
		BelbeTorPluginFactory.getInstance().loadPluginInfo(base);
		// From here on, the configuration getters and the metaData lookups below see the loaded
		// values.
		developInfo = BelbeTorPluginFactory.getInstance().getSDKParams(base);
		metaData = BelbeTorPluginFactory.getInstance().getMetaData(base);
		IJHToolsApplicationListener listener;
		if(metaData.containsKey(APP_PROXY_NAME)) {
			 // The value is comma-separated and entries are not trimmed, so spaces around commas
			 // become part of the class name; empty entries such as the middle of "a,,b" are
			 // skipped.
			 String[] appNames = metaData.getString(APP_PROXY_NAME).split(",");
			 for (String name : appNames) {
				 if (!TextUtils.isEmpty(name)) {
					 Log.d("BelbeTorSDK", "add a new application listener:" + name);
					 listener = newApplicationInstance(application, name);
					 if(listener != null) {
						applicationListeners.add(listener);
					 }
				 }
			 }
		}
		
		// The game application is added after the proxy entries, so it receives each forwarded
		// event after them.
		if(metaData.containsKey(APP_GAME_NAME)) {
			String appName = metaData.getString(APP_GAME_NAME);
			listener = newApplicationInstance(application, appName);
			if(listener != null) {
				Log.e("BelbeTorSDK", "add a game application listener:" + appName);
				applicationListeners.add(listener);
			}
		}
		
		// Each listener gets the attach event in list order: the proxies first, then the game
		// application.
		for(IJHToolsApplicationListener lis : applicationListeners) {
			lis.onProxyAttachBaseContext(base);
		}
	}
	
	public void onAppConfigurationChanged(Application application, Configuration newConfig){
		for(IJHToolsApplicationListener lis : applicationListeners) {
			lis.onProxyConfigurationChanged(newConfig);
		}
	}
	
	public void onTerminate(){
		for(IJHToolsApplicationListener lis : applicationListeners) {
			lis.onProxyTerminate();
		}
		// Log is torn down only after every listener has handled terminate, so they can still log
		// during it.
		Log.destroy();
	}
	
	private IJHToolsApplicationListener newApplicationInstance(Application application, String proxyAppName) {
		IJHToolsApplicationListener listener = null;
		// Null or empty names yield null, which the caller skips.
		if(proxyAppName == null || BelbeTorSDKTools.isNullOrEmpty(proxyAppName)) {
			return listener;
		}
		
		// 以"."开头的类名补全为默认包名下的类
		if(proxyAppName.startsWith(".")) {
			// For example ".YLProxyApplication" becomes "com.belbetor.sdk.YLProxyApplication".
			proxyAppName = DEFAULT_PKG_NAME + proxyAppName;
		}
		
		try {
			Class<?> clazz = Class.forName(proxyAppName);
			// Requires an accessible no-argument constructor; lookup and instantiation failures
			// are printed and leave null, which the caller skips.
			listener = (IJHToolsApplicationListener) clazz.newInstance();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		
		return listener;
	}
	
	/**
	 * SDK的初始化工作
	 */
	public void init(Activity context) {
		// The context is stored before the plugins initialise, so they can read it through
		// getContext.
		this.context = context;
		try {
			// The agent is initialised only when BELBETOR_ANALYTICS is "true".
			if(isUseBelbeTorAnalytics()) {
				BelbeTorAgent.getInstance().init(context);
			}
			// One try block covers every plugin init, so if one throws, the rest are skipped; for
			// example, a failing Pay init leaves Share, Analytics and Download uninitialised, and
			// the error is only printed.
			BelbeTorPush.getInstance().init();
			BelbeTorUser.getInstance().init();
			BelbeTorPay.getInstance().init();
			BelbeTorShare.getInstance().init();
			BelbeTorAnalytics.getInstance().init();
			BelbeTorDownload.getInstance().init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 在主线程中执行。 
	 * @param runnable
	 */
	public void runOnMainThread(Runnable runnable) {
		// The constructor always creates the handler, so this branch is taken; post queues the
		// runnable even on the main thread, so it runs later rather than inline.
		if (mainThreadHandler != null) {
			mainThreadHandler.post(runnable);
		} else if(this.context != null){
			context.runOnUiThread(runnable);
		}
	}
	
	public void setContext(Activity context){
		if(this.context != context) {
			this.context = context;
		}
	}
	
	public Activity getContext(){
		return context;
	}
	
	/**
	 * 通知SDK的初始化结果
	 * @param code
	 * @param msg
	 */
	public void onResult(int code,String msg) {
		// Forwards to each listener in registration order.
		for(IJHToolsSDKListener listener : listeners) {
			listener.onResult(code, msg);
		}
	}
	
	/**
	 * 通知SDK登录的结果
	 * @param result
	 */
	public void onLoginResult(String result){
		for(IJHToolsSDKListener listener : listeners) {
			listener.onLoginResult(result);
		}

		// Listeners see the raw login result first; the verified token arrives later through
		// onAuthResult if an auth URL resolves non-empty.
		if(isAuth()) {
			startAuthTask(result);
		}
	}

	/**
	 * 用于一些没有登录参数的SDK
	 */
	public void onSwitchAccount(){
		for(IJHToolsSDKListener listener : listeners) {
			listener.onSwitchAccount();
		}
	}
	
	/**
	 * 通知SDK切换用户的结果
	 * @param result
	 */
	public void onSwitchAccount(String result){
		for(IJHToolsSDKListener listener : listeners) {
			listener.onSwitchAccount(result);
		}

		if(isAuth()) {
			startAuthTask(result);
		}
	}
	
	/**
	 * 通知SDK退出的结果
	 */
	public void onLogout(){
		for(IJHToolsSDKListener listener : listeners) {
			listener.onLogout();
		}
	}
	
	private void onAuthResult(BelbeTorToken token) {
		//设置游戏的UserID，并把token的值传回去
		if(token.isSuccess()){
			sdkUserID = token.getChannelUserID();
			tokenData = token;
		}
		//将token通知给监听器
		for(IJHToolsSDKListener listener : listeners) {
			listener.onAuthResult(token);
		}
		
		//推送token给友盟，注册deviceToken
		Bundle mBundle = getMetaData();
		// Registration runs after listeners are notified, for every token, successful or not.
		if(mBundle != null && mBundle.getBoolean("UMENG_PUSH_PLUGIN", false)){
			BelbeTorProxy.pushDeviceToken(token.getUserId(), pushDeviceToken, "");
		}
	}
	
	/**
	 * 通知SDK商品查询的结果
	 * @param result
	 */
	public void onProductQueryResult(List<BelbeTorProductQueryResult> result){
		for(IJHToolsSDKListener listener : listeners) {
			listener.onProductQueryResult(result);
		}
	}
	
	/**
	 * 防沉迷信息
	 * @param verify
	 */
	public void onPreventAddictionResult(BelbeTorVerify verify){
		for(IJHToolsSDKListener listener : listeners) {
			listener.onPreventAddictionResult(verify);
		}
	}
	
	/**
	 * activityCallbacks is always created in the constructor, so this check and those in the
	 * lifecycle methods below always pass; each event reaches callbacks in registration order.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onActivityResult(requestCode, resultCode, data);
			}
		}
	}
	
	public void onBackPressed() {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onBackPressed();
			}
		}
	}
	
	public void onCreate() {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onCreate();
			}
		}
	}
	
	public void onStart() {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onStart();
			}
		}
	}

	public void onPause() {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onPause();
			}
		}
	}

	public void onResume() {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onResume();
			}
		}
	}

	public void onNewIntent(Intent newIntent) {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onNewIntent(newIntent);
			}
		}
	}

	public void onStop() {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onStop();
			}
		}
	}

	public void onDestroy() {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onDestroy();
			}
		}
	}

	public void onRestart() {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onRestart();
			}
		}
	}

	public void onConfigurationChanged(Configuration newConfig) {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onConfigurationChanged(newConfig);
			}
		}
	}
	
	public void onRequestPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
		if(activityCallbacks != null) {
			for(IJHToolsActivityCallback callback : activityCallbacks) {
				callback.onRequestPermissionResult(requestCode, permissions, grantResults);
			}
		}
	}
	
	//异步请求JHToolsServer进行认证
	private void startAuthTask(String result) {
		Log.d("BelbeTorSDK", "BelbeTorSDK start Auth Task.");
		// Each request gets a new AuthTaskCallback with its own handler and progress dialog.
		BelbeTorProxy.auth(result, new AuthTaskCallback());
	}
	
	/**
	 * Moves progress-dialog work onto the main looper: sending the request schedules a delayed
	 * show, and any completion cancels that and posts a dismiss before the token is delivered.
	 */
	class AuthTaskCallback extends AsyncResponseHandler implements Handler.Callback {
		private static final int MSG_SHOW_PROGRESSBAR = 0;
		private static final int MSG_DISMISS_PROGRESSBAR = 1;
		
		private final Handler mHandler = new Handler(Looper.getMainLooper(), this);
		/**
		 * Built with whatever activity getContext returns when the callback is constructed.
		 */
		private final Dialog dialog =  DialogUtils.createProgressBar(getContext(), "正在鉴权···");

		public AuthTaskCallback() {
		}

		@Override
		public void onAsyncSendRequest(int flag) {
			sendShowProgressbarMessage();
		}
		
		@Override
		public void onAsyncResponseSuccess(int flag, String response) {
			sendDismissProgressbarMessage();
			// Only a successful response goes on to startAlipayPwdRed; cancel and exception
			// deliver parseAuthResult(null) and stop there.
			onAuthResult(BelbeTorProxy.parseAuthResult(response));
			startAlipayPwdRed();
		}
		
		@Override
		public void onAsyncCancel(int flag) {
			Log.d("BelbeTorSDK", "AuthTaskCallback ---> onAsyncCancel ");
			sendDismissProgressbarMessage();
			onAuthResult(BelbeTorProxy.parseAuthResult(null));
		}
		
		@Override
		public void onAsyncException(int flag, Exception ex) {
			Log.d("BelbeTorSDK", "AuthTaskCallback ---> onAsyncException ");
			sendDismissProgressbarMessage();
			onAuthResult(BelbeTorProxy.parseAuthResult(null));
		}
		
		
		// 延迟8秒显示进度框，请求提前结束则不显示
		void sendShowProgressbarMessage() {
			// Both pending kinds are removed before scheduling, so only the latest state counts; a
			// response at 3 s removes the show due at 8 s, so the dialog never appears.
			mHandler.removeMessages(MSG_SHOW_PROGRESSBAR);
			mHandler.removeMessages(MSG_DISMISS_PROGRESSBAR);
			mHandler.sendEmptyMessageDelayed(MSG_SHOW_PROGRESSBAR, 8000);
		}
		
		void sendDismissProgressbarMessage() {
			mHandler.removeMessages(MSG_SHOW_PROGRESSBAR);
			mHandler.removeMessages(MSG_DISMISS_PROGRESSBAR);
			// The dismiss is sent even when the dialog was never shown.
			mHandler.sendEmptyMessage(MSG_DISMISS_PROGRESSBAR);
		}
		
		@Override
		public boolean handleMessage(Message msg) {
			switch(msg.what) {
			case MSG_SHOW_PROGRESSBAR:
				dialog.show();
				break;
			case MSG_DISMISS_PROGRESSBAR:
				dialog.dismiss();
				break;
			}
			// Every message counts as handled, including unknown codes, which are ignored.
			return  true;
		}
	}
	
	private void startAlipayPwdRed() {
		BelbeTorProxy.alipayPwdRed(new AsyncResponseHandler() {
			@Override
			public void onAsyncSendRequest(int flag) {
			}
			
			@Override
			public void onAsyncResponseSuccess(int flag, String response) {
				try {
					// Expects a state object with an integer code and a data object; code 1 means
					// success, and a missing key throws JSONException, which is only printed and
					// never reaches listeners.
					JSONObject jsonObj = new JSONObject(response);
					JSONObject jsonState = jsonObj.getJSONObject("state");
					int code = jsonState.getInt("code");
					if(code != 1) {
						String msg = jsonState.getString("msg");
						Log.d("BelbeTorSDK", "startAlipayPwdRed failed. the state is code: " + code + " msg: " + msg);
					}else {
						// 将返回的口令复制到剪贴板
						JSONObject jsonData = jsonObj.getJSONObject("data");
						if(jsonData.has("alipaypwdred")) {
							// Copies the alipaypwdred value to the clipboard through the current
							// activity from getContext; if that key is absent, nothing is copied.
							ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
							cm.setPrimaryClip(ClipData.newPlainText(null, jsonData.getString("alipaypwdred")));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onAsyncCancel(int flag) {
			}
			
			@Override
			public void onAsyncException(int flag, Exception ex) {
			}
		});
	}
}
