// Stand-in for OkGo (com.lzy.okgo), which no registry serves: holds the OkHttpClient and retry count
// that OkDownload uses, and builds GET requests.
package com.lzy.okgo;

import android.app.Application;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    private OkHttpClient okHttpClient = new OkHttpClient();
    private int retryCount;

    public static OkGo getInstance() {
        return INSTANCE;
    }

    public static Request get(String url) {
        return new Request.Builder().url(url).build();
    }

    public OkGo init(Application application) {
        return this;
    }

    public OkGo setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public OkGo setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /** Nothing is cached here: the only requests are downloads. */
    public OkGo setCacheTime(long cacheTime) {
        return this;
    }
}
