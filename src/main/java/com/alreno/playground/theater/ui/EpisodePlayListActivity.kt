/*
 * Plays a drama as a vertically paged list in which each page is either an episode video (itemType
 * 0) or a full-screen draw ad (itemType 1), moving one shared player view and play/pause button
 * into whichever page is selected. A page change flows from the layout manager's onPageSelected
 * into changePage, which finds the item view, rebinds the lock panel, seek bar and time labels,
 * reattaches the player and calls playVideo. playVideo then shows a lock panel, buys the episode,
 * asks the view model for a play URL, or starts playback. The view model's episode-list and
 * play-URL LiveData feed back into changePage and playVideo. Player and ad callbacks check
 * curPlayPos before acting, and adShowing and manuallyPaused decide whether ads and lifecycle
 * events may resume the player.
 */
package com.alreno.playground.theater.ui

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.text.HtmlCompat

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.exoplayer2.PlaybackException
import com.brimeto.base.base.RefreshActivity
import com.brimeto.base.function.FunctionManager
import com.brimeto.base.function.FunctionNoParamNoResult
import com.brimeto.base.function.FunctionWithParamOnly
import com.brimeto.base.ui.widget.ViewStatusLayout
import com.lxj.xpopup.core.BasePopupView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater._enum.UnLockType
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.databinding.TheaterEpisodePlayListActivityBinding
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.ui.dialog.AddPursueWatchWarnDialog
import com.alreno.playground.theater.ui.dialog.AfterLastEpisodeRecommendDialog
import com.alreno.playground.theater.ui.dialog.CancelRechargeVipWarnDialog
import com.alreno.playground.theater.ui.dialog.ChooseEpisodeDialog
import com.alreno.playground.theater.ui.dialog.ChooseRechargeVipDialog
import com.alreno.playground.theater.ui.dialog.PrizewinningTipDialog
import com.alreno.playground.theater.utils.LoveHelper
import com.alreno.playground.theater.utils.TDUIUtils
import com.alreno.playground.theater.viewmodel.EpisodePlayListVM
import com.alreno.playground.theater.viewmodel.PlayListVM
import com.alreno.playground.theater.viewmodel.RechargeVM
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM
import com.alreno.playground.theater.widget.MyPlayerView
import com.alreno.playground.theater.widget.viewpagerlayoutmanager.OnViewPagerListener
import com.alreno.playground.theater.widget.viewpagerlayoutmanager.ViewPagerLayoutManager

import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.utils.CommonDialogUtils
import me.goldze.mvvmhabit.utils.DateUtil
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.MMKVUtils
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.ToastUtils
import me.goldze.mvvmhabit.utils.Utils
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil

/**
 * The overrides below give the base activity its layout id, binding variable id, retry action and
 * refresh layout.
 */
class EpisodePlayListActivity : RefreshActivity<TheaterEpisodePlayListActivityBinding, EpisodePlayListVM>() {
    //广告对象
    private var fullScreenVideoAd: TTFullScreenVideoAd? = null
    private var chooseEpisodeDialog: ChooseEpisodeDialog? = null
    /**
     * Replaced on each showChooseRechargeVipDialog call, which dismisses the previous dialog
     * first.
     */
    var rechargeVipDialog: ChooseRechargeVipDialog? = null
    /**
     * Snaps one item per screen. It is also used to look up a page's item view by adapter
     * position.
     */
    var layoutManager//定义布局manager
            : ViewPagerLayoutManager? = null
    /**
     * A single instance, created in initData and moved between pages by detachParentView. Its
     * item_position tag records which page it was last started for.
     */
    private var playerView: MyPlayerView? = null //定义视频控件
    private var controlView //视频控制 按钮
            : ImageView? = null
    /**
     * Set true when the tap controls are shown, and false by onPause, ad show and readyToPlay.
     * onResume and onAdClose resume the player only while it is false.
     */
    private var manuallyPaused = false //手动停止的，自动播放不生效
    /**
     * Read from the launch intent and consumed once by the episode observer, which resets it to
     * false.
     */
    var needChooseEpisode = false
    /**
     * Rebound in changePage for every video page, choosing one of three lock layouts by the
     * drama's vip type.
     */
    private var vipLockView //锁UI
            : View? = null
    private var seekBar //播放进度条
            : SeekBar? = null
    private var currentPosText //开始播放时间，比如：00：30
            : TextView? = null
    private var durationText //播放时长，比如：04：46
            : TextView? = null
    /**
     * Incremented in autoPlayVideo and passed to needShowInteractionAd.
     */
    private var playCount = 0 //累计播放的集数
    /**
     * True only between a full-screen ad's onAdShow and onAdClose. While it is true, readyToPlay
     * pauses a newly prepared video.
     */
    private var adShowing = false //是否广告中
    private var messageDialog: BasePopupView? = null //系统消息弹窗
    private var guideAnimator: ObjectAnimator? = null
    /**
     * Counts delayed retries in changePage while the target item view is not laid out yet. It is
     * reset to 0 once the view is found.
     */
    private var retryCount = 0

    //当前页面，用户看到的页面位置（这个值，主要用来判断是否同一个view）
    var curPlayPos = -1

    //进入播放页面，跳转到某一集进行播放，未有跳转设为-1
    var prePlayCount = -1

