/*
 * Sends a privacy setting change and reports the outcome: success when a non-null body arrives and
 * failure on any error, each only while the view is attached.
 */
package com.norlavio.reader.mine.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.mine.contract.IPrivacySettingContract;
import com.norlavio.reader.mine.model.PrivacySettingModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PrivacySettingPresenter extends BasePresenter<IPrivacySettingContract.IPrivacySettingActivityView> {

    PrivacySettingModel privacySettingModel = new PrivacySettingModel();

    public void setPrivacy(String status, String type) {
        Map<String, String> params = new HashMap<>();
        // status and type are sent as given; null or empty values are not filtered here.
        params.put("status", status);
        params.put("type", type);
        Disposable disposable = privacySettingModel.setPrivacy(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(o -> {
                    // A null body gives no callback, so the view hears neither success nor failure
                    // in that case.
                    if (getView() != null && o != null) {
                        getView().setPrivacySuccess();
                    }
                }, e -> {
                    // The trace is printed before the view is told, and it is printed even if the
                    // view is gone.
                    e.printStackTrace();
                    if (getView() != null) {
                        getView().setPrivacyFailed();
                    }
                });
        mDisposable.add(disposable);
    }
}
