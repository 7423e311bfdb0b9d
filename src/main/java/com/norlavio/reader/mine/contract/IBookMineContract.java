/*
 * Declares a model whose two calls emit a Response-wrapped MineInfoBean or LoginBean through
 * RxJava Observables, and a view with a success callback that takes each bean type.
 */
package com.norlavio.reader.mine.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.bean.MineInfoBean;

import io.reactivex.Observable;

import java.util.Map;

public interface IBookMineContract {
    interface IBookMineFragmentModel{
        Observable<Response<MineInfoBean>> getMineInfo(Map<String,String> paramsMap);


        Observable<Response<LoginBean>> uploadUserDeviceInfo(Map<String,String> deviceInfoMap);
    }

    interface IBookMineFragmentView extends BaseIView {
        void getInfoSuccess(MineInfoBean mineInfo);

        void getDeviceInfoSuccess(LoginBean deviceInfo,boolean isDeletedP);
        /**
         * Only the device info path has a failure callback; getMineInfo has no matching failure
         * method in this view.
         */
        void getDeviceInfoFailed();
    }
}
