/*
 * Retrofit interface for the app switch config request: a GET whose query string comes from the
 * given map, answered as an AppConfigBean wrapped in Response and delivered through an RxJava
 * Observable.
 */
package com.norlavio.reader.baselib.ad;

import com.norlavio.reader.baselib.bean.AppConfigBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface CommonResponseService {

    /**
     * app开关配置接口
     */
    @GET("/xcx4/App/app_switch_config")
    Observable<Response<AppConfigBean>> fetchAppConfig(@QueryMap Map<String,String> params);

}
