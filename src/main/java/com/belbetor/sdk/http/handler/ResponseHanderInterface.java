package com.belbetor.sdk.http.handler;

/** What an HttpEngineTask reports, each with its task id; called on the task's thread. */
public interface ResponseHanderInterface {
    void onSendRequest(int flag);

    void onResponseSuccess(int flag, String response);

    void onException(int flag, Exception ex);

    void onCancel(int flag);
}
