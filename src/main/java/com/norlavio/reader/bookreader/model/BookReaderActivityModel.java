/*
 * Gives the reader screen its network calls: shelf add, chapter list and book info,
 * recommendations, reading records, order check and pay requests, single and batch purchase,
 * auto-pay, mode switching, unlocking, stay tips and expiring coins. Each method forwards the
 * caller's map to the matching BookReaderApiService method from HttpHelper.getDefault().create and
 * returns the Observable as is. The batch list and recommendation calls also pass a ts string. No
 * state is held, so call order, subscription, threads and error handling are the caller's concern.
 */
package com.norlavio.reader.bookreader.model;

import com.norlavio.reader.baselib.bean.BookChapterInfo;
import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.bean.ShelfStatusBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookreader.api.BookReaderApiService;
import com.norlavio.reader.bookreader.bean.BatchBuyBean;
import com.norlavio.reader.bookreader.bean.BatchMsgBean;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookreader.bean.SwitchModeBean;
import com.norlavio.reader.bookreader.bean.UnLockBean;
import com.norlavio.reader.bookreader.contract.IBookReaderContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <pre>
 *     desc   : 阅读器Activity页面Model
 * </pre>
 */
public class BookReaderActivityModel implements IBookReaderContract.IBookReaderActivityModel {

    @Override
    public Observable<Response<ShelfStatusBean>> addBookToShelf(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).addBookToShelf(objectMap);
    }

    /**
     * Backed by the service's orderCheck; the Response carries an OrderCheckBean.
     */
    @Override
    public Observable<Response<OrderCheckBean>> checkOrder(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).orderCheck(objectMap);
    }

    /**
     * The ts argument stays separate from the map and is passed through unchanged.
     */
    @Override
    public Observable<Response<BatchBuyBean>> getBatchBuyList(Map<String, String> objectMap, String ts) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getBatchBuyList(objectMap, ts);
    }

    /**
     * The chapter list comes back as BookChapterListInfo.
     */
    @Override
    public Observable<Response<BookChapterListInfo>> getBookChapterInfo(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getBookChapterInfo(objectMap);
    }

    /**
     * getBookInfo yields a BookChapterInfo, a different type from the BookChapterListInfo that
     * getBookChapterInfo returns.
     */
    @Override
    public Observable<Response<BookChapterInfo>> getBookInfo(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getBookInfo(objectMap);
    }

    @Override
    public Observable<Response<OrderBean>> getPayRequest(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getPayRequest(objectMap);
    }

    /**
     * Recommendations come back as RecListBean, and ts is forwarded beside the map, as with
     * getBatchBuyList.
     */
    @Override
    public Observable<Response<RecListBean>> getRecList(Map<String, String> objectMap, String ts) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getRecList(objectMap, ts);
    }

    /**
     * The payload is typed Object, so callers can act only on the Response wrapper. The same holds
     * for setAutoPay, unlockStay, uploadStayTip and userExpireCoin.
     */
    @Override
    public Observable<Response<Object>> sendBookRecord(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).sendBookRecord(objectMap);
    }

    /**
     * Backed by the service's setAutoBuy.
     */
    @Override
    public Observable<Response<Object>> setAutoPay(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).setAutoBuy(objectMap);
    }

    @Override
    public Observable<Response<BatchMsgBean>> startBatchBuy(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).startBatchBuy(objectMap);
    }

    /**
     * startBuyChapter answers with a LockBean, and unLockChapter below answers with an UnLockBean.
     */
    @Override
    public Observable<Response<LockBean>> startBuyChapter(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).startBuyChapter(objectMap);
    }

    @Override
    public Observable<Response<SwitchModeBean>> switchReadMode(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).switchReadMode(objectMap);
    }

    @Override
    public Observable<Response<UnLockBean>> unLockChapter(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).unLockChapter(objectMap);
    }

    @Override
    public Observable<Response<Object>> unlockStay(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).unlockStay(objectMap);
    }

    @Override
    public Observable<Response<Object>> uploadStayTip(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).uploadStayTip(objectMap);
    }

    /**
     * Backed by the service's useExpireCoin.
     */
    @Override
    public Observable<Response<Object>> userExpireCoin(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).useExpireCoin(objectMap);
    }

}
