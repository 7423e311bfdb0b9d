/*
 * Fetches one page of order records, twenty per page, and reports a non-null result or any error
 * to the view if it is still attached.
 */
package com.norlavio.reader.mine.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.mine.bean.OrderRecordBean;
import com.norlavio.reader.mine.contract.IOrderRecordContract;
import com.norlavio.reader.mine.model.OrderRecordModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class OrderRecordPresenter extends BasePresenter<IOrderRecordContract.IOrderRecordView> {

    OrderRecordModel orderRecordModel = new OrderRecordModel();

    public void getOrderRecord(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        // The page size is fixed at twenty for every call; callers choose only the page number.
        params.put("page_szie", "20");
        Disposable disposable = orderRecordModel.getOrderRecord(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    // A null result triggers neither callback, so the view hears nothing in that
                    // case.
                    if (getView() != null && bean != null) {
                        getView().getOrderRecordSuccess(bean);
                    }
                }, e -> {
                    // Any error in the chain lands here and calls the failure callback once,
                    // provided the view is attached.
                    if (getView() != null) {
                        getView().getOrderRecordFailed();
                    }
                });
        mDisposable.add(disposable);
    }
}
