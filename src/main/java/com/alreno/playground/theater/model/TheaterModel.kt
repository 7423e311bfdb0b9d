/*
 * Wraps the theater and user HTTP endpoints in companion functions that build a string-keyed
 * parameter map, pass the Retrofit call and an optional lifecycle provider to HttpManager.execute,
 * and return the resulting Observable. Most functions leave subscribing and error handling to the
 * caller. isFirstOpenNotify and getUserInfo subscribe themselves and push their results into
 * TheaterUserManager and RxBus instead of returning anything. Numeric arguments are turned into
 * strings with toString, and LinkedHashMap keeps the keys in insertion order. No state is kept
 * here, so the functions can be called in any order.
 */
package com.alreno.playground.theater.model

import com.trello.rxlifecycle4.LifecycleProvider
import com.alreno.playground.theater.api.TheaterApi
import com.alreno.playground.theater.api.TheaterUserApi
import com.alreno.playground.theater.bean.BuyEpisodeBean
import com.alreno.playground.theater.bean.ChargeRecordDataBean
import com.alreno.playground.theater.bean.CostRecordDataBean
import com.alreno.playground.theater.bean.EpisodeDataBean
import com.alreno.playground.theater.bean.IsFirstOpenNotifyDataBean
import com.alreno.playground.theater.bean.OrderPayRetBean
import com.alreno.playground.theater.bean.PayParamsBean
import com.alreno.playground.theater.bean.PlayCategoryDataBean
import com.alreno.playground.theater.bean.PraiseDataBean
import com.alreno.playground.theater.bean.SignInDataBean
import com.alreno.playground.theater.bean.SignInVideoDoubleGoldDataBean
import com.alreno.playground.theater.bean.TheaterListDataBean
import com.alreno.playground.theater.bean.TopConfigDataBean
import com.alreno.playground.theater.bean.UserInfoDataBean
import com.alreno.playground.theater.bean.VideoPlayerUrlData
import com.alreno.playground.theater.bean.bus.UpdateUserInfoBus
import com.alreno.playground.theater.network.HttpManager
import com.alreno.playground.theater.network.TheaterUserManager
import io.reactivex.rxjava3.core.Observable
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import retrofit2.Response

/**
 * The class has no members of its own; everything lives in the companion object and is called as
 * TheaterModel.functionName(...).
 */
