/*
 * Native ad request settings built with a fluent Builder; NativeAd converts the built object to
 * JSON through GsonUtils.
 */
package com.norlavio.mob.shell.business.nativead;

public class NativeAdRequestParams {

    public String adSenseId;

    public String adGdtCodeId;

    public String adToutiaoCodeId;

    /**
     * Being an int, this is 0 when setAdStyleCodeId is never called, while the string ids default
     * to null.
     */
    public int adStyleCodeId;

    /**
     * Copies each builder value, so a reused builder's later changes do not reach this object.
     */
    public NativeAdRequestParams(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.adGdtCodeId = builder.adGdtCodeId;
        this.adToutiaoCodeId = builder.adToutiaoCodeId;
        this.adStyleCodeId = builder.adStyleCodeId;
    }

    public static final class Builder {

        public String adSenseId;

        public String adGdtCodeId;

        public String adToutiaoCodeId;

        public int adStyleCodeId;

        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setAdGdtCodeId(String adGdtCodeId) {
            this.adGdtCodeId = adGdtCodeId;
            return this;
        }

        public Builder setAdToutiaoCodeId(String adToutiaoCodeId) {
            this.adToutiaoCodeId = adToutiaoCodeId;
            return this;
        }

        public Builder setAdStyleCodeId(int styleCodeId) {
            this.adStyleCodeId = styleCodeId;
            return this;
        }

        /**
         * Every call returns a fresh instance.
         */
        public NativeAdRequestParams build() {
            return new NativeAdRequestParams(this);
        }
    }

}
