/*
 * Holds the ad sense id and per-network code ids for a reward video request. The private
 * constructor means instances come only from RewardParamsBuilder.build, and RewardVideoAd
 * serializes the public fields with Gson.
 */
package com.norlavio.mob.shell.business.rewardvideo;

public class RewardRequestParams {

    public String adSenseId;
    public String adToutiaoCodeId;
    public String adGdtCodeId;
    public String adSigMobCodeId;

    /**
     * Copies the builder's values, so later changes to the builder do not reach a built object.
     */
    private RewardRequestParams(RewardParamsBuilder builder) {
        adSenseId = builder.adSenseId;
        adToutiaoCodeId = builder.adToutiaoCodeId;
        adGdtCodeId = builder.adGdtCodeId;
        adSigMobCodeId = builder.adSigMobCodeId;
    }

    /**
     * Setter names differ from field names (setToutiaoAdCodeId fills adToutiaoCodeId); the JSON
     * keys follow the field names.
     */
    public static class RewardParamsBuilder {
        public String adSenseId;
        public String adToutiaoCodeId;
        public String adGdtCodeId;
        public String adSigMobCodeId;

        public RewardParamsBuilder() {

        }

        public RewardParamsBuilder setAdSenseId(String adSenseId) {
            this.adSenseId = adSenseId;
            return this;
        }

        public RewardParamsBuilder setToutiaoAdCodeId(String toutiaoAdCodeId) {
            this.adToutiaoCodeId = toutiaoAdCodeId;
            return this;
        }

        public RewardParamsBuilder setGdtAdCodeId(String gdtAdCodeId) {
            this.adGdtCodeId = gdtAdCodeId;
            return this;
        }

        public RewardParamsBuilder setSigMobCodeId(String sigMobCodeId) {
            this.adSigMobCodeId = sigMobCodeId;
            return this;
        }


        /**
         * No field is required; any field left unset stays null.
         */
        public RewardRequestParams build() {
            return new RewardRequestParams(this);
        }
    }

}
