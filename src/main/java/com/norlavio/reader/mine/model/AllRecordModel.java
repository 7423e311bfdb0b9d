/*
 * Supplies the all-records screen with the user's profile data by forwarding its parameter map to
 * the MineApiService call of the same name.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.bean.MineInfoBean;
import com.norlavio.reader.mine.contract.IAllRecordContract;

import io.reactivex.Observable;

import java.util.Map;

public class AllRecordModel implements IAllRecordContract.IAllRecordModel {
    @Override
    public Observable<Response<MineInfoBean>> getMineInfo(Map<String, String> params) {
        // A service is fetched from HttpHelper.getDefault() on every call and its observable is
        // returned as is, with no transformation here.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .getMineInfo(params);
    }
}
