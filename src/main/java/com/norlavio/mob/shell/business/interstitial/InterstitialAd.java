/*
 * Starts an interstitial ad request. The params become JSON, and a static plugin method, found by
 * reflection from Base64-decoded class and method names, receives the activity, that JSON and the
 * listener. Any exception from the lookup or the call is printed and turned into
 * onInterstitialAdFailed.
 */
package com.norlavio.mob.shell.business.interstitial;

import android.app.Activity;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Method;

public class InterstitialAd {

    public void loadInterstitialAd(Activity context, InterstitialAdRequestParams requestParams, InterstitialAdListener interstitialAdListener) {
        // Null params or listener return with no callback, and the activity is passed on without a
        // check.
        if (requestParams == null || interstitialAdListener == null) {
            return;
        }

        String requestParamsJson = GsonUtils.getInstance().gsonString(requestParams);
        try {
            String cls = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLmludGVyc3RpdGlhbC5JbnRlcnN0aXRpYWxBZE9wdGlvbnM=");
            String method = Base64Utils.decode("cmVxdWVzdEludGVyc3RpdGlhbEFk");
            Class<?> interstitialClass = PluginModel.loadPluginClass(cls);
            Method interstitialMethod = interstitialClass.getDeclaredMethod(method, Activity.class, String.class, Object.class);
            interstitialMethod.setAccessible(true);
            interstitialMethod.invoke(null, context, requestParamsJson, interstitialAdListener);
        } catch (Exception e) {
            e.printStackTrace();
            interstitialAdListener.onInterstitialAdFailed("sdk is not ready");
        }
    }


}
