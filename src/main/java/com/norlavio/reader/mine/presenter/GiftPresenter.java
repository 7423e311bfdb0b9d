/*
 * Loads one page of the user's gift list: the page number is added to the common request
 * parameters, and a non-null result is passed to an attached view.
 */
package com.norlavio.reader.mine.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.mine.bean.GiftListsBean;
import com.norlavio.reader.mine.contract.IGiftContract;
import com.norlavio.reader.mine.model.GiftsModel;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class GiftPresenter extends BasePresenter<IGiftContract.IGiftView> {


    GiftsModel giftsModel = new GiftsModel();
    public void getGiftLists(int page){
        HashMap<String, String> params = new HashMap<>();
        // The page is sent as its decimal string, e.g. page 3 becomes "3"; no page size is sent,
        // unlike the order and pay records.
        params.put("page", String.valueOf(page));
        Disposable disposable = giftsModel.getGiftLists(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(bean -> {
                    if (getView() != null && bean != null) {
                        getView().getGiftListsSuccess(bean);
                    }
                }, e -> {
                    // Errors are printed only, with no failure callback to the view.
                    e.printStackTrace();
                });
        mDisposable.add(disposable);
    }
}
