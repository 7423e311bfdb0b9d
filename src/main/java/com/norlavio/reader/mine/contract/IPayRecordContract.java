/*
 * Pairs a model whose getPayRecord emits a Response-wrapped PayRecordBean through an RxJava
 * Observable with a view that gets that bean or a no-argument failure call.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.bean.PayRecordBean;

import io.reactivex.Observable;

import java.util.Map;

public interface IPayRecordContract {
    interface IPayRecordView extends BaseIView{
        void getPayRecordSuccess(PayRecordBean payRecordBean);

        void getPayRecordFailed();
    }

    interface IPayRecordModel{
        Observable<Response<PayRecordBean>> getPayRecord(Map<String, String> params);
    }
}
