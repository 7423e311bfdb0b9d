// Stand-in for vivo push's PushClient (com.vivo.push), a service not rebuilt: vivo push is not supported.
package com.vivo.push;

import android.content.Context;

public class PushClient {

    public static PushClient getInstance(Context context) {
        return new PushClient();
    }

    public boolean isSupport() {
        return false;
    }
}
