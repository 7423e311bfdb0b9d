/*
 * Loads one page of sign-in records and reports success or failure to the view. The request map
 * goes through RequestParamsUtils, the response is unwrapped by ResponseTransformer, and the
 * thread switch comes from SchedulerProvider. The subscription is kept in mDisposable from
 * BasePresenter.
 */
package com.norlavio.reader.bookshelf.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.bookshelf.contract.ISignRecordContract;
import com.norlavio.reader.bookshelf.model.SignRecordModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * 签到记录页面
 */

public class SignRecordPresenter extends BasePresenter<ISignRecordContract.ISignRecordActivityView> {

    SignRecordModel signRecordModel = new SignRecordModel();

    /**
     * Loads one page of the records; pageIndex is sent under "page_index".
     */
    public void getSignInRecordList(int pageIndex) {
        HashMap<String, String> params = new HashMap<>();
        params.put("page_index", String.valueOf(pageIndex));
        // The response is unwrapped first and the threads are applied afterwards.
        Disposable disposable = signRecordModel.getSignInRecordList(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(signRecordBean -> {
                    // The view may be gone when the response comes back, so the callback is
                    // skipped in that case.
                    if (getView() != null) {
                        getView().getSignRecordInListSuccess(signRecordBean);
                    }
                }, throwable -> {
                    if (getView() != null) {
                        getView().getSignRecordInListFailed();
                    }
                });
        mDisposable.add(disposable);
    }
}
