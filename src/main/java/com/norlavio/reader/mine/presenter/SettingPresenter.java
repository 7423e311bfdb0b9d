/*
 * Handles two settings actions: logging out with the app type and device id, and switching
 * auto-buy on or off by status. Logout success needs a non-null bean, and both logout outcomes
 * reach an attached view; auto-buy success is reported to the view, while its failure is shown as
 * a toast instead of a view callback.
 */
package com.norlavio.reader.mine.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.mine.contract.ISettingContract;
import com.norlavio.reader.mine.model.SettingModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class SettingPresenter extends BasePresenter<ISettingContract.ISettingActivityView> {

    SettingModel settingModel = new SettingModel();
    public void authLogout(String appType, String deviceUid){
        Map<String, String> params = new HashMap<>();
        params.put("app_type", appType);
        // Both values go out unchecked, including null.
        params.put("device_uid", deviceUid);
        Disposable disposable = settingModel.authLogout(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    if (getView() != null && bean != null) {
                        getView().authLogOutSuccess(bean);
                    }
                },throwable -> {
                    // The error is printed even when no view is attached.
                    throwable.printStackTrace();
                    if (getView() != null) {
                        getView().authLogOutFailed();
                    }
                });
        mDisposable.add(disposable);
    }

    public void setAutoBuy(int status){
        Map<String, String> params = new HashMap<>();
        // The int status is sent as text, e.g. 1 becomes "1"; any int is accepted.
        params.put("status", String.valueOf(status));
        Disposable disposable = settingModel.setAutoBuy(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe( o -> {
                    // Success ignores the returned body and is reported whenever the view is
                    // attached.
                    if (getView() != null) {
                        getView().setAutoBuySuccess();
                    }
                },throwable -> {
                    if (getView() != null) {
                        // The toast appears only while a view is attached; otherwise the failure
                        // passes silently.
                        ToastUtils.showToastShort("更新失败，请重试！");
                    }
                });
        mDisposable.add(disposable);
    }
}
