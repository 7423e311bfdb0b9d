/*
 * Drives the profile fragment with two requests built from common parameters: profile info,
 * delivered to the view only when non-null, and a device-info upload whose outcome always reaches
 * an attached view as success or failure. Each subscription is added to the inherited mDisposable.
 */
package com.norlavio.reader.mine.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.mine.bean.MineInfoBean;
import com.norlavio.reader.mine.contract.IBookMineContract;
import com.norlavio.reader.mine.model.MineModel;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class BookMinePresenter extends BasePresenter<IBookMineContract.IBookMineFragmentView> {

    MineModel mineModel = new MineModel();

    public void getMineInfo(){
        Disposable disposable = mineModel.getMineInfo(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean ->{
                    if (getView() != null && bean != null) {
                        getView().getInfoSuccess(bean);
                    }
                },e -> {
                    // A failed profile load is only printed; the view is not told.
                    e.printStackTrace();
                });
        mDisposable.add(disposable);
    }

    public void uploadUserDeviceInfo(Map<String, String> params, boolean isFirst){
        // RequestParamsUtils merges the caller's map with the common parameters before sending.
        Disposable disposable = mineModel.uploadUserDeviceInfo(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    if (getView() != null) {
                        if (bean != null) {
                            // isFirst is not sent; the lambda captures it and hands it back so the
                            // view can tell which upload finished.
                            getView().getDeviceInfoSuccess(bean, isFirst);
                        } else {
                            getView().getDeviceInfoFailed();
                        }
                    }
                }, throwable -> {
                    // An error and a null bean end in the same failed callback, so the view cannot
                    // tell them apart.
                    if (getView() != null) {
                        getView().getDeviceInfoFailed();
                    }
                });
        mDisposable.add(disposable);
    }
}
