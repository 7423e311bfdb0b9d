/*
 * Backs the profile fragment with two network calls, profile info and device-info upload, each a
 * thin pass-through to MineApiService with the caller's map.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.baselib.bean.LoginBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.bean.MineInfoBean;
import com.norlavio.reader.mine.contract.IBookMineContract;

import io.reactivex.Observable;

import java.util.Map;

public class MineModel implements IBookMineContract.IBookMineFragmentModel{
    @Override
    public Observable<Response<MineInfoBean>> getMineInfo(Map<String, String> params) {
        // Same request as AllRecordModel.getMineInfo; both resolve to MineApiService.getMineInfo.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .getMineInfo(params);
    }

    @Override
    public Observable<Response<LoginBean>> uploadUserDeviceInfo(Map<String, String> params) {
        // The device upload's response is typed as LoginBean, which BookMinePresenter hands to the
        // view.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .uploadUserDeviceInfo(params);
    }
}
