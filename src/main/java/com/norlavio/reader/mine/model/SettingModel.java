/*
 * Carries the settings screen's logout and auto-buy requests, each handing the caller's map to the
 * matching MineApiService method and returning its observable.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.contract.ISettingContract;

import io.reactivex.Observable;

import java.util.Map;

public class SettingModel implements ISettingContract.ISettingActivityModel{
    @Override
    public Observable<Response<LoginBean>> authLogout(Map<String, String> params){
        // Logout's response is typed LoginBean and reaches the view through
        // SettingPresenter.authLogout.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .authLogout(params);

    }

    @Override
    public Observable<Response<Object>> setAutoBuy(Map<String, String> params) {
        // Auto-buy returns an untyped body, and SettingPresenter ignores its value.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .setAutoBuy(params);
    }
}
