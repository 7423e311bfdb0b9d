/*
 * Holds the weather native ad request options, filled through a mutable Builder and copied into a
 * new instance by build. WeatherNativeAd serializes an instance of this class before handing it to
 * the plugin, so the field values here are what the plugin receives. Nothing is validated: unset
 * strings stay null, adStyleCodeId stays 0, which matches neither WeatherConfig style, and both
 * express view sizes stay 0.0f.
 */
package com.norlavio.mob.shell.business.weather;

public class WeatherNativeAdRequestParams {
    public String adGdtCodeId;
    public String adToutiaoCodeId;
    public String adSenseId;
    public String adToutiaoExpressCodeId;
    public float expressViewAcceptedHeight;
    public float expressViewAcceptedWidth;
    /**
     * 天气广告样式id，参考 WeatherConfig
     */
    public int adStyleCodeId;

    /**
     * Copies each builder field once, so later builder changes do not reach this instance.
     */
    public WeatherNativeAdRequestParams(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.adGdtCodeId = builder.adGdtCodeId;
        this.adToutiaoCodeId = builder.adToutiaoCodeId;
        this.adStyleCodeId = builder.adStyleCodeId;
        this.adToutiaoExpressCodeId = builder.adToutiaoExpressCodeId;
        this.expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        this.expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
    }

    public static final class Builder {
        public String adGdtCodeId;
        public String adToutiaoCodeId;
        public String adSenseId;
        public String adToutiaoExpressCodeId;
        public int adStyleCodeId;
        public float expressViewAcceptedHeight;
        public float expressViewAcceptedWidth;

        public Builder() {
        }

        public WeatherNativeAdRequestParams build() {
            return new WeatherNativeAdRequestParams(this);
        }

        public Builder setAdGdtCodeId(String adGdtCodeId) {
            this.adGdtCodeId = adGdtCodeId;
            return this;
        }

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setAdStyleCodeId(int adStyleCodeId) {
            this.adStyleCodeId = adStyleCodeId;
            return this;
        }

        public Builder setAdToutiaoCodeId(String adToutiaoCodeId) {
            this.adToutiaoCodeId = adToutiaoCodeId;
            return this;
        }

        public Builder setAdToutiaoExpressCodeId(String adToutiaoExpressCodeId) {
            this.adToutiaoExpressCodeId = adToutiaoExpressCodeId;
            return this;
        }

        /**
         * Writes to expressViewAcceptedHeight even though the setter name drops the "ed", and the
         * width setter does the same.
         */
        public Builder setExpressViewAcceptHeight(float expressViewAcceptHeight) {
            this.expressViewAcceptedHeight = expressViewAcceptHeight;
            return this;
        }

        public Builder setExpressViewAcceptWidth(float expressViewAcceptWidth) {
            this.expressViewAcceptedWidth = expressViewAcceptWidth;
            return this;
        }
    }
}