class TheaterModel {
    companion object{
        /**
         * Fetches the category data without parameters; the lifecycle provider is nullable and is
         * handed straight to HttpManager, as in every function that accepts one.
         */
        fun getTheaterCategory(lifecycleProvider: LifecycleProvider<Any>?): Observable<Response<BaseResponse<PlayCategoryDataBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterApi.newInstance().getBlock()
                )
        }

        /**
         * Sends the video id under the key "vid" to fetch all episodes of that video.
         */
        fun getEpisodeAllVideo(lifecycleProvider: LifecycleProvider<Any>?,vid: String): Observable<Response<BaseResponse<EpisodeDataBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterApi.newInstance().getEpisodeAllVideo(
                        LinkedHashMap<String,String>().apply {
                            put("vid",vid)
                        }
                    )
                )
        }

        /**
         * Parameterless request for recommended videos, typed with the same EpisodeDataBean result
         * as getEpisodeAllVideo.
         */
        fun getRecommendVideo(lifecycleProvider: LifecycleProvider<Any>?): Observable<Response<BaseResponse<EpisodeDataBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterApi.newInstance().getRecommendVideo()
                )
        }

        /**
         * Purchases one episode; the episode number goes under "id" and the video under "vid", so
         * dramaNum 3 and vid "v1" send {"id":"3","vid":"v1"}.
         */
        fun buyEpisode(lifecycleProvider: LifecycleProvider<Any>?,vid: String,dramaNum: Int): Observable<Response<BaseResponse<BuyEpisodeBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterApi.newInstance().buyEpisode(
                        LinkedHashMap<String,String>().apply {
                            put("id",dramaNum.toString())
                            put("vid",vid)
                        }
                    )
                )
        }

        /**
         * Paged spending history with the page size fixed at "10"; page 2 sends
         * {"page":"2","pageSize":"10"}, and a caller cannot request another size.
         */
        fun getCostRecordList(lifecycleProvider: LifecycleProvider<Any>?,page: Int): Observable<Response<BaseResponse<CostRecordDataBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterUserApi.newInstance().getCostRecordList(
                        LinkedHashMap<String,String>().apply {
                            put("page",page.toString())
                            put("pageSize","10")
                        }
                    )
                )
        }

        /**
         * Same paging scheme as getCostRecordList (fixed size "10"), but against the charge-record
         * endpoint and bean.
         */
        fun getChargeRecordList(lifecycleProvider: LifecycleProvider<Any>?,page: Int): Observable<Response<BaseResponse<ChargeRecordDataBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterUserApi.newInstance().getChargeRecordList(
                        LinkedHashMap<String,String>().apply {
                            put("page",page.toString())
                            put("pageSize","10")
                        }
                    )
                )
        }

        /**
         * Daily sign-in request with no parameters; the caller receives the SignInDataBean from
         * the returned Observable.
         */
        fun signIn(lifecycleProvider: LifecycleProvider<Any>?): Observable<Response<BaseResponse<SignInDataBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterApi.newInstance().signIn()
                )
        }

        /**
         * Records that the user opened notifications; the result is typed only as a string map, so
         * callers get no specific bean back.
         */
        fun saveUserOpenNotifyLogs(lifecycleProvider: LifecycleProvider<Any>?): Observable<Response<BaseResponse<Map<String,String>>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterUserApi.newInstance().saveUserOpenNotifyLogs()
                )
        }

        /**
         * Fire-and-forget check, returning Unit; the result reaches the rest of the app only
         * through TheaterUserManager and an RxBus post.
         */
        fun isFirstOpenNotify(){
            HttpManager
                .getInstance()
                .execute(null, TheaterUserApi.newInstance().isFirstOpenNotify())
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<IsFirstOpenNotifyDataBean>>(null){
                    override fun onBusinessSuccess(response: BaseResponse<IsFirstOpenNotifyDataBean>) {
                        val isFirstOpenNotifyDataBean = response.result
                        // A null result ends the callback with nothing saved or posted. Saving
                        // comes before posting, so a bus subscriber that reads TheaterUserManager
                        // when the event arrives sees the new value.
                        if(isFirstOpenNotifyDataBean != null){
                            TheaterUserManager.saveNotifyInfo(isFirstOpenNotifyDataBean)
                            RxBus.getDefault()
                                .post(isFirstOpenNotifyDataBean)
                        }

                    }
                })
        }

        /**
         * Refreshes the cached user data as a side effect, with no return value; like
         * isFirstOpenNotify it passes null lifecycle and subscribes itself.
         */
        fun getUserInfo(){
            HttpManager
                .getInstance()
                .execute(null, TheaterUserApi.newInstance().getUserInfo())
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<UserInfoDataBean>>(null){
                    override fun onBusinessSuccess(response: BaseResponse<UserInfoDataBean>) {
                        val data = response.result
                        // Everything below depends on a non-null result; with a null result no
                        // cache is updated and no event is posted.
                        if(data != null){
                            // The whole response bean is stored first, before its nested parts are
                            // checked.
                            TheaterUserManager.saveUserInfoBase(data)
                            val userInfo = data.userInfo
                            // The user info is saved and UpdateUserInfoBus is posted only when
                            // that field is present; a missing userInfo leaves both steps out
                            // while the pay configs are still processed.
                            if(userInfo != null){
                                TheaterUserManager.saveUserInfo(userInfo)
                                RxBus.getDefault()
                                    .post(UpdateUserInfoBus(userInfo))
                            }
                            val payConf  = data.payConf
                            // savePayConf runs only if both payConf and its list are non-null;
                            // otherwise it is not called at all.
                            if(payConf != null){
                                payConf.list?.run {
                                    TheaterUserManager.savePayConf(this)
                                }
                            }
                            val vipConf  = data.vipConf
                            // Same two-level null check as the pay config, feeding saveVipPayConf
                            // from vipConf.list.
                            if(vipConf != null){
                                vipConf.list?.run {
                                    TheaterUserManager.saveVipPayConf(this)
                                }
                            }
                        }
                    }
                })
        }

        /**
         * Unlike most list calls here, the caller chooses pageSize, and vid is optional.
         */
        fun getVideoList(lifecycleProvider: LifecycleProvider<Any>?,id: String, vid: String?, page: Int, pageSize: Int) : Observable<Response<BaseResponse<TheaterListDataBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterApi.newInstance().getVideoList(
                        LinkedHashMap<String,String>().apply {
                            // page 1, pageSize 20, id "7" and vid null send
                            // {"page":"1","pageSize":"20","id":"7"}; a non-null vid adds a fourth
                            // key, "vid".
                            put("page",page.toString())
                            put("pageSize",pageSize.toString())
                            put("id",id)
                            // The null check gates inclusion of the key: a null vid means "vid" is
                            // left out of the map entirely rather than sent as an empty value.
                            vid?.run {
                                put("vid",vid)
                            }
                        }
                    )
                )
        }

        /**
         * Requests payment parameters for a pay option id under the key "pay_id".
         */
        fun getPayParam(lifecycleProvider: LifecycleProvider<Any>?,payId: String) : Observable<Response<BaseResponse<PayParamsBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterApi.newInstance().getPayParams(
                        LinkedHashMap<String,String>().apply {
                            put("pay_id",payId)
                        }
                    )
                )
        }
        /**
         * Calls the same getPayParams endpoint as getPayParam but keys the request by
         * "activity_id", so the two differ only in which single key is sent.
         */
        fun getPayParamByAid(lifecycleProvider: LifecycleProvider<Any>?,aid: String) : Observable<Response<BaseResponse<PayParamsBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterApi.newInstance().getPayParams(
                        LinkedHashMap<String,String>().apply {
                            put("activity_id",aid)
                        }
                    )
                )
        }

        /**
         * Queries the payment result of an order by "order_id".
         */
        fun getOrderRet(lifecycleProvider: LifecycleProvider<Any>?,orderId: String) : Observable<Response<BaseResponse<OrderPayRetBean>>>{
            return HttpManager
                .getInstance()
                .execute(
                    lifecycleProvider,
                    TheaterApi.newInstance().getOrderRet(
                        LinkedHashMap<String,String>().apply {
                            put("order_id",orderId)
                        }
                    )
                )
        }

        /**
         * Takes no lifecycle provider and always passes null, so the returned Observable is not
         * bound to a lifecycle through this function.
         */
        fun userVideoPraise(vid: String,dramaId: String,dramaNum: Int):  Observable<Response<BaseResponse<PraiseDataBean>>>{
            return HttpManager.getInstance().execute(
                null,
                TheaterApi.newInstance().userVideoPraise(
                    LinkedHashMap<String,String>().apply {
                        put("vid",vid)
                        put("drama_id",dramaId)
                        // The episode number is sent as "drama_num" with snake_case keys, unlike
                        // buyEpisode, which sends the number under "id".
                        put("drama_num",dramaNum.toString())
                    }
                )
            )
        }

        /**
         * Unlocks an episode (the name suggests after an ad); it uses the same "vid"/"id" pairing
         * as buyEpisode and returns only a string map.
         */
        fun adVideoUnlock(lifecycleProvider: LifecycleProvider<Any>?,vid: String,dramaNum: Int):  Observable<Response<BaseResponse<Map<String,String>>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterApi.newInstance().videoUnlock(
                    LinkedHashMap<String,String>().apply {
                        put("vid",vid)
                        put("id",dramaNum.toString())
                    }
                )
            )
        }

        /**
         * Paged list of the user's praised videos with the page size fixed at "10".
         */
        fun getMyPraise(lifecycleProvider: LifecycleProvider<Any>?,page: Int):  Observable<Response<BaseResponse<TheaterListDataBean>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterUserApi.newInstance().getMyPraise(
                    LinkedHashMap<String,String>().apply {
                        put("page",page.toString())
                        put("pageSize","10")
                    }
                )
            )
        }

        /**
         * Parameterless request returning the double-gold sign-in bean.
         */
        fun videoDoubleGold(lifecycleProvider: LifecycleProvider<Any>?):  Observable<Response<BaseResponse<SignInVideoDoubleGoldDataBean>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterApi.newInstance().videoDoubleGold()
            )
        }

        /**
         * Watch history; page and pageSize both come from the caller, so page 3 with size 15 sends
         * {"page":"3","pageSize":"15"}.
         */
        fun getWatchRecordList(lifecycleProvider: LifecycleProvider<Any>?,page: Int,pageSize: Int):  Observable<Response<BaseResponse<TheaterListDataBean>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterUserApi.newInstance().getWatchRecordList(
                    LinkedHashMap<String,String>().apply {
                        put("page",page.toString())
                        put("pageSize",pageSize.toString())
                    }
                )
            )
        }

        /**
         * Adds a watch-history entry; id is stringified and publishTime is forwarded unchanged.
         * The response body is typed as Any, so callers inspect only success or failure.
         */
        fun addWatchRecord(lifecycleProvider: LifecycleProvider<Any>?,vid: String,id: Int,publishTime: String):  Observable<Response<BaseResponse<Any>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterUserApi.newInstance().addWatchRecord(
                    LinkedHashMap<String,String>().apply {
                        put("vid",vid)
                        put("id",id.toString())
                        put("publishTime",publishTime)
                    }
                )
            )
        }

        /**
         * Paged list of videos the user follows, with a fixed page size of "10".
         */
        fun getPursueWatchList(lifecycleProvider: LifecycleProvider<Any>?,page: Int):  Observable<Response<BaseResponse<TheaterListDataBean>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterUserApi.newInstance().getPursueWatchList(
                    LinkedHashMap<String,String>().apply {
                        put("page",page.toString())
                        put("pageSize","10")
                    }
                )
            )
        }

        /**
         * Adds a video to the follow list by "vid"; cancelPursueWatch sends the same single key to
         * the removal endpoint.
         */
        fun addPursueWatch(lifecycleProvider: LifecycleProvider<Any>?,vid: String):  Observable<Response<BaseResponse<Map<String,String>>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterUserApi.newInstance().addPursueWatch(
                    LinkedHashMap<String,String>().apply {
                        put("vid",vid)
                    }
                )
            )
        }

        /**
         * Parameterless request whose result is typed only as a string map.
         */
        fun getVideoEndRecommend(lifecycleProvider: LifecycleProvider<Any>?):  Observable<Response<BaseResponse<Map<String,String>>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterApi.newInstance().getVideoEndRecommend()
            )
        }

        /**
         * Category listing with a fixed page size; id "5" and page 1 send
         * {"id":"5","page":"1","pageSize":"10"}.
         */
        fun getCategoryVideoList(lifecycleProvider: LifecycleProvider<Any>?,id: String,page: Int):  Observable<Response<BaseResponse<TheaterListDataBean>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterApi.newInstance().getCategoryVideoList(
                    LinkedHashMap<String,String>().apply {
                        put("id",id)
                        put("page",page.toString())
                        put("pageSize","10")
                    }
                )
            )
        }

        /**
         * Parameterless fetch of the top configuration bean.
         */
        fun getTopConfig(lifecycleProvider: LifecycleProvider<Any>?):  Observable<Response<BaseResponse<TopConfigDataBean>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterApi.newInstance().getTopConfig()
            )
        }

        /**
         * Removes a video from the follow list, the counterpart of addPursueWatch, using the same
         * "vid" key.
         */
        fun cancelPursueWatch(lifecycleProvider: LifecycleProvider<Any>?,vid: String):  Observable<Response<BaseResponse<Map<String,String>>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterUserApi.newInstance().cancelPursueWatch(
                    LinkedHashMap<String,String>().apply {
                        put("vid",vid)
                    }
                )
            )
        }


        /**
         * The episode count argument cnt is sent under "id" alongside "vid"; cnt 4 and vid "v1"
         * give {"id":"4","vid":"v1"}.
         */
        fun getEpisodePlayUrl(lifecycleProvider: LifecycleProvider<Any>?,vid: String,cnt: Int):  Observable<Response<BaseResponse<VideoPlayerUrlData>>>{
            return HttpManager.getInstance().execute(
                lifecycleProvider,
                TheaterApi.newInstance().getEpisodePlayUrl(
                    LinkedHashMap<String,String>().apply {
                        put("id",cnt.toString())
                        put("vid",vid)

                    }
                )
            )
        }

    }
}
