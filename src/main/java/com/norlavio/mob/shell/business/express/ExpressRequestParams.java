/*
 * Carries the ad slot ids and the accepted view size for one express ad request. NativeExpressAd
 * turns it into a JSON string with GsonUtils before passing it on.
 */
package com.norlavio.mob.shell.business.express;

public class ExpressRequestParams {

    public String adSenseId;
    public String adToutiaoCodeId;
    public float expressViewAcceptedWidth;
    public float expressViewAcceptedHeight;

    /**
     * Copies the builder's four values. Unset ids stay null, and an unset width or height stays 0.
     */
    public ExpressRequestParams(Builder builder) {
        adSenseId = builder.adSenseId;
        adToutiaoCodeId = builder.adToutiaoCodeId;
        expressViewAcceptedWidth = builder.expressViewAcceptedWidth;
        expressViewAcceptedHeight = builder.expressViewAcceptedHeight;
    }

    /**
     * Setters return this so calls can be chained. build() can be called again after further
     * changes, and each call gives a separate params object holding the values at that moment.
     */
    public static final class Builder {
        public String adSenseId;
        public String adToutiaoCodeId;
        public float expressViewAcceptedWidth;
        public float expressViewAcceptedHeight;


        public Builder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public Builder setAdToutiaoCodeId(String adToutiaoCodeId) {
            this.adToutiaoCodeId = adToutiaoCodeId;
            return this;
        }


        public Builder setExpressViewAcceptedWidth(float expressViewAcceptedWidth) {
            this.expressViewAcceptedWidth = expressViewAcceptedWidth;
            return this;
        }

        public Builder setExpressViewAcceptedHeight(float expressViewAcceptedHeight) {
            this.expressViewAcceptedHeight = expressViewAcceptedHeight;
            return this;
        }

        public ExpressRequestParams build() {
            return new ExpressRequestParams(this);
        }
    }
}
