/*
 * Declares two view–model pairs, one for the book reader screen and one for the book detail
 * screen. Every model method takes a string map of request parameters and returns an RxJava
 * Observable of a Response wrapper. Each payload type matches the argument of a view callback; for
 * example, getBookInfo returns Response<BookChapterInfo> and loadBookInfoSuccess takes a
 * BookChapterInfo. The reader and detail models both declare addBookToShelf with the same
 * signature.
 */
package com.norlavio.reader.bookreader.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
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

public interface IBookReaderContract {
    interface IBookReaderActivityView extends BaseIView {
        /**
         * pullDownPosition is not a getBookInfo parameter, so the caller holds it and passes it
         * back on both success and failure.
         */
        void loadBookInfoSuccess(int pullDownPosition, BookChapterInfo bookChapterInfo);

        void loadBookInfoFailed(int pullDownPosition);

        void loadBookChapterListInfo(BookChapterListInfo bookProfileBean, String sortName, int type);

        void loadBookChapterListInfoFailed();

        void unLockSuccess(UnLockBean unLockBean, int position, boolean isSystem);

        /**
         * Unlike the audio book contract, userExpireCoinSuccess and unlockStaySuccess here take a
         * position, again supplied by the caller rather than by the response.
         */
        void userExpireCoinSuccess(int position);

        void buyChapterSuccess(LockBean lockBean, int position);

        void buyChapterFailed(int position);

        void unLockFailed();

        void setAutoPaySuccess();

        void switchReadModeSuccess(String mode, int position, SwitchModeBean switchModeBean);

        void unlockStaySuccess(int position);

        void uploadTipsSuccess();

        /**
         * Takes no argument, so the ShelfStatusBean returned by addBookToShelf is not passed on
         * through this method.
         */
        void addBookToShelfSuccess();

        void getRecListSuccess(RecListBean recListBean);

        void getPayRequestSuccess(OrderBean bean);

        void getPayRequestFailed();

        void checkOrderSuccess(OrderCheckBean bean);

        void checkOrderFailed();

        void getBatchBuyListSuccess(BatchBuyBean batchBuyBean);

        void batchBuySuccess(BatchMsgBean batchMsgBean, int type);

        void batchBuyFail();

    }

    interface IBookReaderActivityModel {

        Observable<Response<BookChapterInfo>> getBookInfo(Map<String, String> pathMap);

        Observable<Response<BookChapterListInfo>> getBookChapterInfo(Map<String, String> pathMap);

        Observable<Response<UnLockBean>> unLockChapter(Map<String, String> pathMap);

        Observable<Response<LockBean>> startBuyChapter(Map<String, String> pathMap);

        Observable<Response<OrderBean>> getPayRequest(Map<String, String> pathMap);

        Observable<Response<Object>> setAutoPay(Map<String, String> pathMap);

        Observable<Response<Object>> uploadStayTip(Map<String, String> pathMap);

        Observable<Response<Object>> unlockStay(Map<String, String> pathMap);

        Observable<Response<ShelfStatusBean>> addBookToShelf(Map<String, String> pathMap);

        /**
         * type is passed beside the map, like bookId in getBatchBuyList.
         */
        Observable<Response<RecListBean>> getRecList(Map<String, String> pathMap, String type);

        Observable<Response<Object>> userExpireCoin(Map<String, String> pathMap);

        Observable<Response<OrderCheckBean>> checkOrder(Map<String, String> pathMap);

        Observable<Response<BatchBuyBean>> getBatchBuyList(Map<String, String> pathMap, String bookId);

        Observable<Response<BatchMsgBean>> startBatchBuy(Map<String, String> pathMap);

        Observable<Response<SwitchModeBean>> switchReadMode(Map<String, String> pathMap);

        /**
         * Has no matching view callback, and its Response<Object> carries no typed payload.
         */
        Observable<Response<Object>> sendBookRecord(Map<String, String> pathMap);
    }

    interface IBookDetailActivityView extends BaseIView {

        void loadBookDetailInfo(BookProfileBean bookProfileBean);

        void loadBookDetailInfoFailed();

        /**
         * Also receives nothing from the ShelfStatusBean that the detail model's addBookToShelf
         * returns.
         */
        void addBookToShelfSuccess();

    }

    interface IBookDetailActivityModel {
        Observable<Response<BookProfileBean>> getBookDetailInfo(Map<String, String> pathMap);

        Observable<Response<ShelfStatusBean>> addBookToShelf(Map<String, String> pathMap);
    }
}