    //加入追剧提醒弹窗
    private fun showAddPursueWatchWarnDialog(): Boolean {
        // Returns true only when the pursue-watch prompt is visible. In that case the dialog's
        // callback either shows the prize dialog or finishes the activity.
        if (viewModel.obPursueWatchVisible.get() == View.VISIBLE) {
            AddPursueWatchWarnDialog.show(this, viewModel.lvAllEpisode.value?.videoInfo?.vid ?: "") {
                if (!processPrizewinningDialog()) {//获奖弹窗
                    finish()
                }
            }
            return true
        }
        return false
    }

    //视频播放事件回调
    private fun createVideoPlayback(): MyPlayerView.PlayerEventListener =
        object : MyPlayerView.PlayerEventListener {
            //占位view高度（距离顶部）
            private val headerOffset = DensityUtils.dp2px(44f) + StatusBarUtil.getStatusBarHeight(this@EpisodePlayListActivity)

            //单击控制播放器控制区
            override fun clickVideo() {
                // Guards callbacks that arrive before any page is bound (curPlayPos -1) or after
                // the item list has shrunk.
                if (curPlayPos < 0 || curPlayPos >= viewModel.obItems.size) return
                val item = viewModel.obItems[curPlayPos]
                // Showing the button sets obWhichBottom to 1 and picks the icon from the player's
                // real state. It also marks manuallyPaused so that onResume and ad close do not
                // auto-resume while the controls are up.
                if (controlView!!.visibility == View.GONE) {
                    item.obWhichBottom.set(1)
                    controlView!!.visibility = View.VISIBLE
                    if (playerView != null && playerView!!.isPlaying) {
                        controlView!!.setImageResource(R.mipmap.theater_pause)
                    } else {
                        controlView!!.setImageResource(R.mipmap.theater_play)
                    }
                    manuallyPaused = true
                } else {
                    // Hiding the button restores obWhichBottom to 0 without touching playback.
                    controlView!!.visibility = View.GONE
                    item.obWhichBottom.set(0)
                }
            }

            override fun doubleClickVideo(event: MotionEvent) {
                // The heart is drawn even when no valid page is bound. The praise request is sent
                // only for a valid item.
                LoveHelper.showLove(binding.rlRoot, event.x, event.y + headerOffset)
                if (curPlayPos < 0 || curPlayPos >= viewModel.obItems.size) return
                val item = viewModel.obItems[curPlayPos]
                if (item != null) {
                    viewModel.userVideoPraise(item)
                }
            }

            //播放完成
            override fun playComplete() {
                playNext()
            }

            //播放异常
            override fun playError(error: PlaybackException) {
                if (curPlayPos < 0 || curPlayPos >= viewModel.obItems.size) return
                // Clearing the URL makes playVideo fetch a fresh one through getPlayUrl rather
                // than replaying the failing address.
                viewModel.obItems[curPlayPos].playUrl = null
                // The item's getPlayUrlTimes caps this to three fetches. After that the user only
                // sees a toast and playback stays stopped.
                if (viewModel.obItems[curPlayPos].getPlayUrlTimes < 3) {//三次重试机制
                    playVideo(curPlayPos, false)
                } else {
                    ToastUtils.showShort("播放出现异常！")
                }
            }

            //播放进度
            override fun playProgress(current: Long, duration: Long) {
                // The seek bar counts in tenths of the player's time unit. For example, position
                // 30500 becomes progress 3050. readyToPlay sets max the same way, and
                // onStopTrackingTouch multiplies by 10 to seek back.
                if (seekBar != null) seekBar!!.progress = (current / 10).toInt()
                if (currentPosText != null) currentPosText!!.text = viewModel.getProgressText(current)
            }

            override fun buffing() {}

            //播放器初始化完毕，外部可以调用播放view开始播放
            override fun readyToPlay(): Boolean {
                // Runs when the player has prepared media, so any loading dialog is dismissed
                // first.
                dismissDialog()
                // The tag set in autoPlayVideo says which page this media was started for. If the
                // user has since moved to another page, the player is stopped and true is
                // returned; otherwise the result is false.
                if (playerView?.getTag(R.id.item_position) == curPlayPos) {
                    controlView?.visibility = View.GONE
                    // Duration is divided by 10 to match the progress units. For example, 286000
                    // gives a max of 28600.
                    seekBar?.max = ((playerView?.player?.duration ?: 0L) / 10).toInt()
                    currentPosText?.text = "00:00"
                    durationText?.text = viewModel.getProgressText(playerView?.player?.duration ?: 0L)
                    // If a full-screen ad is on screen, the new video is paused at once.
                    // manuallyPaused is left false so that onAdClose resumes it.
                    if (adShowing) {
                        playerView?.pause()
                        manuallyPaused = false
                    }
                } else {
                    playerView?.stop()
                    return true
                }
                return false
            }
        }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_episode_play_list_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun createViewStatusBuilder(): ViewStatusLayout.Builder {
        // The status layout's retry button reloads the episode list, which drives the whole page
        // through lvAllEpisode.
        return super.createViewStatusBuilder().setRetryClickListener { //点击重试
            viewModel.requestData()
        }
    }

    override fun initParam(savedInstanceState: Bundle?) {
        super.initParam(savedInstanceState)
        //是否需要跳转弹框
        needChooseEpisode = intent.getBooleanExtra(BUNDLE_NEED_CHOOSE_EPISODE, false)
    }

