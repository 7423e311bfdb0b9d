// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;

/**
 * Crash-handling settings, built by {@link Builder} and kept by {@link CustomActivityOnCrash}.
 * The app builds them with enabled(false), so no crash screen is installed and the settings for
 * it are taken and not used; the restart activity serves restartApplication.
 */
public class CaocConfig {
    private Class<? extends Activity> restartActivityClass;

    public Class<? extends Activity> getRestartActivityClass() {
        return restartActivityClass;
    }

    public static class Builder {
        private final CaocConfig config = new CaocConfig();

        public static Builder create() {
            return new Builder();
        }

        public Builder backgroundMode(int backgroundMode) {
            return this;
        }

        public Builder enabled(boolean enabled) {
            return this;
        }

        public Builder showErrorDetails(boolean showErrorDetails) {
            return this;
        }

        public Builder showRestartButton(boolean showRestartButton) {
            return this;
        }

        public Builder trackActivities(boolean trackActivities) {
            return this;
        }

        public Builder minTimeBetweenCrashesMs(int minTimeBetweenCrashesMs) {
            return this;
        }

        public Builder errorDrawable(int errorDrawable) {
            return this;
        }

        public Builder restartActivity(Class<? extends Activity> restartActivityClass) {
            config.restartActivityClass = restartActivityClass;
            return this;
        }

        public void apply() {
            CustomActivityOnCrash.setConfig(config);
        }
    }
}
