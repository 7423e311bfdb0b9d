/*
 * Declares the Retrofit endpoints for the theater screens: category blocks, recommended and listed
 * videos, episode lists and play addresses, likes, and the pay, unlock, purchase and sign-in
 * calls. Every method is a POST. Its path is resolved against the base URL of HttpManager's
 * defaultClient, which newInstance uses to build the implementation. Each result is an RxJava
 * Observable of a raw Retrofit Response, so the caller checks the HTTP status and then unwraps the
 * BaseResponse body itself.
 */
package com.alreno.playground.theater.api

import com.alreno.playground.theater.bean.BuyEpisodeBean
import com.alreno.playground.theater.bean.EpisodeDataBean
import com.alreno.playground.theater.bean.OrderPayRetBean
import com.alreno.playground.theater.bean.PayParamsBean
import com.alreno.playground.theater.bean.PlayCategoryDataBean
import com.alreno.playground.theater.bean.PraiseDataBean
import com.alreno.playground.theater.bean.SignInDataBean
import com.alreno.playground.theater.bean.SignInVideoDoubleGoldDataBean
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.bean.TopConfigDataBean
import com.alreno.playground.theater.bean.VideoPlayerUrlData
import com.alreno.playground.theater.network.HttpManager

import io.reactivex.rxjava3.core.Observable

import me.goldze.mvvmhabit.http.BaseResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface TheaterApi {

    @POST("VideoCenter/getBlock")
    fun getBlock(): Observable<Response<BaseResponse<PlayCategoryDataBean>>>

    @POST("VideoCenter/getRecommentVideo")
    fun getRecommendVideo(): Observable<Response<BaseResponse<EpisodeDataBean>>>

    /**
     * Each map entry becomes one body field. The map is serialized by whichever converter the
     * Retrofit instance has, so values must already be strings.
     */
    @POST("VideoCenter/getVideoList")
    fun getVideoList(@Body params: Map<String, String>): Observable<Response<BaseResponse<TheaterListDataBean>>>

    @POST("VideoCenter/getIconVideoList")
    fun getCategoryVideoList(@Body params: Map<String, String>): Observable<Response<BaseResponse<TheaterListDataBean>>>

    @POST("VideoCenter/getVideoDrama")
    fun getEpisodeAllVideo(@Body params: Map<String, String>): Observable<Response<BaseResponse<EpisodeDataBean>>>

    @POST("VideoCenter/getVideoDramaSite")
    fun getEpisodePlayUrl(@Body params: Map<String, String>): Observable<Response<BaseResponse<VideoPlayerUrlData>>>

    @POST("VideoCenter/getRotation")
    fun getTopConfig(): Observable<Response<BaseResponse<TopConfigDataBean>>>

    @POST("VideoCenter/userVideoPraise")
    fun userVideoPraise(@Body params: Map<String, String>): Observable<Response<BaseResponse<PraiseDataBean>>>

    @POST("WechatPay/getPrePayId")
    fun getPayParams(@Body params: Map<String, String>): Observable<Response<BaseResponse<PayParamsBean>>>

    @POST("WechatPay/getOrderRet")
    fun getOrderRet(@Body params: Map<String, String>): Observable<Response<BaseResponse<OrderPayRetBean>>>

    /**
     * Replies as a plain string-to-string map rather than a bean, as getVideoEndRecommend also
     * does, so callers read its fields by key.
     */
    @POST("WechatPay/videoUnlock")
    fun videoUnlock(@Body params: Map<String, String>): Observable<Response<BaseResponse<Map<String, String>>>>

    @POST("WechatPay/buyVideosDrama")
    fun buyEpisode(@Body params: Map<String, String>): Observable<Response<BaseResponse<BuyEpisodeBean>>>

    @POST("VideoCenter/getVideosEndRecommend")
    fun getVideoEndRecommend(): Observable<Response<BaseResponse<Map<String, String>>>>

    @POST("WechatPay/userSign")
    fun signIn(): Observable<Response<BaseResponse<SignInDataBean>>>

    @POST("WechatPay/userVideoGold")
    fun videoDoubleGold(): Observable<Response<BaseResponse<SignInVideoDoubleGoldDataBean>>>

    companion object {
        // Builds a new implementation on each call; nothing is cached here.
        fun newInstance(): TheaterApi {
            return HttpManager.getInstance().defaultClient.create(TheaterApi::class.java)
        }
    }
}
