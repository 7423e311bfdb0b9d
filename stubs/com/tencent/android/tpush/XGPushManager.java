// Stand-in for Tencent push's XGPushManager (com.tencent.android.tpush), a service not rebuilt:
// registration reports failure (no token); isNotificationOpened reads the system's setting.
package com.tencent.android.tpush;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class XGPushManager {

    public static void registerPush(Context context, XGIOperateCallback callback) {
        callback.onFail("", -1, "push service not available");
    }

    public static boolean isNotificationOpened(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
