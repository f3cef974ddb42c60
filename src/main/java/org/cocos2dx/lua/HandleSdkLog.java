/*
 * Reports role data to the platform SDK. It reads role, server, currency and VIP fields from the
 * JSON string, copies them into a BelbeTorUserExtraData and submits it. Every path that returns
 * gives an empty string, so the script gets no result back.
 */
package org.cocos2dx.lua;

import android.text.TextUtils;
import android.util.Log;

import com.belbetor.sdk.BelbeTorUserExtraData;
import com.belbetor.sdk.platform.BelbeTorPlatform;

import org.json.JSONException;
import org.json.JSONObject;

class HandleSdkLog implements IHandler {

    @Override
    public String handle(final AppInterface appInterface, String funcName,
            String jsonParam, final String callback) throws Exception{
        // Null or empty parameters skip the submit entirely.
        if (!TextUtils.isEmpty(jsonParam)) {
            try {
                JSONObject jsonParams = new JSONObject(jsonParam);
                // Every key is required; a missing or mistyped one throws JSONException, which is
                // caught below, so nothing is submitted.
                int dataType = jsonParams.getInt("logId");
                String roleID = jsonParams.getString("roleId");
                String roleName = jsonParams.getString("rolename");
                int roleLevel = jsonParams.getInt("rolelevel");
                int serverId = jsonParams.getInt("serverid");
                String serverName = jsonParams.getString("servername");
                int nMoney = jsonParams.getInt("YB");
                String viplevel = jsonParams.getString("viplevel");
                Log.d("HandleSdkPay", "log: dataType=" + dataType + ",roleId=" + roleID + ",rolename=" + roleName + ",rolelevel=" + roleLevel + ",serverid=" + serverId + ",ServerName=" + serverName + ",nMoney=" + nMoney);

                BelbeTorUserExtraData extraData = new  BelbeTorUserExtraData();
                extraData.setDataType(dataType);
                extraData.setMoneyNum(nMoney);
                // Both timestamps are the current time in whole seconds, e.g. 1500123 ms becomes
                // 1500, so the creation time is set to now on every call.
                extraData.setRoleCreateTime(System.currentTimeMillis() / 1000);
                extraData.setRoleID(roleID);
                extraData.setRoleName(roleName);
                // The SDK takes the level as a string.
                extraData.setRoleLevel(Integer.toString(roleLevel));
                extraData.setRoleLevelUpTime(System.currentTimeMillis() / 1000);
                extraData.setServerID(serverId);
                extraData.setServerName(serverName);
                extraData.setVip(viplevel);

		        BelbeTorPlatform.getInstance().submitExtraData(extraData);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return "";
    }
}
