/*
 * Shows a centered popup offering a reward video, and requests that video either when the user
 * taps the reward button or automatically three seconds after creation. onCreate fills both texts
 * from TheaterUserManager's unlock count, records the show time when isToday is false, and starts
 * the timer, so the timer and the tap both lead into requestAd. requestAd shares adRequested and
 * countDownTimer with onCreate, so taps after a request are ignored and a pending auto-request is
 * cancelled once the ad shows. The caller learns the outcome only through callback: false when the
 * ad fails, otherwise whether the reward was verified when the ad closes.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import androidx.databinding.DataBindingUtil
import com.norlavio.mob.shell.business.rewardvideo.IRewardAdListener
import com.norlavio.mob.shell.business.rewardvideo.RewardRequestParams
import com.norlavio.mob.shell.business.rewardvideo.RewardVideoAd
import com.brimeto.base.function.Func1
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterPrizewinningTipDialogBinding
import com.alreno.playground.theater.network.TheaterUserManager
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.MMKVUtils
import me.goldze.mvvmhabit.utils.RxUtils

/**
 * isToday picks the tip text and whether the show time is stored; callback receives the ad outcome
 * as a Boolean.
 */
class PrizewinningTipDialog(
    context: Context,
    val isToday: Boolean,
    val callback: Func1<Boolean>
) : CenterPopupView(context) {
    private var binding: TheaterPrizewinningTipDialogBinding? = null
    private val adId: String = "946601207"

    private var countDownTimer: CountDownTimer? = null
    /**
     * Set only when a request is actually sent and never reset, so each dialog instance sends at
     * most one request from the button.
     */
    private var adRequested = false
    override fun getImplLayoutId(): Int {
        return R.layout.theater_prizewinning_tip_dialog
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        if (!isToday) {
            // Stored under SHOW_TIME_KEY as epoch milliseconds, only on the non-today path.
            MMKVUtils.getInstance().encode(SHOW_TIME_KEY, System.currentTimeMillis())
            binding!!.tvTip!!.text = "恭喜你中奖了"
        } else {
            // If userInfoBase is null, the count falls back to 0, so the text reads 0 rather than
            // null.
            binding!!.tvTip!!.text = String.format(
                "免费再看%s集",
                TheaterUserManager.userInfoBase?.unlockCnt
                    ?: 0
            )
        }
        binding!!.ivReward!!.text = String.format(
            "看广告免费再看%d集", TheaterUserManager
                .userInfoBase?.unlockCnt ?: 0
        )
        // Requests the reward ad automatically after three seconds
        countDownTimer = object : CountDownTimer(3 * 1000.toLong(), 1 * 1000.toLong()) {
            override fun onTick(millisUntilFinished: Long) {
            }

            override fun onFinish() {
                requestAd()
            }
        }
        countDownTimer!!.start()
        // A tap cancels the pending timer before requesting, so the timer cannot send a second
        // request.
        RxUtils.onMultiClick(binding!!.ivReward, View.OnClickListener {
            if (adRequested) return@OnClickListener
            if (countDownTimer != null) {
                countDownTimer!!.cancel()
            }
            requestAd()
        })
    }

    fun requestAd(needShow: Boolean = true) {
        val rewardAdParams = RewardRequestParams.RewardParamsBuilder()
            .setAdSenseId("-1")
            .setToutiaoAdCodeId("946842068")
            .build()
        val rewardVideoAd = RewardVideoAd()
        val currentActivity = AppManager.getAppManager().currentActivity
        // With no live activity nothing is sent: adRequested stays false, callback is not run and
        // the dialog stays open for another tap.
        if (currentActivity != null && !currentActivity.isDestroyed) {
            adRequested = true
            rewardVideoAd.openRewardVideo(
                currentActivity,
                rewardAdParams,
                object : IRewardAdListener {
                    // Flipped only by onRewardAdSuccess and reported on close, so closing before
                    // the reward is granted yields false.
                    private var verified = false
                    override fun onRewardAdShow() {
                        if (countDownTimer != null) {
                            countDownTimer!!.cancel()
                        }
                        KLog.e("rewardAd", "onRewardAdShow")
                    }

                    override fun onRewardAdSuccess() {
                        verified = true
                        KLog.e("rewardAd", "onRewardAdSuccess")
                    }

                    override fun onRewardVideoAdFinish() {
                        KLog.e("rewardAd", "onRewardVideoAdFinish")
                    }

                    // The dialog closes as soon as the ad loads, and the result is still reported
                    // later through onRewardAdClose.
                    override fun onRewardAdLoaded() {
                        KLog.e("rewardAd", "onRewardAdLoaded")
                        dismiss()
                    }

                    // A failure reports false and closes the dialog itself, because no close event
                    // follows to report the outcome.
                    override fun onRewardAdFail() {
                        callback.run(false)
                        dismiss()
                        KLog.e("rewardAd", "onRewardAdFail")
                    }

                    override fun onRewardSkipAd() {
                        KLog.e("rewardAd", "onRewardSkipAd")
                    }

                    override fun onRewardAdClick() {
                        KLog.e("rewardAd", "onRewardAdClick")
                    }

                    override fun onRewardAdClose() {
                        KLog.e("rewardAd", "onRewardAdClose verify=$verified")
                        callback.run(verified)
                    }
                })
        }
    }

    companion object {
        const val SHOW_TIME_KEY = "prizewinningDialogShowTime"

        fun show(
            context: Context,
            isToday: Boolean,
            callback: Func1<Boolean>
        ): PrizewinningTipDialog {
            // Outside touches and back press are disabled, so within this code the popup closes
            // only when the ad loads or fails.
            return XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(PrizewinningTipDialog(context, isToday, callback))
                .show() as PrizewinningTipDialog
        }
    }

}
