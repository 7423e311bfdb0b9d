/*
 * Retrofit interface whose single call refreshes the login token with a GET, sending the map as
 * query parameters and returning the wrapped result as an Observable.
 */
package com.norlavio.reader.baselib.net;

import com.norlavio.reader.baselib.net.bean.RefreshTokenBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface BaseHttpService {
    /**
     * 更新token
     */
    @GET("/xcx4/login/android_refresh_token")
    Observable<Response<RefreshTokenBean>> refreshToken(@QueryMap Map<String, String> map);

}
