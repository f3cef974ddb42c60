/*
 * Runs one HTTP request as a Runnable. A static factory builds an HttpEngineInfo from URL, method,
 * optional POST parameters and handler, and the constructor assigns a task ID. run() reports the
 * send and reads the response as UTF-8 text in 1024-char chunks. It then delivers the full string,
 * an exception or a cancellation to the handler, each tagged with the task ID. Cancellation is
 * cooperative: cancel() or a thread interrupt is only noticed at checkpoints during reading. In
 * every case the streams are closed and the ID is passed to HttpEngine's cancelTask.
 */
package com.belbetor.sdk.http;

import com.belbetor.sdk.http.handler.ResponseHanderInterface;
import com.belbetor.sdk.http.params.PostRequestParams;
import com.belbetor.sdk.http.requester.HttpRequester;
import com.belbetor.sdk.log.Log;
import com.belbetor.sdk.utils.IoUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 这个类的主要功能是执行HttpEngine类交付的事务，向服务器请求数据并读取响应结果。
 * 
 * 该类用于定义：<br>
 * 1、创建请求任务；<br>
 * 2、为请求任务分配ID；<br>
 * 3、取消任务，并在结束后将请求从HttpEngine中移除；<br>
 * 4、分离请求方式，分别使用GET和POST方式，创建请求任务。<br>
 */
public final class HttpEngineTask implements Runnable {
    private static final String TAG = HttpEngineTask.class.getSimpleName();

    private final HttpEngineInfo engineInfo;

    private final HttpRequester httpRequester;
    private final ResponseHanderInterface handler;
    private final int taskCount;

    /**
     * Atomic so that cancel() called from another thread becomes visible to the thread running
     * run().
     */
    private AtomicBoolean isCanceled = new AtomicBoolean(false);

    /*====================================================
	=============内 部 类============
	====================================================*/

    private static class TaskCancelledException extends Exception {

    }

    /**
     * Hands out task IDs from a shared static counter, starting at 1. When incrementing passes
     * Integer.MAX_VALUE into a negative number, the counter resets and that task gets 0.
     */
    private static class EngineTaskCount {

        private static int count = 0;

        public final static int init() {
            if (++count < 0) {
                count = 0;
            }

            return count;
        }
    }

    /*====================================================
	=============构 造 函 数============
	====================================================*/

    private HttpEngineTask(HttpEngineInfo engineInfo) {
        this.httpRequester = engineInfo.requester;
        this.handler = engineInfo.handler;
        this.engineInfo = engineInfo;
        // Each task receives its ID once at construction; getCurrentTaskId and every handler
        // callback use it.
        this.taskCount = EngineTaskCount.init();
    }


    /*====================================================
	=============实 例 化 方 法============
	====================================================*/

    /**
     * 创建使用GET方式请求的任务
     */
    public static HttpEngineTask createHttpGetEngineTask(String url,
                                                         ResponseHanderInterface handler) {
        // GET tasks carry null request parameters.
        return createHttpEngineTask(url, HttpRequester.Method.GET, null, handler);
    }

    /**
     * 创建使用POST方式请求的任务<br>
     * 参数requestParams在该过程中起着决定要请求的具体信息。
     */
    public static HttpEngineTask createHttpPostEngineTask(String url,
                                                          PostRequestParams requestParams, ResponseHanderInterface handler) {
        return createHttpEngineTask(url, HttpRequester.Method.POST, requestParams, handler);
    }

    /**
     * 创建请求方式的任务
     */
    protected static HttpEngineTask createHttpEngineTask(String url, HttpRequester.Method method,
                                                         PostRequestParams requestParams, ResponseHanderInterface handler) {

        HttpEngineInfo httpEngineInfo = new HttpEngineInfo(url, method, requestParams, handler);
        return new HttpEngineTask(httpEngineInfo);
    }

    /*====================================================
	=============SETTER / GETTER 方 法============
	====================================================*/

    /**
     * 获取当前请求任务的ID
     */
    public final int getCurrentTaskId() {
        return this.taskCount;
    }

    /**
     * 将任务的取消标识设置为true
     */
    public final void cancel() {
        // Only sets the flag; a running task notices it at its next checkpoint in run().
        isCanceled.set(true);
    }

    /**
     * 检测当前任务是否被中断或取消，如果是，则抛出TaskCancelledException异常
     * 
     * @throws TaskCancelledException
     */
    private void checkTaskCancelled() throws TaskCancelledException {
        // Throws the private exception so run() can jump straight to its cancellation branch from
        // inside the read loop.
        if (isTaskInterrupted() || isCancelledTask()) {
            throw new TaskCancelledException();
        }
    }

    /**
     * 线程是否处于中断状态
     */
    private boolean isTaskInterrupted() {
        boolean retFlag = false;
        // Thread.interrupted() clears the thread's interrupt status as it reads it, so a detected
        // interrupt is consumed here.
        if (Thread.interrupted()) {
            Log.d(TAG, "isTaskInterrupted ---> Thread is interrupted.");
            retFlag = true;
        }
        return retFlag;
    }

    /**
     * 任务是否已被取消
     */
    private boolean isCancelledTask() {
        boolean retFlag = false;
        if (isCanceled.get()) {
            retFlag = true;
        }
        return retFlag;
    }

    /**
     * 通过HttpRequester获取响应流，读取为字符串后回调给handler
     */
    @Override
    public void run() {
        // onSendRequest fires before getInputStream is called; a null handler simply skips all
        // callbacks.
        if (handler != null) {
            handler.onSendRequest(taskCount);
        }
        InputStream responseIs = null;
        InputStreamReader inputStreamReader = null;
        StringBuilder responseResult = new StringBuilder();
        try {

            responseIs = httpRequester.getInputStream(engineInfo.url, engineInfo.httpMethod, engineInfo.requestParams);
            inputStreamReader = new InputStreamReader(responseIs, "utf-8");
            // The first checkpoint comes after getInputStream has returned, so a cancel issued
            // earlier is only noticed at this point.
            checkTaskCancelled();
            char[] buffer = new char[1024];
            int length = -1;
            while ((length = inputStreamReader.read(buffer)) != -1) {
                responseResult.append(buffer, 0, length);
                // Checked after each chunk, so a cancel mid-response discards the partial text and
                // calls onCancel instead of onResponseSuccess.
                checkTaskCancelled();
            }
            if (handler != null) {
                handler.onResponseSuccess(taskCount, responseResult.toString());
            }
            Log.d(TAG, "run ---> response result: " + responseResult.toString());

        } catch (UnsupportedEncodingException e) {
            // UnsupportedEncodingException is a subclass of IOException, so it must be caught
            // first; both end in onException.
            Log.e(TAG, "run ---> UnsupportedEncodingException");
            if (handler != null) {
                handler.onException(taskCount, e);
            }
        } catch (IOException e) {
            Log.e(TAG, "run ---> IOException");
            if (handler != null) {
                handler.onException(taskCount, e);
            }
        } catch (TaskCancelledException e) {
            Log.e(TAG, "run ---> TaskCancelledException");
            if (handler != null) {
                handler.onCancel(taskCount);
            }
        } finally {
            // The reader is closed before the underlying stream. Then the task ID is removed from
            // HttpEngine whether the request succeeded, failed or was cancelled.
            IoUtils.closeSilently(inputStreamReader);
            IoUtils.closeSilently(responseIs);
			// 将结束的任务从HttpEngine的请求队列里移除
            HttpEngine.getInstance().cancelTask(taskCount);
        }
    }
}
