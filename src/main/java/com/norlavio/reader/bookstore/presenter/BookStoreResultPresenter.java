/*
 * Serves the search result screen through BookStoreSearchModel. getSearchResult fetches the first
 * page for a search key, and getBookChapterListInfo fetches chapter information for one book id.
 * Both unwrap the Response with ResponseTransformer, switch threads with SchedulerProvider, and
 * call the view only while it is attached and the result is non-null. Subscriptions are added to
 * the inherited mDisposable.
 */
package com.norlavio.reader.bookstore.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;
import com.norlavio.reader.bookstore.model.BookStoreSearchModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class BookStoreResultPresenter extends BasePresenter<IBookStoreContract.IBookStoreResultActivityView> {
    IBookStoreContract.IBookStoreSearchActivityModel searchModel = new BookStoreSearchModel();

    /**
     * bookId is sent as bid and handed back with the info, so the view can tell which book a reply
     * belongs to. Errors are only printed; the view is not told about them.
     */
    public void getBookChapterListInfo(String bookId){
        Map<String, String> params = new HashMap<>();
        params.put("bid",bookId);
        Disposable bookDetailDisposable = searchModel.getBookChapterInfo(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())//切换线程且是在主线程
                .subscribe(bookDetailInfo -> {
                            if (getView() != null && bookDetailInfo != null) {
                                getView().loadBookChapterListInfo(bookId,bookDetailInfo);
                            }
                        },
                        Throwable::printStackTrace
                );
        mDisposable.add(bookDetailDisposable);
    }

    public void getSearchResult(String searchKey){
        Map<String, String> params = new HashMap<>();
        params.put("search_key",searchKey);
        // page is fixed to "1", so only the first page of results is ever requested here.
        params.put("page","1");
        Disposable searchDisposable = searchModel.getSearchResult(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())//切换线程且是在主线程
                .subscribe(
                        searchResult -> {
                            if (getView() != null && searchResult != null) {
                                getView().loadSearchResult(searchResult);
                            }
                        },
                        throwable -> {
                            if (getView() != null) {
                                getView().loadSearchResultFailed();
                            }
                        }
                );
        mDisposable.add(searchDisposable);
    }
}
