/*
 * Downloads a file through Android's DownloadManager and registers a DownloadObserver on the
 * download table, so the handler gets the download's percentage as each message's what value.
 */
package com.belbetor.sdk.plugin;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import com.belbetor.sdk.BelbeTorSDK;

import org.cocos2dx.lua.DownloadObserver;

public class BelbeTorDownload {
    private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");
    private static BelbeTorDownload instance;

    public static BelbeTorDownload getInstance() {
        if (instance == null) {
            instance = new BelbeTorDownload();
        }
        return instance;
    }

    public void init() {
    }

    public long download(String url, Handler progressHandler) {
        Context context = BelbeTorSDK.getInstance().getContext();
        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = dm.enqueue(new DownloadManager.Request(Uri.parse(url)));
        context.getContentResolver().registerContentObserver(DOWNLOADS, true,
                new DownloadObserver(progressHandler, context, id));
        return id;
    }
}
