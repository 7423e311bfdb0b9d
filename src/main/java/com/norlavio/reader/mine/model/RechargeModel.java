/*
 * Provides the recharge requests for charge options, a payment request and an order check, each
 * forwarding the caller's map to one MineApiService method. The class holds no state, so the calls
 * may come in any order.
 */
package com.norlavio.reader.mine.model;

import com.norlavio.reader.baselib.bean.OrderBean;
import com.norlavio.reader.baselib.bean.OrderCheckBean;
import com.norlavio.reader.baselib.net.HttpHelper;
import com.norlavio.reader.baselib.net.response.Response;
import com.norlavio.reader.mine.api.MineApiService;
import com.norlavio.reader.mine.bean.RechargeBean;
import com.norlavio.reader.mine.contract.IRechargeContract;

import io.reactivex.Observable;

import java.util.Map;

public class RechargeModel implements IRechargeContract.IRechargeActivityModel {


    @Override
    public Observable<Response<OrderCheckBean>> checkOrder(Map<String, String> params) {
        // Maps to MineApiService.orderCheck rather than a method named checkOrder; the map carries
        // trade_no from RechargePresenter.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .orderCheck(params);
    }

    @Override
    public Observable<Response<RechargeBean>> getChargeInfo(Map<String, String> params) {
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .getChargeInfo(params);
    }


    @Override
    public Observable<Response<OrderBean>> getPayRequest(Map<String, String> params) {
        // Returns OrderBean, the same type VipModel.getVipPayInfo returns.
        return HttpHelper.getDefault()
                .create(MineApiService.class)
                .getPayRequest(params);
    }


}
