package com.norlavio.reader.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.norlavio.reader.baselib.BuildConfig;
import com.norlavio.reader.baselib.net.schedulers.SchedulerProvider;
import com.norlavio.reader.baselib.utils.WxSDKUtil;
import com.norlavio.reader.mine.bean.WxUserEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WeChat's answer to a sign-in: the code of a SendAuth answer is turned into the WeChat user through
 * WeChat's sign-in web service, then posted as WxUserEvent type 100 (LoginActivity logs in with it).
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * WeChat's sign-in service; the Java system property "wx.url" (ending with '/') replaces it.
     */
    private static final String WX_URL = "https://api.weixin.qq.com/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxSDKUtil.getInstance().getApi().handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WxSDKUtil.getInstance().getApi().handleIntent(intent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getWxUser(((SendAuth.Resp) resp).code);
        }
    }

    /**
     * The code's access token and open id, then the user's info; a failed call (an answer with an
     * errcode has no token or open id) posts nothing.
     */
    private static void getWxUser(String code) {
        Observable.create((ObservableOnSubscribe<WxUserEvent.WxUser>) emitter -> {
            JSONObject token = get("sns/oauth2/access_token?appid=" + BuildConfig.WX_APP_ID + "&secret="
                    + BuildConfig.WX_APP_SECRET + "&code=" + code + "&grant_type=authorization_code");
            JSONObject user = get("sns/userinfo?access_token=" + token.getString("access_token")
                    + "&openid=" + token.getString("openid"));
            emitter.onNext(new WxUserEvent.WxUser(user.getString("openid"), user.optString("unionid"),
                    user.optString("nickname"), user.optString("headimgurl")));
            emitter.onComplete();
        }).compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(user -> EventBus.getDefault().post(new WxUserEvent(100, user)), Throwable::printStackTrace);
    }

    private static JSONObject get(String path) throws Exception {
        Request request = new Request.Builder().url(System.getProperty("wx.url", WX_URL) + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }
}
