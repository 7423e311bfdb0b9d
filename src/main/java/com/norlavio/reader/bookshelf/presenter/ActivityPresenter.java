/*
 * Drives the activity page's network work. Each public method builds a small parameter map, lets
 * RequestParamsUtils finish it and asks ActivityModel for the request. The request then runs
 * through ResponseTransformer.handleResult() and the shared schedulers, and the subscription is
 * kept in the base presenter's mDisposable. Callbacks check getView() for null, so nothing is
 * delivered while there is no view. The exception is the recharge failures, which show a toast
 * directly. checkOrder and startPay report failures to the view, while rechargeCoin and
 * rechargeVip only toast.
 */
package com.norlavio.reader.bookshelf.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.bookshelf.contract.IActivityContract;
import com.norlavio.reader.bookshelf.model.ActivityModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * 活动页面
 */

public class ActivityPresenter extends BasePresenter<IActivityContract.IActivityView> {

    ActivityModel activityModel = new ActivityModel();

    /**
     * Asks for an order's status by its trade number, sent as trade_no. The view gets either
     * checkOrderSuccess with the OrderCheckBean or checkOrderFailed on any error.
     */
    public void checkOrder(String tradeNo){
        Map<String,String> params = new HashMap<>();
        params.put("trade_no",tradeNo);
        // handleResult turns the Response stream into its payload, so the success lambda receives
        // the bean itself. Errors from the request or from handleResult arrive in the throwable
        // branch.
        Disposable disposable = activityModel.checkOrder(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(orderCheckBean -> {
                    // A null bean is dropped silently, so neither success nor failure reaches the
                    // view.
                    if (getView() != null && orderCheckBean != null){
                        getView().checkOrderSuccess(orderCheckBean);
                    }
                }, throwable -> {
                    if (getView() != null){
                        getView().checkOrderFailed();
                    }
                });
        mDisposable.add(disposable);
    }

    public void rechargeCoin(String activityId){
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id",activityId);
        Disposable disposable = activityModel.rechargeCoin(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(activityRechargeBean ->{
                    if (getView() != null){
                        getView().rechargeCoinSuccess(activityRechargeBean);
                    }
                },throwable -> {
                    // Shown without checking getView(), so it appears even when getView() is null.
                    ToastUtils.showToastShort("充值失败！");
                });
        mDisposable.add(disposable);
    }

    public void rechargeVip(String activityId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id",activityId);
        Disposable disposable = activityModel.rechargeVip(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(activityRechargeBean -> {
                    if (getView() != null){
                        getView().rechargeVipSuccess(activityRechargeBean);
                    }
                },throwable -> {
                    ToastUtils.showToastShort("充值失败！");
                });
        mDisposable.add(disposable);
    }

    /**
     * Requests a payment order for an activity. The arguments come type first, id second, and are
     * sent as activity_type and activity_id. The view gets the OrderBean through
     * getPayRequestSuccess or a bare getPayRequestFailed.
     */
    public void startPay(String activity_type, String activity_id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id",activity_id);
        params.put("activity_type",activity_type);
        Disposable disposable = activityModel.startPay(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(orderBean -> {
                    if (getView() != null){
                        getView().getPayRequestSuccess(orderBean);
                    }
                },throwable -> {
                    if (getView() != null){
                        getView().getPayRequestFailed();
                    }
                });
        mDisposable.add(disposable);
    }
}
