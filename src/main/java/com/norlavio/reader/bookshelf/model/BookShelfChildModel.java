/*
 * Data layer for the bookshelf list. Both methods forward the caller's map to the same-named
 * BookShelfApiService call and return its Observable unsubscribed. BookShelfChildPresenter adds
 * the ids or page parameters, subscribes and handles the results.
 */
package com.norlavio.reader.bookshelf.model;

import com.norlavio.reader.baselib.bean.ShelfStatusBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.api.BookShelfApiService;
import com.norlavio.reader.bookshelf.bean.BookShelfBean;
import com.norlavio.reader.bookshelf.contract.IBookShelfContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 书架页面
 */

public class BookShelfChildModel implements IBookShelfContract.IBookShelfChildFragmentModel {
    /**
     * The Response carries a ShelfStatusBean. BookShelfChildPresenter only checks that it is
     * non-null before reporting success.
     */
    @Override
    public Observable<Response<ShelfStatusBean>> deleteBook(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).deleteBook(params);
    }

    @Override
    public Observable<Response<BookShelfBean>> getBookShelf(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).getBookShelf(params);
    }
}
