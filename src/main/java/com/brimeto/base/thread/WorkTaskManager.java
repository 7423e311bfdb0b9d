package com.brimeto.base.thread;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Runs background work off the main thread on a small pool. Tasks that wait for a thread are
 * taken by priority.
 */
public class WorkTaskManager {
    private static final WorkTaskManager instance = new WorkTaskManager();

    private final ThreadPoolExecutor executor;

    private WorkTaskManager() {
        int threads = Math.max(2, Runtime.getRuntime().availableProcessors());
        executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), task -> {
                    Thread thread = new Thread(task, "work-task");
                    // Background work never keeps the process alive by itself.
                    thread.setDaemon(true);
                    return thread;
                });
        // Idle threads end, so the pool costs nothing while there is no work.
        executor.allowCoreThreadTimeOut(true);
    }

    public static WorkTaskManager getInstance() {
        return instance;
    }

    public void addWorkEventTask(PriorityRunnable task) {
        executor.execute(task);
    }
}
