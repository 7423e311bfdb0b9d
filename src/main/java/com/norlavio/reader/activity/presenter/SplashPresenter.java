/*
 * Fetches the app configuration while the splash screen is shown and tells the view whether it
 * worked. The request carries only the common parameters and goes through SplashModel,
 * handleResult and the shared schedulers, and its subscription is kept in mDisposable.
 */
package com.norlavio.reader.activity.presenter;

import com.norlavio.reader.activity.contract.ISplashContract;
import com.norlavio.reader.activity.model.SplashModel;
import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;

import io.reactivex.disposables.Disposable;

public class SplashPresenter extends BasePresenter<ISplashContract.ISplashActivityView> {

    SplashModel model = new SplashModel();

    public void getAppConfig() {
        Disposable disposable = model.getAppConfig(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(appConfigBean -> {
                    if (getView() != null) {
                        // The config bean is passed on even if null, so the view has to handle an
                        // empty config.
                        getView().getConfigSuccess(appConfigBean);
                    }
                }, throwable -> {
                    // Every kind of failure, not just ApiException, is reported through
                    // getConfigFailed, so the splash flow moves on either way.
                    getView().getConfigFailed();
                });

        mDisposable.add(disposable);
    }
}
