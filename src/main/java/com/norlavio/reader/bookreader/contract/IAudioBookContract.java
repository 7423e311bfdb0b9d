/*
 * Declares the pair of interfaces behind the audio book detail screen: a model that starts network
 * requests and a view that receives their outcomes. Each model method takes a string map of
 * request parameters and returns an RxJava Observable of a Response wrapper. The payload types
 * match the view callbacks; for example, unLockChapter returns Response<UnLockBean> and
 * unLockSuccess takes an UnLockBean. Whatever subscribes to a model call can therefore pass the
 * unwrapped payload to the matching view method.
 */
package com.norlavio.reader.bookreader.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.bookstore.bean.GuessBookListBean;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.bean.ShelfStatusBean;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookreader.bean.BatchBuyBean;
import com.norlavio.reader.bookreader.bean.BatchMsgBean;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookreader.bean.SwitchModeBean;
import com.norlavio.reader.bookreader.bean.UnLockBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 有声书详情页
 */
public interface IAudioBookContract {
    interface IAudioBookCoverView extends BaseIView {

        /**
         * position is not part of any model request, so the caller must keep it alongside the
         * request and pass it back here, to buyChapterSuccess and to buyChapterFailed.
         */
        void unLockSuccess(UnLockBean unLockBean, int position, boolean isSystem);

        void userExpireCoinSuccess();

        void buyChapterSuccess(LockBean lockBean, int position);

        void buyChapterFailed(int position);

        void loadBookChapterListInfo(BookChapterListInfo bookProfileBean, String sortName, int type);

        void loadGuessMoreBook(GuessBookListBean guessBookListBean);

        void loadBookChapterListInfoFailed();

        void onLoadGuessMoreFailed();

        void unLockFailed();

        void setAutoPaySuccess();

        void switchReadModeSuccess(String mode, int position, SwitchModeBean switchModeBean);

        void unlockStaySuccess();

        void addBookShelfSuccess();


        void getPayRequestSuccess(OrderBean bean);

        void getPayRequestFailed();


        void checkOrderSuccess(OrderCheckBean bean);

        void checkOrderFailed();

        void getBatchBuyListSuccess(BatchBuyBean batchBuyBean);

        /**
         * type is not carried by startBatchBuy's signature, so the caller supplies it when
         * reporting the result.
         */
        void batchBuySuccess(BatchMsgBean batchMsgBean, int type);

        void batchBuyFail();

    }

    interface IAudioBookCoverModel {
        Observable<Response<BookChapterListInfo>> getBookChapterInfo(Map<String, String> pathMap);

        Observable<Response<GuessBookListBean>> getAudioBookGuessBooks(Map<String, String> pathMap, String pageVisitFlag);


        Observable<Response<UnLockBean>> unLockChapter(Map<String, String> pathMap);

        Observable<Response<LockBean>> startBuyChapter(Map<String, String> pathMap);

        Observable<Response<OrderBean>> getPayRequest(Map<String, String> pathMap);

        Observable<Response<Object>> setAutoPay(Map<String, String> pathMap);

        /**
         * uploadStayTip has no matching view callback, unlike unlockStay, which pairs with
         * unlockStaySuccess.
         */
        Observable<Response<Object>> uploadStayTip(Map<String, String> pathMap);

        Observable<Response<Object>> unlockStay(Map<String, String> pathMap);

        Observable<Response<ShelfStatusBean>> addBookToShelf(Map<String, String> pathMap);

        Observable<Response<Object>> userExpireCoin(Map<String, String> pathMap);

        Observable<Response<OrderCheckBean>> checkOrder(Map<String, String> pathMap);

        /**
         * Unlike the other calls, bookId is passed beside the map rather than inside it.
         */
        Observable<Response<BatchBuyBean>> getBatchBuyList(Map<String, String> pathMap, String bookId);

        Observable<Response<BatchMsgBean>> startBatchBuy(Map<String, String> pathMap);

        Observable<Response<SwitchModeBean>> switchReadMode(Map<String, String> pathMap);
    }
}
