/*
 * Data layer for the activity page. Each of its four methods forwards the caller's parameter map
 * to the matching BookShelfApiService call and returns that call's Observable of a wrapped
 * Response without subscribing to it. ActivityPresenter builds the maps and does the subscribing,
 * unwrapping and threading.
 */
package com.norlavio.reader.bookshelf.model;

import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.api.BookShelfApiService;
import com.norlavio.reader.bookshelf.bean.ActivityRechargeBean;
import com.norlavio.reader.bookshelf.contract.IActivityContract;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 活动页面
 */

public class ActivityModel implements IActivityContract.IActivityModel{
    /**
     * ActivityModel holds no state, so each call goes through HttpHelper.getDefault().create again
     * to get the service.
     */
    @Override
    public Observable<Response<OrderCheckBean>> checkOrder(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).orderCheck(params);
    }

    @Override
    public Observable<Response<ActivityRechargeBean>> rechargeCoin(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).rechargeCoin(params);
    }

    @Override
    public Observable<Response<ActivityRechargeBean>> rechargeVip(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).rechargeVip(params);
    }

    /**
     * Maps to the API's startActivityPay. The Response wraps an OrderBean, which ActivityPresenter
     * hands to the view as the payment request.
     */
    @Override
    public Observable<Response<OrderBean>> startPay(Map<String, String> params) {
        return HttpHelper.getDefault().create(BookShelfApiService.class).startActivityPay(params);
    }
}
