/*
 * Tracks one DownloadManager download and reports its progress through a Handler. On each content
 * change it queries the download's row, if it is still there, and computes a whole percentage. It
 * posts that percentage as the message's what value 100 ms later, and stops once the status reads
 * successful.
 */
package org.cocos2dx.lua;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

public class DownloadObserver extends ContentObserver {
	private Handler mHandler;
	private Context mContext;
	private int progress;
	private DownloadManager mDownloadManager;
	private DownloadManager.Query query;
	private boolean downloading = true;
	private Cursor cursor;
	
    @SuppressLint("NewApi")
	public DownloadObserver(Handler handler, Context context, long downloadID) {
        super(handler);
        this.mHandler = handler;
        this.mContext = context;
        this.mDownloadManager = (DownloadManager)mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        this.query = new DownloadManager.Query().setFilterById(downloadID);
    }

    @SuppressLint("NewApi")
	@Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        if (downloading) {
            cursor = mDownloadManager.query(query);
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            // The percentage is bytes so far over the total, times 100, rounded: 512 of 2048 gives
            // 25. A total of 0 makes the float quotient NaN or infinite, which Math.round turns
            // into 0 or Integer.MAX_VALUE.
            progress = Math.round((float)(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))) / (float)(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))) * 100);
            mHandler.sendEmptyMessageDelayed(progress, 100);

            if (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL) {
                downloading = false;
            }
            cursor.close();
        }
    }
}
