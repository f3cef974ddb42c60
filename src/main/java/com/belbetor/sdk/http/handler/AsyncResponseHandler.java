/*
 * Moves each report of an HttpEngineTask onto the main thread as the matching onAsync* call.
 */
package com.belbetor.sdk.http.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * Subclasses implement only the onAsync* methods. The final overrides post every report to the
 * main thread, so the onAsync* methods may touch UI.
 */
public abstract class AsyncResponseHandler implements ResponseHanderInterface {
    /**
     * Bound to the main Looper when constructed, so the handler object can be created on any
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public abstract void onAsyncSendRequest(int flag);

    public abstract void onAsyncResponseSuccess(int flag, String response);

    public abstract void onAsyncCancel(int flag);

    public abstract void onAsyncException(int flag, Exception ex);

    @Override
    public final void onSendRequest(final int flag) {
        // The posted Runnable captures flag and response, and reports run in the order they were
        // posted.
        mainHandler.post(() -> onAsyncSendRequest(flag));
    }

    @Override
    public final void onResponseSuccess(final int flag, final String response) {
        mainHandler.post(() -> onAsyncResponseSuccess(flag, response));
    }

    @Override
    public final void onException(final int flag, final Exception ex) {
        mainHandler.post(() -> onAsyncException(flag, ex));
    }

    @Override
    public final void onCancel(final int flag) {
        mainHandler.post(() -> onAsyncCancel(flag));
    }
}
