/*
 * MVP contract for the recharge activity screen. The model turns a map of string parameters into
 * RxJava Observables of Response wrappers for coin recharge, VIP recharge, starting a payment and
 * checking an order. The view receives the unwrapped payloads. Payment and order check each have a
 * success and a failure callback, while the two recharge queries have only success callbacks.
 */
package com.norlavio.reader.bookshelf.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.bookshelf.bean.ActivityRechargeBean;

import io.reactivex.Observable;

import java.util.Map;

public interface IActivityContract {

    interface IActivityModel {

        /**
         * Coin and VIP recharge return the same bean type, so one bean shape must serve both.
         */
        Observable<Response<ActivityRechargeBean>> rechargeCoin(Map<String, String> map);

        Observable<Response<ActivityRechargeBean>> rechargeVip(Map<String, String> map);

        Observable<Response<OrderBean>> startPay(Map<String, String> map);

        Observable<Response<OrderCheckBean>> checkOrder(Map<String, String> map);
    }

    interface IActivityView extends BaseIView {

        void rechargeCoinSuccess(ActivityRechargeBean bean);

        void rechargeVipSuccess(ActivityRechargeBean bean);

        void getPayRequestSuccess(OrderBean data);

        /**
         * The failure callbacks take no argument, so no error detail reaches the view through
         * them.
         */
        void getPayRequestFailed();

        void checkOrderSuccess(OrderCheckBean data);

        void checkOrderFailed();

    }
}
