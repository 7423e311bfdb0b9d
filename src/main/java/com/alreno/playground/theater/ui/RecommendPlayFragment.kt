/*
 * Runs a vertically paged feed of full-screen videos. A single MyPlayerView and a single
 * play/pause ImageView are moved into whichever page the ViewPagerLayoutManager selects. When the
 * fragment first becomes visible it installs the layout manager and requests data. Each reload of
 * lvAllEpisode calls changePage(0), which attaches the player to that page, binds the page's seek
 * bar and calls playVideo. playVideo either asks RecommendPlayVM for a missing URL, with the
 * answer coming back through lvEpisodePlayUrl, or starts playback. curPlayPos, needNext,
 * isManualPause and retryCount carry state between these callbacks and the visibility hooks.
 */
package com.alreno.playground.theater.ui

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar

import com.google.android.exoplayer2.PlaybackException
import com.brimeto.base.base.RefreshFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.bus.AddPursueWatchBus
import com.alreno.playground.theater.bean.bus.WhichMainPageShow
import com.alreno.playground.theater.databinding.TheaterRecommendPlayFragmentBinding
import com.alreno.playground.theater.utils.LoveHelper
import com.alreno.playground.theater.viewmodel.PlayListVM
import com.alreno.playground.theater.viewmodel.RecommendPlayVM
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM
import com.alreno.playground.theater.widget.MyPlayerView
import com.alreno.playground.theater.widget.MyPlayerView.PlayerEventListener
import com.alreno.playground.theater.widget.viewpagerlayoutmanager.OnViewPagerListener
import com.alreno.playground.theater.widget.viewpagerlayoutmanager.ViewPagerLayoutManager

import io.reactivex.rxjava3.functions.Consumer

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.ToastUtils
import me.goldze.mvvmhabit.utils.Utils

