/*
 * Retrieves a page of payment records by forwarding the presenter-built map to
 * MineApiService.getPayRecord.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.bean.PayRecordBean;
import com.norlavio.reader.mine.contract.IPayRecordContract;

import io.reactivex.Observable;

import java.util.Map;

public class PayRecordModel implements IPayRecordContract.IPayRecordModel {
    @Override
    public Observable<Response<PayRecordBean>> getPayRecord(Map<String, String> params) {
        // Mirrors OrderRecordModel: no parameters are added, validated or cached here, and the
        // service is looked up per call.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .getPayRecord(params);
    }
}
