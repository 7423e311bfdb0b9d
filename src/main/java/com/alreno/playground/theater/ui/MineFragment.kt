/*
 * Shows the user's profile screen: coin balance, nickname, a VIP panel styled by VIP status, and a
 * prompt to turn on notifications. Views get their data three ways: the cached
 * TheaterUserManager.userInfo on first visibility, RxBus events carrying a new coin amount or a
 * whole UserInfoBean, and the recharge dialog's success callback, which asks MineVM for the order
 * result and TheaterModel for user info. Every visibility pass re-checks the notification prompt
 * and posts WhichMainPageShow(3).
 */
package com.alreno.playground.theater.ui

import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.brimeto.base.base.BaseFragment
import com.tencent.android.tpush.XGPushManager
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.UserInfoBean
import com.alreno.playground.theater.bean.bus.UpdateUserInfoBus
import com.alreno.playground.theater.bean.bus.UserCoinChangeBean
import com.alreno.playground.theater.bean.bus.WhichMainPageShow
import com.alreno.playground.theater.databinding.TheaterMineFragmentBinding
import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.ui.dialog.OpenNotifySuccessDialog
import com.alreno.playground.theater.ui.dialog.RechargeDialog
import com.alreno.playground.theater.viewmodel.MineVM
import com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM
import io.reactivex.rxjava3.functions.Consumer
import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.utils.KLog
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.systembar.StatusBarUtil

class MineFragment : BaseFragment<TheaterMineFragmentBinding, MineVM>() {

    /**
     * Holds the last dialog returned by RechargeDialog.show so the success callback can read its
     * orderId; null until the recharge row is first tapped.
     */
    private var rechargeDialog : RechargeDialog? = null

