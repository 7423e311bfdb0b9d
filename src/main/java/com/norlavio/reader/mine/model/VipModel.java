/*
 * Wraps the VIP flow's three requests, membership info, a payment order and a payment check, as
 * direct calls to MineApiService with the caller's map. It keeps no state, so any order of calls
 * is accepted here.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.bean.VipInfoBean;
import com.norlavio.reader.mine.contract.IVipContract;

import io.reactivex.Observable;

import java.util.Map;

public class VipModel implements IVipContract.IVipModel {
    @Override
    public Observable<Response<VipInfoBean>> getVipInfo(Map<String, String> params) {
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .getVipInfo(params);
    }

    @Override
    public Observable<Response<OrderBean>> getVipPayInfo(Map<String, String> params) {
        // Yields OrderBean, shared with RechargeModel.getPayRequest.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .getVipPayInfo(params);
    }

    @Override
    public Observable<Response<OrderCheckBean>> getVipPayCheck(Map<String, String> params) {
        // Calls MineApiService.vipCheck; the result type OrderCheckBean matches
        // RechargeModel.checkOrder.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .vipCheck(params);
    }
}
