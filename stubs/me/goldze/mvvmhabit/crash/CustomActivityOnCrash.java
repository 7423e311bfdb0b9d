// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.crash;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

/**
 * Keeps the applied {@link CaocConfig} and restarts the app.
 */
public class CustomActivityOnCrash {
    private static CaocConfig config = new CaocConfig();

    static void setConfig(CaocConfig config) {
        CustomActivityOnCrash.config = config;
    }

    public static CaocConfig getConfig() {
        return config;
    }

    /**
     * Starts the config's restart activity (the launcher activity when it has none) in a new task,
     * then ends the activity and the process.
     */
    public static void restartApplication(Activity activity, CaocConfig config) {
        Intent intent = config.getRestartActivityClass() != null
                ? new Intent(activity, config.getRestartActivityClass())
                : activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
