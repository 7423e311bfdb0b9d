/*
 * Data layer for the bookshelf page's activity information and recharge actions. Each method
 * forwards the caller's map to the matching BookShelfApiService call and returns its Observable
 * unsubscribed. BookShelfPresenter builds the parameters and consumes the results.
 */
package com.norlavio.reader.bookshelf.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.api.BookShelfApiService;
import com.norlavio.reader.bookshelf.bean.ActivityInfoBean;
import com.norlavio.reader.bookshelf.bean.ActivityRechargeBean;
import com.norlavio.reader.bookshelf.contract.IBookShelfContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 书架页面
 */

public class BookShelfModel implements IBookShelfContract.IBookShelfFragmentModel {

    @Override
    public Observable<Response<ActivityInfoBean>> getActivityInfo(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).getActivityInfo(params);
    }

    /**
     * Calls the same rechargeCoin and rechargeVip endpoints as ActivityModel, so both pages send
     * identical requests with the activity_id map their presenters build.
     */
    @Override
    public Observable<Response<ActivityRechargeBean>> rechargeCoin(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).rechargeCoin(params);
    }

    @Override
    public Observable<Response<ActivityRechargeBean>> rechargeVip(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).rechargeVip(params);
    }
}
