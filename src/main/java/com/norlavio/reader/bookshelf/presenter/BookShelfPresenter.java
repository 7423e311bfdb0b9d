/*
 * Handles the bookshelf page's activity information and its recharge actions. getActivityInfo
 * loads the activity with no request-specific parameters. rechargeCoin and rechargeVip send the
 * chosen activity_id through BookShelfModel. Each result passes through
 * ResponseTransformer.handleResult() and the shared schedulers before reaching the view, and each
 * subscription is kept in mDisposable. A failed getActivityInfo gives no feedback, while recharge
 * failures show a toast whether or not a view is attached.
 */
package com.norlavio.reader.bookshelf.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.bookshelf.contract.IBookShelfContract;
import com.norlavio.reader.bookshelf.model.BookShelfModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 书架页面
 */

public class BookShelfPresenter extends BasePresenter<IBookShelfContract.IBookShelfFragmentView> {

    BookShelfModel bookShelfModel = new BookShelfModel();

    /**
     * If this request fails, the view receives no call of any kind.
     */
    public void getActivityInfo(){
        // The request has no fields of its own, so null goes to
        // RequestParamsUtils.getRequestParams.
        Disposable disposable = bookShelfModel.getActivityInfo(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(activityInfoBean -> {
                    if (getView() != null){
                        getView().getActivityInfoSuccess(activityInfoBean);
                    }
                },throwable -> {

                });
        mDisposable.add(disposable);
    }

    /**
     * Mirrors ActivityPresenter.rechargeCoin: the same model call, the same activity_id parameter,
     * the same success callback name and the same failure toast.
     */
    public void rechargeCoin(String activityId){
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id",activityId);
        Disposable disposable = bookShelfModel.rechargeCoin(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(activityRechargeBean ->{
                    if (getView() != null){
                        getView().rechargeCoinSuccess(activityRechargeBean);
                    }
                },throwable -> {
                    // The toast does not go through getView(), so it shows even when getView() is
                    // null.
                    ToastUtils.showToastShort("充值失败！");
                });
        mDisposable.add(disposable);
    }

    public void rechargeVip(String activityId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("activity_id",activityId);
        Disposable disposable = bookShelfModel.rechargeVip(RequestParamsUtils.getRequestParams(params))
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
}
