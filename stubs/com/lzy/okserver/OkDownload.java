// Stand-in for OkServer's OkDownload (com.lzy.okserver), which no registry serves: the thread pool
// downloads run in, and request(tag, request) to make a DownloadTask.
package com.lzy.okserver;

import com.lzy.okserver.download.DownloadTask;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;

public class OkDownload {
    private static final OkDownload INSTANCE = new OkDownload();
    private final ThreadPoolExecutor threadPool =
            new ThreadPoolExecutor(1, 5, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<>());

    public static OkDownload getInstance() {
        return INSTANCE;
    }

    public ThreadPoolExecutor getThreadPool() {
        return threadPool;
    }

    public static DownloadTask request(String tag, Request request) {
        return new DownloadTask(tag, request);
    }
}
