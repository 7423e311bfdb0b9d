/*
 * Supplies the audio book cover screen with its network calls: shelf add, chapter list, guess
 * books, order check, pay requests, single and batch purchase, auto-pay, mode switching,
 * unlocking, stay tips and expiring coins. Each method hands the caller's parameter map to the
 * matching BookReaderApiService method, obtained through HttpHelper.getDefault().create, and
 * returns that Observable untouched. Two of them also pass a ts string. No fields are kept, so the
 * calls need no order, and subscribing, threading and reading the Response are left to the caller.
 */
package com.norlavio.reader.bookreader.model;

import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.bookstore.bean.GuessBookListBean;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.bean.ShelfStatusBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookreader.api.BookReaderApiService;
import com.norlavio.reader.bookreader.bean.BatchBuyBean;
import com.norlavio.reader.bookreader.bean.BatchMsgBean;
import com.norlavio.reader.bookreader.bean.LockBean;
import com.norlavio.reader.bookreader.bean.SwitchModeBean;
import com.norlavio.reader.bookreader.bean.UnLockBean;
import com.norlavio.reader.bookreader.contract.IAudioBookContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * <pre>
 *     desc   : 听书封面
 * </pre>
 */

public class AudioBookCoverModel implements IAudioBookContract.IAudioBookCoverModel {

    /**
     * The map goes out as given; no keys are added or checked here.
     */
    @Override
    public Observable<Response<ShelfStatusBean>> addBookToShelf(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).addBookToShelf(objectMap);
    }

    /**
     * Backed by the service's orderCheck, so the names differ but the map is forwarded unchanged.
     */
    @Override
    public Observable<Response<OrderCheckBean>> checkOrder(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).orderCheck(objectMap);
    }

    /**
     * ts travels as its own argument beside the map and is never merged into it.
     */
    @Override
    public Observable<Response<GuessBookListBean>> getAudioBookGuessBooks(Map<String, String> objectMap, String ts) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getGuessBookList(objectMap, ts);
    }

    @Override
    public Observable<Response<BatchBuyBean>> getBatchBuyList(Map<String, String> objectMap, String ts) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getBatchBuyList(objectMap, ts);
    }

    /**
     * The whole chapter list arrives as one BookChapterListInfo inside the Response.
     */
    @Override
    public Observable<Response<BookChapterListInfo>> getBookChapterInfo(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getBookChapterInfo(objectMap);
    }

    @Override
    public Observable<Response<OrderBean>> getPayRequest(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).getPayRequest(objectMap);
    }

    /**
     * Backed by the service's setAutoBuy; the payload is typed Object, so callers get no typed
     * data back.
     */
    @Override
    public Observable<Response<Object>> setAutoPay(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).setAutoBuy(objectMap);
    }

    @Override
    public Observable<Response<BatchMsgBean>> startBatchBuy(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).startBatchBuy(objectMap);
    }

    @Override
    public Observable<Response<LockBean>> startBuyChapter(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).startBuyChapter(objectMap);
    }

    @Override
    public Observable<Response<SwitchModeBean>> switchReadMode(Map<String, String> objectMap) {
        return HttpHelper.getDefault().create(BookReaderApiService.class).switchReadMode(objectMap);
    }

    /**
     * unLockChapter answers with an UnLockBean, while unlockStay below has an untyped Object
     * payload.
     */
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
