/*
 * Generic native ad callbacks, where T is the type of the loaded ad passed to onNativeAdLoaded.
 */
package com.norlavio.mob.shell.business.nativead;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface INativeAdListener<T> {
    void onNativeAdShow();

    void onNativeAdLoaded(T adData);

    void onNativeAdFailed(String error);

    void onNativeAdClick();

}
