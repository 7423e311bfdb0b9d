// Stand-in for Pangle's TTAdNative (com.bytedance.sdk.openadsdk), an ad network not rebuilt: every load ends in onError.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public class TTAdNative {

    /**
     * onError runs before this method returns, unlike Pangle, which answers after a network
     * request.
     */
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        listener.onError(TTAdSdk.ERROR_CODE, TTAdSdk.ERROR_MESSAGE);
    }

    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        listener.onError(TTAdSdk.ERROR_CODE, TTAdSdk.ERROR_MESSAGE);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }
}