    override fun initContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.theater_mine_fragment
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        StatusBarUtil.setHeightAndPadding(context, binding.statusBar)
        RxUtils.onMultiClick(binding.rlRecharge, object : View.OnClickListener {
            override fun onClick(v: View) {
                // Storing the result here is what lets onSuccess below reach the order id; a later
                // tap replaces the reference with the new dialog.
                rechargeDialog = RechargeDialog.show(requireContext(), null, null,
                    "2", object : RechargeDialog.RechargeCallback{
                    override fun onSuccess() {
                        // The emptiness check guards the !! below; with no order id only the user
                        // info request runs.
                        if(!TextUtils.isEmpty(rechargeDialog?.orderId)){
                            viewModel.getOrderRet(rechargeDialog?.orderId!!)
                        }
                        // Runs whether or not an order id exists, so user info is requested after
                        // every reported success.
                        TheaterModel.getUserInfo()

                    }

                    override fun onFailure(msg: String?) {
                        KLog.e("pay failed=${msg}")
                    }

                    // Cancelling does nothing here, so rechargeValue and tryAgain are ignored.
                    override fun onCancel(rechargeValue: RechargeValueItemVM, tryAgain: Boolean) {
                    }
                })
            }
        })
    }

    override fun initVariableId(): Int {
       return BR.viewModelField
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Subscriptions are handed to viewModel.addRxBus, so this fragment keeps no Disposable of
        // its own.
        viewModel.addRxBus(
            RxBus.getDefault().toObservable(UserCoinChangeBean::class.java)
                .subscribe(object : Consumer<UserCoinChangeBean> {

                    override fun accept(bean: UserCoinChangeBean) {
                        // Only the coin label changes here; for example coin 120 is shown as
                        // 120k币.
                        binding.tvCoin.text = "${bean!!.coin}k币"
                    }
                })
        )
        viewModel.addRxBus(
            RxBus.getDefault().toObservable(UpdateUserInfoBus::class.java)
                .subscribe(object : Consumer<UpdateUserInfoBus> {

                    override fun accept(bus: UpdateUserInfoBus) {
                        setUserInfo(bus!!.userInfo)
                    }
                })
        )
        // The emitted value is ignored; each emission opens one dialog, tied to this fragment's
        // lifecycle.
        viewModel.lvOpenNotifyDialog.observe(this, Observer { OpenNotifySuccessDialog.show(requireContext()) })
    }

    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        RxBus.getDefault().post(WhichMainPageShow(3))
        // With no cached user, the name and VIP views keep whatever they showed before.
        TheaterUserManager.userInfo?.let {
            setUserInfo(it)
        }
        // Written after setUserInfo so a label appears even without a user: null userInfo gives
        // 0k币, otherwise the same gold value again.
        binding.tvCoin.text = "${TheaterUserManager.userInfo?.gold ?: 0}k币"
        processNotificationItem()
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Unlike the first pass, later passes do not reread the cached user; refreshing is left to
        // MineVM.onUserVisible and the RxBus events.
        viewModel.onUserVisible()
        processNotificationItem()
        RxBus.getDefault().post(WhichMainPageShow(3))
    }

    private fun processNotificationItem(){
        // Rechecked on each pass because the system setting can change outside the app between
        // visits.
        if(XGPushManager.isNotificationOpened(requireContext())){
            binding.gpNotification.visibility = View.GONE
        }else{
            binding.gpNotification.visibility = View.VISIBLE
            // The prompt stays visible either way; getNotifyOpen only picks between the two label
            // texts.
            if(TheaterUserManager.getNotifyOpen()){
                binding.tvOpenNotification.text = "打开通知"
            }else{
                binding.tvOpenNotification.text = "打开通知领K币"
            }
        }
    }

    private fun setUserInfo(userInfo: UserInfoBean) {
        binding.tvCoin.text = "${userInfo.gold}k币"
        binding.tvNickName.text = userInfo.nickName
        // When the VIP group is hidden, only coin and nickname are refreshed and the VIP views
        // keep their previous styling.
        if (binding.gpVip.visibility != View.GONE) {
            // Three stylings: 1 shows the expiry text and fixed colours, 2 shows the grey tag and
            // expired background, and any other value, such as 0, hides the tag; 1 and 2 share the
            // same button label.
            if (userInfo.vipStatus == 1) {
                binding.ivVipTag.setImageResource(R.mipmap.theater_ic_vip_avator_tag)
                binding.ivVipTag.visibility = View.VISIBLE
                binding.vipNameLayout.setBackgroundResource(R.mipmap.theater_vip_name_bg)
                binding.ivVipText.imageTintList = ColorStateList.valueOf(0xFF8A5D1E.toInt())
                // vipEndTime is inserted as-is, so its date format comes entirely from the bean.
                binding.tvVipDesc.text = String.format("会员将于%s过期", userInfo.vipEndTime)
                binding.tvVipDesc.setTextColor(0xFF8A5D1E.toInt())
                binding.stvRechargeVip.setSolid(0xFF282723.toInt())
                binding.stvRechargeVip.text = "立即续费"
                binding.stvRechargeVip.setTextColor(ContextCompat.getColor(requireContext(), R.color.theater_color_vip))

            } else if (userInfo.vipStatus == 2) {
                binding.ivVipTag.setImageResource(R.mipmap.theater_ic_vip_avator_gray)
                binding.ivVipTag.visibility = View.VISIBLE
                binding.vipNameLayout.setBackgroundResource(R.mipmap.theater_vip_name_bg_overtime)
                binding.ivVipText.imageTintList =
                    ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.white))
                binding.tvVipDesc.text = "开通会员，上百部剧立即免费看"
                binding.tvVipDesc.setTextColor(0xFFBCBCCC.toInt())
                binding.stvRechargeVip.setSolid(ContextCompat.getColor(requireContext(), R.color.theater_color_vip))
                binding.stvRechargeVip.text = "立即续费"
                binding.stvRechargeVip.setTextColor(ContextCompat.getColor(requireContext(), R.color.theater_color_dark_vip))

            } else {
                binding.ivVipTag.visibility = View.GONE
                val vipColor = ContextCompat.getColor(requireContext(), R.color.theater_color_vip)
                binding.vipNameLayout.setBackgroundResource(R.mipmap.theater_not_vip_name_bg)
                binding.ivVipText.imageTintList = ColorStateList.valueOf(vipColor)
                binding.tvVipDesc.text = "开通会员，上百部剧立即免费看"
                binding.tvVipDesc.setTextColor(vipColor)
                binding.stvRechargeVip.setSolid(vipColor)
                binding.stvRechargeVip.text = "立即开通"
                binding.stvRechargeVip.setTextColor(ContextCompat.getColor(requireContext(), R.color.theater_color_dark_vip))

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
