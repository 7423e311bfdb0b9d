/*
 * Fetches membership info, creates membership payment orders and checks order status for an
 * IVipView. Each request follows the same pipeline: parameters from RequestParamsUtils, a VipModel
 * call, the ResponseTransformer.handleResult and SchedulerProvider transformers, then a
 * subscription. A result reaches the view only while a view is attached and the result is
 * non-null. Every Disposable is collected in the mDisposable container inherited from
 * BasePresenter.
 */
package com.norlavio.reader.mine.presenter;

import com.norlavio.reader.baselib.base.presenter.BasePresenter;
import com.norlavio.reader.baselib.net.response.ResponseTransformer;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.RequestParamsUtils;
import com.norlavio.reader.mine.contract.IVipContract;
import com.norlavio.reader.mine.model.VipModel;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;

public class VipPresenter extends BasePresenter<IVipContract.IVipView> {

    /**
     * Created once in the constructor and used by all three requests.
     */
    VipModel vipModel;
    public VipPresenter(){
        vipModel = new VipModel();
    }


    /**
     * Sends no extra parameters (a null map) and has no failure callback, so an error is only
     * printed and the screen stays as it was.
     */
    public void getVipInfo(){
        Disposable disposable = vipModel.getVipInfo(RequestParamsUtils.getRequestParams(null))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(vipInfoBean -> {
                    // The view may have detached before the response arrives, and a null bean is
                    // dropped without telling the view.
                    if (getView() != null && vipInfoBean != null) {
                        getView().getVipInfoSuccess(vipInfoBean);
                    }
                }, throwable -> {
                    throwable.printStackTrace();
                });
        mDisposable.add(disposable);
    }


    /**
     * Requests a payment order for the membership option monId. A success goes to
     * getVipPayInfoSuccess and any error to getVipPayInfoFailed.
     */
    public void getVipPayInfo(String monId){
        HashMap<String,String> params = new HashMap<>();
        params.put("source", "6");
        params.put("id", monId);
        // book_id and chapter_id are always sent as empty strings rather than left out, next to
        // the fixed source value.
        params.put("book_id", "");
        params.put("chapter_id", "");
        Disposable disposable = vipModel.getVipPayInfo(RequestParamsUtils.getRequestParams(params))
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(orderBean -> {
                    if (getView() != null && orderBean != null) {
                        getView().getVipPayInfoSuccess(orderBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Unlike getVipInfo, failures reach the view, but only while it is
                        // attached, and the throwable itself is not passed on.
                        if (getView() != null ){
                            getView().getVipPayInfoFailed();
                        }
                    }
                });
        mDisposable.add(disposable);
    }

    /**
     * Asks for the status of the order tradeNo. A non-null result reaches checkOrderSuccess and an
     * error reaches checkOrderFailed, both only while a view is attached.
     */
    public void checkOrder(String tradeNo){
        HashMap<String,String> params = new HashMap<>();
        params.put("trade_no", tradeNo);
        Disposable disposable = vipModel.getVipPayCheck(RequestParamsUtils.getRequestParams(params))
                 .compose(ResponseTransformer.handleResult())
                 .compose(SchedulerProvider.getInstance().applySchedulers())
                 .subscribe(checkBean -> {
                     if (getView() != null && checkBean != null){
                         getView().checkOrderSuccess(checkBean);
                     }
                 }, new Consumer<Throwable>() {
                     @Override
                     public void accept(Throwable throwable) throws Exception {
                         if (getView() != null ){
                             getView().checkOrderFailed();
                         }
                     }
                 });
        mDisposable.add(disposable);
    }

}
