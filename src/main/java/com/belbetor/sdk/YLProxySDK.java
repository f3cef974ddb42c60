/*
 * Bridges the BelbeTor framework to XZGameSDK. At init it registers an activity callback, then
 * forwards login, logout, exit, role-data submission and payment to XZGameSDK. Each XZGameSDK
 * callback becomes a numeric result plus message on BelbeTorSDK. Every public operation except
 * initSDK first checks XZGameSDK.isAuth() and only shows a long toast when that fails; role data
 * and payment also require XZGameSDK.isLogin(). The activity for every call comes from
 * BelbeTorSDK's context, so BelbeTorSDK must hold one before these methods run.
 */
package com.belbetor.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.belbetor.sdk.log.Log;
import com.xzgame.supersdk.api.XZGameSDK;
import com.xzgame.supersdk.callback.XZGameExitCallBack;
import com.xzgame.supersdk.callback.XZGameLoginCallBack;
import com.xzgame.supersdk.callback.XZGamePayCallBack;
import com.xzgame.supersdk.model.params.PayParams;
import com.xzgame.supersdk.model.params.UserInfo;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class YLProxySDK {
    private static final String TAG = YLProxySDK.class.getSimpleName();
    private static YLProxySDK instance;
    /**
     * Starts true; logout overwrites it with the caller's flag, and isCallback() exposes it within
     * the package.
     */
    private boolean isCallback = true;

    private YLProxySDK() {

    }

    public static YLProxySDK getInstance() {
        if (instance == null) {
            instance = new YLProxySDK();
        }
        return instance;
    }


    /**
     * Ignores params; its only effect is registering a YLActivityCallback as BelbeTorSDK's activity
     * callback.
     */
    public void initSDK(BelbeTorSDKParams params) {
        BelbeTorSDK.getInstance().setActivityCallback(new YLActivityCallback());
    }

    boolean isCallback() {
        return isCallback;
    }

    void setCallback(boolean callback) {
        isCallback = callback;
    }

    public void login() {
        // Network is checked before authorization, so an offline device gets result code 0 rather
        // than the auth toast.
        if (!BelbeTorSDKTools.isNetworkAvailable(BelbeTorSDK.getInstance().getContext())) {
            BelbeTorSDK.getInstance().onResult(0, "The network now is unavailable");
        } else if (!XZGameSDK.isAuth()) {
            Toast.makeText(BelbeTorSDK.getInstance().getContext(), "XZGameSDK AUTH FAILED", Toast.LENGTH_LONG).show();
        } else {
            XZGameSDK.login(BelbeTorSDK.getInstance().getContext(), new XZGameLoginCallBack() {
                @Override
                public void onLoginSuccess(UserInfo userInfo) {
                    // The code-4 result is sent before the login payload, which is the JSON built
                    // by getLoginUserJsonString.
                    BelbeTorSDK.getInstance().onResult(4, "login success");
                    BelbeTorSDK.getInstance().onLoginResult(getLoginUserJsonString(userInfo));
                }

                @Override
                public void onLoginFailed() {
                    // Failure and cancellation both report code 5 and differ only in the message.
                    BelbeTorSDK.getInstance().onResult(5, "login failed");
                }

                @Override
                public void onLoginCanceled() {
                    BelbeTorSDK.getInstance().onResult(5, "login canceled");
                }
            });
        }
    }

    public void logout(boolean isCallback) {
        // The flag is stored before the auth check, so it changes even when the logout itself is
        // skipped.
        setCallback(isCallback);
        if (!XZGameSDK.isAuth()) {
            Toast.makeText(BelbeTorSDK.getInstance().getContext(), "XZGameSDK AUTH FAILED", Toast.LENGTH_LONG).show();
        } else {
            // Logout is requested only when XZGameSDK reports an active login; otherwise nothing
            // is reported back.
            if (XZGameSDK.isLogin()) {
                XZGameSDK.logoutAccount();
            }
        }

    }

    public void exit() {
        if (!XZGameSDK.isAuth()) {
            Toast.makeText(BelbeTorSDK.getInstance().getContext(), "XZGameSDK AUTH FAILED", Toast.LENGTH_LONG).show();
        } else {
            // The activity is finished and the process killed only inside XZGameSDK's onExit
            // callback.
            XZGameSDK.exit(BelbeTorSDK.getInstance().getContext(), new XZGameExitCallBack() {
                @Override
                public void onExit() {
                    BelbeTorSDK.getInstance().getContext().finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }
            });
        }
    }

    public void submitGameData(BelbeTorUserExtraData data) {
        if (!XZGameSDK.isAuth()) {
            Toast.makeText(BelbeTorSDK.getInstance().getContext(), "XZGameSDK AUTH FAILED", Toast.LENGTH_LONG).show();
        } else {
            if (!XZGameSDK.isLogin()) {
                BelbeTorSDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            } else {
                // Only data types 2 through 5 are forwarded; any other type is logged and dropped
                // without a result.
                switch (data.getDataType()) {
                    case 2:
                    case 3:
                    case 4:
                    case 5: {
                        Activity activity = BelbeTorSDK.getInstance().getContext();
                        String userName = XZGameSDK.getUserName();
                        String roleId = data.getRoleID();
                        String roleName = data.getRoleName();
                        String serviceName = data.getServerName();
                        // The server ID is passed as text and the role level as an int parsed by
                        // extractNumberFromString, so "Lv.35" becomes 35.
                        String serviceId = String.valueOf(data.getServerID());
                        int roleLevel = extractNumberFromString(data.getRoleLevel());
                        XZGameSDK.setUserGameRole(activity, userName, serviceId, serviceName, roleName, roleId, roleLevel);
                        break;
                    }
                    default:
                        Log.d(TAG, "submitGameData ---->filter");
                }
            }
        }
    }

    public void pay(BelbeTorPayParams data) {
        if (!XZGameSDK.isAuth()) {
            Toast.makeText(BelbeTorSDK.getInstance().getContext(), "XZGameSDK AUTH FAILED", Toast.LENGTH_LONG).show();
        } else {
            if (!XZGameSDK.isLogin()) {
                BelbeTorSDK.getInstance().onResult(7, "The sdk has not been logged in yet.");
            } else {
                try {
                    Activity activity = BelbeTorSDK.getInstance().getContext();
                    PayParams payParams = new PayParams();
                    payParams.setUsername(XZGameSDK.getUserName());
                    payParams.setGameServerId(data.getServerId());
                    payParams.setGameServerName(data.getServerName());
                    // The price is divided by 100.0, so a price of 600 becomes an amount of 6.0.
                    payParams.setAmount(data.getPrice() / 100.0);
                    payParams.setRolename(data.getRoleName());
                    payParams.setRolenid(data.getRoleId());
                    payParams.setOrderid(data.getOrderID());
                    payParams.setProductname(data.getProductName());
                    payParams.setProductDesc(data.getProductDesc());
                    // The order time falls back to the current epoch milliseconds as a string when
                    // the create time is null or empty.
                    payParams.setOrderTime(getString(data.getOrderCreateTime(),String.valueOf(System.currentTimeMillis())));
                    // The order ID is sent both as the order ID and as the extra field.
                    payParams.setExtra(data.getOrderID());
                    XZGameSDK.pay(activity, payParams, new XZGamePayCallBack() {
                        @Override
                        public void onPaySuccess() {
                            BelbeTorSDK.getInstance().onResult(10,"user pay success");
                        }

                        @Override
                        public void onPayFailed() {
                            BelbeTorSDK.getInstance().onResult(11,"user pay failed");
                        }

                        @Override
                        public void onPayCancel() {
                            BelbeTorSDK.getInstance().onResult(33,"user pay cancel");
                        }

                        @Override
                        public void onPayChecking() {
                            // Success, failure, cancel and pending-check each map to their own
                            // code: 10, 11, 33 and 34.
                            BelbeTorSDK.getInstance().onResult(34,"user pay checking");
                        }
                    });
                } catch (Exception e) {
                    // Any exception while building or submitting the request is reported with the
                    // failure code 11 and the exception's message.
                    BelbeTorSDK.getInstance().onResult(11, e.getMessage());
                }
            }
        }
    }

    /**
     * Deletes every non-digit character and parses what remains, so "Lv.12" and "1a2" both give
     * 12. Null, empty or digit-free input gives 0, and so does a digit run too large for an int.
     */
    private int extractNumberFromString(String str) {
        int result = 0;
        if (!TextUtils.isEmpty(str)) {
            Pattern p = Pattern.compile("[^0-9]");
            String intStr = p.matcher(str).replaceAll("").trim();

            try {
                result = Integer.parseInt(intStr);
            } catch (NumberFormatException e) {
                // 无法解析时保持为0
            }
        }
        return result;
    }

    /**
     * 获取登录用户的JSON字符串
     *
     * @return String
     */
    public String getLoginUserJsonString(UserInfo userInfo) {
        JSONObject jsonObject = new JSONObject();
        // A null userInfo yields "{}"; a JSONException stops filling and returns whatever keys
        // were already put.
        if (userInfo != null) {
            try {
                jsonObject.put("uid", userInfo.getUserId());
                jsonObject.put("ticket", userInfo.getToken());
                jsonObject.put("username", userInfo.getUserName());
                // The pid comes from XZGameSDK, not from userInfo.
                jsonObject.put("pid", XZGameSDK.getPId());
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d(TAG, "getLoginUserJsonString ------->" + e.getLocalizedMessage());
            }
        }
        return jsonObject.toString();
    }

    private String getString(String source, String defaultStr) {
        // Returns source unless it is null or empty, in which case defaultStr is returned.
        return !TextUtils.isEmpty(source) ? source : defaultStr;
    }

}
