/*
 * Sits between the plugin and the caller's IWeatherAdListener. It accepts the plugin's raw ad
 * object as Object and forwards each callback to the caller's listener. On load it wraps the raw
 * object in an IWeatherNativeAdData adapter whose methods call the plugin object reflectively
 * through the plugin class loader. Every forward skips silently when the wrapped listener is null.
 */
package com.norlavio.mob.shell.business.weather;

import android.view.View;

import com.norlavio.mob.shell.core.PluginModel;
import com.norlavio.mob.shell.utils.Base64Utils;
import com.norlavio.mob.shell.utils.ReflectUtils;

public class WrapperWeatherAdListener implements IWeatherAdListener<Object> {
    public IWeatherAdListener<IWeatherNativeAdData> weatherAdListener;

    public WrapperWeatherAdListener(IWeatherAdListener<IWeatherNativeAdData> weatherAdListener) {
        this.weatherAdListener = weatherAdListener;
    }

    @Override
    public void onWeatherAdClick() {
        if (weatherAdListener != null) {
            weatherAdListener.onWeatherAdClick();
        }
    }

    @Override
    public void onWeatherAdClose() {
        if (weatherAdListener != null) {
            weatherAdListener.onWeatherAdClose();
        }
    }

    @Override
    public void onWeatherAdFailed(String errorMessage) {
        if (weatherAdListener != null) {
            weatherAdListener.onWeatherAdFailed(errorMessage);
        }
    }

    @Override
    public void onWeatherAdLoaded(Object o) {
        if (weatherAdListener != null) {
            weatherAdListener.onWeatherAdLoaded(transferToIWeatherNativeAdData(o));
        }
    }

    @Override
    public void onWeatherAdShow() {
        if (weatherAdListener != null) {
            weatherAdListener.onWeatherAdShow();
        }
    }

    private IWeatherNativeAdData transferToIWeatherNativeAdData(Object adData) {
        return new IWeatherNativeAdData() {
            @Override
            public void destroy() {
                // Calls the plugin object's no-argument "destroy"; any failure is only printed, so
                // the caller gets no sign that release failed.
                try {
                    String className = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLndlYXRoZXIuYmFzZS5XcmFwcGVyV2VhdGhlck5hdGl2ZUFkRGF0YQ==");
                    ReflectUtils.invokeByClassloader(className, adData, "destroy", null, PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public View getAdView() {
                // Calls the plugin object's "getView" and casts the result to View. A failed call
                // or cast is printed and gives null, and a null from the plugin also comes back as
                // null, so callers must handle a null view.
                try {
                    String className = Base64Utils.decode("Y29tLmJpbmd0aWFuLm1vYi5jb3JlLndlYXRoZXIuYmFzZS5XcmFwcGVyV2VhdGhlck5hdGl2ZUFkRGF0YQ==");
                    return (View) ReflectUtils.invokeByClassloader(className, adData, "getView", null, PluginModel.getInstance().getClassLoader());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
    }
}
