/*
 * Fetches the app configuration for the splash screen. Unlike the other models here it uses
 * CommonResponseService instead of MainApiService and returns the Observable unchanged.
 */
package com.norlavio.reader.activity.model;

import com.norlavio.reader.activity.contract.ISplashContract;
import com.norlavio.reader.baselib.ad.CommonResponseService;
import com.norlavio.reader.baselib.bean.AppConfigBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;

import io.reactivex.Observable;

import java.util.Map;

public class SplashModel implements ISplashContract.ISplashActivityModel {

    @Override
    public Observable<Response<AppConfigBean>> getAppConfig(Map<String, String> paramsMap) {
        return HttpHelper.getDefault()
                .create(CommonResponseService.class)
                .fetchAppConfig(paramsMap);
    }
}
