/*
 * Defines the phone-login screen's contract. The model requests an SMS code, uploads device info
 * for a guest login and starts the real login, and the view gets a callback for each outcome.
 */
package com.norlavio.reader.activity.contract;

import com.norlavio.reader.baselib.base.view.BaseIView;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public interface IPhoneLoginContract {
    interface IPhoneLoginActivityView extends BaseIView {
        /**
         * Unlike the other success callbacks, this one takes a String rather than a bean.
         */
        void getPhoneAuthCodeSuccess(String status);
        void getDeviceInfoSuccess(LoginBean loginBean);
        void getDeviceInfoFailed();
        void onLoginSuccess(LoginBean loginBean);
        void onLoginFailed(String msg);
    }

    interface IPhoneLoginActivityModel {
        Observable<Response<Object>> getPhoneAuthCode(Map<String, String> map);
        Observable<Response<LoginBean>> uploadUserDeviceInfo(Map<String, String> map);
        Observable<Response<LoginBean>> startLogin(Map<String,String> map);
    }
}
