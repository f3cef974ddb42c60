/*
 * Payment plugin that reports every method as supported and hands each pay request to YLProxySDK.
 */
package com.belbetor.sdk;

import android.app.Activity;

public class YLPay implements IJHToolsPay {
	public YLPay(Activity context) {
	}

	@Override
	public boolean isSupportMethod(String methodName) {
		return true;
	}

	@Override
	public void pay(BelbeTorPayParams data) {
		YLProxySDK.getInstance().pay(data);
	}

}
