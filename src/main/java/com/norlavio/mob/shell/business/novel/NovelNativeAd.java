/*
 * Serializes the request parameters to JSON with Gson and passes them, with the caller's Activity
 * and a WrapperNovelAdListener around the caller's listener, to a method found by reflection on a
 * plugin class loaded through PluginModel. Both overloads run the same steps and differ only in
 * the parameter type they serialize. Results reach the caller through the wrapper, which turns the
 * plugin's loaded-ad object into INovelNativeAdData. An exception during lookup or invocation is
 * reported as onNovelAdFailed("sdk is not ready").
 */
package com.norlavio.mob.shell.business.novel;

import android.app.Activity;

import com.norlavio.mob.shell.business.nativead.NativeAdRequestParams;
import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Method;

public class NovelNativeAd {


    public void loadNovelNativeAd(Activity context, NovelNativeAdRequestParams params, INovelAdListener<INovelNativeAdData> novelAdListener) {
        // Returns with no callback when any argument is null, so a caller waiting on the listener
        // gets no signal in that case.
        if (params == null || novelAdListener == null || context == null) {
            return;
        }
        String adParams = GsonUtils.getInstance().gsonString(params);
        try {
            // The plugin method takes a plain Object listener, so the typed listener is wrapped in
            // one that accepts untyped callbacks.
            WrapperNovelAdListener wrapperAdListener = new WrapperNovelAdListener(novelAdListener);
            // Class and method names are decoded from Base64 at run time; the class needs a public
            // no-argument constructor, and a new instance is made on each call.
            Class<?> adClass = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5vdmVsLmFkLk5vdmVsTmF0aXZlQWQ="));
            Object object = adClass.getConstructor().newInstance();
            // The lookup matches the exact signature (Activity, String, Object); any other
            // signature throws NoSuchMethodException, which the catch below handles.
            Method method = adClass.getDeclaredMethod(Base64Utils.decode("bG9hZE5vdmVsTmF0aXZlQWQ="), Activity.class, String.class, Object.class);
            method.setAccessible(true);
            method.invoke(object, context, adParams, wrapperAdListener);
        } catch (Exception e) {
            // Covers class loading, reflection errors and exceptions thrown inside the invoked
            // method (wrapped as InvocationTargetException), all reported with the same message.
            e.printStackTrace();
            novelAdListener.onNovelAdFailed("sdk is not ready");
        }

    }

    /**
     * Same flow as the overload above, but the JSON holds the fields of NativeAdRequestParams.
     */
    public void loadNovelNativeAd(Activity context, NativeAdRequestParams params, INovelAdListener<INovelNativeAdData> novelAdListener) {
        if (params == null || novelAdListener == null || context == null) {
            return;
        }
        String adParams = GsonUtils.getInstance().gsonString(params);
        try {
            WrapperNovelAdListener wrapperAdListener = new WrapperNovelAdListener(novelAdListener);
            Class<?> adClass = PluginModel.loadPluginClass(Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLm5vdmVsLmFkLk5vdmVsTmF0aXZlQWQ="));
            Object object = adClass.getConstructor().newInstance();
            Method method = adClass.getDeclaredMethod(Base64Utils.decode("bG9hZE5vdmVsTmF0aXZlQWQ="), Activity.class, String.class, Object.class);
            method.setAccessible(true);
            method.invoke(object, context, adParams, wrapperAdListener);
        } catch (Exception e) {
            e.printStackTrace();
            novelAdListener.onNovelAdFailed("sdk is not ready");
        }

    }


}
