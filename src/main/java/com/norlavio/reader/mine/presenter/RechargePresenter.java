/*
 * Runs the recharge screen's requests: loading charge options, creating a payment request from the
 * chosen option and an optional book and chapter, and checking a trade number. Each builds a
 * parameter map, sends it through RechargeModel with result handling and schedulers, and reports
 * back to the view only while it is attached. The methods share no state other than the model and
 * the disposable container, so the view decides their order.
 */
package com.norlavio.reader.mine.presenter;

import android.text.TextUtils;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.mine.bean.RechargeBean;
import com.norlavio.reader.mine.contract.IRechargeContract;
import com.norlavio.reader.mine.model.RechargeModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class RechargePresenter extends BasePresenter<IRechargeContract.IRechargeActivityView> {

    RechargeModel rechargeModel = new RechargeModel();

    public void checkOrder(String tradeNo) {
        Map<String, String> params = new HashMap<>();
        // The trade number is sent unchecked; an empty or null value still goes out.
        params.put("trade_no", tradeNo);
        Disposable disposable = rechargeModel.checkOrder(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    if (getView() != null && bean != null) {
                        getView().checkOrderSuccess(bean);
                    }
                }, e -> {
                    // Any failure reaches checkOrderFailed, while a null result gets no callback.
                    if (getView() != null) {
                        getView().checkOrderFailed();
                    }
                });
        mDisposable.add(disposable);
    }

    public void getChargeInfo() {
        Disposable disposable = rechargeModel.getChargeInfo(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    if (getView() != null && bean != null) {
                        getView().getChargeInfoSuccess(bean);
                    }
                }, e -> {
                    // Loading charge options reports no failure to the view; errors are only
                    // printed.
                    e.printStackTrace();
                });
        mDisposable.add(disposable);
    }

    public void getPayRequest(String payType, int chargeId, String from_book, String from_chapter) {
        Map<String, String> params = new HashMap<>();
        params.put("source", payType);
        // The charge option's id is sent under the key amount, e.g. chargeId 6 becomes amount="6".
        params.put("amount", String.valueOf(chargeId));
        // TextUtils.isEmpty covers both null and "", so book_id is left out for either; the same
        // holds for chapter_id below.
        if (!TextUtils.isEmpty(from_book)) {
            params.put("book_id", from_book);
        }
        if (!TextUtils.isEmpty(from_chapter)) {
            params.put("chapter_id", from_chapter);
        }
        Disposable disposable = rechargeModel.getPayRequest(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    // The bean is handed to the view without a null check.
                    if (getView() != null) {
                        getView().getPayRequestSuccess(bean);
                    }
                }, e -> {
                    if (getView() != null) {
                        getView().getPayRequestFailed();
                    }
                });
        mDisposable.add(disposable);
    }
}
