/*
 * Callback through which init reports either success or a failure message.
 */
package com.norlavio.mob.shell.protocol;

/**
 * Result of MobileAds.init.
 */
public interface SdkInitListener {

    void onSuccess();

    void onFail(String errorMsg);
}
