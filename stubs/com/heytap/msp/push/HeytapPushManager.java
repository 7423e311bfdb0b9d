// Stand-in for Heytap (OPPO) push's HeytapPushManager (com.heytap.msp.push), a service not rebuilt: push is not supported.
package com.heytap.msp.push;

import android.content.Context;

public class HeytapPushManager {

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush() {
        return false;
    }
}
