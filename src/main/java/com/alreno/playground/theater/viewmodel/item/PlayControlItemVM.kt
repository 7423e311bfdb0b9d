/*
 * Holds the observable state and click handling for one episode's play-control overlay inside a
 * PlayListVM list. The init block reads videoInfo and itemValue to set the follow button, the
 * locked cover, the praise state and four fixed VIP benefit rows. Unlocking either calls
 * buyEpisode at once when coins cover the price, or goes through a recharge dialog whose success
 * path calls buyEpisode. A successful purchase marks itemValue as playable and posts the play URL
 * to the parent. It can also add a draw ad, adjust the coin balance and follow the drama without a
 * toast. itemValue is shared with the parent and is changed in place (play, isRack).
 */
package com.alreno.playground.theater.viewmodel.item

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.brimeto.base.function.FunctionManager
import com.trello.rxlifecycle4.android.ActivityEvent
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.BuyEpisodeBean
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.bean.bus.AddPursueWatchBus
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.ui.EpisodePlayListActivity
import com.alreno.playground.theater.ui.TheaterMainActivity
import com.alreno.playground.theater.ui.dialog.RechargeDialog
import com.alreno.playground.theater.viewmodel.EpisodePlayListVM
import com.alreno.playground.theater.viewmodel.InBottomVipRechargeVM
import com.alreno.playground.theater.viewmodel.PlayListVM
import com.alreno.playground.theater.viewmodel.RechargeDialogVM
import com.alreno.playground.theater.viewmodel.RechargeVM
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.base.ItemViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.ToastUtils
import me.goldze.mvvmhabit.utils.Utils
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * 播放控制层
 */
