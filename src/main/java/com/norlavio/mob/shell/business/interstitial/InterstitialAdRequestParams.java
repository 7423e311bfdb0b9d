/*
 * Holds interstitial request settings copied from a fluent Builder. InterstitialAd turns the built
 * object into JSON with GsonUtils before handing it to the plugin.
 */
package com.norlavio.mob.shell.business.interstitial;

public class InterstitialAdRequestParams {

    public String adSenseId;

    public String adGdtCodeId;

    public String adToutiaoCodeId;

    public boolean isDelayClose;

    public String adExpressAdTTCodeId;

    public boolean isCallBackView;

    /**
     * Copies every builder value into this object, so changes made to the builder after build() do
     * not reach this instance.
     */
    public InterstitialAdRequestParams(Builder builder) {
        this.adSenseId = builder.adSenseId;
        this.adGdtCodeId = builder.adGdtCodeId;
        this.adToutiaoCodeId = builder.adToutiaoCodeId;
        this.isDelayClose = builder.isDelayClose;
        this.adExpressAdTTCodeId = builder.adExpressAdTTCodeId;
        this.isCallBackView = builder.isCallBackView;
    }

    public static final class Builder {

        public String adSenseId;

        public String adGdtCodeId;

        public String adToutiaoCodeId;

        /**
         * Defaults to true, unlike isCallBackView, which starts false; the string ids stay null
         * unless set.
         */
        public boolean isDelayClose = true;

        public String adExpressAdTTCodeId;

        public boolean isCallBackView = false;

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

        public Builder setIsDelayClose(boolean isDelayClose) {
            this.isDelayClose = isDelayClose;
            return this;
        }

        /**
         * Fills adExpressAdTTCodeId; this is the only setter whose name does not mirror its field.
         */
        public Builder setExpressAdTTCodeID(String adId) {
            this.adExpressAdTTCodeId = adId;
            return this;
        }

        public Builder setIsCallBackView(boolean isCallBackView){
            this.isCallBackView=isCallBackView;
            return this;
        }

        /**
         * Each call makes a new instance, so one builder can produce several independent param
         * objects.
         */
        public InterstitialAdRequestParams build() {
            return new InterstitialAdRequestParams(this);
        }

    }


}
