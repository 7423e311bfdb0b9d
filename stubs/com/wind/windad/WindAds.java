// Stand-in for Sigmob's WindAds (com.wind.windad), an ad network not rebuilt: start does nothing.
package com.wind.windad;

import android.content.Context;

public class WindAds {
    private static final WindAds INSTANCE = new WindAds();

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public void startWithOptions(Context context, WindAdOptions options) {
    }
}
