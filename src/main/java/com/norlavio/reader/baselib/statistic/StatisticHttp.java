/*
 * Builds, once per process, a Retrofit instance for the statistics upload endpoint and exposes its
 * StatisticService. get() creates the singleton under double-checked locking. The constructor sets
 * read and connect timeouts, the RxJava2 call adapter and two response converters, then stores the
 * Retrofit in a static field that getService reads later. The base URL comes from the system
 * property statistic.url when it is set, otherwise from the built-in constant.
 */
package com.norlavio.reader.baselib.statistic;

import retrofit2.converter.gson.GsonConverterFactory;
import com.google.gson.Gson;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class StatisticHttp {

    /**
     * volatile, so the unlocked first check in get sees a fully constructed instance.
     */
    private static volatile StatisticHttp sInstance;
    /**
     * Written only by the constructor and read by getService, so it is set whenever an instance
     * exists.
     */
    private static volatile Retrofit sRetrofit;

    private static final String BASE_URL = "https://log.reader-stats.example/";

    /**
     * Milliseconds, applied with TimeUnit.MILLISECONDS, so both timeouts are 10 seconds.
     */
    private static final int READ_TIME_OUT = 10000;
    private static final int CONNECT_TIME_OUT = 10000;

    /**
     * Created on the first getService call and reused afterwards.
     */
    StatisticService mStatisticService;

    private StatisticHttp() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READ_TIME_OUT, TimeUnit.MILLISECONDS);
        builder.connectTimeout(CONNECT_TIME_OUT, TimeUnit.MILLISECONDS);
        OkHttpClient client = builder.build();
        builder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request originalRequest = chain.request();
                Request.Builder reqBuilder = originalRequest.newBuilder()
                        .addHeader("Content-Type", "application/json");
                Request request = reqBuilder.build();
                return chain.proceed(request);
            }
        });

        //Retrofit
        sRetrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("statistic.url", BASE_URL))
                .client(client)
                .addConverterFactory(new NullOrEmptyConvertFactory())
                .addConverterFactory(GsonConverterFactory.create(new Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static StatisticHttp get() {
        if (sInstance == null) {
            synchronized(StatisticHttp.class) {
                // Checked again inside the lock, so two threads that both pass the first check
                // build only one instance.
                if (sInstance == null) {
                    sInstance = new StatisticHttp();
                }
            }
        }
        return sInstance;
    }


    public StatisticService getService() {
        if (mStatisticService == null) {
            mStatisticService = sRetrofit.create(StatisticService.class);
        }
        return mStatisticService;
    }

    /**
     * Registered before the Gson factory, so Retrofit consults it first. It fetches the next
     * converter in line and wraps it, changing only how empty bodies are handled.
     */
    public class NullOrEmptyConvertFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, ?> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    // A declared length of 0 returns an empty string instead of passing an empty
                    // body to the delegate; an unknown length (-1) still goes to the delegate.
                    if (body.contentLength() == 0) return "";
                    return delegate.convert(body);
                }
            };
        }
    }
}
