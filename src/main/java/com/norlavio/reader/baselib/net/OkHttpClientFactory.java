/*
 * Builds OkHttp clients with ten-second connect, read and write timeouts and HTTP/1.1 as the only
 * protocol. createCommonBuilder hands out a fresh builder on each call for callers that add their
 * own settings, while createDefaultOkHttpClient lazily builds one shared client from it and
 * returns that same client on every later call.
 */
package com.norlavio.reader.baselib.net;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;

/**
 * okhttpClient工厂类
 */
public class OkHttpClientFactory {
    public static final int CONNECT_TIME_OUT = 10;
    public static final int READ_TIME_OUT = 10;
    public static final int WRITE_TIME_OUT = 10;
    /**
     * Volatile so the unlocked check in createDefaultOkHttpClient sees a fully built client.
     */
    private static volatile OkHttpClient okHttpClient;

    public static OkHttpClient.Builder createCommonBuilder() {
        //协议固定为http1.1
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIME_OUT, TimeUnit.SECONDS)
                .protocols(Collections.unmodifiableList(Collections.singletonList(Protocol.HTTP_1_1)));
    }

    /**
     * 创建默认的okhttpclient
     *
     * @return OkHttpClient.
     */
    public static OkHttpClient createDefaultOkHttpClient() {
        if (okHttpClient != null) {
            return okHttpClient;
        }
        // The second check inside the lock stops two threads that both saw null from each building
        // a client.
        synchronized (OkHttpClientFactory.class) {
            if (okHttpClient != null) {
                return okHttpClient;
            }
            okHttpClient = getHttpClient();
            return okHttpClient;
        }
    }

    private static OkHttpClient getHttpClient() {

        return createCommonBuilder().build();
    }
}
