/*
 * Robolectric tests of the SDK's HTTP engine and download helper against StubServer. The first
 * test runs a POST login, a GET verify, a GET cancelled before it runs, and a GET to an unknown
 * path. It reads each task's callbacks in order from a blocking queue. The second test shadows
 * DownloadManager so the rows it returns can be set by the test. It then fires change
 * notifications on the download's URI and collects the percentages the helper posts to a
 * main-thread Handler.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.belbetor.sdk.http.HttpEngine;
import com.belbetor.sdk.http.HttpEngineTask;
import com.belbetor.sdk.http.handler.ResponseHanderInterface;
import com.belbetor.sdk.http.params.PostRequestParams;
import com.belbetor.sdk.plugin.BelbeTorDownload;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The SDK's HTTP tasks against the stand-in server, and download progress. */
@RunWith(RobolectricTestRunner.class)
public class HttpTest {
    /**
     * Loopback address plus StubServer's port; each path below is appended to it.
     */
    private static final String SERVER = "http://127.0.0.1:" + StubServer.PORT;

    /** Keeps a task's callbacks in order: "send", then "ok:<body>", "error" or "cancel". */
    private static final class Calls implements ResponseHanderInterface {
        /**
         * A blocking queue, so the test thread can wait for callbacks that may come from another
         * thread.
         */
        final BlockingQueue<String> calls = new LinkedBlockingQueue<String>();

        public void onSendRequest(int flag) { calls.add("send"); }
        public void onResponseSuccess(int flag, String response) { calls.add("ok:" + response); }
        public void onException(int flag, Exception ex) { calls.add("error"); }
        public void onCancel(int flag) { calls.add("cancel"); }

        /**
         * Waits up to 10 seconds for each of two callbacks. A callback that never comes shows up
         * as null in the list and fails the check instead of hanging.
         */
        List<String> take() throws InterruptedException {
            return Arrays.asList(calls.poll(10, TimeUnit.SECONDS), calls.poll(10, TimeUnit.SECONDS));
        }
    }

    @Test
    public void tasksGetAndPostAndACancelledOneEndsInCancel() throws Exception {
        StubServer.start();
        StubServer.addAccount("kim", "pw");
        PostRequestParams params = new PostRequestParams();
        params.put("account", "kim");
        params.put("password", "pw");
        Calls post = new Calls();
        HttpEngine.getInstance().execute(HttpEngineTask.createHttpPostEngineTask(SERVER + "/Api/login", params, post));
        List<String> posted = post.take();
        assertEquals("send", posted.get(0));
        // substring(3) strips the "ok:" prefix. A known account's login body has code 1.
        assertEquals(1, new JSONObject(posted.get(1).substring(3)).getInt("code"));

        Calls get = new Calls();
        HttpEngine.getInstance().execute(HttpEngineTask.createHttpGetEngineTask(SERVER + "/user/verify", get));
        // The verify GET's body carries code 0 inside its state object.
        assertEquals(0, new JSONObject(get.take().get(1).substring(3)).getJSONObject("state").getInt("code"));

        Calls cancelled = new Calls();
        HttpEngineTask task = HttpEngineTask.createHttpGetEngineTask(SERVER + "/user/verify", cancelled);
        // Cancelled before execute, the task still reports send, then cancel, with no response.
        task.cancel();
        HttpEngine.getInstance().execute(task);
        assertEquals(Arrays.asList("send", "cancel"), cancelled.take());

        Calls missing = new Calls();
        HttpEngine.getInstance().execute(HttpEngineTask.createHttpGetEngineTask(SERVER + "/none", missing));
        // An unknown path ends in onException rather than a success with an error body.
        assertEquals(Arrays.asList("send", "error"), missing.take());
    }

    /**
     * Robolectric's download rows give only the status by getInt; this one gives every column, and
     * no row for bytes of -1 (as once a download is removed).
     */
    @Implements(DownloadManager.class)
    public static class Downloads extends ShadowDownloadManager {
        /**
         * Static, because Robolectric creates the shadow instance; the test sets these before each
         * notification.
         */
        static int bytes;
        static int status;

        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            MatrixCursor cursor = new MatrixCursor(new String[] {DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
                    DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_STATUS});
            // A bytes value of -1 returns an empty cursor, as for a removed download.
            if (bytes >= 0) cursor.addRow(new Object[] {bytes, 2048, status});
            return cursor;
        }
    }

    @Test
    @Config(shadows = Downloads.class)
    public void downloadProgressArrivesAsPercentagesUntilDone() throws Exception {
        GameActivity activity = Game.start();
        final List<Integer> percents = new ArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                percents.add(msg.what);
            }
        };
        long id = BelbeTorDownload.getInstance().download(SERVER + "/game.zip", handler);
        // 512 of 2048 gives 25 while running. The -1 step has no row, and 2048 marked successful
        // gives 100. The expected list shows that neither the empty step nor the repeated 2048
        // adds a value.
        for (int bytes : new int[] {512, -1, 2048, 2048}) {
            Downloads.bytes = bytes;
            Downloads.status = bytes < 2048 ? DownloadManager.STATUS_RUNNING : DownloadManager.STATUS_SUCCESSFUL;
            // Fires a change on the download's row URI, which the helper is expected to observe
            // for this id.
            activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
            // Runs the main looper 100 ms ahead so the posted progress messages reach the Handler
            // before the next step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertEquals(Arrays.asList(25, 100), percents);
    }
}
