// Stand-in for HMS's HuaweiApiAvailability (com.huawei.hms.api), a service not rebuilt: HMS is not available.
package com.huawei.hms.api;

import android.content.Context;

public class HuaweiApiAvailability {
    private static final int SERVICE_MISSING = 1;

    public static HuaweiApiAvailability getInstance() {
        return new HuaweiApiAvailability();
    }

    /** 0 would mean available. */
    public int isHuaweiMobileServicesAvailable(Context context) {
        return SERVICE_MISSING;
    }
}
