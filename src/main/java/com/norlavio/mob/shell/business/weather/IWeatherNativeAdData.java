/*
 * Exposes a loaded weather ad's view and a way to release it.
 */
package com.norlavio.mob.shell.business.weather;

import android.view.View;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface IWeatherNativeAdData {
    /**
     * 获取广告View
     */
    View getAdView();

    /**
     * 销毁广告
     */
    void destroy();
}
