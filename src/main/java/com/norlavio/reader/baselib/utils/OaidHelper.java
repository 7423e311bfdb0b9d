package com.norlavio.reader.baselib.utils;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Asks the device for its OAID. No OAID provider (MSA SDK) is part of this build, so no id is ever
 * reported and AppApplication.oaid stays empty.
 */
public class OaidHelper {

    public OaidHelper(AppIdsUpdater updater) {
    }

    public void getDeviceIds(Context context) {
    }

    public interface AppIdsUpdater {
        void OnIdsAvalid(@NonNull String oaid);
    }
}
