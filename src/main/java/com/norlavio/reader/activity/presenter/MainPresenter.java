/*
 * Sends the main screen's background requests through MainModel and passes their results to the
 * view. Each request gets its parameters from RequestParamsUtils.getRequestParams, is unwrapped by
 * ResponseTransformer.handleResult, runs on the shared schedulers and is added to mDisposable.
 * Errors are ignored in checkVersion, getRecList and uploadRegistrationId, so the view only hears
 * about success there. Only getPrivacyUpdate reports failure.
 */
package com.norlavio.reader.activity.presenter;

import android.text.TextUtils;

import com.norlavio.reader.activity.contract.IMainContract;
import com.norlavio.reader.activity.model.MainModel;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.DeviceUtils;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.alreno.game.common.theater.TheaterClient;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<IMainContract.IMainActivityView> {

    MainModel model = new MainModel();

    public void checkVersion() {
        // Passes null instead of a map, so only the parameters that getRequestParams itself adds
        // are sent.
        Disposable disposable = model.checkVersion(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(versionInfoBean -> {
                    if(getView() != null) {
                        // The bean is forwarded without a null check, unlike the privacy and
                        // recommendation callbacks below.
                        getView().checkVersionSuccess(versionInfoBean);
                    }
                },throwable -> {

                });
        mDisposable.add(disposable);
    }

    public void getPrivacyUpdate() {
        Disposable disposable = model.getPrivacyUpdate(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(privacyUpdateBean -> {
                    if(getView() != null && privacyUpdateBean != null) {
                        getView().getPrivacyUpdateSuccess(privacyUpdateBean);
                    }
                },throwable -> {
                    if(getView() != null) {
                        getView().getPrivacyUpdateFailed();
                    }
                });
        mDisposable.add(disposable);
    }

    public void getRecList() {
        Map<String, String> map = new HashMap<>();
        // The fixed flag quit_app=1 is the only request-specific parameter for the recommendation
        // list.
        map.put("quit_app", "1");
        Disposable disposable = model.getRecList(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(recListBean -> {
                    if(getView() != null && recListBean != null) {
                        getView().getRecListSuccess(recListBean);
                    }
                }, throwable -> {

                });
        mDisposable.add(disposable);
    }

    public void uploadRegistrationId(String registrationId) {
        Map<String, String> map = new HashMap<>();
        map.put("registration_id", registrationId);
        // Sends an empty string when DeviceUtils.getBrand returns null or empty, so the map never
        // holds a null device value.
        map.put("device", TextUtils.isEmpty(DeviceUtils.getBrand()) ? "" : DeviceUtils.getBrand());
        Disposable disposable = model.uploadRegistrationId(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(registrationIdBean -> {

                }, throwable -> {

                });
        mDisposable.add(disposable);
        // The id also goes to TheaterClient as soon as the request is started, whatever the
        // server's answer turns out to be.
        TheaterClient.getInstance().uploadPushRegId(registrationId);
    }
}
