package com.norlavio.reader.baselib.router;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

public class RouterConfig {

    /**
     * Starts ARouter; debug turns on its log and debug mode first.
     */
    public static void init(Application application, boolean debug) {
        if (debug) {
            ARouter.openLog();
            ARouter.openDebug();
        }
        ARouter.init(application);
    }
}
