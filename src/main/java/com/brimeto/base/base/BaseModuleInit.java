/*
 * Startup hook for the base module. The early step calls KLog.init with false whatever isDebug is,
 * then initializes PropertyUtils. The background step centers toasts, and the low-priority and
 * after-background steps do nothing. Both boolean hooks return false.
 */
package com.brimeto.base.base;

import android.app.Application;
import android.view.Gravity;

import com.brimeto.base.property.PropertyUtils;

import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;

public class BaseModuleInit implements IModuleInit<Void> {
    @Override
    public boolean onInitAhead(Application mApplication, boolean isDebug) {
        KLog.init(false);
        PropertyUtils.init();
        return false;
    }

    @Override
    public Void runBackground(Application mApplication, boolean isDebug) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        return null;
    }

    @Override
    public boolean onInitLow(Application mApplication, boolean isDebug) {
        return false;
    }

    @Override
    public void runMainAfterBackground(Application mApplication, boolean isDebug, Void data) {

    }
}
