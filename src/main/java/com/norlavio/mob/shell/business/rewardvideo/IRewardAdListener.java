/*
 * Callbacks for a reward video ad's life cycle; unlike the novel listener, the failure callback
 * carries no message.
 */
package com.norlavio.mob.shell.business.rewardvideo;

public interface IRewardAdListener {
    void onRewardVideoAdFinish();
 
    void onRewardAdShow();
 
    void onRewardAdClick();
 
    void onRewardAdClose();

    void onRewardAdLoaded();
 
    void onRewardAdFail();
 
    void onRewardAdSuccess();
 
    void onRewardSkipAd();

}
