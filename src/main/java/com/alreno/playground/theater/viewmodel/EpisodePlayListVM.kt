/*
 * Builds the episode list for the vertical player screen and backs its lock, unlock and follow
 * actions. requestData fetches every episode for vid, clears and refills obItems with one
 * PlayControlItemVM per episode plus ad entries (itemType 1) wherever needDrawAd allows, then
 * publishes the response in lvAllEpisode. obItemBinding picks a layout per itemType, and the
 * adapter fills the episode layout on each bind, choosing a lock panel from the episode's play
 * flag and videoInfo.vip. originItems keeps the list without ads, so getTargetRealPos can map a
 * dramaNum to either index space. videoUnlock may chain into addPursueWatchAfterLock, and both
 * paths end by launching EpisodePlayListActivity.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import android.graphics.Color
import android.view.View
import android.view.animation.AnimationUtils
import androidx.databinding.ViewDataBinding
import com.brimeto.base.adapter.CommonBindingRecyclerAdapter
import com.brimeto.base.utils.SpannableUtils
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.EpisodeDataBean
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.bean.bus.AddPursueWatchBus
import com.alreno.playground.theater.databinding.TheaterItemEpisodePlayerAdLayoutBinding
import com.alreno.playground.theater.databinding.TheaterItemEpisodePlayerControllLayoutBinding
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.ui.VipCenterActivity
import com.alreno.playground.theater.utils.DateUtils
import com.alreno.playground.theater.viewmodel.item.PlayControlItemVM
import com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.Utils
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil
import me.tatarka.bindingcollectionadapter2.ItemBinding

class EpisodePlayListVM(application: Application) : PlayListVM(application) {
    /**
     * Set by rechargeVip; SingleLiveEvent hands the item once to the observer that shows the
     * recharge dialog.
     */
    val lvRechargeVipDialog: SingleLiveEvent<PlayControlItemVM> = SingleLiveEvent()
    /**
     * Raw server list from the last successful request, with no ad entries, so its indices are
     * episode positions rather than obItems positions.
     */
    var originItems:List<EpisodeInfoBean>? = null
    val adapter = object : CommonBindingRecyclerAdapter<PlayControlItemVM>() {
        override fun onBindBinding(
            binding: ViewDataBinding,
            variableId: Int,
            layoutRes: Int,
            position: Int,
            item: PlayControlItemVM?
        ) {
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            // itemType 0 is an episode and 1 is an ad; any other type gets only the base binding.
            if (item?.itemType == 0){
                val mBinding = binding as TheaterItemEpisodePlayerControllLayoutBinding
                mBinding.vs.inAnimation = AnimationUtils.loadAnimation(Utils.getContext(), R.anim.dialog_enter_bottom_2_top)
                mBinding.vs.outAnimation = AnimationUtils.loadAnimation(Utils.getContext(), R.anim.dialog_exit_top_2_bottom)
                // Reads the current lvAllEpisode value on every bind; if it is still null, the
                // null arguments are formatted into the header text.
                mBinding.tvEpisodeDesc.text =
                    String.format("《%s》更新到%s集", lvAllEpisode.value?.videoInfo?.name,   lvAllEpisode.value?.videoInfo?.publishCount)
                mBinding.tvTitle.text = String.format("第%s集", item.itemValue?.dramaNum)
                // The tag marks a view that already received status-bar padding, so a rebound or
                // recycled view is not padded a second time.
                if (mBinding.tvTitle.getTag(R.id.item_value) == null){
                    StatusBarUtil.setHeightAndPadding(Utils.getContext(), mBinding.tvTitle)
                    mBinding.tvTitle.setTag(R.id.item_value, true)
                }
                // Lock panels are filled only for episodes whose play flag is 0; playable episodes
                // leave them as the layout has them.
                item.obItem?.get()?.let { episodeInfo ->
                    if (episodeInfo.play == 0){
                        // For vip 2 only the inVipLock2 panel is filled, and the return skips the
                        // vip 3 check and the price panel below.
                        lvAllEpisode.value?.videoInfo?.let { videoInfo ->
                            if (videoInfo.vip == 2) {
                                mBinding.inVipLock2.tvUpdatedDesc.text = String.format("每日%s点更新%s集\n点击追剧获取更新通知", lvAllEpisode.value?.videoInfo?.publishHour, lvAllEpisode.value?.videoInfo?.publishNum)
                                RxUtils.onMultiClick(mBinding.inVipLock2.tvPursueWatch){
                                    item.addPursueWatch(true)
                                }
                                // Uses the entry at the bound position in obItems rather than the
                                // item argument.
                                RxUtils.onMultiClick(mBinding.inVipLock2.tvRecharge){rechargeVip(obItems[position])}
                                return
                            }
                        }
                        lvAllEpisode.value?.videoInfo?.let { videoInfo ->
                            if (videoInfo.vip == 3) {
                                RxUtils.onMultiClick(mBinding.inVipLock3.tvVipCenter){
                                    VipCenterActivity.launch() }
                                return
                            }
                        }

                        // Two spans: a label and the price, both at 18sp and in different colours.
                        mBinding.inLock.tvGoldPrice.text =  SpannableUtils.getSpanTxt(
                            arrayOf<String>("价格：", String.format("%dK币", item.itemValue?.price)),
                            intArrayOf(DensityUtils.sp2px(18f),DensityUtils.sp2px(18f)),
                            intArrayOf(Color.parseColor("#1d1d1d"),Color.parseColor("#FF935F")))

                        mBinding.inLock.tvOriginalPrice.text = String.format("%dK币", item.itemValue?.originalPrice)
                        mBinding.inLock.tvDiscount.text = String.format("%d折", item.itemValue?.discount)
                        // Only vipStatus 1 shows the member text and gpVip; any other value, or no
                        // user info, shows the discount tip and hides gpVip.
                        if (TheaterUserManager.userInfo?.vipStatus == 1){
                            mBinding.inLock.tvBuyBottomTip.text = "您是会员用户，可以观看会员专属剧集 >"
                            mBinding.inLock.gpVip.visibility = View.VISIBLE
                        } else{
                            mBinding.inLock.tvBuyBottomTip.text = String.format("开通会员，享受%d折优惠 >", item.itemValue?.discount)
                            mBinding.inLock.gpVip.visibility = View.GONE
                        }

                    }
                }
            } else if (item?.itemType == 1){
                val mBinding = binding as TheaterItemEpisodePlayerAdLayoutBinding
            }
        }
    }
    /**
     * Both item types bind the item to BR.viewModelField and differ only in layout; the layout
     * choice must match the binding cast in onBindBinding.
     */
    val obItemBinding: ItemBinding<PlayControlItemVM> =
        ItemBinding.of<PlayControlItemVM> { itemBinding, _, item ->
            if (item.itemType == 0){
                itemBinding.set(BR.viewModelField, R.layout.theater_item_episode_player_controll_layout)
            } else if (item.itemType == 1){
                itemBinding.set(BR.viewModelField, R.layout.theater_item_episode_player_ad_layout)
            }
        }

    /**
     * Only posts the item; the dialog itself comes from whoever observes lvRechargeVipDialog.
     */
    fun rechargeVip(itemV: PlayControlItemVM){
        lvRechargeVipDialog.value  = itemV
    }

    /**
     * 请求数据
     */
    override fun requestData(){
        super.requestData()
        vid?.let{
            TheaterModel.getEpisodeAllVideo(lifecycleProvider, it)
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<EpisodeDataBean>>(this){
                    override fun onBusinessSuccess(response: BaseResponse<EpisodeDataBean>) {
                        // Without videoInfo the response is ignored, leaving obItems, originItems
                        // and lvAllEpisode as they were.
                        response.result?.videoInfo ?: return
                        // isRack 1 hides the follow entry; any other value shows it.
                        obPursueWatchVisible.set(if (response.result?.videoInfo?.isRack == 1) View.GONE else View.VISIBLE)
                        obItems.clear()
                        originItems = response.result?.list
                        response?.result?.let {
                            it.list?.let { list ->
                                for ((index, value) in list.withIndex()) {
                                    // An ad entry goes before the episode at the same index. Each
                                    // entry gets obItems.size, its own index in obItems. For
                                    // example, with cpCoverCnt 2, cpAdInterVal 3 and every episode
                                    // playable, ads precede episodes 2 and 5: e0, e1, ad, e2, e3,
                                    // e4, ad, e5.
                                    if (needDrawAd(index,value)){
                                        obItems.add(PlayControlItemVM(this@EpisodePlayListVM, null, null, obItems.size).apply{
                                            itemType = 1
                                        })
                                    }
                                    obItems.add(PlayControlItemVM(this@EpisodePlayListVM, response.result?.videoInfo, value,obItems.size))
                                }
                            }
                        }
                        // Assigned after obItems is rebuilt, so observers of lvAllEpisode see the
                        // filled list.
                        lvAllEpisode.value = response.result
                    }
                })
        }
    }

    fun videoUnlock(vid: String, dramaNum: Int){
        TheaterModel.adVideoUnlock(lifecycleProvider, vid, dramaNum)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<*>>(this){
                override fun onBusinessSuccess(response: BaseResponse<*>) {
                    // Reads status from a map-shaped result; a result that is not a map yields
                    // null and falls to finish().
                    val status = (response.result as? Map<String, String?>)?.get("status")
                    if ("1" == status){
                        //视频解锁成功，追剧入口可见时先添加追剧
                        if (obPursueWatchVisible.get() == View.VISIBLE){
                            addPursueWatchAfterLock(vid, dramaNum)
                        } else{
                            EpisodePlayListActivity.launch(vid, dramaNum)
                        }
                    } else{
                        finish()
                    }

                }
            })

    }

    /**
     * The activity is launched from onComplete and from onError, so it opens whether the follow
     * call succeeds or fails. The bus event is posted only when the status is "1".
     */
    fun addPursueWatchAfterLock(vid: String, dramaNum: Int){
        TheaterModel.addPursueWatch(null, vid)
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<*>>(null){
                override fun onBusinessSuccess(response: BaseResponse<*>) {
                    (response.result as? Map<String, String?>)?.get("status")?.let {
                        if ("1" == it){
                            //追剧成功
                            RxBus.getDefault().post(AddPursueWatchBus(vid))
                        }
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                    EpisodePlayListActivity.launch(vid, dramaNum)
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    EpisodePlayListActivity.launch(vid, dramaNum)

                }
            })
    }

    /**
     * Pairs a player item with the recharge option chosen for it.
     */
    data class RechargeData(val playControlItemVM: PlayControlItemVM, val rechargeValueItemVM: RechargeValueItemVM)

    /**
     * Ads are placed only when userInfoBase exists and cpAdInterVal is non-zero, which also keeps
     * the modulo below from dividing by zero. An ad is placed at playable index cpCoverCnt and
     * then at every cpAdInterVal-th index after it.
     */
    fun needDrawAd(pos: Int, episodeInfoBean: EpisodeInfoBean): Boolean{
        //不可播放的剧集不插入信息流
        if (episodeInfoBean.play == 0){
            return false
        }
        TheaterUserManager.userInfoBase?.let {
            //封面之前不插入广告
            if (it.cpAdInterVal != 0){
                if (pos < it.cpCoverCnt){
                    return false
                }
                //按间隔插入
                if ((pos - it.cpCoverCnt) % it.cpAdInterVal == 0){
                    return true
                }
            }
        }
        return false
    }

    /**
     * The new entry stores pos as its position, and every later entry moves up one index in
     * obItems.
     */
    fun addDrawAd(pos: Int){
        obItems.add(pos, PlayControlItemVM(this, null, null, pos).apply{
            itemType = 1
        })
    }

    /**
     * Uses the same cover-and-interval rule as needDrawAd on the running play count, plus the
     * cpCount cap. For example, with cpCount 3, cpCoverCnt 2 and cpAdInterVal 4, counts 2, 6 and
     * 10 return true, 4 returns false, and once playAdCount reaches 3 the result is always false.
     */
    fun needShowInteractionAd(playAdCount: Int, totalPlayCount: Int): Boolean{
        TheaterUserManager.userInfoBase?.let {
            if (it.cpAdInterVal == 0){
                //开关关闭
                return false
            }
            if (playAdCount >= it.cpCount){
                //达到最大插入次数，不再插入
                return false
            }
            if (totalPlayCount < it.cpCoverCnt){
                //封面前的连续播放不插入
                return false
            }
            if ((totalPlayCount - it.cpCoverCnt) % it.cpAdInterVal == 0){
                return true
            }
        }
        return false

    }

    /**
     * value is in milliseconds; it is converted to whole seconds before formatting.
     */
    fun getProgressText(value: Long): String?{
        return  DateUtils.conversionCountdown(value/1000, 2, 1)
    }


    /**
     * fromOrigin searches originItems, where ads are not counted, and otherwise searches obItems,
     * where they are. In the example list, e3 is index 3 in originItems and index 4 in obItems.
     * The loops do not break, so the last match wins. With no match, the value from super is
     * returned, and obItems entries whose itemValue is null never match.
     */
    override  fun getTargetRealPos(dramaNum: Int, fromOrigin: Boolean): Int{
        //找到要播放的dramaNum在obItems中的pos
        var playPos = super.getTargetRealPos(dramaNum, fromOrigin)
        if (fromOrigin){
            originItems?.let {
                for ((index, bean) in it.withIndex()) {
                    if (bean.dramaNum == dramaNum){
                        playPos = index
                    }
                }
            }
        } else{
            for ((index, bean) in obItems.withIndex()) {
                if (bean.itemValue?.dramaNum == dramaNum){
                    playPos = index
                }
            }
        }
        return playPos
    }

}
