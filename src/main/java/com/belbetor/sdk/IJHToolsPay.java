/*
 * Contract for the pay plugin; BelbeTorPay calls pay only after isSupportMethod("pay") returns
 * true.
 */
package com.belbetor.sdk;

public interface IJHToolsPay {
    boolean isSupportMethod(String methodName);

    void pay(BelbeTorPayParams data);
}
