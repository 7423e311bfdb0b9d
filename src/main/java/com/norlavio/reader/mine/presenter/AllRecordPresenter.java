/*
 * Loads the user's profile for the all-records view: it builds the common request parameters, runs
 * the model call through result handling and scheduling, and forwards a non-null result to the
 * view.
 */
package com.norlavio.reader.mine.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.mine.bean.MineInfoBean;
import com.norlavio.reader.mine.contract.IAllRecordContract;
import com.norlavio.reader.mine.model.AllRecordModel;

import io.reactivex.disposables.Disposable;

public class AllRecordPresenter extends BasePresenter<IAllRecordContract.IAllRecordView> {

    AllRecordModel allRecordModel = new AllRecordModel();

    public void getMineInfo() {
        // Null means no extra fields; RequestParamsUtils supplies the map.
        Disposable disposable = allRecordModel.getMineInfo(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    // The view is checked at delivery time because it may have detached while the
                    // request ran.
                    if (getView() != null && bean != null) {
                        getView().getUserInfoSuccess(bean);
                    }
                }, e -> {
                    // Failures are only printed and the view receives no call.
                    e.printStackTrace();
                });
        mDisposable.add(disposable);
    }
}
