// Stand-in for the QQ SDK's Tencent (com.tencent.tauth), a service not rebuilt: QQ is not installed,
// so login reports that through the listener's onError and never completes.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    public static final int ERROR_QQ_NOT_INSTALLED = -6;
    private final QQToken qqToken = new QQToken();

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent();
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        listener.onError(new UiError(ERROR_QQ_NOT_INSTALLED, "QQ is not installed", null));
        return ERROR_QQ_NOT_INSTALLED;
    }

    public void logout(Context context) {
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** Only a completed login sets these, and none completes here. */
    public void setOpenId(String openId) {
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    /** No QQ activity ever returns a result here. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
