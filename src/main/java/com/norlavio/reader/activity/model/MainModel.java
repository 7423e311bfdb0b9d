/*
 * Supplies the main screen's four network calls: push registration upload, version check, privacy
 * update and recommendation list. Each method creates a MainApiService from the default HttpHelper
 * on every call and returns the service's Observable without adding operators. Parameter building,
 * unwrapping of Response and thread switching all happen in MainPresenter.
 */
package com.norlavio.reader.activity.model;

import com.norlavio.reader.activity.api.MainApiService;
import com.norlavio.reader.activity.bean.PrivacyUpdateBean;
import com.norlavio.reader.activity.contract.IMainContract;
import com.norlavio.reader.baselib.bean.RecListBean;
import com.norlavio.reader.baselib.bean.VersionInfoBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public class MainModel implements IMainContract.IMainActivityModel {
    @Override
    public Observable<Response<Object>> uploadRegistrationId(Map<String, String> map) {
        return HttpHelper.getDefault()
                .create(MainApiService.class)
                .uploadRegistrationId(map);
    }

    @Override
    public Observable<Response<VersionInfoBean>> checkVersion(Map<String, String> paramsMap) {
        return HttpHelper.getDefault()
                .create(MainApiService.class)
                .versionCheck(paramsMap);
    }

    @Override
    public Observable<Response<PrivacyUpdateBean>> getPrivacyUpdate(Map<String, String> map) {
        return HttpHelper.getDefault().
                create(MainApiService.class)
                .getPrivacyUpdate(map);
    }

    @Override
    public Observable<Response<RecListBean>> getRecList(Map<String, String> map) {
        return HttpHelper.getDefault()
                .create(MainApiService.class)
                .getRecList(map);
    }
}