    override fun findTopView(): View? {
        return null
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The false argument here sets the status bar theme for the dark video background.
        StatusBarUtil.setStatusBarDarkTheme(this, false)
        //页面重建时恢复需要播放的集数
        prePlayCount = savedInstanceState?.getInt("lastPlayCnt", -1) ?: -1
        if (prePlayCount != -1) {
            //一旦走到这里，说明该页面的销毁重建
            chooseEpisodeDialog?.dismiss()//将抽屉页面关掉
        } else {
            // On a fresh launch this is the cnt passed to launch, which defaults to -1 (no episode
            // chosen).
            prePlayCount = intent.getIntExtra("bundleData", -1)
        }
        viewModel.vid = intent.getStringExtra("bundleId")
        // The player and control button must exist before setViewPagerLayoutManager and initClick,
        // because page selection and click handlers dereference them with !!.
        controlView = ImageView(this)
        controlView!!.setImageResource(R.mipmap.theater_play)
        playerView = MyPlayerView(this)
        playerView!!.setPlayEventListener(createVideoPlayback())
        setViewPagerLayoutManager()
        initClick()
        // Starts the load whose lvAllEpisode result scrolls to and plays the first episode.
        viewModel.requestData()
        val layoutParams = binding.stvGuideTop.layoutParams as ViewGroup.MarginLayoutParams
        // Pushes the guide banner below the status bar plus 5dp. The margin is added to whatever
        // the layout already set.
        layoutParams.topMargin = layoutParams.topMargin + StatusBarUtil.getStatusBarHeight(this) + DensityUtils.dp2px(5f)
        binding.stvGuideTop.layoutParams = layoutParams
    }

