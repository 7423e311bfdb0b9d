/*
 * Fetches gift lists by passing the caller's parameter map straight through to
 * MineApiService.getGiftLists.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.bean.GiftListsBean;
import com.norlavio.reader.mine.contract.IGiftContract;

import io.reactivex.Observable;

import java.util.Map;

public class GiftsModel implements IGiftContract.IGiftModel {
    @Override
    public Observable<Response<GiftListsBean>> getGiftLists(Map<String, String> params) {
        // No parameters are added or checked here; GiftPresenter has already put the page number
        // into the map.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .getGiftLists(params);
    }
}
