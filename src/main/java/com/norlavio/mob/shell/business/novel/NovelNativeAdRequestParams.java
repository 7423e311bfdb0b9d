/*
 * Carries the settings for a native ad request: a sense id, per-network code ids, a style code,
 * the accepted express view size and an app id. Callers fill a Builder through chained setters and
 * call build, which copies each field into a new params object. NovelNativeAd then serializes the
 * public fields with Gson, so the field names become the JSON keys.
 */
package com.norlavio.mob.shell.business.novel;

public class NovelNativeAdRequestParams {

    public String adSenseId;
    public String adGdtCodeId;
    public String adToutiaoCodeId;
    /**
     * Defaults to 0 when never set; NovelConfig holds int style constants from 10001 to 10005.
     */
    public int adStyleCodeId;
    public String adToutiaoExpressCodeId;
    /**
     * Both size values default to 0f when never set; no unit conversion happens here.
     */
    public float expressViewAcceptedWidth;
    public float expressViewAcceptedHeight;
    public String appId;

    /**
     * Values are copied at this moment, so later changes to the builder do not reach this object.
     */
    public NovelNativeAdRequestParams(Builder builder) {
        adSenseId = builder.adSenseId;
        adGdtCodeId = builder.adGdtCodeId;
        adToutiaoCodeId = builder.adToutiaoCodeId;
        adStyleCodeId = builder.adStyleCodeId;
        adToutiaoExpressCodeId = builder.adToutiaoExpressCodeId;
        expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
        appId = builder.appId;
    }

    /**
     * Fields are public and unchecked; build can be called with any of them unset, leaving null
     * strings and zero numbers.
     */
    public static final class Builder {
        public String adSenseId;
        public String adGdtCodeId;
        public String adToutiaoCodeId;
        public int adStyleCodeId;
        public String adToutiaoExpressCodeId;
        public float expressViewAcceptedWidth;
        public float expressViewAcceptedHeight;
        public String appId;

        public Builder() {
        }

        public Builder setAdSenseId(String val) {
            adSenseId = val;
            return this;
        }

        public Builder setAdGdtCodeId(String val) {
            adGdtCodeId = val;
            return this;
        }

        public Builder setAdToutiaoCodeId(String val) {
            adToutiaoCodeId = val;
            return this;
        }

        public Builder setAdStyleCodeId(int val) {
            adStyleCodeId = val;
            return this;
        }

        public Builder setAdToutiaoExpressCodeId(String val) {
            adToutiaoExpressCodeId = val;
            return this;
        }

        public Builder setExpressViewAcceptWidth(float val) {
            expressViewAcceptedWidth = val;
            return this;
        }

        public Builder setExpressViewAcceptHeight(float val) {
            expressViewAcceptedHeight = val;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        /**
         * Each call returns a new, independent object, so one builder can produce several
         * requests.
         */
        public NovelNativeAdRequestParams build() {
            return new NovelNativeAdRequestParams(this);
        }
    }
}
