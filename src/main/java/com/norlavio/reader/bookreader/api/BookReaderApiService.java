/*
 * Declares the reader's Retrofit GET endpoints. Each takes its query parameters as a string map
 * and returns an RxJava Observable of the server's Response wrapper around a typed body. Book
 * details, chapter lists and chapter text feed reading. Unlock, buy, batch-buy, recharge and
 * order-check calls cover paid chapters, and the rest save progress, add books to the shelf or
 * fetch recommendations.
 */
package com.norlavio.reader.bookreader.api;

import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.bookstore.bean.GuessBookListBean;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.bean.ShelfStatusBean;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookreader.bean.BatchBuyBean;
import com.norlavio.reader.bookreader.bean.BatchMsgBean;
import com.norlavio.reader.bookreader.bean.BookProfileBean;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookreader.bean.SwitchModeBean;
import com.norlavio.reader.bookreader.bean.UnLockBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.QueryMap;

public interface BookReaderApiService {

    /**
     * The map's keys and values are sent as URL query parameters. As with any Retrofit Observable,
     * no request is sent until something subscribes.
     */
    @GET("/xcx4/book/profile")
    Observable<Response<BookProfileBean>> getBookDetailInfo(@QueryMap Map<String, String> params);

    @GET("/xcx4/chapter/g_list")
    Observable<Response<BookChapterListInfo>> getBookChapterInfo(@QueryMap Map<String, String> params);

    @GET("/xcx4/chapter/read")
    Observable<Response<BookChapterInfo>> getBookInfo(@QueryMap Map<String, String> params);

    @GET("/xcx4/book_shelf/add_book")
    Observable<Response<ShelfStatusBean>> addBookToShelf(@QueryMap Map<String, String> params);

    @GET("/xcx4/chapter/do_unlock")
    Observable<Response<UnLockBean>> unLockChapter(@QueryMap Map<String, String> params);

    /**
     * The body is declared as Object, so none of its fields are mapped to a bean.
     */
    @GET("/xcx4/chapter/save_progress")
    Observable<Response<Object>> sendBookRecord(@QueryMap Map<String, String> params);
    
    /**
     * Unlike the paths that start with a slash, this path resolves relative to the base URL's path
     * instead of from the host root. The two kinds differ when the base URL has a path.
     */
    @GET("xcx4/payment/batchbuy")
    Observable<Response<BatchMsgBean>> startBatchBuy(@QueryMap Map<String, String> params);

    @GET("xcx4/payment/buy")
    Observable<Response<LockBean>> startBuyChapter(@QueryMap Map<String, String> params);
    
    /**
     * The QRXS-SEX header is sent alongside the query map, and Retrofit leaves the header out when
     * the value is null.
     */
    @GET("xcx4/chapter/show_batch_buy")
    Observable<Response<BatchBuyBean>> getBatchBuyList(@QueryMap Map<String, String> params, @Header("QRXS-SEX") String sex);
    
    @GET("/xcx4/booklist/appAudioGuess")
    Observable<Response<GuessBookListBean>> getGuessBookList(@QueryMap Map<String, String> params, @Header("QRXS-SEX") String sex);

    @GET("/xcx4/recharge/getPayRequest")
    Observable<Response<OrderBean>> getPayRequest(@QueryMap Map<String, String> params);

    @GET("/xcx4/recharge/ordercheck")
    Observable<Response<OrderCheckBean>> orderCheck(@QueryMap Map<String, String> params);

    @GET("/xcx4/user/setautobuy")
    Observable<Response<Object>> setAutoBuy(@QueryMap Map<String, String> params);

    @GET("/xcx4/booklist/app_rec_list")
    Observable<Response<RecListBean>> getRecList(@QueryMap Map<String, String> params, @Header("QRXS-SEX") String sex);

    @GET("/xcx4/payment/userExpireCoin")
    Observable<Response<Object>> useExpireCoin(@QueryMap Map<String, String> params);


    @GET("/xcx4/chapter/stayTip")
    Observable<Response<Object>> uploadStayTip(@QueryMap Map<String, String> params);

    @GET("/xcx4/chapter/unlockStay")
    Observable<Response<Object>> unlockStay(@QueryMap Map<String, String> params);

    @GET("xcx4/read/switchReadMode")
    Observable<Response<SwitchModeBean>> switchReadMode(@QueryMap Map<String, String> params);
}
