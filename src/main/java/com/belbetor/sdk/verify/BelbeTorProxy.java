/*
 * Requests to the SDK's server (JHTOOLSSERVER_URL or BELBETOR_AUTH_URL in the config). Answers have
 * the form {"state":{"code":1,"msg":...},"data":{...}}; code 1 is success.
 */
package com.belbetor.sdk.verify;

import com.belbetor.sdk.BelbeTorSDK;
import com.belbetor.sdk.http.HttpEngine;
import com.belbetor.sdk.http.HttpEngineTask;
import com.belbetor.sdk.http.handler.AsyncResponseHandler;
import com.belbetor.sdk.http.params.PostRequestParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each request runs on HttpEngine's thread pool, so these methods return at once. The answer
 * reaches the callback's onAsync* methods on the main thread.
 */
public class BelbeTorProxy {
    /** Sends the channel's login result (extension) for verification; the answer comes to callback. */
    public static void auth(String result, AsyncResponseHandler callback) {
        BelbeTorSDK sdk = BelbeTorSDK.getInstance();
        PostRequestParams params = new PostRequestParams();
        // Numeric values become form text through String.valueOf.
        params.put("appID", String.valueOf(sdk.getAppID()));
        params.put("appKey", sdk.getAppKey());
        params.put("channelID", String.valueOf(sdk.getCurrChannel()));
        params.put("extension", result);
        // This uses the auth URL, while alipayPwdRed and pushDeviceToken use the server URL.
        post(sdk.getAuthURL() + "/user/verify", params, callback);
    }

    public static BelbeTorToken parseAuthResult(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            // Only state.code 1 reads data; any other code, such as 0, falls through to a failed
            // token.
            if (obj.getJSONObject("state").getInt("code") == 1) {
                JSONObject data = obj.getJSONObject("data");
                // userID, sdkUserID, token and appID must all be present, otherwise getString
                // throws and the whole answer counts as failed. sdkUserID becomes channelUserID.
                return new BelbeTorToken(true, data.getString("userID"), data.getString("sdkUserID"),
                        data.getString("token"), data.getString("appID"));
            }
        } catch (JSONException | NullPointerException e) {
            // an unreadable or missing answer is a failed verification
        }
        // Reached for any failure: a non-1 code, unparseable text or a null response. All values
        // in the failed token are null.
        return new BelbeTorToken(false, null, null, null, null);
    }

    /** Asks for the logged-in user's alipay red-packet password. */
    public static void alipayPwdRed(AsyncResponseHandler callback) {
        BelbeTorToken token = BelbeTorSDK.getInstance().getBelbeTorToken();
        PostRequestParams params = new PostRequestParams();
        // If no token is stored, the request is still sent, with an empty userID and token.
        params.put("userID", token == null ? "" : token.getUserId());
        params.put("token", token == null ? "" : token.getToken());
        post(BelbeTorSDK.getInstance().getBelbeTorServerURL() + "/user/alipayPwdRed", params, callback);
    }

    public static void pushDeviceToken(String userId, String deviceToken, String extension) {
        PostRequestParams params = new PostRequestParams();
        params.put("userID", userId);
        params.put("deviceToken", deviceToken);
        params.put("extension", extension);
        // No callback is passed. Null userId, deviceToken or extension are sent as empty fields.
        post(BelbeTorSDK.getInstance().getBelbeTorServerURL() + "/user/pushToken", params, null);
    }

    private static void post(String url, PostRequestParams params, AsyncResponseHandler callback) {
        // The task id from execute is discarded, so these requests cannot be cancelled through
        // HttpEngine.cancelTask.
        HttpEngine.getInstance().execute(HttpEngineTask.createHttpPostEngineTask(url, params, callback));
    }
}
