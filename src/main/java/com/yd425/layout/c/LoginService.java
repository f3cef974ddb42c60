/*
 * Logs an account in at the login URL. login checks the input on the caller's thread, sends the
 * form POST on a new thread, and posts the result back to the main looper. On success, before the
 * caller's callback runs, the user gets a login time, is saved through UserInfoDao, is stored in
 * LoginManager with its credentials, and is passed to the SDK's login callback if one is set.
 * cancelLogin only stops the pending delivery; the request still runs to the end.
 */
package com.yd425.layout.c;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.yd425.layout.b.RequestException;
import com.yd425.layout.bean.UserInfo;
import com.yd425.layout.callback.LoginCallBack;
import com.yd425.layout.callback.function.ActionCallBack;
import com.yd425.layout.constant.UrlConstants;
import com.yd425.layout.d.LoginManager;
import com.yd425.layout.d.UserInfoDao;
import com.yd425.layout.i.SdkManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 账号登录: 向账号服务器发送账号和密码, 成功后保存用户并通知登录回调.
 * 结果在主线程回调: 1 成功 (UserInfo), 0 失败 (提示信息).
 */
public class LoginService
{
    private final Context context;
    /**
     * Volatile because cancelLogin may run on another thread. login resets it, so a later login on
     * the same instance also lets an earlier pending result through.
     */
    private volatile boolean cancelled;

    public LoginService(Context context) {
        this.context = context;
    }

    public void login(final String account, final String password, final ActionCallBack callBack) {
        cancelled = false;
        // Empty input is reported at once on the caller's thread with code 0, while other results
        // arrive later on the main thread.
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            callBack.onActionResult(0, "account and password must not be empty");
            return;
        }
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                Object result;
                int code;
                try {
                    // Only RequestException is caught; request wraps I/O and JSON errors in it,
                    // and any other runtime exception ends the thread without a callback.
                    result = request(account, password);
                    code = 1;
                } catch (RequestException e) {
                    result = e.getMessage();
                    code = 0;
                }
                final int resultCode = code;
                final Object resultObject = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A cancelled login skips both the save and the callback, so the caller
                        // hears nothing.
                        if (cancelled) {
                            return;
                        }
                        if (resultCode == 1) {
                            // Saving comes before onActionResult, so the caller's callback sees
                            // the user already stored and set in LoginManager.
                            onLoginSuccess((UserInfo) resultObject);
                        }
                        callBack.onActionResult(resultCode, resultObject);
                    }
                });
            }
        }).start();
    }

    public void cancelLogin() {
        cancelled = true;
    }

    private void onLoginSuccess(UserInfo userInfo) {
        userInfo.setLastLoginTime(String.valueOf(System.currentTimeMillis()));
        UserInfoDao userInfoDao = new UserInfoDao(context);
        userInfoDao.saveUser(userInfo);
        // Each successful login opens a new DAO and closes it right after the single save.
        userInfoDao.closeDatabases();
        LoginManager.setUserInfo(userInfo);
        LoginManager.setSavedCredentials(userInfo.getAccount(), userInfo.getPassword());
        // The callback registered through SdkManager hears of the login before the ActionCallBack
        // that was passed to login.
        LoginCallBack loginCallBack = SdkManager.getInstance().getLoginCallBack();
        if (loginCallBack != null) {
            loginCallBack.onLoginSuccess(userInfo);
        }
    }

    private UserInfo request(String account, String password) throws RequestException {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(UrlConstants.loginUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            String body = "account=" + URLEncoder.encode(account, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            // Statuses of 400 and up read the error stream, so a JSON error body still reaches the
            // code check. A null error stream reads as an empty body, and parsing that fails as a
            // JSONException.
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            for (int n; in != null && (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            connection.disconnect();
            JSONObject json = new JSONObject(bytes.toString("UTF-8"));
            // Only a "code" of 1 counts as success, and a missing code reads as 0; the server's
            // "msg" becomes the failure text, with "login failed" when it is absent.
            if (json.optInt("code") != 1) {
                throw new RequestException(json.optString("msg", "login failed"));
            }
            JSONObject data = json.getJSONObject("data");
            UserInfo userInfo = new UserInfo();
            // Account and password come from the caller's input, not from the response. uid and
            // token are required, and username falls back to the account.
            userInfo.setAccount(account);
            userInfo.setPassword(password);
            userInfo.setUserId(data.getString("uid"));
            userInfo.setUserName(data.optString("username", account));
            userInfo.setToken(data.getString("token"));
            return userInfo;
        } catch (IOException | JSONException e) {
            // The wrapped exception's message becomes the failure text and may be null.
            throw new RequestException(e.getMessage());
        }
    }
}
