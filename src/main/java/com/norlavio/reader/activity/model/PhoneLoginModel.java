/*
 * Supplies the phone login screen's network calls through MainApiService from the default
 * HttpHelper. startLogin and uploadUserDeviceInfo make the same service calls as LoginModel.
 * getPhoneAuthCode adds the request for a verification code, and its payload is typed Object
 * because the caller only needs to know it succeeded.
 */
package com.norlavio.reader.activity.model;

import com.norlavio.reader.activity.api.MainApiService;
import com.norlavio.reader.activity.contract.IPhoneLoginContract;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public class PhoneLoginModel implements IPhoneLoginContract.IPhoneLoginActivityModel {


    @Override
    public Observable<Response<Object>> getPhoneAuthCode(Map<String, String> paramsMap) {
        return HttpHelper.getDefault()
                .create(MainApiService.class)
                .getPhoneAuthCode(paramsMap);
    }

    @Override
    public Observable<Response<LoginBean>> startLogin(Map<String, String> paramsMap) {
        return HttpHelper.getDefault()
                .create(MainApiService.class)
                .startLogin(paramsMap);
    }

    @Override
    public Observable<Response<LoginBean>> uploadUserDeviceInfo(Map<String, String> paramsMap) {
        return HttpHelper.getDefault()
                .create(MainApiService.class)
                .uploadUserDeviceInfo(paramsMap);
    }

}
