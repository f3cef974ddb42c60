/*
 * Runs HttpEngineTasks on a small thread pool and keeps the running ones by task id until they end.
 */
package com.belbetor.sdk.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpEngine {
    private static HttpEngine instance;
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final Map<Integer, HttpEngineTask> tasks = new ConcurrentHashMap<Integer, HttpEngineTask>();

    public static synchronized HttpEngine getInstance() {
        if (instance == null) {
            instance = new HttpEngine();
        }
        return instance;
    }

    /** Starts the task and gives its id. */
    public int execute(HttpEngineTask task) {
        tasks.put(task.getCurrentTaskId(), task);
        executor.execute(task);
        return task.getCurrentTaskId();
    }

    /** Cancels the task with this id, if it still runs, and forgets it. */
    public void cancelTask(int taskId) {
        HttpEngineTask task = tasks.remove(taskId);
        if (task != null) {
            task.cancel();
        }
    }
}
