/*
 * Supplies the login screen's two network calls. Each method builds a MainApiService from the
 * default HttpHelper and returns its Observable as is. The caller's map is passed straight
 * through, and result handling and threading are left to the caller, which is LoginPresenter.
 */
package com.norlavio.reader.activity.model;

import com.norlavio.reader.activity.api.MainApiService;
import com.norlavio.reader.activity.contract.ILoginContract;
import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public class LoginModel implements ILoginContract.ILoginActivityModel {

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
