package com.norlavio.reader.baselib.utils;

import com.norlavio.reader.baselib.AppApplication;
import com.norlavio.reader.baselib.BuildConfig;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The WeChat SDK (login and payment) registered with the app's WeChat id.
 */
public class WxSDKUtil {
    private static volatile WxSDKUtil instance;
    private final IWXAPI api;
    private OnPayCallBack payCallBack;

    private WxSDKUtil() {
        api = WXAPIFactory.createWXAPI(AppApplication.getApplication(), BuildConfig.WX_APP_ID, true);
        api.registerApp(BuildConfig.WX_APP_ID);
    }

    public static WxSDKUtil getInstance() {
        if (instance == null) {
            synchronized (WxSDKUtil.class) {
                if (instance == null) {
                    instance = new WxSDKUtil();
                }
            }
        }
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Hands the order to WeChat; the callback is kept until WeChat's answer comes (onPayResp). When
     * WeChat can't take it (not installed), the callback gets ERR_COMM at once.
     */
    public void pay(PayReq req, OnPayCallBack callBack) {
        payCallBack = callBack;
        if (!api.sendReq(req)) {
            payCallBack = null;
            callBack.getRespCode(BaseResp.ErrCode.ERR_COMM);
        }
    }

    /**
     * WeChat's answer to the last pay (WXPayEntryActivity): its code goes to that pay's callback.
     */
    public void onPayResp(int code) {
        OnPayCallBack callBack = payCallBack;
        payCallBack = null;
        if (callBack != null) {
            callBack.getRespCode(code);
        }
    }

    public interface OnPayCallBack {
        void getRespCode(int code);
    }
}