    //引导图提示
    private fun guideAnim() {
        // Shown once per install: the flag is saved before the animation starts, so it will not
        // show again even if the page closes mid-animation. This is triggered from the play-URL
        // observer.
        val isGuide: Boolean = MMKVUtils.getInstance().decodeBoolean(EPISODE_GUIDE, false)
        if (isGuide) return
        MMKVUtils.getInstance().encode(EPISODE_GUIDE, true)
        binding.stvGuideTop.visibility = View.VISIBLE
        // Bounces translationY from 0 to the status bar height and back, 1s per cycle. repeatCount
        // 4 gives five cycles, about 5s, before the 200ms fade.
        guideAnimator = ObjectAnimator.ofFloat(binding.stvGuideTop, "translationY", 0f, StatusBarUtil.getStatusBarHeight(this).toFloat(), 0f)
        guideAnimator?.duration = 1000
        guideAnimator?.repeatCount = 4
        guideAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Cancelling in onDestroy also fires onAnimationEnd, so the fade is skipped once
                // the activity is destroyed.
                if (!isDestroyed) {
                    val alpAnimation = AlphaAnimation(1f, 0f)
                    alpAnimation.duration = 200
                    alpAnimation.fillAfter = true
                    // fillAfter keeps the banner at alpha 0 while its visibility stays VISIBLE.
                    binding.stvGuideTop.startAnimation(alpAnimation)
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                // Hides the banner when the bounce is cancelled, which onDestroy does.
                binding.stvGuideTop.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        guideAnimator?.start()
    }

    //点击事件
    private fun initClick() {
        // Toggles by the player's real state, not by the icon, so the icon is resynced on every
        // tap.
        RxUtils.onMultiClick(controlView) {
            if (playerView != null && playerView!!.player != null && playerView!!.player!!.isPlaying) {
                playerView?.pause()
                controlView?.setImageResource(R.mipmap.theater_play)
            } else {
                playerView?.resume()
                controlView?.setImageResource(R.mipmap.theater_pause)
            }
        }
    }

    //已解锁的，需要隐藏锁展示区
    private fun lockShow(target: View?, pos: Int, isShow: Boolean) {
        // Acts only when visibility actually changes, so repeated calls for an already shown or
        // hidden panel do not restart the animation.
        if (isShow) {//显示
            if (target != null && target.visibility == View.GONE) {
                target.visibility = View.VISIBLE
                //余额数设置
                target.findViewById<TextView>(R.id.tv_account_balance)?.text = HtmlCompat.fromHtml(
                    Utils.getContext().getString(
                        R.string.theater_account_balance_format,
                        TheaterUserManager.userInfo?.gold?.toString() ?: "0"
                    ), HtmlCompat.FROM_HTML_MODE_LEGACY
                )
                target.findViewById<TextView>(R.id.stv_buy)?.let {
                    val gold = TheaterUserManager.userInfo?.gold ?: 0
                    // A missing price counts as 0, so the buy text shows. For example, gold 50
                    // against price 80 gives the recharge text, while gold 80 gives the buy text.
                    if (gold >= (viewModel.obItems[pos].itemValue?.price ?: 0)) {
                        it.text = "购买本集"
                    } else {
                        it.text = "余额不足，去充值"
                    }
                }
                // Clears any running slide so this animation starts from a known state.
                target.clearAnimation()
                // Slides up from one full own height below to the resting position over 500ms.
                val animation = TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0f
                )
                animation.duration = 500
                animation.fillAfter = true
                target.startAnimation(animation)
            }
        } else {
            if (target != null && target.visibility == View.VISIBLE) {
                target.clearAnimation()
                // On the current page the panel hides at once. On other pages it slides down, and
                // the listener sets it to GONE when the slide ends.
                if (pos == curPlayPos) {//当前播放页面
                    target.visibility = View.GONE
                } else {
                    val animation = TranslateAnimation(
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                        Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f
                    )
                    animation.duration = 500
                    animation.fillAfter = true
                    animation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(animation: Animation?) {}

                        //滑出结束后隐藏锁展示区
                        override fun onAnimationEnd(animation: Animation?) {
                            target.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(animation: Animation?) {}
                    })
                    target.startAnimation(animation)
                }
            }
        }
    }

    //重置播放view的父容器
    private fun detachParentView(rootView: ViewGroup) {
        // Takes the shared player and control button off whichever page held them, because a view
        // can have only one parent.
        if (playerView?.parent != null) {
            (playerView!!.parent as ViewGroup).removeView(playerView)
        }
        if (controlView?.parent != null) {
            (controlView!!.parent as ViewGroup).removeView(controlView)
        }
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        playerView!!.layoutParams = params
        playerView!!.alpha = 0f
        // Index 0 places the player beneath the page's other children. It is added fully
        // transparent.
        rootView.addView(playerView, 0, params) //添加播放view
        val controlParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The control button sits centered 50dp above the bottom and starts hidden until a tap
        // shows it.
        controlParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL //设置位置在底部居中
        controlParams.bottomMargin = DensityUtils.dp2px(50f) //纵向位置在底部往上50dp
        controlView!!.visibility = View.GONE
        rootView.addView(controlView, controlParams)
    }

    //初始化recyclerview的Layoutmanager
    private fun setViewPagerLayoutManager() {
        layoutManager = ViewPagerLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager
        layoutManager!!.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {}

            override fun onPageRelease(isNext: Boolean, position: Int) {}

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                // Stops the old video before binding the new page so two episodes never play at
                // once.
                if (position != curPlayPos) {
                    //位置变化时，如果正在播放，先停止播放
                    if (playerView != null && playerView!!.player != null && playerView!!.player!!.isPlaying) {
                        playerView!!.stop()
                    }
                }
                changePage(position, false)
                if (position > 0) {
                    // Preloads both neighbours with isPreLoad true: this fetches URLs or ads
                    // without lock checks or playback. For example, selecting page 4 preloads 3
                    // and 5, and selecting page 0 preloads only page 1.
                    playVideo(position - 1, true)
                }
                if (position < viewModel.obItems.size - 1) {
                    playVideo(position + 1, true)
                }
            }
        })
    }

    //切换了播放的集数，切换新的播放
    fun changePage(curPosition: Int, force: Boolean) {
        // A negative position is treated as 0.
        var position = curPosition
        if (position < 0) position = 0
        // The same position is skipped unless force is set. Ad render success uses force to rebind
        // a page that is already current.
        if (position != curPlayPos || force) {//position相同则不需要重复播放
            if (playerView != null && playerView!!.player != null && playerView!!.player!!.isPlaying) {
                playerView!!.stop()
            }
            //找到ViewHolder
            val itemView = layoutManager?.findViewByPosition(position)
            // The item view can be missing right after a scroll. The call retries every 200ms and
            // gives up once retryCount exceeds 5.
            if (itemView == null) {//（5次尝试）
                if (retryCount > 5) return
                val pos = position
                Utils.getHandler().postDelayed({
                    changePage(pos, false)
                    retryCount++
                }, 200)
                return
            }
            retryCount = 0
            // itemType 0 is a video page and 1 is an ad page, as checked throughout this class.
            if (viewModel.obItems[position].itemType == 0) {//视频播放
                val rootView = itemView.findViewById<ViewGroup>(R.id.fl_video_container)!!
                // vip 2 and vip 3 use their own lock layouts. Any other value, including null,
                // uses the generic lock.
                vipLockView = when (viewModel.lvAllEpisode.value?.videoInfo?.vip) {//当前看的短剧vip类型
                    2 -> itemView.findViewById(R.id.in_vip_lock2)

                    3 -> itemView.findViewById(R.id.in_vip_lock3)

                    else -> itemView.findViewById(R.id.in_lock)
                }
                currentPosText = itemView.findViewById(R.id.tv_play_time)
                durationText = itemView.findViewById(R.id.tv_duration)
                seekBar = itemView.findViewById(R.id.sb)
                // A new listener is set each time. On release it converts progress back by
                // multiplying by 10 before seeking.
                seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {}
                    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                        playerView?.seek(seekBar.progress * 10L)
                    }
                })
                // Set before detachParentView and playVideo because lockShow and readyToPlay
                // compare against it.
                curPlayPos = position
                detachParentView(rootView)
                playVideo(curPlayPos, false)
            } else if (viewModel.obItems[position].itemType == 1) {
                curPlayPos = position
                val item = viewModel.obItems[position]
                if (item.ad != null) {
                    val container = itemView.findViewById<ViewGroup>(R.id.cl_container)!!
                    if (item.ad?.expressAdView != null) {
                        // The container's tag marks which position's ad view it already holds, so
                        // returning to the same page does not re-add it. The ad view is first
                        // removed from any previous parent.
                        if (container.getTag(R.id.item_position) != position) {
                            container.removeAllViews()
                            if (item.ad?.expressAdView?.parent != null) {
                                (item.ad!!.expressAdView.parent as ViewGroup).removeView(item.ad?.expressAdView)
                            }
                            container.addView(item.ad?.expressAdView)
                        }
                        container.setTag(R.id.item_position, position)
                    } else {
                        // With no rendered view yet, the ad is requested or rendered. Its
                        // render-success callback calls changePage with force if this page is
                        // still current.
                        requestDrawAd(curPosition, true)
                    }
                } else {
                    requestDrawAd(curPosition, true)
                }
            }
        }
    }

    //播放完成，播放下一个
    fun playNext() {
        // Smooth scrolling fires onPageSelected, which binds and plays the next item. After the
        // last item, a recommendation dialog is shown instead.
        if (curPlayPos + 1 < viewModel.obItems.size) {
            binding.recyclerView.smoothScrollToPosition(curPlayPos + 1)
        } else {
            AfterLastEpisodeRecommendDialog.show(this)
        }
    }

    //播放视频
    fun playVideo(position: Int, isPreLoad: Boolean) {
        // Ad pages are routed to requestDrawAd with the same preload flag.
        if (viewModel.obItems[position].itemType == 1) {
            requestDrawAd(position, isPreLoad)
            return
        }
        // Preloads skip lock checks, so neighbouring pages never show a lock panel or trigger a
        // purchase.
        if (!isPreLoad) { //预加载不要校验
            //检验权限
            if (viewModel.obItems[position].obItem.get()?.play == 0) {
                // play 0 means the episode is locked. Wait-unlock and vip-unlock types always show
                // the lock panel. Otherwise, if the buy reminder is off and gold covers the price,
                // the episode is bought automatically; for example, gold 100 and price 60 buys it.
                // In every other case the lock panel is shown.
                if (viewModel.obItems[position].obItem.get()?.unlock == UnLockType.WAITUNLOCK.type || viewModel.obItems[position].obItem.get()?.unlock == UnLockType.VIPUNLOCK.type) {
                    lockShow(vipLockView, position, true)
                } else if (TheaterUserManager.userInfoBase?.buyRemind == false && (TheaterUserManager.userInfo?.gold
                        ?: 0) >= (viewModel.obItems[position].obItem.get()?.price ?: 0)
                ) {
                    viewModel.obItems[position].buyEpisode()
                } else {
                    lockShow(vipLockView, position, true)
                }
                return
            } else {
                // Unlocked episodes hide any visible lock panel.
                lockShow(vipLockView, position, false)
            }
        }
        // With no URL, one is fetched only for play 1. The lvEpisodePlayUrl observer then calls
        // back into playVideo or changePage.
        if (TextUtils.isEmpty(viewModel.obItems[position].playUrl)) {
            if (viewModel.obItems[position].obItem.get()?.play == 1) {
                // A null vid is sent as "" and a missing dramaNum as 1.
                viewModel.getPlayUrl(viewModel.vid ?: "", position, viewModel.obItems[position].itemValue?.dramaNum ?: 1, isPreLoad)
            }
        } else {
            // A preload leaves the cached URL unused. Only the bound page starts playback.
            if (!isPreLoad) {
                autoPlayVideo(position, viewModel.obItems[position].itemValue?.dramaNum
                    ?: 1, viewModel.obItems[position].playUrl!!)
            }
        }
    }

    //开始播放一集剧集
    private fun autoPlayVideo(position: Int, dramaNum: Int, url: String) {
        //累计播放次数
        playCount++
        val vid = viewModel.vid!!
        // The watch record is written before playback starts, once per autoPlayVideo call. This
        // needs viewModel.vid to be non-null.
        viewModel.addWatchRecord(vid, dramaNum, viewModel.lvAllEpisode.value?.videoInfo?.publishTime ?: "")
        playerView?.start(url)
        // readyToPlay compares this tag with curPlayPos to drop media prepared for a page the user
        // has left.
        playerView?.setTag(R.id.item_position, position)
    }

    //安卓系统返回键，点击
    private fun processBack(): Boolean {
        // Back first closes the episode drawer, then tries the prize dialog. Returning false lets
        // the caller finish or fall through to the default back handling.
        if (chooseEpisodeDialog?.isShow == true) {
            chooseEpisodeDialog?.dismiss()
            return true
        } else if (processPrizewinningDialog()) {
            return true
        }
        return false
    }

    //直接打开选集弹窗
    fun showChooseEpisodeDialog(dramaNum: Int) {
        chooseEpisodeDialog?.dismiss()
        // Needs lvAllEpisode to be loaded because of the !!. Any open drawer is dismissed first.
        chooseEpisodeDialog = ChooseEpisodeDialog.show(this, viewModel.lvAllEpisode.value!!, viewModel, dramaNum)
    }

    private fun processInteractionAd() {
        // The total of full-screen ads shown is kept across sessions. The view model weighs it
        // with playCount, and requestAd(true) shows a cached ad or loads one and shows it.
        val totalAdPlayCount = MMKVUtils.getInstance().decodeInt(TOTAL_AD_PLAY_COUNT, 0)//当前已经播放的广告数
        if (viewModel.needShowInteractionAd(totalAdPlayCount, playCount)) {
            requestAd(true)
        }

    }

    //获奖弹框逻辑(安卓返回按钮会走这里）
    private fun processPrizewinningDialog(): Boolean {
        // Applies only while the current page's lock panel is visible and its unlock type is
        // VIDEOUNLOCK. Otherwise it returns false so back proceeds.
        if (vipLockView != null && vipLockView!!.visibility == View.VISIBLE) {//视频未解锁
            if (curPlayPos < 0 || curPlayPos >= viewModel.obItems.size) return false
            val item = viewModel.obItems[curPlayPos].itemValue //渲染项数据
            if (item?.unlock == UnLockType.VIDEOUNLOCK.type) {//看视频解锁
                val prizewinningDialogShowTime: Long = MMKVUtils.getInstance().decodeLong("prizewinningDialogShowTime") //上次显示弹窗的时间
                // Passes whether the stored show time is today. The dialog's choice goes to
                // processVideoLock.
                PrizewinningTipDialog.show(
                    this@EpisodePlayListActivity,
                    DateUtil.isToday(prizewinningDialogShowTime)
                ) { canUnlock: Boolean ->
                    processVideoLock(canUnlock) }
                return true
            }
        }
        return false
    }

    private fun processVideoLock(canUnlock: Boolean) {
        // Agreeing unlocks the current item through videoUnlock. Declining closes the page.
        if (canUnlock) {
            if (curPlayPos < 0 || curPlayPos >= viewModel.obItems.size) return
            val item = viewModel.obItems[curPlayPos].itemValue //渲染项数据
            viewModel.videoUnlock(item?.vid ?: "", item?.dramaNum ?: 1)
        } else {
            finish()
        }
    }

    //广告实例化调用
    private fun requestAd(isInsertion: Boolean) {//isInsertion 是否是插屏广告
        // A non-insertion call with a cached ad returns, so at most one full-screen ad is held. An
        // insertion call shows the cached ad, or loads one if none is held.
        if (fullScreenVideoAd != null && !isInsertion) {
            return
        }
        if (isInsertion && fullScreenVideoAd != null) {
            fullScreenVideoAd!!.showFullScreenVideoAd(this)
        } else {
            val adNative = TTAdSdk.getAdManager().createAdNative(this)
            // Width is the window width minus 40dp, converted to dp and used for both sides of the
            // ad view.
            val w = DensityUtils.px2dip(DensityUtils.getWindowWidthHeight().x - DensityUtils.dp2px(40f))
            DensityUtils.getWindowWidthHeight()
            adNative.loadFullScreenVideoAd(
                AdSlot.Builder()
                    .setCodeId("YOUR_FULLSCREEN_AD_CODE_ID") //广告id
                    .setExpressViewAcceptedSize(w.toFloat(), w.toFloat()) //期望模板广告view的size,单位dp
                    .setSupportDeepLink(true)
                    .setOrientation(TTAdConstant.VERTICAL) //必填参数，期望视频的播放方向：TTAdConstant#HORIZONTAL 或 TTAdConstant#VERTICAL
                    .build(),
                object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, msg: String?) {
                        KLog.e("adlog====>", "code=" + code + ",reason=" + msg)
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {}
                    override fun onFullScreenVideoCached() {}
                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        // Cached ads are stored. An insertion request shows the ad immediately,
                        // while a preload from onAdClose keeps it for later.
                        fullScreenVideoAd = ad
                        ad?.setFullScreenVideoAdInteractionListener(object : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
                            override fun onAdShow() {
                                // Cleared on show so the next insertion loads or uses a new ad.
                                fullScreenVideoAd = null
                                adShowing = true
                                //如果正在播放，需要停止播放
                                if (playerView != null && playerView!!.isPlaying) {
                                    playerView!!.pause()
                                    manuallyPaused = false
                                }
                                //当前已经播放的广告数+1
                                MMKVUtils.getInstance().encode(TOTAL_AD_PLAY_COUNT, MMKVUtils.getInstance().decodeInt(TOTAL_AD_PLAY_COUNT, 0) + 1)
                            }

                            override fun onAdVideoBarClick() {}
                            override fun onAdClose() {
                                adShowing = false
                                // Resumes only if the user did not pause manually.
                                // requestAd(false) then preloads the next ad.
                                if (playerView != null && !playerView!!.isPlaying && !manuallyPaused) {
                                    playerView!!.resume()
                                    manuallyPaused = false
                                }
                                requestAd(false)
                            }

                            override fun onVideoComplete() {}
                            override fun onSkippedVideo() {}
                        })
                        if (isInsertion) ad?.showFullScreenVideoAd(this@EpisodePlayListActivity)
                    }
                })
        }
    }

    //广告实例化调用
    private fun requestDrawAd(position: Int, isPreLoad: Boolean) {
        // An existing ad is rendered only for the bound page. A preload with an ad already loaded
        // does nothing.
        val item = viewModel.obItems[position]
        if (item.itemType == 0) return
        if (item.ad != null) {
            //预加载不要校验
            if (!isPreLoad) {
                item.ad?.render()
            }
            return
        }
        val adNative = TTAdSdk.getAdManager().createAdNative(this)
        //创建feed广告请求类型参数AdSlot
        val w = DensityUtils.px2dip(DensityUtils.getWindowWidthHeight().y + StatusBarUtil.getStatusBarHeight(this))
        DensityUtils.getWindowWidthHeight()
        val adSlot: AdSlot = AdSlot.Builder().setCodeId("YOUR_DRAW_AD_CODE_ID")
            .setExpressViewAcceptedSize(TDUIUtils.getScreenWidthDp(this).toFloat(), w.toFloat())
            .setSupportDeepLink(true)
            .setAdCount(1)
            .setOrientation(TTAdConstant.VERTICAL)
            .build()
        adNative?.loadExpressDrawFeedAd(adSlot, object : TTAdNative.NativeExpressAdListener {
            override fun onError(code: Int, msg: String?) {
                KLog.e("adlog====>", "code=" + code + ",reason=" + msg)
            }

            override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                //如果此时该项已不是广告项，则直接返回
                if (item.itemType != 1 || (ads?.size ?: 0) <= 0) return
                // Only the first ad is used, since the slot requests a count of 1.
                item.ad = ads?.get(0)
                item.ad?.setVideoAdListener(object : TTNativeExpressAd.ExpressVideoAdListener {
                    override fun onVideoLoad() {}
                    override fun onVideoError(errorCode: Int, extraCode: Int) {}
                    override fun onVideoAdStartPlay() {}
                    override fun onVideoAdContinuePlay() {}
                    override fun onProgressUpdate(current: Long, duration: Long) {}
                    override fun onVideoAdPaused() {}
                    override fun onVideoAdComplete() {
                        // When a draw ad's video ends, the list advances just as it does after an
                        // episode.
                        playNext()
                    }

                    override fun onClickRetry() {}
                })
                item.ad?.setExpressInteractionListener(object : TTNativeExpressAd.ExpressAdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {}
                    override fun onAdShow(view: View?, type: Int) {}
                    override fun onRenderFail(view: View?, msg: String?, code: Int) {}
                    override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                        // Rebinds with force only if the user is still on this page, so the
                        // rendered view gets attached to its container.
                        if (curPlayPos == position) {
                            changePage(position, true)
                        }
                    }
                })
                item.ad?.render()
            }
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        //取消充值提示
        viewModel.lvCancelRecharge.observe(this) { data: EpisodePlayListVM.RechargeData ->
            val showWarn = String.format("《%s》后续剧集更加精彩，充值后继续观看", viewModel.lvAllEpisode.value?.videoInfo?.name ?: "")
            messageDialog = CommonDialogUtils.showMessage(
                this@EpisodePlayListActivity, null, showWarn, "继续支付", "取消",
                {
                    data.rechargeValueItemVM.recharge(false)
                    messageDialog?.dismiss()
                    messageDialog = null
                }, null, false, false
            )
        }
        viewModel.lvShowRechargeVipWarn.observe(this) { item: PlayControlItemVM ->
            CancelRechargeVipWarnDialog.show(
                this@EpisodePlayListActivity,
                viewModel,
                item.itemValue?.vid ?: "",
                item.itemValue?.dramaNum ?: 1
            )
        }
        //剧集信息获取
        viewModel.lvAllEpisode.observe(this) {
            // index is prePlayCount, or the server's dramaNum when no episode was chosen.
            val bean = viewModel.lvAllEpisode.value ?: return@observe
            var index = prePlayCount
            if (prePlayCount == -1) {//为-1说明没有选集
                index = bean.videoInfo?.dramaNum ?: index
            }
            var scrollToPosition = index //要跳转进入的坐标位置
            // Posted so the list is laid out first. Each item whose dramaNum equals index updates
            // the target, and the last match wins. For example, with items [ep1, ad, ep2, ep3] and
            // index 2, the target is position 2. With no match, the episode number itself is used
            // as the position.
            binding.recyclerView.post {
                viewModel.obItems.forEachIndexed { position, playControlItemVM ->
                    if (playControlItemVM.itemValue?.dramaNum == index) {
                        scrollToPosition = position
                    }
                }
                // Position 0 is already showing, so no scroll is needed.
                if (scrollToPosition > 0) {
                    layoutManager?.scrollToPositionWithOffset(scrollToPosition, 0)
                }
                // The second post lets the scroll settle before binding. If the target is already
                // current, as on a reload, playVideo runs directly because changePage would skip
                // it.
                binding.recyclerView.post {
                    if (scrollToPosition <= 0) scrollToPosition = 0
                    //已是当前播放位置时直接播放
                    if (scrollToPosition == curPlayPos) {
                        playVideo(scrollToPosition, false)
                    } else {
                        changePage(scrollToPosition, false)
                    }
                }
            }
            // Opens the drawer once, on the requested episode.
            if (needChooseEpisode) {//需要弹选择集数弹窗
                needChooseEpisode = false
                showChooseEpisodeDialog(index)
            }
        }
        //播放地址获取
        viewModel.lvEpisodePlayUrl.observe(this) { url: PlayListVM.EpisodePlayUrl ->
            guideAnim()
            // A URL for another page scrolls there and binds it. A URL for the current page plays
            // it in place.
            if (url.position != curPlayPos) {
                binding.recyclerView.scrollToPosition(url.position)
                //这里相当于调用了播放
                changePage(url.position, false)
            } else {
                playVideo(url.position, false)
            }
        }
        //选择集数
        viewModel.lvClickChooseEpisode.observe(this) { bean: EpisodeInfoBean ->
            showChooseEpisodeDialog(bean.dramaNum)
        }
        //充值会员弹窗
        viewModel.lvRechargeVipDialog.observe(this) { showChooseRechargeVipDialog(it) }
        //选择集数
        FunctionManager.instance.addFunction(object : FunctionWithParamOnly<EpisodeInfoBean>(FUNC_CHOOSE_EPISODE) {
            override fun function(params: EpisodeInfoBean) {
                // Every item whose dramaNum matches is scrolled to and bound, and then the drawer
                // is closed.
                viewModel.obItems.forEachIndexed { index, playControlItemVM ->
                    if (playControlItemVM.itemValue?.dramaNum == params.dramaNum) {
                        binding?.recyclerView?.scrollToPosition(index)
                        changePage(index, false)//切换播放
                    }
                }
                chooseEpisodeDialog?.dismiss()
            }
        })
        FunctionManager.instance.addFunction(object : FunctionNoParamNoResult(FUNC_BACK_CLICK) {
            // Behaves like the hardware back key, but finishes the activity when nothing handles
            // it.
            override fun function() {
                if (!processBack()) finish()
            }
        })
    }

    //充值会员弹窗
    private fun showChooseRechargeVipDialog(b: PlayControlItemVM) {
        rechargeVipDialog?.dismiss()
        // Success relaunches this page for the item's vid and dramaNum (dramaNum defaults to 1).
        // Cancel posts the item to lvShowRechargeVipWarn, which shows the warning dialog.
        rechargeVipDialog = ChooseRechargeVipDialog.show(this, viewModel, b.itemValue?.unlock, object : RechargeVM.PayCallback {
            override fun onFailure(msg: String?) {}
            override fun prePayResult(orderId: String?) {}
            override fun onSuccess() {
                rechargeVipDialog?.dismiss()
                launch(b.itemValue?.vid ?: "", b.itemValue?.dramaNum ?: 1)
                rechargeVipDialog = null
            }

            override fun onCancel() {
                viewModel.lvShowRechargeVipWarn.value = b
            }
        })
    }

    override fun getRefreshLayout(): SmartRefreshLayout {
        return binding.srl
    }

    override fun onDestroy() {
        // Releases the player, stops the guide animation and destroys every loaded draw ad before
        // the base teardown.
        playerView?.destroy()
        if (guideAnimator != null) guideAnimator!!.cancel()
        binding.stvGuideTop.clearAnimation()
        viewModel.obItems.forEach {
            if (it.itemType == 1) it.ad?.destroy()
        }
        super.onDestroy()
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed when processBack handled it. Otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//点击返回按钮
            if (!processBack()) return super.onKeyDown(keyCode, event)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later intent reads see the new extras. curPlayPos -1 forces the next
        // bind, and requestData reloads for the new vid.
        setIntent(intent)
        curPlayPos = -1
        viewModel.vid = intent?.getStringExtra("bundleId")
        prePlayCount = intent?.getIntExtra("bundleData", -1) ?: -1
        controlView!!.setImageResource(R.mipmap.theater_play)
        viewModel.requestData()
    }

    override fun onPause() {
        // Pauses only a playing video. manuallyPaused is cleared so onResume will resume it.
        if (playerView != null && playerView!!.player != null && playerView!!.player!!.isPlaying) {
            playerView!!.player?.pause()
            manuallyPaused = false
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resumes unless the user paused manually. The flag is then cleared, so a manual pause
        // blocks only this one resume.
        if (
            playerView != null &&
            playerView!!.player != null &&
            !playerView!!.player!!.isPlaying &&
            !manuallyPaused
        ) {
            playerView!!.resume()
        }
        manuallyPaused = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored as the current item's dramaNum, or position + 1 when it has none. initData reads
        // it back into prePlayCount, which the episode observer matches as a dramaNum.
        outState.putInt("lastPlayCnt", viewModel.obItems.getOrNull(curPlayPos)?.itemValue?.dramaNum ?: curPlayPos + 1)
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {
        super.onSaveInstanceState(outState, outPersistentState)
    }

    companion object {
        const val BUNDLE_NEED_CHOOSE_EPISODE = "needChooseEpisode"
        const val FUNC_CHOOSE_EPISODE = "chooseEpisode"
        const val FUNC_BACK_CLICK = "backClick"
        const val EPISODE_GUIDE = "episodeGuide"
        const val AD_PLAY_COUNT_DATE = "adPlayCountDate"
        const val TOTAL_AD_PLAY_COUNT = "totalAdPlayCount"

        /**
         * Starts from the app's current activity and does nothing if there is none. A requestCode
         * of 0 or more starts the activity for a result. A cnt of -1 lets the page open on the
         * server's dramaNum.
         */
        fun launch(vid: String?, cnt: Int = -1, needChooseEpisode: Boolean = false, requestCode: Int = -1) {
            val currentActivity = AppManager.getAppManager().currentActivity
            currentActivity?.let {
                val intent = Intent(it, EpisodePlayListActivity::class.java)
                intent.putExtra("bundleId", vid)
                intent.putExtra("bundleData", cnt)
                intent.putExtra(BUNDLE_NEED_CHOOSE_EPISODE, needChooseEpisode)
                if (requestCode >= 0) {
                    it.startActivityForResult(intent, requestCode)
                } else {
                    it.startActivity(intent)
                }
            }
        }
    }
}
