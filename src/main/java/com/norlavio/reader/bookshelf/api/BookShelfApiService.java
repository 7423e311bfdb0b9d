/*
 * Declares the Retrofit endpoints the bookshelf module uses for shelf contents, chapter lists,
 * reading history, sign-in, activity payments and recharges, order checks and removing books from
 * the shelf. Every method is a GET whose query string is built from the entries of the supplied
 * map, so callers put all request parameters in that map. Each call returns an RxJava Observable
 * wrapping a Response with the typed body, and nothing is sent until the Observable is subscribed.
 * The double sign-in call declares its body as a plain Object, so callers get no typed fields from
 * it.
 */
package com.norlavio.reader.bookshelf.api;

import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.bean.ShelfStatusBean;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.bean.ActivityInfoBean;
import com.norlavio.reader.bookshelf.bean.ActivityRechargeBean;
import com.norlavio.reader.bookshelf.bean.BookShelfBean;
import com.norlavio.reader.bookshelf.bean.RecordListBean;
import com.norlavio.reader.bookshelf.bean.SignInBean;
import com.norlavio.reader.bookshelf.bean.SignRecordBean;
import com.norlavio.reader.bookshelf.bean.SignResultBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface BookShelfApiService {
    /**
     * 用户收藏书籍信息
     */
    @GET("/xcx4/book_shelf/g_books")
    Observable<Response<BookShelfBean>> getBookShelf(@QueryMap Map<String, String> params);

    /**
     * 获取书籍章节信息
     */
    @GET("/xcx4/chapter/g_list")
    Observable<Response<BookChapterListInfo>> getBookChapterInfo(@QueryMap Map<String, String> params);

    /**
     * Returns the user's reading history as a RecordListBean, the type whose nested DayRecBean
     * items fill the recommendation banner pages.
     */
    @GET("/xcx4/books/user_read_history")
    Observable<Response<RecordListBean>> getBookRecordInfo(@QueryMap Map<String, String> params);

    /**
     * 签到信息
     */
    @GET("/xcx4/signIn/index")
    Observable<Response<SignInBean>> getSignInList(@QueryMap Map<String, String> params);

    /**
     * 签到详细信息
     */
    @GET("/xcx4/payment/giftLists")
    Observable<Response<SignRecordBean>> getSignRecordList(@QueryMap Map<String, String> params);

    /**
     * 签到
     */
    @GET("/xcx4/signIn/sign_in")
    Observable<Response<SignResultBean>> startSignIn(@QueryMap Map<String, String> params);

    /**
     * 双倍签到
     */
    @GET("/xcx4/signIn/video_double")
    Observable<Response<Object>> startDoubleSignIn(@QueryMap Map<String, String> params);

    /**
     * 活动页信息
     */
    @GET("/xcx4/activity/info")
    Observable<Response<ActivityInfoBean>> getActivityInfo(@QueryMap Map<String, String> params);

    /**
     * 活动页支付下单
     */
    @GET("/xcx4/activity/pay")
    Observable<Response<OrderBean>> startActivityPay(@QueryMap Map<String, String> params);

    /**
     * 活动页会员充值
     */
    @GET("/xcx4/activity/rechargeVip")
    Observable<Response<ActivityRechargeBean>> rechargeVip(@QueryMap Map<String, String> params);

    /**
     * 活动页金币充值
     */
    @GET("/xcx4/activity/rechargeCoin")
    Observable<Response<ActivityRechargeBean>> rechargeCoin(@QueryMap Map<String, String> params);

    /**
     * 订单状态查询
     */
    @GET("/xcx4/recharge/ordercheck")
    Observable<Response<OrderCheckBean>> orderCheck(@QueryMap Map<String, String> params);

    /**
     * 删除书架书籍信息
     */
    @GET("/xcx4/book_shelf/del_book")
    Observable<Response<ShelfStatusBean>> deleteBook(@QueryMap Map<String, String> params);
}
