/*
 * Network model for navigation book lists. getHomeNaviBooksList creates a BookStoreChildApiService
 * through HttpHelper.getDefault() on each call, forwards the parameter map and requestType, and
 * returns the Observable. BookStoreNaviPresenter builds those parameters and subscribes.
 */
package com.norlavio.reader.bookstore.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookstore.api.BookStoreChildApiService;
import com.norlavio.reader.bookstore.bean.BookMoreListBean;
import com.norlavio.reader.bookstore.contract.IBookStoreNaviContract;

import io.reactivex.Observable;

import java.util.Map;

public class BookStoreNaviModel implements IBookStoreNaviContract.IBookStoreNavigationModel {

    @Override
    public Observable<Response<BookMoreListBean>> getHomeNaviBooksList(Map<String, String> params, int requestType) {
        return HttpHelper.getDefault().create(BookStoreChildApiService.class)
                .getHomeNaviBooksList(params,requestType);
    }
}
