/*
 * Starts speech recording into the file named by the JSON key file_name; returns "false" when
 * startRecord reports failure, otherwise an empty string.
 */
package org.cocos2dx.lua;

import android.util.Log;

import org.json.JSONObject;

class HandleASRSdkAudioStartRecord implements IHandler {

	@Override
	public String handle(AppInterface appInterface, String funcName,
			String jsonParam, String callback) throws Exception {
		JSONObject jsonParams = new JSONObject(jsonParam);
		String fileName = jsonParams.getString("file_name");
		Log.d("WM", "Start record: " + fileName);
		if (!AppInterface.getActivity().getASRSdk().startRecord(fileName))
			return "false";
		return "";
	}
}
