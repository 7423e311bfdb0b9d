/*
 * Declares the Retrofit endpoints under the user, login, payment and recharge paths. Every call is
 * a GET whose query string is built from the given map, and each result is emitted as an
 * Observable of the shared Response wrapper. As with Retrofit's RxJava adapter, no request is sent
 * until the Observable is subscribed.
 */
package com.norlavio.reader.mine.api;

import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.bean.GiftListsBean;
import com.norlavio.reader.mine.bean.MineInfoBean;
import com.norlavio.reader.mine.bean.OrderRecordBean;
import com.norlavio.reader.mine.bean.PayRecordBean;
import com.norlavio.reader.mine.bean.RechargeBean;
import com.norlavio.reader.mine.bean.VipInfoBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface MineApiService {

    @GET("/xcx4/user/info")
    Observable<Response<MineInfoBean>> getMineInfo(@QueryMap Map<String,String> map);

    /**
     * Yields a LoginBean, the same body type as authLogout.
     */
    @GET("/xcx4/login/device_user_info")
    Observable<Response<LoginBean>> uploadUserDeviceInfo(@QueryMap Map<String,String> map);

    @GET("/xcx4/login/authlogout")
    Observable<Response<LoginBean>> authLogout(@QueryMap Map<String,String> map);

    /**
     * The body is typed as Object, so callers get no parsed payload, only whatever Response itself
     * carries.
     */
    @GET("/xcx4/user/setautobuy")
    Observable<Response<Object>> setAutoBuy(@QueryMap Map<String,String> map);

    @GET("/xcx4/user/setPrivacy")
    Observable<Response<Object>> setPrivacy(@QueryMap Map<String, String> map);

    @GET("/xcx4/payment/index")
    Observable<Response<RechargeBean>> getChargeInfo(@QueryMap Map<String, String> map);

    @GET("/xcx4/payment/lists")
    Observable<Response<PayRecordBean>> getPayRecord(@QueryMap Map<String, String> map);

    @GET("/xcx4/payment/vip")
    Observable<Response<VipInfoBean>> getVipInfo(@QueryMap Map<String, String> map);

    @GET("/xcx4/payment/giftLists")
    Observable<Response<GiftListsBean>> getGiftLists(@QueryMap Map<String, String> map);

    /**
     * Returns the same OrderBean type as getVipPayInfo. orderCheck and vipCheck, which follow
     * these paths, both yield OrderCheckBean.
     */
    @GET("/xcx4/recharge/getPayRequest")
    Observable<Response<OrderBean>> getPayRequest(@QueryMap Map<String, String> map);

    @GET("/xcx4/user/tradebill")
    Observable<Response<OrderRecordBean>> getOrderRecord(@QueryMap Map<String, String> map);

    @GET("/xcx4/recharge/ordercheck")
    Observable<Response<OrderCheckBean>> orderCheck(@QueryMap Map<String, String> map);

    @GET("/xcx4/recharge/vip")
    Observable<Response<OrderBean>> getVipPayInfo(@QueryMap Map<String, String> map);

    @GET("/xcx4/recharge/vipcheck")
    Observable<Response<OrderCheckBean>> vipCheck(@QueryMap Map<String, String> map);

}
