/*
 * Pairs a model whose getOrderRecord emits a Response-wrapped OrderRecordBean through an RxJava
 * Observable with a view that takes that bean on success or a no-argument failure call.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.bean.OrderRecordBean;

import io.reactivex.Observable;

import java.util.Map;

public interface IOrderRecordContract {
    interface IOrderRecordView extends BaseIView{
        void getOrderRecordSuccess(OrderRecordBean orderRecordBean);

        void getOrderRecordFailed();
    }

    interface IOrderRecordModel{
        Observable<Response<OrderRecordBean>> getOrderRecord(Map<String, String> params);
    }
}
