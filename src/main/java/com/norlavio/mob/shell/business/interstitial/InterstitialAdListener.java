/*
 * Callbacks for an interstitial ad; onInterstitialAdLoaded comes in a no-argument form and in a
 * form carrying the ad's View.
 */
package com.norlavio.mob.shell.business.interstitial;

import android.view.View;

import com.norlavio.mob.shell.utils.NotProguard;

@NotProguard
public interface InterstitialAdListener {

    void onInterstitialAdClick();

    void onInterstitialAdClose();

    void onInterstitialAdFailed(String error);

    void onInterstitialAdShow();

    void onInterstitialAdLoaded();

    void onInterstitialAdLoaded(View adView);
}
