/*
 * Pairs the login screen's view callbacks with the model calls behind them. A device-info upload
 * ends in getDeviceInfoSuccess or getDeviceInfoFailed, and startLogin ends in onLoginSuccess or
 * onLoginFailed; only onLoginFailed carries a message.
 */
package com.norlavio.reader.activity.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface ILoginContract {
    interface ILoginActivityView extends BaseIView {
        void getDeviceInfoSuccess(LoginBean loginBean);
        void getDeviceInfoFailed();
        void onLoginSuccess(LoginBean loginBean);
        void onLoginFailed(String msg);
    }

    interface ILoginActivityModel {
        Observable<Response<LoginBean>> uploadUserDeviceInfo(Map<String, String> map);

        Observable<Response<LoginBean>> startLogin(Map<String, String> map);
    }
}
