/*
 * Retrieves a page of order records through MineApiService.getOrderRecord; the paging fields come
 * from OrderRecordPresenter in the map.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.bean.OrderRecordBean;
import com.norlavio.reader.mine.contract.IOrderRecordContract;

import io.reactivex.Observable;

import java.util.Map;

public class OrderRecordModel implements IOrderRecordContract.IOrderRecordModel {
    @Override
    public Observable<Response<OrderRecordBean>> getOrderRecord(Map<String, String> params) {
        // The service is looked up on each call, and the returned observable still carries the
        // Response wrapper, which the presenter composes with result handling.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .getOrderRecord(params);
    }
}
