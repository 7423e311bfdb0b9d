/*
 * Loads one page of the reading-history list and keeps a per-page file cache as the fallback.
 * getBookRecordInfo asks BookRecordModel for the page and sends the result to
 * getBookRecordInfoSuccess. On any failure, getCacheData reads the list stored under the same page
 * index and hands it to getBookRecordInfoFail. saveCacheData writes a page's list into the ACache
 * directory at FilePathManager's record-data path. Nothing in this class saves on its own, so
 * callers must call saveCacheData after a successful load for the fallback to find anything.
 */
package com.norlavio.reader.bookshelf.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.bean.BookRecordBean;
import com.norlavio.reader.baselib.cache.ACache;
import com.norlavio.reader.baselib.cache.FilePathManager;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.bookshelf.contract.IBookShelfContract;
import com.norlavio.reader.bookshelf.model.BookRecordModel;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 书架页面 - 历史记录
 */

public class BookRecordPresenter extends BasePresenter<IBookShelfContract.IBookRecordFragmentView> {

    BookRecordModel bookRecordModel = new BookRecordModel();

    /**
     * The page index is appended directly, and the trailing underscore belongs to the prefix. Page
     * 2 is stored and looked up as book_record_cache_key_2.
     */
    public static final String BOOK_RECORD_CACHE_KEY_PREFIX = "book_record_cache_key_";

    /**
     * 获取阅读纪录列表
     * @param params
     */
    public void getBookRecordInfo(Map<String,String> params){
        // The fallback reads params.get("page_index") from the caller's map when the error
        // arrives. If that key is missing, the lookup key becomes book_record_cache_key_null.
        Disposable disposable = bookRecordModel.getBookRecordInfo(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(recordListBean -> {
                    if (getView() != null) {
                        getView().getBookRecordInfoSuccess(recordListBean);
                    }
                },throwable -> getCacheData(params.get("page_index")));
        mDisposable.add(disposable);
    }

    /**
     * pageIndex must equal the decimal form of the int given to saveCacheData. "3" finds what
     * saveCacheData(list, 3) stored, while "03" does not.
     */
    public void getCacheData(final String pageIndex){
        Observable.create(new ObservableOnSubscribe<List<BookRecordBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<BookRecordBean>> e) {
                // The cache is opened inside subscribe, so the file access happens at subscription
                // time on the thread applySchedulers selects, not at call time.
                ACache aCache=
                        ACache.get(new File(FilePathManager.getInstance().getPathRecordData()));
                // The TypeToken carries the generic element type to getListObject. The unchecked
                // cast relies on the stored value being a List<BookRecordBean>.
                List<BookRecordBean> list = (List<BookRecordBean>) aCache
                        .getListObject(BOOK_RECORD_CACHE_KEY_PREFIX + pageIndex,
                                new TypeToken<List<BookRecordBean>>() {
                                }.getType());
                // RxJava 2 rejects null items, so a null result becomes an empty list before
                // onNext.
                if (null == list){
                    list = new ArrayList<>();
                }
                e.onNext(list);
                e.onComplete();
            }
        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<List<BookRecordBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<BookRecordBean> recordBeans) {
                        // Cached data goes through the failure callback, so the view can tell it
                        // came from the cache after a failed request.
                        if (getView() != null) {
                            getView().getBookRecordInfoFail(recordBeans);
                        }
                    }

                    // A cache read error ends here with no view callback at all.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A fire-and-forget write. It runs on Schedulers.io(), emits no item and reports nothing back
     * to the view.
     */
    public void saveCacheData(final List<BookRecordBean> recordList, final int pageIndex){
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
                ACache aCache =
                        ACache.get(new File(FilePathManager.getInstance().getPathRecordData()));
                // Uses the same key scheme as getCacheData. pageIndex 1 writes
                // book_record_cache_key_1.
                aCache.putObject(BOOK_RECORD_CACHE_KEY_PREFIX + pageIndex, recordList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        mDisposable.add(disposable);
    }
}
