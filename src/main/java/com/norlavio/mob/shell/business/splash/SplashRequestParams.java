/*
 * Holds the options for one splash ad request, collected through a mutable Builder and copied
 * field by field into a SplashRequestParams when build is called. Each build call makes a new
 * instance from the builder's current values, so one builder can produce several requests. Nothing
 * is validated: unset references stay null and timeoutMillis stays 0.
 */
package com.norlavio.mob.shell.business.splash;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.norlavio.mob.shell.utils.NotProguard;

/**
 * 存放开屏请求需要配置的信息，通过Builder构建
 */
@NotProguard
public class SplashRequestParams {
    public Activity currentActivity;
    public ViewGroup adContainer;
    public View skipContainer;
    public int timeoutMillis;
    /**
     * Defaults to true here and in the Builder, so hot-start ads stay enabled unless
     * setSupportHotStart(false) is called.
     */
    public boolean isSupportHotStartAd = true;

    public String adSenseId;
    public String adGdtCodeId;
    public String adToutiaoCodeId;

    /**
     * Copies the values, so later Builder changes do not affect an instance already built; the
     * Activity and View objects themselves are shared, not duplicated.
     */
    public SplashRequestParams(Builder builder) {
        this.currentActivity = builder.activity;
        this.adContainer = builder.adContainer;
        this.skipContainer = builder.skipContainer;
        this.timeoutMillis = builder.timeoutMillis;
        this.adSenseId = builder.adSenseId;
        this.adGdtCodeId = builder.adGdtCodeId;
        this.adToutiaoCodeId = builder.adToutiaoCodeId;
        this.isSupportHotStartAd = builder.isSupportHotStart;
    }

    public ViewGroup getAdContainer() {
        return adContainer;
    }

    public String getAdGdtCodeId() {
        return adGdtCodeId;
    }

    public String getAdSenseId() {
        return adSenseId;
    }

    public String getAdToutiaoCodeId() {
        return adToutiaoCodeId;
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public View getSkipContainer() {
        return skipContainer;
    }

    public int getTimeoutMillis() {
        return timeoutMillis;
    }

    public boolean isSupportHotStartAd() {
        return isSupportHotStartAd;
    }

    @NotProguard
    public static class Builder {
        public Activity activity;
        public ViewGroup adContainer;
        public View skipContainer;
        /**
         * Stays 0 if timeoutMillis(int) is never called; any int is accepted, including negative
         * values.
         */
        public int timeoutMillis;
        public String adSenseId;
        public String adGdtCodeId;
        public String adToutiaoCodeId;
        public boolean isSupportHotStart = true;

        public Builder() {
        }

        public Builder activity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder adContainer(ViewGroup adContainer) {
            this.adContainer = adContainer;
            return this;
        }

        /**
         * Can be called repeatedly, each time returning a fresh params object built from the
         * current builder state.
         */
        public SplashRequestParams build() {
            return new SplashRequestParams(this);
        }

        public Builder setAdGdtCodeId(String adGdtCodeId) {
            this.adGdtCodeId = adGdtCodeId;
            return this;
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setAdToutiaoCodeId(String adToutiaoCodeId) {
            this.adToutiaoCodeId = adToutiaoCodeId;
            return this;
        }

        public Builder setSupportHotStart(boolean supportHotStart) {
            isSupportHotStart = supportHotStart;
            return this;
        }

        public Builder skipContainer(View skipContainer) {
            this.skipContainer = skipContainer;
            return this;
        }

        public Builder timeoutMillis(int timeoutMillis) {
            this.timeoutMillis = timeoutMillis;
            return this;
        }
    }
}
