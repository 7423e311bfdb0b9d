/*
 * Requests a weather-page native ad from a plugin class. It serializes the request params to a
 * string with GsonUtils, creates a new plugin instance through its no-arg constructor, and calls
 * its load method reflectively. The caller's listener is wrapped so that the plugin's raw ad
 * object reaches the caller as IWeatherNativeAdData.
 */
package com.norlavio.mob.shell.business.weather;

import android.app.Activity;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.GsonUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * 天气页原生大卡片广告
 */
public class WeatherNativeAd {
    public void loadWeatherNativeAd(Activity activity, WeatherNativeAdRequestParams requestParams, IWeatherAdListener<IWeatherNativeAdData> adListener) {
        // Any null argument returns silently, with no failure callback.
        if (requestParams == null || adListener == null || activity == null) {
            return;
        }
        // Serialized outside the try, so an error here reaches the caller rather than
        // onWeatherAdFailed.
        String requestParamsJson = GsonUtils.getInstance().gsonString(requestParams);
        try {
            WrapperWeatherAdListener wrapperWeatherAdListener = new WrapperWeatherAdListener(adListener);
            String className = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLndlYXRoZXIuYWQuV2VhdGhlck5hdGl2ZUFk");
            Class<?> cls = PluginModel.loadPluginClass(className);
            Constructor<?> constructor = cls.getConstructor();
            // Creates a new plugin instance on every call, so no plugin state is kept between
            // loads.
            Object object = constructor.newInstance();
            String methodName = Base64Utils.decode("bG9hZFdlYXRoZXJOYXRpdmVBZA==");
            Method method = cls.getDeclaredMethod(methodName, Activity.class, String.class, Object.class);
            method.setAccessible(true);
            method.invoke(object, activity, requestParamsJson, wrapperWeatherAdListener);
        } catch (Exception exception) {
            exception.printStackTrace();
            // Every reflection or plugin-side failure reports the same message, whatever its
            // cause.
            adListener.onWeatherAdFailed("sdk is not ready");
        }
    }
}