class PlayControlItemVM(
    viewModel: PlayListVM,
    val videoInfo: EpisodeInfoBean?,
    val itemValue: EpisodeInfoBean?,
    val pos: Int
) : ItemViewModel<PlayListVM>(viewModel) {

    val obWhichBottom = ObservableInt(0)
    val obPursueWatchVisible = ObservableInt() //0显示，8隐藏
    val obCoverVisible = ObservableInt()//0显示，8隐藏
    val obPursueWatchTxt = ObservableField<String>("")

    val obItem = ObservableField<EpisodeInfoBean>()
    /**
     * Filled only by a successful buyEpisode response, with the URL that is also posted to the
     * parent.
     */
    var playUrl: String? = null
    var getPlayUrlTimes: Int = 0
    /**
     * Kept so that the dialog's own onSuccess callback can dismiss it before buying.
     */
    var rechargeDialog: RechargeDialog? = null
    /**
     * Stays null unless the episode is locked (play == 0) and videoInfo is present; see the init
     * block.
     */
    var rechargeDialogVM: RechargeDialogVM? = null

    var itemType = 0
    var ad: TTNativeExpressAd? = null

    val obIsPraise = ObservableBoolean(false)
    val obPraiseCnt = ObservableField<String>() //点赞数量
    val obPraiseDrawable = ObservableField<Drawable>() //点赞图标

    /**
     * 会员说明
     */
    val obVipPowerItems = ObservableArrayList<VipPowerItemVM>()
    /**
     * Binds each VipPowerItemVM to the benefit row layout through the BR.viewModelField variable.
     */
    val obVipPowerItemBinding = ItemBinding.of<VipPowerItemVM>(BR.viewModelField, R.layout.theater_vip_power_item_layout)

    /**
     * Handles VIP payment from the bottom panel. On success it relaunches the episode list at this
     * episode (dramaNum, or 1 when null) with false. On cancel it hands this item to
     * lvShowRechargeVipWarn with setValue, so cancel must arrive on the main thread. Failure and
     * prePayResult do nothing.
     */
    val bottomVipRechargeVM = InBottomVipRechargeVM(parentViewModel, object : RechargeVM.PayCallback {
        override fun onSuccess() {
            EpisodePlayListActivity.launch(itemValue?.vid, itemValue?.dramaNum ?: 1, false)
        }

        override fun onFailure(msg: String?) {

        }

        override fun onCancel() {
            parentViewModel.lvShowRechargeVipWarn.setValue(this@PlayControlItemVM)
        }

        override fun prePayResult(orderId: String?) {

        }
    })

    init {
        obItem.set(itemValue)
        // isRack == 1 hides the follow button and shows the followed text. A null videoInfo or any
        // other value shows it.
        obPursueWatchVisible.set(if (videoInfo?.isRack == 1) View.GONE else View.VISIBLE)
        obPursueWatchTxt.set(if (videoInfo?.isRack == 1) "已追剧" else "追剧")
        // Only play == 0 shows the lock cover. A null itemValue gives a null play, which is not 0,
        // so the cover is GONE.
        obCoverVisible.set(if (itemValue?.play == 0) View.VISIBLE else View.GONE)
        // A missing praiseStatus counts as "0", so the item starts not praised.
        val praiseStatus = itemValue?.praiseStatus ?: "0"
        obIsPraise.set("1" == praiseStatus)
        obPraiseCnt.set(itemValue?.praiseCnt)
        // Must come after obIsPraise is set, because likeRes reads it to decide the tint.
        obPraiseDrawable.set(likeRes)
        //解锁对话框的ViewModel
        if (itemValue?.play == 0 && videoInfo != null) {
            // Success buys the episode and refreshes user info. Cancel forwards this item and the
            // chosen value to lvCancelRecharge only when tryAgain is true; postValue allows this
            // from any thread.
            rechargeDialogVM = RechargeDialogVM(
                videoInfo,
                itemValue,
                "play",
                object : RechargeDialog.RechargeCallback {
                    override fun onSuccess() {
                        buyEpisode()
                        TheaterModel.getUserInfo()
                    }

                    override fun onFailure(msg: String?) {

                    }

                    override fun onCancel(rechargeValue: RechargeValueItemVM, tryAgain: Boolean) {
                        if (tryAgain) {
                            viewModel.lvCancelRecharge.postValue(EpisodePlayListVM.RechargeData(this@PlayControlItemVM, rechargeValue))
                        }
                    }
                },
                null
            )
        }

        // Four fixed benefit rows, with the third argument running 0 to 3 in display order.
        obVipPowerItems.add(VipPowerItemVM(parentViewModel, VipPowerBean(R.mipmap.theater_ic_vip_free, "会员免费", 0)))
        obVipPowerItems.add(VipPowerItemVM(parentViewModel, VipPowerBean(R.mipmap.theater_ic_vip_limit_free, "会员限免", 1)))
        obVipPowerItems.add(VipPowerItemVM(parentViewModel, VipPowerBean(R.mipmap.theater_ic_vip_discount, "专享折扣", 2)))
        obVipPowerItems.add(VipPowerItemVM(parentViewModel, VipPowerBean(R.mipmap.theater_ic_vip_tag2, "尊贵标识", 3)))
    }

    /**
     * Builds a new drawable on every read. mutate() keeps the tint off other users of the same
     * resource. It is tinted white when not praised and keeps its own colours when praised, so it
     * shows the praise state only at the moment it is read.
     */
    val likeRes: Drawable?
        get() {
            var likeDrawable =
                ContextCompat.getDrawable(Utils.getContext(), R.mipmap.theater_ic_like)
                    ?.mutate()
            if (likeDrawable != null) {
                likeDrawable = DrawableCompat.wrap(likeDrawable)
                if (!obIsPraise.get()) {
                    DrawableCompat.setTint(likeDrawable, Color.WHITE)
                }
            }
            return likeDrawable
        }

    /**
     * 追剧按钮的点击
     */
    fun addPursueWatch(needToast: Boolean) {
        // The already-followed check reads videoInfo.isRack, while a successful follow below
        // writes itemValue.isRack. When already followed, no request is made and the toast only
        // shows if asked for.
        if (videoInfo?.isRack == 1) {
            if (needToast) {
                ToastUtils.showLong("已添加到追剧列表中")
            }
            return
        }
        // Nothing happens when the item or its vid is null.
        itemValue?.vid?.let {
            TheaterModel.addPursueWatch(parentViewModel.lifecycleProvider, it)
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<*>>(null) {
                    override fun onBusinessSuccess(response: BaseResponse<*>) {
                        // The result is cast unchecked to a string map. Only status "1" updates
                        // the UI; any other status is ignored silently.
                        val map: Map<String, String>? =
                            response.result as Map<String, String>?
                        if ("1" == (map?.get("status"))) {
                            if (needToast) {
                                ToastUtils.showShort("追剧成功")
                            }
                            obPursueWatchTxt.set("已追剧")
                            itemValue?.isRack = 1
                            obItem.set(itemValue)
                            // Hides the follow button on both the parent and this item. It then
                            // broadcasts AddPursueWatchBus with the vid, or an empty string, so
                            // other screens can update.
                            parentViewModel.obPursueWatchVisible.set(View.GONE)
                            obPursueWatchVisible.set(View.GONE)
                            RxBus.getDefault().post(AddPursueWatchBus(itemValue?.vid ?: ""))
                        }
                    }
                })
        }
    }

    fun buyEpisode() {
        val buyEpisodeVid = itemValue?.vid ?: ""
        // A null vid is sent as an empty string and a null dramaNum as episode 1. The request is
        // disposed when the activity reaches DESTROY.
        TheaterModel.buyEpisode(null, buyEpisodeVid, itemValue?.dramaNum ?: 1)
            .compose(RxUtils.bindToLifecycle(parentViewModel.lifecycleProvider, ActivityEvent.DESTROY))
            .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<BuyEpisodeBean?>>(parentViewModel) {
                override fun onBusinessSuccess(response: BaseResponse<BuyEpisodeBean?>) {
                    // TextUtils.isEmpty is true for null, so a missing url fails here too and
                    // shows the server message. This is why the url throw further down is not
                    // reached.
                    if (response.result?.status != 1 || TextUtils.isEmpty(response.result?.url)) {
                        ToastUtils.showShort(response.message)
                        return
                    }
                    ToastUtils.showShort("购买成功")
                    playUrl = response.result?.url
                    itemValue?.play = 1
                    obItem.set(itemValue)
                    // For an EpisodePlayListVM parent, needDrawAd is checked at the position
                    // computed with the true flag. The ad is then added at the position computed
                    // without the flag.
                    if (parentViewModel is EpisodePlayListVM) {
                        val parent = parentViewModel as EpisodePlayListVM
                        val targetRealPos = parent.getTargetRealPos(itemValue?.dramaNum ?: 1, true)
                        if (parent.needDrawAd(targetRealPos, itemValue ?: throw kotlin.NullPointerException())) {
                            parent.addDrawAd(parent.getTargetRealPos(itemValue!!.dramaNum))
                        }
                    }
                    // Tells the parent player which vid, url, list position and episode number to
                    // play now.
                    parentViewModel.lvEpisodePlayUrl.postValue(
                        PlayListVM.EpisodePlayUrl(
                            itemValue?.vid ?: "",
                            response.result?.url ?: throw kotlin.NullPointerException(),
                            parentViewModel.getTargetRealPos(itemValue?.dramaNum ?: 1),
                            itemValue?.dramaNum ?: 1
                        )
                    )
                    // Hides the lock cover, then sets the coin balance from the returned gold, or
                    // 0 when missing.
                    obCoverVisible.set(View.GONE)
                    TheaterUserManager.fixUserCoin(response.result?.gold ?: 0)

                    // Clears the buy reminder flag the first time a purchase succeeds and saves
                    // the user info.
                    TheaterUserManager.userInfoBase?.let { base ->
                        if (base.buyRemind) {
                            base.buyRemind = false
                            TheaterUserManager.saveUserInfoBase(base)
                        }
                    }

                    // If the follow button is still shown after buying, the drama is followed
                    // without a toast.
                    if (obPursueWatchVisible.get() == View.VISIBLE) {
                        addPursueWatch(false)
                    }
                }
            })
    }

    /**
     * 返回按钮监听
     */
    val onBackClickCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Runs whatever function is registered under the back-click key.
            FunctionManager.instance.invokeFunction(EpisodePlayListActivity.FUNC_BACK_CLICK)
        }
    })

    /**
     * 追剧按钮的点击
     */
    val onPursueWatchCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            addPursueWatch(true)
        }
    })

    /**
     * 点赞的点击
     */
    val onLikeCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Praise is handled by the parent, which gets this item and true.
            parentViewModel.userVideoPraise(this@PlayControlItemVM, true)
        }
    })

    /**
     * 分享的点击
     */
    val onShareCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
        }
    })

    /**
     * 选集的点击
     */
    val onChooseEpisodeViewCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            itemValue?.vid?.let {
                // Opens the episode list for this vid at episode 1 with true. A null vid does
                // nothing.
                EpisodePlayListActivity.launch(it, 1, true)
            }
        }
    })

    val onChooseEpisodeCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Ignores the click until the parent's episode list has loaded; setValue then needs
            // the main thread.
            if (viewModel.lvAllEpisode.value == null) {
                return
            }
            viewModel.lvClickChooseEpisode.setValue(itemValue)
        }
    })

    /**
     * 解锁按钮
     */
    val onBuyCommand = BindingCommand<Any>(object : BindingAction {
        // Missing gold and missing price both count as 0. For example, gold 50 and price 50 buys
        // directly, and a null price always buys directly.
        override fun call() {
            //1.判断用户金币够不够
            if ((TheaterUserManager.userInfo?.gold ?: 0) >= (itemValue?.price ?: 0)) {
                //足够，直接购买
                buyEpisode()
            } else {
                //显示充值对话框
                if (parentViewModel.lvAllEpisode.value?.videoInfo == null) {
                    return
                }
                if (null == AppManager.getAppManager()
                        .currentActivity
                ) return
                if (null == TheaterUserManager.payConf || (TheaterUserManager.payConf?.size ?: 0) == 0) {
                    ToastUtils.showShort("未获取到支付相关信息")
                    return
                }
                // Shows the dialog with type "2". On success it dismisses itself, buys and
                // refreshes user info; failure and cancel do nothing.
                rechargeDialog = RechargeDialog.show(
                    AppManager.getAppManager().currentActivity,
                    parentViewModel.lvAllEpisode.value?.videoInfo ?: throw NullPointerException(),
                    itemValue, "2", object : RechargeDialog.RechargeCallback {
                        override fun onSuccess() {
                            rechargeDialog?.dismiss()
                            buyEpisode()
                            //刷新用户信息
                            TheaterModel.getUserInfo()
                        }

                        override fun onFailure(msg: String?) {

                        }

                        override fun onCancel(rechargeValue: RechargeValueItemVM, tryAgain: Boolean) {

                        }
                    })
            }
        }
    })

    /**
     * 底部购买会员提醒
     */
    val onBottomTipCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            if (null == AppManager.getAppManager().currentActivity) {
                return
            }
            // A user with vipStatus 1 goes to TheaterMainActivity with (1, null, "2"). Other users
            // get rechargeVip only when the parent is an EpisodePlayListVM, and nothing happens
            // otherwise.
            if (TheaterUserManager.userInfo?.vipStatus == 1) {
                TheaterMainActivity.startActivity(1, null, "2")
            } else {
                if (parentViewModel is EpisodePlayListVM) {
                    (parentViewModel as EpisodePlayListVM).rechargeVip(this@PlayControlItemVM)
                }
            }
        }
    })

}
