/*
 * Network model for search. Hot terms, search results and a book's chapter information each come
 * from a fresh BookStoreChildApiService obtained via HttpHelper.getDefault(). The caller's
 * parameter map is passed straight through, with no requestType. Every method returns the
 * service's Observable unsubscribed, so unwrapping and threading are left to the presenter, as
 * BookStoreResultPresenter does for results and chapter info.
 */
package com.norlavio.reader.bookstore.model;

import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookstore.api.BookStoreChildApiService;
import com.norlavio.reader.bookstore.bean.BookSearchHotBean;
import com.norlavio.reader.bookstore.bean.BookSearchResultBean;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;

import io.reactivex.Observable;

import java.util.Map;

public class BookStoreSearchModel implements IBookStoreContract.IBookStoreSearchActivityModel {
    @Override
    public Observable<Response<BookSearchHotBean>> getSearchHot(Map<String, String> params) {
        return HttpHelper.getDefault()
                .create(BookStoreChildApiService.class)
                .getSearchHot(params);
    }

    @Override
    public Observable<Response<BookSearchResultBean>> getSearchResult(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookStoreChildApiService.class)
                .getSearchResult(params);
    }

    @Override
    public Observable<Response<BookChapterListInfo>> getBookChapterInfo(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookStoreChildApiService.class)
                .getBookChapterInfo(params);
    }
}
