/*
 * Starts an express ad request for an activity. It serializes the options to JSON and calls a
 * static method, found by reflection, on a class loaded through PluginModel. The app's listener is
 * wrapped in WrapperNativeExpressListener so that the loaded code can pass raw ad objects, which
 * the wrapper turns into INativeExpressAdData.
 */
package com.norlavio.mob.shell.business.express;

import android.app.Activity;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Method;

public class NativeExpressAd {
    public Activity mCurrentActivity;

    public NativeExpressAd(Activity activity) {
        mCurrentActivity = activity;
    }

    public void loadNativeExpressAd(ExpressRequestParams options,
        INativeExpressListener<INativeExpressAdData> nativeExpressListener) {
        // Missing options or a missing listener make the call a silent no-op, since without a
        // listener there is nowhere to report the failure.
        if (options == null || nativeExpressListener == null) {
            return;
        }
        // Serialization happens outside the try, so any exception it throws reaches the caller
        // rather than the listener.
        String paramsString = GsonUtils.getInstance().gsonString(options);
        try {
            Object wrapperNativeExpressListener =
                    new WrapperNativeExpressListener(nativeExpressListener);
            Class<?> expressAdOptions = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLmV4cHJlc3MuRXhwcmVzc0FkT3B0aW9ucw=="));
            // The method is looked up by its exact parameter types (Activity, String, Object),
            // which is why the listener is passed as a plain Object.
            Method method =
                    expressAdOptions.getDeclaredMethod(Base64Utils.decode("cmVxdWVzdEV4cHJlc3NOYWl2ZUFk"),
                            Activity.class, String.class, Object.class);
            method.setAccessible(true);
            // Static call with the activity, the params JSON and the wrapped listener. Reflection
            // errors end in the listener's onExpressAdFailed.
            method.invoke(null, mCurrentActivity, paramsString, wrapperNativeExpressListener);
        } catch (Exception e) {
            e.printStackTrace();
            nativeExpressListener.onExpressAdFailed("sdk is not ready");
        }
    }
}
