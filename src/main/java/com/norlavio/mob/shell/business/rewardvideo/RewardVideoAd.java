/*
 * Starts a reward video by serializing the request to JSON and calling a static method, found by
 * reflection on a plugin class, with the Activity, the JSON and the caller's listener passed as a
 * plain Object.
 */
package com.norlavio.mob.shell.business.rewardvideo;

import android.app.Activity;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Method;

public class RewardVideoAd {

    /**
     * Nothing is checked for null. Failures are printed and end in the listener's onRewardAdFail.
     */
    public void openRewardVideo(Activity context, RewardRequestParams params, IRewardAdListener adListener) {
        // Runs outside the try, so a serialization error propagates to the caller instead of
        // reaching onRewardAdFail.
        String request = GsonUtils.getInstance().gsonString(params);
        try {
            Class<?> clazz = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLnJld2FyZHZpZGVvLlJld2FyZFZpZGVvT3B0aW9ucw=="));

            Method method = clazz.getDeclaredMethod(Base64Utils.decode("c3RhcnRSZXdhcmRBY3Rpdml0eQ=="),Activity.class, String.class, Object.class);
            method.setAccessible(true);
            // The receiver is null because the method is expected to be static; if it is not,
            // invoke throws NullPointerException and the catch reports a failure.
            method.invoke(null,context, request, adListener);
        } catch (Exception e) {
            e.printStackTrace();
            adListener.onRewardAdFail();
        }

    }

}
