/*
 * Starts a platform SDK purchase. It reads price, product, role, server and order fields from the
 * JSON string into a BelbeTorPayParams and calls pay with the activity. Unlike the login and logout
 * handlers, it calls the SDK directly on the calling thread. Whenever it returns, the result is an
 * empty string, so the payment outcome is not reported from here.
 */
package org.cocos2dx.lua;

import android.text.TextUtils;
import android.util.Log;

import com.belbetor.sdk.BelbeTorPayParams;
import com.belbetor.sdk.platform.BelbeTorPlatform;

import org.json.JSONException;
import org.json.JSONObject;

class HandleSdkPay implements IHandler {

    private static final String TAG = "HandleSdkPay";

    @Override
    public String handle(final AppInterface appInterface, String funcName, String jsonParam, final String callback) throws Exception {
        Log.d("SDKGameLog","HandleSdkPay");
        // Null or empty parameters skip the purchase.
        if (!TextUtils.isEmpty(jsonParam)) {
            Log.d("SDKGameLog","pay start");
            try {
                // All thirteen keys are required. A missing or mistyped one throws JSONException,
                // which is only printed, so no purchase starts and the caller still gets an empty
                // string.
                JSONObject json = new JSONObject(jsonParam);
                int amount = json.getInt("amount");

                String productName = json.getString("productname");
                String productID = json.getString("productId");
                String productdesc = json.getString("productdesc");

                // The roleid value is set as the role id and logged as both sdkUserId and
                // appUserId.
                String roleId = json.getString("roleid");
                String roleName = json.getString("rolename");
                int rolelevel = json.getInt("rolelevel");
                String orderId = json.getString("orderid");
                String serverid = json.getString("serverid");
                String serverName = json.getString("servername");
                String ext = json.getString("ext");
                // hasYB is both logged and passed as the coin count.
                int hasYB = json.getInt("hasYB");
                String viplevel = json.getString("viplevel");

                Log.d(TAG, "pay: sdkUserId=" + roleId + ",amount=" + amount + ",productName="
                        + productName + ",productId=" + productID + ",appUserId=" + roleId
                        + ",appUserName=" + roleName + ",orderid=" + orderId
                        + ",serverid=" + serverid + ",ext=" + ext + ",hasYB="+Integer.toString(hasYB));

                BelbeTorPayParams payParams = new BelbeTorPayParams();
                payParams.setOrderID(orderId);  // 透传订单号
                // The quantity is fixed at 1, and amount is passed unchanged as the price.
                payParams.setBuyNum(1);  // 购买的数量
                payParams.setCoinNum(hasYB);  // 花费的虚拟币数量 
                payParams.setExtension(ext);  // 透传参数
                payParams.setPrice(amount);  // 价格
                payParams.setProductId(productID);  // 根据游戏内部商品定义，设置商品ID
                payParams.setProductName(productName);
                payParams.setProductDesc(productdesc);
                payParams.setRoleId(roleId);  // 角色ID
                payParams.setRoleLevel(rolelevel);  // 角色等级
                payParams.setRoleName(roleName);  // 角色名称
                payParams.setServerId(serverid);  // 服务器id
                payParams.setServerName(serverName);  // 服务器名称
                payParams.setVip(viplevel);  // vip等级

                BelbeTorPlatform.getInstance().pay(appInterface._activity, payParams);
                Log.d("SDKGameLog","pay finish");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
