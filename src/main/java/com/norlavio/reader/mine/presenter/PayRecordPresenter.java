/*
 * Fetches one page of payment records with a fixed page size of twenty, passing a non-null result
 * or any error to the view while it is attached; the structure mirrors OrderRecordPresenter.
 */
package com.norlavio.reader.mine.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.mine.bean.PayRecordBean;
import com.norlavio.reader.mine.contract.IPayRecordContract;
import com.norlavio.reader.mine.model.PayRecordModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PayRecordPresenter extends BasePresenter<IPayRecordContract.IPayRecordView> {

    PayRecordModel payRecordModel = new PayRecordModel();

    public void getPayRecord(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The page size key and value are the same literals used by OrderRecordPresenter, so
        // changing one leaves the two lists paging differently.
        params.put("page_szie", "20");
        Disposable disposable = payRecordModel.getPayRecord(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    if (getView() != null && bean != null) {
                        getView().getPayRecordSuccess(bean);
                    }
                }, e -> {
                    // Errors produce getPayRecordFailed; a null result produces no callback at
                    // all.
                    if (getView() != null) {
                        getView().getPayRecordFailed();
                    }
                });
        mDisposable.add(disposable);
    }
}
