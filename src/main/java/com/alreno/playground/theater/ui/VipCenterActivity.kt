/*
 * Shows the VIP center for the signed-in user, styled by their VIP status. initData closes the
 * screen at once when TheaterUserManager has no user info. Otherwise it asks the view model for
 * VIP content and fills the header from the cached user info. Two streams are wired in
 * initViewObservable. The view model's warning LiveData opens the cancel-recharge dialog. An
 * UpdateUserInfoBus event closes the activity, so the next launch renders fresh user data.
 */
package com.alreno.playground.theater.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.brimeto.base.base.BaseActivity
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.bus.UpdateUserInfoBus
import com.alreno.playground.theater.databinding.TheaterVipCenterActivityBinding
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.ui.dialog.CancelRechargeVipWarnDialog
import com.alreno.playground.theater.viewmodel.VipCenterVM
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.bus.RxBus

class VipCenterActivity : BaseActivity<TheaterVipCenterActivityBinding, VipCenterVM>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_vip_center_activity
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Each emission opens a new CancelRechargeVipWarnDialog tied to this activity and its view
        // model.
        viewModel.lvShowRechargeVipWarn.observe(this, Observer {
            CancelRechargeVipWarnDialog.show(this, viewModel, null, -1)
        })
        // The subscription is handed to the view model through addRxBus rather than kept here.
        viewModel.addRxBus(RxBus.getDefault().toObservable(UpdateUserInfoBus::class.java)
            .subscribe {
                finish()
            })
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The user-info check guards both calls, so requestVipTheater never runs for a signed-out
        // user.
        if (TheaterUserManager.instance.userInfo != null) {
            viewModel.requestVipTheater()
            setUserInfo()
        } else {
            finish()
        }
    }

    private fun setUserInfo() {
        // Reads userInfo again rather than taking it from initData, and the run block skips all
        // styling if it has become null.
        TheaterUserManager.instance.userInfo?.run {
            binding.tvNickName.text = nickName

            // vipStatus 1 is an active member, 2 is expired, and any other value, including 0,
            // falls to the non-member style.
            if (vipStatus == 1) {
                // VIP会员
                val color = ContextCompat.getColor(this@VipCenterActivity, R.color.theater_color_8a5d1e)
                binding.nameBg.setBackgroundResource(R.mipmap.theater_vip_name_bg)
                binding.tvNickName.setTextColor(color)
                binding.ivVipTag.setImageResource(R.mipmap.theater_ic_vip_avator_tag)
                // Every branch sets ivVipTag's visibility, so the tag is shown for status 1 or 2
                // and hidden otherwise.
                binding.ivVipTag.visibility = View.VISIBLE
                // vipEndTime is inserted as-is with %s, so a null value would show as the text
                // "null".
                binding.tvVipDesc.text = String.format("会员将于%s过期", vipEndTime)
                binding.tvVipDesc.setTextColor(color)
                binding.stvRechargeVip.text = "立即续费"
            } else if (vipStatus == 2) {
                // VIP 过期
                binding.nameBg.setBackgroundResource(R.mipmap.theater_vip_name_bg_overtime)
                // The ARGB literal is above Int.MAX_VALUE, so Kotlin types it as Long and toInt()
                // keeps the same bits, giving an opaque colour.
                binding.tvNickName.setTextColor(0xFFF0F0F1.toInt())
                binding.ivVipTag.setImageResource(R.mipmap.theater_ic_vip_avator_gray)
                binding.ivVipTag.visibility = View.VISIBLE
                binding.tvVipDesc.text = "开通会员，上百部剧立即免费看"
                binding.tvVipDesc.setTextColor(0xFFBCBCCC.toInt())
                binding.stvRechargeVip.text = "立即续费"
            } else {
                // 非vip用户
                val color = ContextCompat.getColor(this@VipCenterActivity, R.color.theater_color_vip)
                binding.nameBg.setBackgroundResource(R.mipmap.theater_not_vip_name_bg)
                binding.tvNickName.setTextColor(color)
                binding.ivVipTag.visibility = View.GONE
                binding.tvVipDesc.text = "开通会员，上百部剧立即免费看"
                binding.tvVipDesc.setTextColor(color)
                binding.stvRechargeVip.text = "立即开通"
            }
        }
    }

    companion object {
        fun launch() {
            // Like the environment screen, it starts from AppManager's current activity and
            // silently does nothing when there is none.
            AppManager.getAppManager().currentActivity?.run {
                startActivity(Intent(this, VipCenterActivity::class.java))
            }
        }
    }
}
