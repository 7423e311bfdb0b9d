/*
 * Drives a category list view by loading filter groups and paged search results through the model.
 * On any request failure it reads the last saved book list from a disk cache and hands it to the
 * view's failure callback. Network calls unwrap the Response payload with ResponseTransformer, run
 * on SchedulerProvider's schedulers, and are added to the inherited mDisposable. saveCacheData and
 * getCacheData share one cache directory and one key, so each save replaces the list that a later
 * failure will show.
 */
package com.norlavio.reader.bookcategory.presenter;

import android.text.TextUtils;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.cache.ACache;
import com.norlavio.reader.baselib.cache.FilePathManager;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.bookcategory.bean.BookCategoryBookBean;
import com.norlavio.reader.bookcategory.bean.FilterBean;
import com.norlavio.reader.bookcategory.contract.ICategoryItemContract;
import com.norlavio.reader.bookcategory.model.CategoryItemFragmentModel;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryItemPresenter extends BasePresenter<ICategoryItemContract.IBookCategoryFragmentView> {

    /**
     * Created in the constructor; every request in this presenter goes through it.
     */
    ICategoryItemContract.IBookCategoryFragmentModel model;

    public CategoryItemPresenter() {
        model = new CategoryItemFragmentModel();
    }

    /**
     * Used as the whole cache key, not joined to anything, so reads and writes share a single
     * cached list.
     */
    public static final String CATEGORY_CACHE_KEY_PREFIX = "category_cache_key";

    /**
     * Reads the cache inside the stream and delivers the result on the thread chosen by
     * applySchedulers. The view receives the list through multipleSearchFailed, so cached content
     * arrives the same way a failed search does. onError is empty, so a failing read leaves the
     * view unchanged.
     */
    public void getCacheData() {
        Observable.create(new ObservableOnSubscribe<List<BookCategoryBookBean.ListDTO>>() {
            @Override
            public void subscribe(@androidx.annotation.NonNull ObservableEmitter<List<BookCategoryBookBean.ListDTO>> emitter) {
                ACache aCache = ACache.get(new File(FilePathManager.getInstance().getPathCategoryData()));
                List<BookCategoryBookBean.ListDTO> listDTOS;
                // The TypeToken passes the full generic list type to getListObject so the entry is
                // read back as a list of ListDTO.
                listDTOS = aCache.getListObject(CATEGORY_CACHE_KEY_PREFIX, new TypeToken<List<BookCategoryBookBean.ListDTO>>() {
                }.getType());

                // A missing entry becomes an empty list, so the view is always called with a
                // non-null list, possibly an empty one.
                if (listDTOS == null) {
                    listDTOS = new ArrayList<>();
                }
                emitter.onNext(listDTOS);
                emitter.onComplete();
            }
        }).compose(SchedulerProvider.getInstance().<List<BookCategoryBookBean.ListDTO>>applySchedulers())
                .subscribe(new Observer<List<BookCategoryBookBean.ListDTO>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull List<BookCategoryBookBean.ListDTO> listDTOS) {
                        // The view may be detached by the time the cache read ends; the null check
                        // skips the update then.
                        if (getView() != null) {
                            getView().multipleSearchFailed(listDTOS);
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Only non-null filter lists reach the view. A request error shows the cached list, as a
     * failed search does.
     */
    public void getFilter(int index) {
        // No filter-specific parameters are added here, only what getRequestParams builds from
        // null, with index passed alongside.
        Disposable disposable = model.getFilter(RequestParamsUtils.getRequestParams(null), index)
                .compose(ResponseTransformer.<List<List<FilterBean>>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<List<FilterBean>>>applySchedulers())
                .subscribe(new Consumer<List<List<FilterBean>>>() {
                    @Override
                    public void accept(List<List<FilterBean>> filterBeanList) {
                        if (getView() != null && filterBeanList != null) {
                            getView().loadFilterSuccess(filterBeanList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure, including one raised while unwrapping the response, falls
                        // back to the cached book list rather than to filters.
                        getCacheData();
                    }
                });

        // Kept in the inherited mDisposable together with the presenter's other request
        // subscriptions.
        mDisposable.add(disposable);
    }

    /**
     * Requests one page of results: each filter contributes its key and value, the page number is
     * added last, and index is passed to the API unchanged.
     */
    public void multipleSearch(int index, List<FilterBean> filterBeans, int page) {

        Map<String, String> map = new HashMap<>();
        // Null or empty values are sent as an empty string. If two filters share a key, the later
        // one in the list wins.
        for (int i = 0; i < filterBeans.size(); i++) {
            FilterBean filterBean = filterBeans.get(i);
            map.put(filterBean.getKey(), TextUtils.isEmpty(filterBean.getValue()) ? "" : filterBean.getValue());
        }

        // Put after the loop, so it overrides any filter whose key is also page_index. Example:
        // filters sort=null and tag=2 with page 3 give {sort:"", tag:"2", page_index:"3"}.
        map.put("page_index", String.valueOf(page));

        Disposable disposable = model.multipleSearch(RequestParamsUtils.getRequestParams(map), index)
                .compose(ResponseTransformer.<BookCategoryBookBean>handleResult())
                .compose(SchedulerProvider.getInstance().<BookCategoryBookBean>applySchedulers())
                .subscribe(new Consumer<BookCategoryBookBean>() {
                    @Override
                    public void accept(BookCategoryBookBean bookCategoryBookBean) {

                        // A null payload is dropped without calling the view, so neither success
                        // nor failure is reported for it.
                        if (getView() != null && bookCategoryBookBean != null) {
                            getView().multipleSearchSuccess(bookCategoryBookBean);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are reported to the view with the cached list as fallback content.
                        getCacheData();
                    }
                });

        mDisposable.add(disposable);
    }

    /**
     * Writes the list on an io thread with no observer and overwrites the single cached entry; the
     * call returns before the write finishes. getCacheData reads this entry back.
     */
    public void saveCacheData( List<BookCategoryBookBean.ListDTO> categoryBookBeanList) {
        Disposable subscribe = Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(@androidx.annotation.NonNull ObservableEmitter<Object> emitter) {
                ACache aCache = ACache.get(new File(FilePathManager.getInstance().getPathCategoryData()));
                aCache.putObject(CATEGORY_CACHE_KEY_PREFIX, categoryBookBeanList);
                // Nothing is emitted; completing only ends the stream, and the empty subscribe()
                // merely starts the work.
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        mDisposable.add(subscribe);
    }
}
