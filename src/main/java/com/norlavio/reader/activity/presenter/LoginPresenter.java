/*
 * Runs login and device-info upload for the login screen and reports results to its view. Each
 * method adds common request parameters to the caller's map and sends it through LoginModel. It
 * then unwraps the Response with ResponseTransformer.handleResult, applies the shared schedulers
 * and subscribes. Every subscription goes into the inherited mDisposable, and each callback checks
 * the view before use, since the view may have been detached by the time the reply arrives.
 */
package com.norlavio.reader.activity.presenter;

import com.norlavio.reader.activity.contract.ILoginContract;
import com.norlavio.reader.activity.model.LoginModel;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.exception.ApiException;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class LoginPresenter extends BasePresenter<ILoginContract.ILoginActivityView> {

    LoginModel model = new LoginModel();

    public void startLogin(Map<String, String> paramsMap) {
        // getRequestParams merges the common parameters into the caller's map before sending;
        // handleResult turns a failed Response into an error, so the success branch only sees the
        // unwrapped LoginBean.
        Disposable disposable = model.startLogin(RequestParamsUtils.getRequestParams(paramsMap))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(loginBean -> {
                        if (getView() != null && loginBean != null) {
                            getView().onLoginSuccess(loginBean);
                        }
                }, throwable -> {
                    // Only ApiException failures reach the view, with their display message; any
                    // other throwable is dropped silently.
                    if (throwable instanceof ApiException) {
                        getView().onLoginFailed(((ApiException) throwable).getDisplayMessage());
                    }
                });
        // Collected in the inherited mDisposable so the request is disposed together with the
        // presenter's other subscriptions.
        mDisposable.add(disposable);

    }

    public void uploadUserDeviceInfo(Map<String, String> map) {
        Disposable disposable = model.uploadUserDeviceInfo(RequestParamsUtils.getRequestParams(map))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(loginBean -> {
                        // A null body is reported the same way as an error, so the view gets
                        // exactly one of the two callbacks while it is attached.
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
