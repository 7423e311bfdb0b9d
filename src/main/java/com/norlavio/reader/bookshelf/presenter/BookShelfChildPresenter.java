/*
 * Loads and edits the bookshelf list, with a single-entry file cache as the fallback. getBookShelf
 * requests the shelf through BookShelfChildModel and passes the result to getBookShelfSuccess. On
 * any failure, getCacheData reads the last saved list from the shelf-data ACache directory and
 * passes it, or an empty list, to getBookShelfFailed. saveCacheData writes that one entry, and
 * callers must invoke it after a successful load because nothing here saves on its own. deleteBook
 * sends book and listen ids for deletion and reports only success.
 */
package com.norlavio.reader.bookshelf.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.cache.ACache;
import com.norlavio.reader.baselib.cache.FilePathManager;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.bookshelf.bean.BookShelfBean;
import com.norlavio.reader.bookshelf.contract.IBookShelfContract;
import com.norlavio.reader.bookshelf.model.BookShelfChildModel;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书架页面
 */

public class BookShelfChildPresenter extends BasePresenter<IBookShelfContract
        .IBookShelfChildFragmentView>{

    BookShelfChildModel bookShelfChildModel = new BookShelfChildModel();
    /**
     * Despite its name this is the whole key, with nothing appended. The entire shelf is one cache
     * entry, and every save targets the same key whatever paging the request used.
     */
    public static final String BOOK_SHELF_CACHE_KEY_PREFIX = "book_shelf_cache_key";

    /**
     * Both id strings go in unchanged as book_ids and listen_ids. How several ids are joined is up
     * to the caller and the server.
     */
    public void deleteBook(String bookIds, String voiceIds){
        Map<String,String> params = new HashMap<>();
        params.put("book_ids",bookIds);
        params.put("listen_ids",voiceIds);
        // Errors are only printed as a stack trace. The view gets no failure callback, so it must
        // not wait for one.
        Disposable disposable = bookShelfChildModel.deleteBook(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    // Success is reported only for a non-null ShelfStatusBean. Its contents are
                    // not inspected, and the view is not told which ids were removed.
                    if (getView() != null && o!= null){
                        getView().deleteBookSuccess();
                    }
                },throwable -> throwable.printStackTrace());
        mDisposable.add(disposable);
    }

    /**
     * Unlike the history presenter, the fallback ignores params. Whatever page or filter was
     * requested, the single cached shelf list is returned.
     */
    public void getBookShelf(Map<String, String> params){
        Disposable disposable = bookShelfChildModel.getBookShelf(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(shelfBean -> {
                    if (getView() != null) {
                        getView().getBookShelfSuccess(shelfBean);
                    }
                },throwable -> getCacheData());
        mDisposable.add(disposable);
    }

    public void getCacheData(){
        Observable.create(new ObservableOnSubscribe<List<BookShelfBean.ListBean>>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<List<BookShelfBean.ListBean>> e) {
                ACache aCache =
                        ACache.get(new File(FilePathManager.getInstance().getPathShelfData()));
                // The TypeToken gives getListObject the element type BookShelfBean.ListBean. The
                // unchecked cast assumes the stored value matches it.
                List<BookShelfBean.ListBean> list = (List<BookShelfBean.ListBean>) aCache
                        .getListObject(BOOK_SHELF_CACHE_KEY_PREFIX ,
                                new TypeToken<List<BookShelfBean.ListBean>>() {
                                }.getType());
                // RxJava 2 forbids emitting null, so an absent entry becomes an empty list before
                // onNext.
                if (null == list){
                    list = new ArrayList<>();
                }
                e.onNext(list);
                e.onComplete();
            }
        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(new Observer<List<BookShelfBean.ListBean>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<BookShelfBean.ListBean> recordBeans) {
                        // The cached list, possibly empty, arrives through the failure callback,
                        // so the view knows the request itself did not succeed.
                        if (getView() != null) {
                            getView().getBookShelfFailed(recordBeans);
                        }
                    }

                    // Cache read errors are swallowed, and the view receives neither a list nor a
                    // notice.
                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Runs the write on Schedulers.io() and returns at once. The caller gets no completion signal.
     */
    public void saveCacheData(final List<BookShelfBean.ListBean> shelfList){
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Object> e) throws Exception {
                ACache aCache =
                        ACache.get(new File(FilePathManager.getInstance().getPathShelfData()));
                aCache.putObject(BOOK_SHELF_CACHE_KEY_PREFIX, shelfList);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        mDisposable.add(disposable);
    }
}