class RecommendPlayFragment
    : RefreshFragment<TheaterRecommendPlayFragmentBinding, RecommendPlayVM>() {

    // Stays null until onFirstUserVisible. Until then changePage cannot find item views and falls
    // back to its delayed retries.
    private var layoutManager: ViewPagerLayoutManager? = null
    // One player instance reused for every page. detachParentView moves it between page
    // containers.
    private var videoView: MyPlayerView? = null
    // Set when playback finished and the episode list activity was launched. On the next
    // onUserVisible it makes the feed scroll to the following page instead of resuming.
    private var needNext=false
    // The seek bar of the current page only. Its max and progress are the player's duration and
    // position divided by 10.
    private var seekBar: SeekBar? = null
    private var controlIcon: ImageView? = null
    // True only after the user tapped to pause, so onUserVisible does not resume against the
    // user's choice. pauseVideo resets it because its pauses are not manual.
    private var isManualPause = false
    // Kept only until the end of the first onUserVisible. A restored fragment with an empty list
    // therefore skips one data request.
    private var savedInstanceState: Bundle? = null
    // Counts the 200 ms delayed retries of changePage while the target item view is not laid out
    // yet.
    private  var retryCount=0
    //对应的索引
    private  var curPlayPos=-1

    override fun initContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): Int {
        return R.layout.theater_recommend_play_fragment
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }
    // The player and control icon are built in code rather than inflated. The listener is set
    // here, before any start call can reach the player.
    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        this.savedInstanceState = savedInstanceState
        //播放器按下控制的图标
        controlIcon = ImageView(requireContext())
        controlIcon?.setImageResource(R.mipmap.theater_play)

        videoView = MyPlayerView(context = requireContext())
        videoView?.setPlayEventListener(createVideoPlayback())
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel.lvAllEpisode.observe(this){
            binding.recyclerView.post(object :Runnable{
                override fun run() {
                    // Reset so changePage(0) does not hit its same-position early return after a
                    // reload. The work is posted to the RecyclerView so the new items are laid out
                    // first.
                    curPlayPos=-1
                    changePage(0)
                }
            })
        }
        // If the URL belongs to another page, the feed scrolls there and changePage starts it.
        // Otherwise the current page is played directly.
        viewModel.lvEpisodePlayUrl.observe(this) { episodePlayUrl: PlayListVM.EpisodePlayUrl ->
            if(episodePlayUrl.position!=curPlayPos){
                //滚动到指定位置
                binding.recyclerView.scrollToPosition(episodePlayUrl.position)
                changePage(episodePlayUrl.position)
            }else {
                playVideo(episodePlayUrl.position,false)
            }
        }

        //添加追剧进度
        viewModel.addRxBus(RxBus.getDefault().toObservable(AddPursueWatchBus::class.java)
            .subscribe(object : Consumer<AddPursueWatchBus> {
                // Hides the pursue-watch progress on every item whose vid matches the event.
                // TextUtils.equals also counts two null vids as equal.
                override fun accept(addPursueWatchBus: AddPursueWatchBus) {
                    //判断vid是否相同，相同隐藏追剧进度
                    for (itemVM in viewModel.obItems) {
                        val epi = itemVM.itemValue
                        if (TextUtils.equals(epi?.vid, addPursueWatchBus.vid)) {
                            itemVM.obPursueWatchVisible.set(View.GONE)
                        }
                    }
                }
            }))
    }
    /**
     * 播放上一个/当前/下一个视频
     */
    private fun playVideo(position: Int, isPreLoad: Boolean) {
        // With an empty or null playUrl, the view model is asked for one, with an empty vid and
        // drama number 1 as defaults. Otherwise playback starts, but only when this is not a
        // preload. For example, selecting page 3 preloads pages 2 and 4, which only fetches their
        // URLs.
        val itemVm: PlayControlItemVM? = viewModel.obItems[position]
        //判断是否需要医获取播放链接
        if (TextUtils.isEmpty(itemVm?.playUrl)) {
            viewModel.getPlayUrl(
                itemVm?.obItem?.get()?.vid ?: "",
                position,
                itemVm!!.itemValue?.dramaNum ?: 1,
                isPreLoad
            )
        } else {
            //左右滑动会自动预加载，当前页面开始播放视频
            if (!isPreLoad) {
                autoPlayVideo(itemVm!!)
            }
        }
    }

    // Acts only while playing. It shows the play icon so a later tap or onUserVisible can resume.
    private fun pauseVideo() {
        if (videoView != null && videoView!!.isPlaying) {
            videoView!!.pause()
            controlIcon!!.visibility = View.VISIBLE
            isManualPause = false
        }
    }

    /**
     * 播放器事件回调，播放出错时自动重新获取播放链接
     */
    private fun createVideoPlayback(): PlayerEventListener {
        return object : PlayerEventListener {
            //buffering缓冲
            override fun buffing() {}
            /**
             * If the URL resolved after the user left, playback is paused at once. The seek bar
             * max is the duration divided by 10, so 95000 gives 9500.
             */
            override fun readyToPlay(): Boolean {
                //判断当前页面是否可见，不可见则强制暂停
                if (!currentVisibleState) {
                    pauseVideo()
                }
                controlIcon!!.visibility = View.GONE
                dismissDialog()
                seekBar?.max = videoView!!.player?.let { (it.duration / 10).toInt() } ?: 0
                return false
            }

            /**
             * Acts only when a next item exists. It launches EpisodePlayListActivity with the vid
             * at curPlayPos and 2, and marks needNext for the return.
             */
            override fun playComplete() {
                if(curPlayPos>=0 && curPlayPos+1<viewModel.obItems.size){
                    needNext=true
                    val nextUUID: String = viewModel.obItems[curPlayPos].obItem.get()?.vid?:""
                    EpisodePlayListActivity.launch(nextUUID, 2)
                }
            }
            /**
             * Clears the URL so playVideo fetches a fresh one. It retries while the item's
             * getPlayUrlTimes is below 3, and otherwise shows a toast.
             */
            override fun playError(error: PlaybackException) {
                if (curPlayPos < 0 || curPlayPos >= viewModel.obItems.size) return
                //删除当前播放链接
                viewModel.obItems[curPlayPos].playUrl=null
                //最多请求三次
                if(viewModel.obItems[curPlayPos].getPlayUrlTimes<3) {
                    playVideo(curPlayPos,false)
                }else{
                    ToastUtils.showShort("播放出现异常！")
                }
            }

            /**
             * Uses the same divide-by-10 scale as the seek bar max.
             */
            override fun playProgress(currentPosition: Long, duration: Long) {
                seekBar?.progress=(currentPosition/10).toInt()
            }

            /**
             * The icon's visibility serves as the paused flag. Hidden means playing, so a tap
             * pauses and marks the pause as manual. A visible icon means a tap hides it and
             * resumes if not playing.
             */
            override fun clickVideo() {
                //点击事件
                if (controlIcon!!.visibility == View.GONE) {
                    controlIcon!!.visibility = View.VISIBLE
                    videoView?.pause()
                    isManualPause = true
                } else {
                    controlIcon!!.visibility = View.GONE
                    //恢复视频
                    if (videoView != null && !videoView!!.isPlaying) {
                        videoView?.resume()
                    }
                }
            }

            /**
             * The heart animation shows at the touch point even when curPlayPos is out of range.
             * The like request is sent only for a valid index.
             */
            override fun doubleClickVideo(event: MotionEvent) {
                LoveHelper.showLove(binding.container, event.x, event.y)
                if (curPlayPos < 0 || curPlayPos >= viewModel.obItems.size) {
                    return
                }
                val itemVM: PlayControlItemVM = viewModel.obItems[curPlayPos]
                if (null != itemVM) {
                    viewModel.userVideoPraise(itemVM)
                }
            }
        }
    }

    // Records a watch entry (vid, 1, publishTime) before starting. Callers reach this only with a
    // non-empty playUrl.
    private fun autoPlayVideo(itemVM: PlayControlItemVM) {
        itemVM.itemValue?.apply { 
            vid?.let { 
                viewModel.addWatchRecord(it,1,publishTime)
            }
        }
        videoView?.start(itemVM.playUrl!!)
    }

    protected override fun getRefreshView(): SmartRefreshLayout {
        return binding.srl
    }

    // The layout manager is installed before requesting data, so the lvAllEpisode callback can
    // find item views.
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        RxBus.getDefault().post(WhichMainPageShow(2))
        setViewPagerLayoutManager()
        viewModel.requestData()
    }

    // With an empty list, data is requested unless restoring. After a finished episode it scrolls
    // to the next page, whose selection then plays it. Otherwise it resumes unless the user
    // paused. Both flags are cleared on every visible pass with items.
    override fun onUserVisible() {
        super.onUserVisible()
        RxBus.getDefault().post(WhichMainPageShow(2))
        if(viewModel.obItems.size==0){
            if(savedInstanceState==null){
                viewModel.requestData()
            }
        }else{
            if(needNext){
                if(curPlayPos+1<viewModel.obItems.size) {
                    binding.recyclerView.smoothScrollToPosition(curPlayPos + 1)
                }
            }else if (videoView != null && !videoView!!.isPlaying && !isManualPause) {
                videoView?.resume()
                controlIcon!!.visibility = View.GONE
            }
            needNext=false
            isManualPause=false
        }
        savedInstanceState=null
    }

    // Pauses playback when the fragment becomes invisible for the first time.
    override fun onFirstUserInvisible() {
        super.onFirstUserInvisible()
        //暂停视频播放
        pauseVideo()
    }

    // Pauses playback each later time the fragment becomes invisible.
    override fun onUserInvisible() {
        super.onUserInvisible()
        //暂停视频播放
        pauseVideo()
    }

    // Moves playback to page pos. A missing item view is retried every 200 ms; the increment
    // follows the nested call, so about seven retries run before retryCount exceeds 5 and it gives
    // up.
    private fun changePage(pos:Int){
        //相同位置，正常返回
        if(pos==curPlayPos){
            if(videoView?.player?.isPlaying==false){
            }
            return
        }
        if (videoView?.player?.isPlaying == true) {
            videoView?.stop()
        }
        val itemView= layoutManager?.findViewByPosition(pos)
        //下方view没有初始化完成
        if ( itemView == null) {
            if (retryCount>5){
                return
            }
            Utils.getHandler().postDelayed(object :Runnable{
                override fun run() {
                    changePage(pos)
                    retryCount++
                }

            } , 200)
            return
        }
        // A successful lookup resets the retry budget for later page changes.
        retryCount=0
        //获取视频的父布局
        val rootView: ViewGroup = itemView.findViewById(R.id.fl_video_container)!!
        //获取进度条
        seekBar = itemView.findViewById(R.id.sb)
        // Seeks only when the user releases the thumb. Progress is multiplied by 10 back to player
        // units.
        seekBar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                videoView?.seek(seekBar.progress*10L)
            }
        })
        // Set before playVideo so URL results and error callbacks refer to this page.
        curPlayPos=pos
        detachParentView(rootView)
        //播放视频
        playVideo(pos, false)
    }

    private fun setViewPagerLayoutManager() {
        // onPageSelected is the path by which swipes reach changePage and neighbour preloading.
        layoutManager = ViewPagerLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        layoutManager!!.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onInitComplete() {}
            override fun onPageRelease(isNext: Boolean, position: Int) {
                KLog.e("jeme====> onPageRelease isNext=$isNext,position=$position")
            }

            // Also handles reselecting the current page, which changePage ignores. It preloads
            // both neighbours when they exist.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                //切换到其他页面时先暂停当前播放
                if (position != curPlayPos && videoView?.player?.isPlaying == true) {
                    videoView?.pause()
                }
                changePage(position)
                //预加载上一个和下一个
                if(position>0){
                    playVideo(position-1,true)
                }
                if(position<viewModel.obItems.size-1){
                    playVideo(position+1,true)
                }
            }
        })
    }

    /**
     * 设置播放器的父布局
     */
    private fun detachParentView(rootView: ViewGroup) {
        //移除现有的父布局
        if (videoView != null && videoView!!.parent != null) {
            (videoView!!.parent as ViewGroup).removeView(videoView)
        }
        // The icon must also be detached from the previous page before it can be added to a new
        // parent.
        if (controlIcon != null && controlIcon!!.parent != null) {
            (controlIcon!!.parent as ViewGroup).removeView(controlIcon)
        }
        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        videoView!!.layoutParams = layoutParams
        // Index 0 keeps the player beneath the page's own overlays, such as the seek bar.
        rootView.addView(videoView, 0, layoutParams)
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
        )
        params.gravity = Gravity.CENTER
        // The icon starts hidden and appears centred on top only when playback pauses.
        controlIcon!!.visibility = View.GONE
        rootView.addView(controlIcon, params)
    }

    override fun onDestroy() {
        // Releases the player before the base class tears the fragment down.
        videoView?.destroy()
        super.onDestroy()
    }
}
