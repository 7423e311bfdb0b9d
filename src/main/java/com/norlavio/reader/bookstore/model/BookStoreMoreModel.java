/*
 * Network model for the paged "more books" lists and for book chapter information. Each method
 * gets BookStoreChildApiService anew from HttpHelper.getDefault() and returns the service's
 * Observable. The parameter map, and the requestType where there is one, are passed through
 * untouched. BookStoreMorePresenter subscribes to the two list calls. The chapter-info call
 * matches the one in BookStoreSearchModel and takes no requestType.
 */
package com.norlavio.reader.bookstore.model;

import com.norlavio.reader.baselib.bean.BookChapterListInfo;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookstore.api.BookStoreChildApiService;
import com.norlavio.reader.bookstore.bean.BookMoreListBean;
import com.norlavio.reader.bookstore.contract.IBookStoreContract;

import io.reactivex.Observable;

import java.util.Map;

public class BookStoreMoreModel implements IBookStoreContract.IBookStoreMoreModel {
    @Override
    public Observable<Response<BookChapterListInfo>> getBookChapterInfo(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookStoreChildApiService.class)
                .getBookChapterInfo(params);
    }

    @Override
    public Observable<Response<BookMoreListBean>> getCateMoreBooksList(Map<String, String> params, int requestType) {
        return HttpHelper.getDefault().create(BookStoreChildApiService.class)
                .getCateMoreBookList(params,requestType);
    }


    @Override
    public Observable<Response<BookMoreListBean>> getMoreBooksList(Map<String, String> params, int requestType) {
        return HttpHelper.getDefault().create(BookStoreChildApiService.class)
                .getMoreBookList(params,requestType);
    }
}
