/*
 * Declares the HTTP calls the main activities make: app version and privacy-policy checks, the
 * recommended-book list, push token upload, guest and normal login, SMS code requests, and
 * recharge order creation and status checks. Every call is a GET whose parameters all travel in
 * the query string through one @QueryMap map. Every result arrives as an RxJava Observable of the
 * app's own Response wrapper around a bean.
 */
package com.norlavio.reader.activity.api;

import com.norlavio.reader.activity.bean.PrivacyUpdateBean;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.bean.VersionInfoBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * Every path starts with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path the base URL carries. The two Object-typed calls leave their payload untyped.
 */
public interface MainApiService {
    /**
     * 版本更新
     */
    @GET("/xcx4/app/version_check")
    Observable<Response<VersionInfoBean>> versionCheck(
            @QueryMap Map<String,String> map
    );

    /**
     * 推荐书籍
     */
    @GET("/xcx4/booklist/app_rec_list")
    Observable<Response<RecListBean>> getRecList(
            @QueryMap Map<String,String> map
    );

    /**
     * 上传RegistrationId
     */
    @GET("/xcx4/app/push_device_token")
    Observable<Response<Object>> uploadRegistrationId(
            @QueryMap Map<String,String> map
    );

    /**
     * 隐私政策变更
     */
    @GET("/xcx4/app/appPrivacy")
    Observable<Response<PrivacyUpdateBean>> getPrivacyUpdate(
            @QueryMap Map<String,String> map
    );

    /**
     * 上传设备用户信息过去，获取游客登录信息
     */
    @GET("/xcx4/login/device_user_info")
    Observable<Response<LoginBean>> uploadUserDeviceInfo(
            @QueryMap Map<String, String> map
    );

    /**
     * 登陆请求
     */
    @GET("/xcx4/login/authlogin")
    Observable<Response<LoginBean>> startLogin(
            @QueryMap Map<String, String> map
    );

    /**
     * 充值下单
     */
    @GET("/xcx4/recharge/getPayRequest")
    Observable<Response<OrderBean>> getPayRequest(
            @QueryMap Map<String,String> map
    );

    /**
     * 检查订单状态
     */
    @GET("/xcx4/recharge/ordercheck")
    Observable<Response<OrderCheckBean>> orderCheck(
            @QueryMap Map<String,String> map
    );

    /**
     * 手机登录 发送验证码
     */
    @GET("/xcx4/login/mobile_send")
    Observable<Response<Object>> getPhoneAuthCode(
            @QueryMap Map<String,String> map
    );
}
