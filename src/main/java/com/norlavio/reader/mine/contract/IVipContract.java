/*
 * Declares a model with three RxJava calls emitting a Response-wrapped VipInfoBean, OrderBean or
 * OrderCheckBean, and a view with a success and a failure callback for each.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.bean.VipInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface IVipContract {
    interface IVipView extends BaseIView{
        void getVipInfoSuccess(VipInfoBean vipInfos);
        void checkOrderSuccess(OrderCheckBean checkBean);
        void getVipPayInfoSuccess(OrderBean orderBean);

        void getVipInfoFailed();
        void getVipPayInfoFailed();
        void checkOrderFailed();
    }

    interface IVipModel{
        Observable<Response<VipInfoBean>> getVipInfo(Map<String,String> params);

        Observable<Response<OrderBean>> getVipPayInfo(Map<String,String> params);

        /**
         * The OrderCheckBean it emits matches the type checkOrderSuccess takes, although the view
         * method is named differently from this one.
         */
        Observable<Response<OrderCheckBean>> getVipPayCheck(Map<String,String> params);
    }
}
