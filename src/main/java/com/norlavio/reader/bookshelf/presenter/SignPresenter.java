/*
 * Runs the sign-in page's three requests through SignModel: loading the sign-in list, signing in,
 * and claiming the doubled reward. Each one builds its parameters by passing null to
 * RequestParamsUtils, unwraps and schedules the response like the other presenters, and keeps the
 * subscription in mDisposable. Errors in all three are ignored, with no view callback or toast.
 */
package com.norlavio.reader.bookshelf.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.baselib.utils.ToastUtils;
import com.norlavio.reader.bookshelf.contract.ISignContract;
import com.norlavio.reader.bookshelf.model.SignModel;

import io.reactivex.disposables.Disposable;

/**
 * 签到页面
 */

public class SignPresenter extends BasePresenter<ISignContract.ISignActivityView> {

    SignModel signModel = new SignModel();

    public void getSignInList(){
        Disposable disposable = signModel.getSignInList(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(signInBean -> {
                    if (getView() != null){
                        getView().getSignInListSuccess(signInBean);
                    }
                },throwable -> {

                });
        mDisposable.add(disposable);
    }


    /**
     * coinCount is used only in the toast text, and the response body is ignored. With coinCount 5
     * the message reads 恭喜！已为您多领5赠币.
     */
    public void startDoubleSignIn(final int coinCount){
        Disposable disposable = signModel.startDoubleSignIn(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(signInDoubleBean -> {
                    // The toast itself needs no view, yet it is shown only while getView() is
                    // non-null.
                    if (getView() != null){
                        ToastUtils.showToastShort("恭喜！已为您多领"+coinCount+"赠币");
                    }
                },throwable -> {

                });
        mDisposable.add(disposable);
    }

    /**
     * Delivers the SignResultBean to signSuccess. The doubled reward is a separate request made
     * through startDoubleSignIn.
     */
    public void startSignIn(){
        Disposable disposable = signModel.startSignIn(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(signResultBean -> {
                    if (getView() != null){
                        getView().signSuccess(signResultBean);
                    }
                },throwable -> {

                });
        mDisposable.add(disposable);
    }
}
