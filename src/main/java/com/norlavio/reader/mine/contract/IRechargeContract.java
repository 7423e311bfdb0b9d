/*
 * Declares a model with three RxJava calls, each emitting a Response-wrapped bean, and a view with
 * a callback that takes each of those bean types.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.bean.RechargeBean;

import io.reactivex.Observable;

import java.util.Map;

public interface IRechargeContract {
    interface IRechargeActivityView extends BaseIView {
        void getChargeInfoSuccess(RechargeBean rechargeBean);

        void getPayRequestSuccess(OrderBean payRequestBean);
        void getPayRequestFailed();
        void checkOrderSuccess(OrderCheckBean orderCheckBean);

        /**
         * getChargeInfo has no matching failure callback, while the pay request and the order
         * check each have one.
         */
        void checkOrderFailed();
    }

    interface IRechargeActivityModel {

        Observable<Response<RechargeBean>> getChargeInfo(Map<String,String> paramsMap);

        Observable<Response<OrderCheckBean>> checkOrder(Map<String,String> paramsMap);

        /**
         * Emits the same bean type that getPayRequestSuccess takes.
         */
        Observable<Response<OrderBean>> getPayRequest(Map<String,String> paramsMap);
    }
}
