/*
 * Declares the callbacks a splash ad load reports back through, from failure or display through
 * the countdown, exposure, click and dismissal.
 */
package com.norlavio.mob.shell.business.splash;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface ISplashAdListener {

    /**
     * 开屏广告请求失败，参数为失败原因
     */
    void onSplashAdFail(String error);

    /**
     * 开屏广告展示
     */
    void onSplashAdPresent();

    /**
     * 倒计时回调，剩余时间的单位为毫秒
     */
    void onSplashAdTick(long millisUntilFinished);

    /**
     * 开屏广告曝光
     */
    void onSplashAdExposure();

    /**
     * 应用开屏点击
     */
    void onSplashAdClicked();

    /**
     * 应用开屏关闭
     */
    void onSplashAdDismissed();

}
