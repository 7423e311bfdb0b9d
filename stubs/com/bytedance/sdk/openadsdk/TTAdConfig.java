// Stand-in for Pangle's TTAdConfig (com.bytedance.sdk.openadsdk): the settings are not used, since init fails.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean use) {
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        /**
         * The built config keeps none of the values set above, unlike Pangle's builder, whose
         * config carries them to init.
         */
        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
