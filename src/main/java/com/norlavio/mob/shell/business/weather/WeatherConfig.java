/*
 * Defines the style ids that adStyleCodeId in the weather request params can take.
 */
package com.norlavio.mob.shell.business.weather;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public class WeatherConfig {
    /**
     * 天气页大卡片类型
     */
    public static final int WEATHER_CENTER_BIG_CARD_STYLE = 10001;
    /**
     * 天气健康大卡片类型
     */
    public static final int WEATHER_HEALTH_BIG_CARD_STYLE = 10002;
}
