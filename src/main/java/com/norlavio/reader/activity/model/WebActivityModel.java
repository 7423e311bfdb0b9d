/*
 * Supplies the web screen's payment calls through BookShelfApiService from the default HttpHelper.
 * getPayRequest maps to the service's startActivityPay and checkOrder to orderCheck. Both return
 * the service's Observable untouched for WebActivityPresenter to unwrap and schedule.
 */
package com.norlavio.reader.activity.model;

import com.norlavio.reader.activity.contract.IWebActivityContract;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.api.BookShelfApiService;

import io.reactivex.Observable;

import java.util.Map;

public class WebActivityModel implements IWebActivityContract.IWebActivityModel {

    @Override
    public Observable<Response<OrderBean>> getPayRequest(Map<String, String> paramsMap) {
        return HttpHelper.getDefault()
                .create(BookShelfApiService.class)
                .startActivityPay(paramsMap);

    }

    @Override
    public Observable<Response<OrderCheckBean>> checkOrder(Map<String, String> paramsMap) {
        return HttpHelper.getDefault()
                .create(BookShelfApiService.class)
                .orderCheck(paramsMap);
    }
}
