/*
 * Declares the callbacks for a weather ad load; T is the type of the loaded ad data passed to
 * onWeatherAdLoaded.
 */
package com.norlavio.mob.shell.business.weather;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface IWeatherAdListener<T> {
    /**
     * 广告请求失败
     */
    void onWeatherAdFailed(String errorMessage);

    /**
     * 广告加载成功
     */
    void onWeatherAdLoaded(T adData);

    /**
     * 广告展示
     */
    void onWeatherAdShow();

    /**
     * 广告被点击
     */
    void onWeatherAdClick();

    /**
     * 广告关闭
     */
    void onWeatherAdClose();
}
