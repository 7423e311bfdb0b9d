/*
 * Sends a privacy change through MineApiService.setPrivacy, passing the caller's map unchanged.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.contract.IPrivacySettingContract;

import io.reactivex.Observable;

import java.util.Map;

public class PrivacySettingModel implements IPrivacySettingContract.IPrivacySettingActivityModel {
    @Override
    public Observable<Response<Object>> setPrivacy(Map<String, String> params) {
        // The body type is Object, so callers can tell success from failure but read no typed
        // fields.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .setPrivacy(params);
    }
}
