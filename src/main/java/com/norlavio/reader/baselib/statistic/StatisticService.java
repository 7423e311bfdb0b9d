/*
 * Declares one POST to the relative path upload that sends a raw request body and emits the
 * converted reply as an Observable.
 */
package com.norlavio.reader.baselib.statistic;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface StatisticService {
    @POST("upload")
    Observable<Object> uploadEvent(@Body RequestBody requestBody);
}
