/*
 * Shows a centered popup that pages horizontally through three images, with a circle indicator
 * tracking the current page, and opens on a chosen index. onCreate binds the layout, puts a
 * ViewPagerLayoutManager on binding.b, builds the CircleNavigator for binding.a, attaches the
 * adapter, and then scrolls to index. After swipes, the layout manager's onPageSelected keeps the
 * indicator in step. For the starting page, the indicator is set by a separate call posted 500 ms
 * later. Clicking binding.b on any page dismisses the whole popup.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.brimeto.base.adapter.AbstractBindingAdapter
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterVipPowerTipDialogBinding
import com.alreno.playground.theater.databinding.TheaterVipPowerTipItemLayoutBinding
import com.alreno.playground.theater.widget.viewpagerlayoutmanager.OnViewPagerListener
import com.alreno.playground.theater.widget.viewpagerlayoutmanager.ViewPagerLayoutManager
import me.goldze.mvvmhabit.utils.KLog
import net.lucode.hackware.magicindicator.buildins.circlenavigator.CircleNavigator

/**
 * 授权说明集合
 */
class VipPowerTipDialog(context: Context, val index:Int = 0) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.theater_vip_power_tip_dialog
    }

    private lateinit var binding: TheaterVipPowerTipDialogBinding
    private lateinit var layoutManager: ViewPagerLayoutManager

    var commonNavigator: CircleNavigator? = null

    /**
     * This list feeds both the adapter items and the circle count, so adding an entry adds both a
     * page and a dot.
     */
    val allImgs = mutableListOf(R.mipmap.theater_vip_power_1,
            R.mipmap.theater_vip_power_2,
            R.mipmap.theater_vip_power_3)

    private fun initBottomTab() {
        commonNavigator = CircleNavigator(context)
        // With follow-touch off, the dots move only when onPageSelected is called on the
        // navigator.
        commonNavigator!!.setFollowTouch(false)
        commonNavigator!!.setCircleCount(allImgs.size)
        commonNavigator!!.setCircleColor(0xaaFFFFFF.toInt())
        binding.a.setNavigator(commonNavigator)
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)!!
        // layoutManager is lateinit, so it must be set here before the scrollToPosition call
        // further down.
        setViewPagerLayoutManager()
        initBottomTab()
        binding.b.adapter = object : AbstractBindingAdapter<Int>(context, allImgs) {
            override fun onBindingView(binding: ViewDataBinding?, item: Int?, position: Int) {
                bindItem(binding as TheaterVipPowerTipItemLayoutBinding, item!!, position)
            }
            override fun getItemLayoutId(position: Int): Int {
                return R.layout.theater_vip_power_tip_item_layout
            }
            private fun bindItem(binding: TheaterVipPowerTipItemLayoutBinding, item: Int, position: Int) {
                binding.a.setImageResource(item)
                binding.b.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Each page's click closes the whole popup, not only the current page.
                        dismiss()
                    }
                })
            }
        }
        // This jumps to the starting page, and the indicator is moved to match it separately
        // below.
        layoutManager.scrollToPosition(index)
        // After 500 ms the indicator is moved to index, and any exception from that call is
        // printed instead of being thrown.
        binding.a.postDelayed({
            try {
                binding.a.navigator?.onPageSelected(this@VipPowerTipDialog.index)
            }catch (e:Exception) {
                e.printStackTrace()
            }
        }, 500)
    }

    companion object {
        /**
         * index defaults to 0, the first image: show(ctx, 2) opens on the third image, with the
         * third dot selected once the delayed call runs.
         */
        fun show(context: Context, index:Int = 0) : VipPowerTipDialog {
            return XPopup.Builder(context).asCustom(VipPowerTipDialog(context, index)).show() as VipPowerTipDialog
        }
    }

    private fun setViewPagerLayoutManager() {
        layoutManager = ViewPagerLayoutManager(context)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        binding.b.layoutManager = layoutManager
        layoutManager.setOnViewPagerListener(object: OnViewPagerListener {
            override fun onInitComplete() {
            }
            override fun onPageRelease(isNext: Boolean, position: Int) {
                KLog.e("devlog====> onPageRelease isNext=$isNext,position=$position")
            }
            // position is the page's index in allImgs, and it is forwarded so the dots follow
            // swipes.
            override fun onPageSelected(position: Int, isBottom: Boolean) {
                binding.a.navigator?.onPageSelected(position)
            }
        })
    }
}
