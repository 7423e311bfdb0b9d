/*
 * Runs phone login for its view: it requests a verification code for a number, logs in and uploads
 * device info. Each call goes through PhoneLoginModel, is unwrapped by
 * ResponseTransformer.handleResult, runs on the shared schedulers and is kept in mDisposable.
 * startLogin and uploadUserDeviceInfo behave the same as in LoginPresenter. The code request
 * differs in how its parameters are built and in what it reports back.
 */
package com.norlavio.reader.activity.presenter;

import com.norlavio.reader.activity.contract.IPhoneLoginContract;
import com.norlavio.reader.activity.model.PhoneLoginModel;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class PhoneLoginPresenter extends BasePresenter<IPhoneLoginContract.IPhoneLoginActivityView> {

    PhoneLoginModel model = new PhoneLoginModel();

    public void getPhoneAuthCode(final String mobile) {
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // Uses getCodeRequestParams rather than getRequestParams, so this request carries a
        // different set of common parameters from the login calls.
        Disposable disposable = model.getPhoneAuthCode(RequestParamsUtils.getCodeRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(obj -> {
                    if (getView() != null) {
                        // The server's payload is ignored; the view gets back the mobile number
                        // captured from the call, for example to show where the code was sent.
                        getView().getPhoneAuthCodeSuccess(mobile);
                    }
                }, throwable -> {
                    // Code-request failures use the view's onLoginFailed callback, and only an
                    // ApiException is reported; other errors are dropped.
                    if (throwable instanceof ApiException) {
                        getView().onLoginFailed(((ApiException) throwable).getDisplayMessage());
                    }
                });
        mDisposable.add(disposable);
    }

    public void startLogin(Map<String, String> paramsMap) {
        // The caller's map, holding the number and code, is merged with the common parameters
        // before being sent.
        Disposable disposable = model.startLogin(RequestParamsUtils.getRequestParams(paramsMap))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(loginBean -> {
                    if (getView() != null && loginBean != null) {
                        getView().onLoginSuccess(loginBean);
                    }
                }, throwable -> {
                    if (throwable instanceof ApiException) {
                        getView().onLoginFailed(((ApiException) throwable).getDisplayMessage());
                    }
                });
        mDisposable.add(disposable);

    }

    public void uploadUserDeviceInfo(Map<String, String> map) {
        Disposable disposable = model.uploadUserDeviceInfo(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(loginBean -> {
                        // A null device-info body counts as failure, the same as an error.
                        if (getView() != null) {
                            if (loginBean != null) {
                                getView().getDeviceInfoSuccess(loginBean);
                            } else {
                                getView().getDeviceInfoFailed();
                            }
                        }
                }, throwable -> {
                    if (getView() != null) {
                        getView().getDeviceInfoFailed();
                    }
                });
        mDisposable.add(disposable);
    }
}
