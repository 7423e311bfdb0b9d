/*
 * Recharge contract for the web screen. The model creates a pay order and checks an order's
 * status, each with a query map, and for each call the view gets either a success bean or a bare
 * failure.
 */
package com.norlavio.reader.activity.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface IWebActivityContract {
    interface IWebActivityModel {
        Observable<Response<OrderBean>> getPayRequest(Map<String,String> map);
        Observable<Response<OrderCheckBean>> checkOrder(Map<String,String> map);
    }

    interface IWebActivityView extends BaseIView {
        void getPayRequestSuccess(OrderBean orderBean);
        void getPayRequestFailed();
        void checkOrderSuccess(OrderCheckBean orderCheckBean);
        void checkOrderFailed();
    }
}
