/*
 * A bottom popup fetches a recommended video after the last episode and opens it in
 * EpisodePlayListActivity with -1, either after a 3-second countdown or when the user taps
 * confirm. onCreate binds the view, wires confirm to clickWatchRightNow and starts the first
 * fetch. While a request is in flight, `refreshing` is true. A fetch that returns a non-empty vid
 * resets the retry count and starts the countdown. Any business or network failure finishes the
 * host activity. Dismissal cancels the timer.
 */
package com.alreno.playground.theater.ui.dialog

import android.os.CountDownTimer
import android.text.TextUtils

import androidx.databinding.DataBindingUtil

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterAfterLastEpisodeRecommendDialogBinding
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.ui.EpisodePlayListActivity

import io.reactivex.rxjava3.disposables.Disposable

import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.http.ResponseThrowable
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.Utils

class AfterLastEpisodeRecommendDialog(val activity: EpisodePlayListActivity) : BottomPopupView(activity) {
    /**
     * Set on subscribe and cleared on complete or failure. clickWatchRightNow uses it to choose
     * between waiting for the current request and fetching again.
     */
    var refreshing = false

    companion object {

        fun show(activity: EpisodePlayListActivity): AfterLastEpisodeRecommendDialog {
            return XPopup.Builder(activity).asCustom(AfterLastEpisodeRecommendDialog(activity)).show() as AfterLastEpisodeRecommendDialog
        }
    }

    private var vid: String? = null
    private var countDownTimer: CountDownTimer? = null
    override fun getImplLayoutId(): Int = R.layout.theater_after_last_episode_recommend_dialog

    var binding: TheaterAfterLastEpisodeRecommendDialogBinding? = null

    /**
     * Counts the refetches started by confirm taps made while there is no vid. Only a successful
     * fetch with a vid sets it back to 0.
     */
    private var retryGetRecommendVidCount = 0

    fun getVideoEndRecommend() {
        TheaterModel.getVideoEndRecommend(null)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<Map<String, String>>>(activity.viewModel) {
                override fun onBusinessFail(response: BaseResponse<Map<String, String>>?) {
                    super.onBusinessFail(response)
                    activity.finish()
                }

                override fun onBusinessSuccess(response: BaseResponse<Map<String, String>>) {
                    // A missing key overwrites any earlier vid with null, so a later empty reply
                    // clears an earlier recommendation.
                    vid = response.result?.get("vid")
                    // An empty vid starts no countdown, so the popup waits until a confirm tap
                    // triggers a refetch.
                    if (!TextUtils.isEmpty(vid)) {
                        // 重置获取推荐视频的重试次数
                        retryGetRecommendVidCount = 0
                        startCountDown()
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    refreshing = true
                }

                override fun onComplete() {
                    super.onComplete()
                    refreshing = false
                }

                override fun onFailed(throwable: ResponseThrowable?) {
                    super.onFailed(throwable)
                    // 退出选集页面
                    activity.finish()
                    refreshing = false
                }
            })
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        RxUtils.onMultiClick(binding!!.confirmView) {
            clickWatchRightNow()
        }
        getVideoEndRecommend()
    }

    // Cancels the countdown before the popup goes away, so it cannot open an episode afterwards
    override fun onDismiss() {
        countDownTimer?.cancel()
        super.onDismiss()
    }

    private fun clickWatchRightNow() {
        if (!TextUtils.isEmpty(vid)) {
            countDownTimer?.cancel()
            EpisodePlayListActivity.launch(vid, -1)
            dismiss()
        } else {
            // While a fetch is in flight, the method checks again every 500 ms until `refreshing`
            // turns false.
            if (refreshing) {
                Utils.getHandler().postDelayed({
                    clickWatchRightNow()
                }, 500)
            } else {
                // With the check `> 3`, the taps that find counts 0 through 3 each refetch, which
                // makes four retries. The next tap finds 4 and finishes the activity.
                if (retryGetRecommendVidCount > 3) {
                    activity.finish()
                } else {
                    retryGetRecommendVidCount++
                    getVideoEndRecommend()
                }
            }
        }
    }

    fun startCountDown() {
        // Cancelling first means a second successful fetch cannot leave two timers that would each
        // launch the episode.
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(3000, 1000) {
            override fun onFinish() {
                EpisodePlayListActivity.launch(vid, -1)
                dismiss()
            }

            override fun onTick(millisUntilFinished: Long) {
                binding?.confirmView?.let {
                    // Shows the remaining whole seconds plus one. For example, 2996 ms gives 2 + 1
                    // = 3, and 996 ms gives 0 + 1 = 1.
                    it.text = String.format("立即观看 | %d", (millisUntilFinished / 1000).toInt() + 1)
                }
            }

        }
        countDownTimer?.start()
    }
}
