/*
 * Implements the IModuleInit start-up hooks as no-ops: both boolean hooks return false,
 * runBackground returns null, and runMainAfterBackground has an empty body, so this module does no
 * work during application start-up.
 */
package com.alreno.playground.theater;

import android.app.Application;

import com.brimeto.base.base.IModuleInit;

public class TheaterModuleInit implements IModuleInit<Void> {
    private static final String backgroundTag = "inBackground";

    @Override
    public boolean onInitAhead(Application application, boolean b) {
        return false;
    }

    @Override
    public Void runBackground(Application application, boolean b) {
        return null;
    }

    @Override
    public void runMainAfterBackground(Application application, boolean b, Void aVoid) {

    }

    @Override
    public boolean onInitLow(Application application, boolean b) {
        return false;
    }
}
