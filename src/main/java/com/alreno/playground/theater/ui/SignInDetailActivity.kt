/*
 * Shows the daily sign-in screen. It starts a sign-in through the view model, then redraws the
 * success tip, the streak count and the seven-day reward row each time lvDailySignIn emits. A
 * bottom button plays a reward video to double the gold. rewardVideoLoading blocks overlapping
 * requests, and the listener's verify flag decides, when the video closes, whether to ask the view
 * model for the doubled gold. When lvDoubleGold emits, the tip and toast show the original plus
 * extra gold, and the button is switched to its claimed look. A banner ad is requested once and
 * placed in the bottom container.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.norlavio.mob.shell.business.express.ExpressRequestParams
import com.norlavio.mob.shell.business.express.INativeExpressAdData
import com.norlavio.mob.shell.business.express.INativeExpressListener
import com.norlavio.mob.shell.business.express.NativeExpressAd
import com.norlavio.mob.shell.business.rewardvideo.IRewardAdListener
import com.norlavio.mob.shell.business.rewardvideo.RewardRequestParams
import com.norlavio.mob.shell.business.rewardvideo.RewardVideoAd
import com.norlavio.reader.baselib.utils.ScreenUtils
import com.brimeto.base.base.BaseActivity
import com.brimeto.base.utils.SpannableUtils
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.SignInDailyBean
import com.alreno.playground.theater.databinding.TheaterSignInDetailActivityBinding
import com.alreno.playground.theater.ui.dialog.SignInSuccessDialog
import com.alreno.playground.theater.viewmodel.SignInDetailVM
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.ToastUtils

class SignInDetailActivity : BaseActivity<TheaterSignInDetailActivityBinding, SignInDetailVM>() {
    /**
     * Set when a reward video is requested and cleared in onRewardAdShow or onRewardAdFail. While
     * it is true, taps on the double-gold button are ignored.
     */
    private var rewardVideoLoading = false
    private val adIdFirst = "AD_CODE_ID_1"
    private val adIdSecond = "AD_CODE_ID_2"

    /**
     * Switches the double-gold button between its active look, with the HTML-formatted prompt, and
     * a disabled look that says today's reward is already claimed. The enabled flag and the
     * appearance are always set together, so the button never looks tappable while it is disabled.
     */
    private fun processDoubleGoldStatus(enable: Boolean) {
        binding.inBottom.stvGetGoldDouble.isEnabled = enable
        if (enable) {
            binding.inBottom.stvGetGoldDouble.setShaderStartColor(0xffffefe0.toInt())
            binding.inBottom.stvGetGoldDouble.setShaderEndColor(0xfffedebb.toInt())
            binding.inBottom.stvGetGoldDouble.setTextColor(ContextCompat.getColor(this, R.color.theater_color_b46e03))
            binding.inBottom.stvGetGoldDouble.text = HtmlCompat.fromHtml(
                getString(R.string.theater_sign_in_reward_video_double_gold),
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding.inBottom.stvGetGoldDouble.setShaderStartColor(0xfff6a089.toInt())
            binding.inBottom.stvGetGoldDouble.setShaderEndColor(0xfff6987b.toInt())
            binding.inBottom.stvGetGoldDouble.setTextColor(0xffd26220.toInt())
            binding.inBottom.stvGetGoldDouble.text = "今日已领取"
        }
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_sign_in_detail_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The sign-in result does not return here. It arrives through lvDailySignIn and is handled
        // in initViewObservable.
        viewModel.signIn()
        requestBanner()
        // Whatever filtering onMultiClick applies, the rewardVideoLoading check also drops taps
        // while a video is still loading.
        RxUtils.onMultiClick(binding.inBottom.stvGetGoldDouble) {
            if (rewardVideoLoading) {
                return@onMultiClick
            }
            requestRewardVideo()
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each emission redraws the whole screen. double == 1 enables the button, and any other
        // value disables it. status "1" opens the success dialog. If the dialog reports openDoor
        // as true, the reward video starts at once.
        viewModel.lvDailySignIn.observe(this) { model ->
            setSuccessTip(model.nowGold)
            processDoubleGoldStatus(model.double == 1)
            if (model.status == "1") {
                SignInSuccessDialog.show(this, model) { openDoor ->
                    if (openDoor) {
                        requestRewardVideo()
                    }
                }
            }
            // The count is passed as the text to colour inside the formatted sentence. For
            // example, signCnt 3 gives "您已累计签到3天" with "3" marked.
            binding.tvNickName.text = SpannableUtils.highLightText(
                "您已累计签到%s天".format(model.signCnt),
                model.signCnt.toString(), 0xffc42111.toInt()
            )
            binding.tvTomorrowSignInGold.text = SpannableUtils.highLightText(
                "明日可获得%sK币".format(model.nextGold),
                model.nextGold.toString(), 0xffc42111.toInt()
            )

            // 签到item
            model.list?.let {
                // A null list leaves the seven-day row unchanged.
                processSignInDailyInfo(it)
            }
        }

        // 视频翻倍数据
        viewModel.lvDoubleGold.observe(this) { model ->

            val totalGold = (viewModel.lvDailySignIn.value?.nowGold ?: 0) + model.gold
            // The extra gold is added to nowGold from the latest sign-in result, or to 0 if there
            // is none yet. For example, nowGold 20 and gold 20 show 40 in both the tip and the
            // toast.
            setSuccessTip(totalGold)
            ToastUtils.showLong("%dK币已到账".format(totalGold))

            // After the doubled gold arrives, the button stays disabled.
            processDoubleGoldStatus(false)
        }
    }


    override fun onDestroy() {
        super.onDestroy()

    }


    /**
     * 设置签到成功tip
     */
    private fun setSuccessTip(gold: Int) {
        // The texts, sizes and colours are parallel arrays, and index i of each describes segment
        // i. All three arrays must stay the same length.
        val spanTxt = SpannableUtils.getSpanTxt(
            arrayOf("本次签到成功\n获得", "%dK币".format(gold)),
            intArrayOf(DensityUtils.sp2px(32f), DensityUtils.sp2px(40f)),
            intArrayOf(0xffffffff.toInt(), 0xffffebd0.toInt())
        )
        binding.tvSignSuccessTip.text = spanTxt
    }

    /**
     * 处理每日签到金币数据
     */
    private fun processSignInDailyInfo(signInDaily: List<SignInDailyBean>) {
        // Views for days 1 to 7 are filled from indexes 0 to 6. A shorter list returns early and
        // leaves the row as it was. Entries past the seventh are ignored.
        if (signInDaily.size < 7) {
            return
        }

        val day1 = signInDaily[0]
        binding.inBottom.tvDay1Gold.text = day1.gold.toString()
        processSignInGoldStatus(binding.inBottom.ivDay1Gold, day1.status == "1")

        val day2 = signInDaily[1]
        binding.inBottom.tvDay2Gold.text = day2.gold.toString()
        processSignInGoldStatus(binding.inBottom.ivDay2Gold, day2.status == "1")

        val day3 = signInDaily[2]
        binding.inBottom.tvDay3Gold.text = day3.gold.toString()
        processSignInGoldStatus(binding.inBottom.ivDay3Gold, day3.status == "1")

        val day4 = signInDaily[3]
        binding.inBottom.tvDay4Gold.text = day4.gold.toString()
        processSignInGoldStatus(binding.inBottom.ivDay4Gold, day4.status == "1")

        val day5 = signInDaily[4]
        binding.inBottom.tvDay5Gold.text = day5.gold.toString()
        processSignInGoldStatus(binding.inBottom.ivDay5Gold, day5.status == "1")

        val day6 = signInDaily[5]
        binding.inBottom.tvDay6Gold.text = day6.gold.toString()
        processSignInGoldStatus(binding.inBottom.ivDay6Gold, day6.status == "1")

        val day7 = signInDaily[6]
        binding.inBottom.tvDay7GoldTip.text = "累计签到7天可得%dK币奖励".format(day7.give)
        // Day 7 shows its base gold plus the bonus as four segments, with numbers at 20sp and
        // units at 12sp. For example, gold 10 and give 50 read "10K币 + 50K币".
        binding.inBottom.tvDay7Gold.text = SpannableUtils.getSpanTxt(
            arrayOf(day7.gold.toString(), "K币 + ", day7.give.toString(), "K币"),
            intArrayOf(
                DensityUtils.sp2px(20f),
                DensityUtils.sp2px(12f),
                DensityUtils.sp2px(20f),
                DensityUtils.sp2px(12f)
            ),
            intArrayOf(
                0xFFC42111.toInt(),
                0xFFB46E03.toInt(),
                0xFFC42111.toInt(),
                0xFFB46E03.toInt()
            )
        )

        processSignInGoldStatus(binding.inBottom.ivDay7Gold, day7.status == "1")

        // 第7天已签到时隐藏tip
        if (day7.status == "1") {
            binding.inBottom.tvDay7GoldTip.visibility = View.GONE
        } else {
            binding.inBottom.tvDay7GoldTip.text = "累计签到7天可得%sK币奖励".format(day7.give)
            binding.inBottom.tvDay7GoldTip.visibility = View.VISIBLE
        }
    }

    /**
     * 处理金币状态
     */
    private fun processSignInGoldStatus(goldImg: ImageView, hasReceived: Boolean) {
        // A received coin uses the received icon at 38dp square, and a pending coin uses the plain
        // icon at 27dp. The height copies the width so the icon stays square. The size changes
        // only when the view already has layout params.
        if (hasReceived) {
            goldImg.setImageResource(R.mipmap.theater_ic_gold_received)
            val layoutParams = goldImg.layoutParams?.apply {
                width = DensityUtils.dp2px(38f)
                height = width
            }
            goldImg.layoutParams = layoutParams
        } else {
            goldImg.setImageResource(R.mipmap.theater_ic_gold)
            val layoutParams = goldImg.layoutParams?.apply {
                width = DensityUtils.dp2px(27f)
                height = width
            }
            goldImg.layoutParams = layoutParams
        }
    }

    /**
     * Requests a native express ad as wide as the screen. The accepted height passed is 0.
     */
    private fun requestBanner() {
        val windowWidth = ScreenUtils.getScreenWidth(this)
        val requestParams = ExpressRequestParams.Builder()
            .setAdToutiaoCodeId("TOUTIAO_BANNER_CODE_ID")
            .setAdSenseId("-1")
            .setExpressViewAcceptedHeight(0f)
            .setExpressViewAcceptedWidth(windowWidth.toFloat())
            .build()

        val expressAd = NativeExpressAd(this)
        expressAd.loadNativeExpressAd(requestParams, object : INativeExpressListener<INativeExpressAdData> {
            // Failure, show, close and click callbacks do nothing, so the container keeps whatever
            // it held.
            override fun onExpressAdFailed(error: String?) {
            }

            override fun onExpressAdLoaded(nativeExpressAdData: INativeExpressAdData?) {
                // Null ad data or a null view leaves the container untouched. Otherwise, old views
                // are removed before adding the new one, so a repeated load replaces the ad
                // instead of stacking it.
                val adViews = nativeExpressAdData?.adView ?: return
                binding.inBottom.bannerContainer.removeAllViews()
                binding.inBottom.bannerContainer.addView(adViews)
            }

            override fun onExpressAdShow() {
            }

            override fun onExpressAdClose() {
            }

            override fun onExpressAdClick() {
            }
        })
    }

    private fun requestRewardVideo() {
        // The progress dialog and the loading flag are set together, and onRewardAdShow or
        // onRewardAdFail clear them together.
        showDialog("获取翻倍K币中")
        rewardVideoLoading = true
        val params = RewardRequestParams.RewardParamsBuilder()
            .setAdSenseId("10008")
            .setToutiaoAdCodeId("TOUTIAO_REWARD_CODE_ID")
            .build()
        val ad = RewardVideoAd()
        ad.openRewardVideo(this, params, object : IRewardAdListener {
            // Each request gets a new listener, so verify starts false every time. Only
            // onRewardAdSuccess sets it.
            private var verify = false
            override fun onRewardAdLoaded() {
                KLog.e("rewardAd", "onRewardAdLoaded")
            }

            override fun onRewardAdShow() {
                dismissDialog()
                rewardVideoLoading = false
                KLog.e("rewardAd", "onRewardAdShow")
            }

            override fun onRewardAdClick() {
                KLog.e("rewardAd", "onRewardAdClick")
            }

            override fun onRewardAdClose() {
                KLog.e("rewardAd", "onRewardAdClose verify=$verify")
                // A verified close disables the button and requests the doubled gold. The result
                // comes back through lvDoubleGold. A close without verification re-enables the
                // button so the user can try again.
                processDoubleGoldStatus(!verify)
                if (verify) {
                    viewModel.videoDoubleGold()
                }
            }

            override fun onRewardAdFail() {
                dismissDialog()
                rewardVideoLoading = false
                // On failure, the dialog and flag are reset and the button is re-enabled so
                // another attempt is possible.
                processDoubleGoldStatus(true)
                KLog.e("rewardAd", "onRewardAdFail")
            }

            override fun onRewardAdSuccess() {
                verify = true
                KLog.e("rewardAd", "onRewardAdSuccess")
            }

            override fun onRewardSkipAd() {
                KLog.e("rewardAd", "onRewardSkipAd")
            }

            override fun onRewardVideoAdFinish() {
                KLog.e("rewardAd", "onRewardVideoAdFinish")
            }
        })
    }
}
