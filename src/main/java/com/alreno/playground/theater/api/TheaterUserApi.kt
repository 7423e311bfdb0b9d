/*
 * Declares the Retrofit endpoints for per-user data: initialization, profile, charge and gold
 * history, liked videos, the follow list (add, cancel, fetch), watch history, and the
 * first-open-notify check with its log call. All are POST calls whose paths are resolved against
 * the base URL of HttpManager's defaultClient, which newInstance uses to build the implementation.
 * Most return an RxJava Observable of a raw Response, and init is the one exception.
 */
package com.alreno.playground.theater.api

import com.alreno.playground.theater.bean.ChargeRecordDataBean
import com.alreno.playground.theater.bean.CostRecordDataBean
import com.alreno.playground.theater.bean.InitDataBean
import com.alreno.playground.theater.bean.IsFirstOpenNotifyDataBean
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.bean.UserInfoDataBean
import com.alreno.playground.theater.network.HttpManager

import io.reactivex.rxjava3.core.Observable

import me.goldze.mvvmhabit.http.BaseResponse

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TheaterUserApi {

    /**
     * Returns a plain Call rather than an Observable, so no request is sent until the caller runs
     * execute or enqueue, and execute blocks the calling thread.
     */
    @POST("User/init")
    fun init(): Call<BaseResponse<InitDataBean>>

    @POST("User/get_info")
    fun getUserInfo(): Observable<Response<BaseResponse<UserInfoDataBean>>>

    @POST("WechatPay/getPayHistory")
    fun getChargeRecordList(@Body params: Map<String, String>): Observable<Response<BaseResponse<ChargeRecordDataBean>>>

    @POST("WechatPay/getGoldHistory")
    fun getCostRecordList(@Body params: Map<String, String>): Observable<Response<BaseResponse<CostRecordDataBean>>>

    @POST("User/getMyPraise")
    fun getMyPraise(@Body params: Map<String, String>): Observable<Response<BaseResponse<TheaterListDataBean>>>

    @POST("User/savaUserVideoRack")
    fun addPursueWatch(@Body params: Map<String, String>): Observable<Response<BaseResponse<Map<String, String>>>>

    @POST("User/cancelUserVideoRack")
    fun cancelPursueWatch(@Body params: Map<String, String>): Observable<Response<BaseResponse<Map<String, String>>>>

    @POST("User/getVideosRack")
    fun getPursueWatchList(@Body params: Map<String, String>): Observable<Response<BaseResponse<TheaterListDataBean>>>

    @POST("User/getVideoHistory")
    fun getWatchRecordList(@Body params: Map<String, String>): Observable<Response<BaseResponse<TheaterListDataBean>>>

    /**
     * The reply's data is typed Any, so no bean type is defined for what the server sends back.
     */
    @POST("User/saveUserVideoLogs")
    fun addWatchRecord(@Body params: Map<String, String>): Observable<Response<BaseResponse<Any>>>

    @POST("User/isFirstOpenNotify")
    fun isFirstOpenNotify(): Observable<Response<BaseResponse<IsFirstOpenNotifyDataBean>>>

    @POST("User/saveUserOpenNotifyLogs")
    fun saveUserOpenNotifyLogs(): Observable<Response<BaseResponse<Map<String, String>>>>

    companion object {
        // Creates a new implementation on every call.
        fun newInstance(): TheaterUserApi {
            return HttpManager.getInstance().defaultClient.create(TheaterUserApi::class.java)
        }
    }
}
