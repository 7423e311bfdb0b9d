/*
 * Retrofit interface with two GET calls whose query strings come entirely from the caller's map;
 * each returns an RxJava Observable that emits the server's Response wrapping either an OrderBean
 * or an OrderCheckBean.
 */
package com.alreno.playground.theater.api;

import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface PayApi {

    @GET("/xcx4/recharge/videopay")
    Observable<Response<OrderBean>> getVideoPay(@QueryMap Map<String, String> requestMap);

    @GET("/xcx4/recharge/videoOrderCheck")
    Observable<Response<OrderCheckBean>> videoOrderCheck(@QueryMap Map<String, String> requestMap);
}
