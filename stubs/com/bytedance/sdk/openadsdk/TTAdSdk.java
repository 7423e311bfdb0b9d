// Stand-in for Pangle's TTAdSdk (com.bytedance.sdk.openadsdk), an ad network not rebuilt: init
// reports failure and every ad load ends in its onError.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static final int ERROR_CODE = -1;
    static final String ERROR_MESSAGE = "ad network not available";
    private static final TTAdManager AD_MANAGER = new TTAdManager();

    public static void init(Context context, TTAdConfig config, InitCallback callback) {
        callback.fail(ERROR_CODE, ERROR_MESSAGE);
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    public interface InitCallback {
        void success();

        void fail(int code, String msg);
    }
}
