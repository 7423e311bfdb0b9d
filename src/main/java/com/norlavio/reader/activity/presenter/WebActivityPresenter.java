/*
 * Handles payment for the web screen: it asks the server for a payment order and checks an order's
 * status afterwards. Both requests go through WebActivityModel, are unwrapped by
 * ResponseTransformer.handleResult, run on the shared schedulers and are kept in mDisposable. Each
 * one reports either success or failure to the view while it is attached.
 */
package com.norlavio.reader.activity.presenter;

import com.norlavio.reader.activity.contract.IWebActivityContract;
import com.norlavio.reader.activity.model.WebActivityModel;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class WebActivityPresenter extends BasePresenter<IWebActivityContract.IWebActivityView> {

    WebActivityModel model = new WebActivityModel();



    /**
     * The caller's customData is sent as the trade_no parameter, so it must be the order's trade
     * number.
     */
    public void checkOrder(String customData) {
        Map<String, String> map = new HashMap<>();
        map.put("trade_no", customData);
        Disposable disposable = model.checkOrder(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(checkOrderBean -> {
                    // A null check result is neither success nor failure, so the view gets no
                    // callback in that case.
                    if (getView() != null && checkOrderBean != null) {
                        getView().checkOrderSuccess(checkOrderBean);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().checkOrderFailed();
                    }
                });
        mDisposable.add(disposable);
    }

    public void getPayRequest(Map<String, String> map) {
        // The caller's map with the order details is merged with the common parameters before
        // being sent.
        Disposable disposable = model.getPayRequest(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(orderBean -> {
                    if (getView() != null) {
                        // The order bean is passed on without a null check, unlike checkOrder.
                        getView().getPayRequestSuccess(orderBean);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().getPayRequestFailed();
                    }
                });
        mDisposable.add(disposable);
    }

}
