// Stand-in for GDT's GDTAdSdk (com.qq.e.comm.managers), an ad network not rebuilt: init does nothing.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {

    public static void init(Context context, String appId) {
    }
}
