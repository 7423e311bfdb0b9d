/*
 * Receives WeChat's payment callbacks. Each starting or new intent goes to the shared WeChat API,
 * which calls back into onResp, and the activity then finishes so it does not stay open.
 */
package com.norlavio.reader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat's answer to a payment: its code goes to the callback of the last WxSDKUtil.pay.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxSDKUtil.getInstance().getApi().handleIntent(getIntent(), this);
        // Finishes once the intent has been handed off; this activity only passes the result on.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent pointing at the newest intent before handling it.
        setIntent(intent);
        WxSDKUtil.getInstance().getApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only payment answers are forwarded. Any other answer type is dropped.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WxSDKUtil.getInstance().onPayResp(resp.errCode);
        }
    }
}
