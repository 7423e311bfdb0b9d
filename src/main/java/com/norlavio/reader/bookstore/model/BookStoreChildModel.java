/*
 * Network model for the book store tab page. Each method gets a BookStoreChildApiService from
 * HttpHelper.getDefault() on every call and passes the caller's parameter map and requestType
 * through unchanged. It returns the service's Observable of the wrapped Response without
 * subscribing to it. BookStoreChildPresenter subscribes, unwraps results through
 * ResponseTransformer and picks the threads.
 */
package com.norlavio.reader.bookstore.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookstore.api.BookStoreChildApiService;
import com.norlavio.reader.bookstore.bean.BookStoreConfigBean;
import com.norlavio.reader.bookstore.bean.GuessBookListBean;
import com.norlavio.reader.bookstore.contract.IBookStoreChildContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class BookStoreChildModel implements IBookStoreChildContract.IBookStoreChildModel {

    @Override
    public Observable<Response<List<BookStoreConfigBean>>> getBookStoreConfig(
            Map<String, String> params, int requestType) {
        return HttpHelper.getDefault().create(BookStoreChildApiService.class)
                .getBookStoreConfig(params,requestType);
    }

    @Override
    public Observable<Response<GuessBookListBean>> getGuessListBooks(
            Map<String, String> params, int requestType) {
        // This is the request BookStoreChildPresenter sends after every config conversion, with
        // page_index carried in params.
        return HttpHelper.getDefault().create(BookStoreChildApiService.class)
                .getGuessBookList(params,requestType);
    }
}
