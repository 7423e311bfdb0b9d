/*
 * Builds the bindable state for a recharge dialog: a title and account balance shown only when
 * both episode beans are given, the visibility of a VIP entry taken from the user's vipStatus, and
 * a list of row view models with one per PayConfBean in TheaterUserManager.payConf. The adapter's
 * onBindBinding styles each row. Mode "0" takes the tag path (processMode), and any other mode
 * takes the mark path (processMode1). Each path fixes a highlight flag, which then picks the
 * colours and the gold text. The init block reads the user manager once at construction, and
 * nothing in this class refreshes these fields afterwards.
 */
package com.alreno.playground.theater.viewmodel

import android.content.Intent
import android.graphics.Color
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ViewDataBinding
import com.blankj.utilcode.util.ActivityUtils
import com.brimeto.base.adapter.CommonBindingRecyclerAdapter
import com.brimeto.base.function.Func0
import com.brimeto.base.utils.SpannableUtils
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.EpisodeInfoBean
import com.alreno.playground.theater.bean.PayConfBean
import com.alreno.playground.theater.databinding.TheaterItemChargeRmbLayoutBinding
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.ui.VipCenterActivity
import com.alreno.playground.theater.ui.dialog.RechargeDialog
import com.alreno.playground.theater.viewmodel.item.RechargeValueItemVM
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.Utils
import me.tatarka.bindingcollectionadapter2.ItemBinding

/**
 * theaterInfo and theaterItemInfo are read only in init, and callBack gates row binding in the
 * adapter. source and rechargeCallback are kept as public properties and are not read in this
 * class.
 */
class RechargeDialogVM(theaterInfo: EpisodeInfoBean?, theaterItemInfo: EpisodeInfoBean?, val source: String, val callBack: RechargeDialog.RechargeCallback
, val rechargeCallback: Func0<Any>?) {

    /**
     * Starts as GONE, and init always overwrites it based on vipStatus.
     */
    val obRechargeVipVisible: ObservableField<Int> = ObservableField(View.GONE);

    val obRechargeItems = ObservableArrayList<RechargeValueItemVM>()
    /**
     * Each row inflates theater_item_charge_rmb_layout with its item view model bound to
     * BR.viewModelField, and the adapter below then overrides the row's visuals by hand.
     */
    val obRechargeBinding: ItemBinding<RechargeValueItemVM> = ItemBinding.of(BR.viewModelField, R.layout.theater_item_charge_rmb_layout);

    /**
     * This class never assigns these two fields, so they stay null unless set from outside.
     */
    var currentRechargeItem: PayConfBean? = null
    var currentOrderId: String? = null

    /**
     * Every branch in the bind code sets the remark, tag group and stvRemark visibility, plus the
     * colours, on each bind. This stops a recycled row from keeping the previous item's state.
     */
    val rechargeAdapter: CommonBindingRecyclerAdapter<RechargeValueItemVM> = object:CommonBindingRecyclerAdapter<RechargeValueItemVM>() {
        override fun onBindBinding(binding: ViewDataBinding, variableId: Int, layoutRes: Int, position: Int, item: RechargeValueItemVM?) {
            // When callBack is null, even the default data binding is skipped for the row.
            callBack ?: return
            super.onBindBinding(binding, variableId, layoutRes, position, item)
            // Colour lookups need the current Activity as context, so if there is none the row
            // keeps only the default binding done just above.
            val ctx = AppManager.getAppManager().currentActivity ?: return
            val target = binding as TheaterItemChargeRmbLayoutBinding
            // "%.0f" rounds to a whole number, so a money value of 9.99 shows as "10" followed by
            // the unit.
            target.tvRmb.text = String.format("%.0f%s", item?.item?.money, "元");
            val high: Boolean
            // In mode "0" a row is highlighted only when its tag equals the special tag text.
            // Other modes use the bean's high flag, which is false when missing.
            if ("0" == item?.item?.mode) {
                // 标签形式
                high = "特惠" == item?.item?.tag
                processMode(target, item?.item, high)
            } else {
                // 标记形式
                high = item?.item?.high ?: false;
                processMode1(target, item?.item, high)
            }
            // A gold value such as "100+20" splits into two parts. A non-highlighted row then
            // fills both parts into the tip string resource and renders it as HTML. Highlighted
            // rows, single-part values and a null gold show the raw gold value followed by the
            // coin suffix.
            val items: List<String>? = item?.item?.gold?.split("+");
            if (!high && (items?.size?:0 > 1)) {
                val tips=Utils.getContext().resources.getString(R.string.theater_charge_gold_tip, items?.get(0), items?.get(1))
                target.tvCoin.text = HtmlCompat.fromHtml(tips, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                target.tvCoin.text= String.format("%sk币", item?.item?.gold)
            }
            // A highlighted row gets a solid accent fill, no stroke and white text. Other rows get
            // a translucent fill, a 1dp stroke and the normal text colours.
            if (high) {
                // 高亮显示
                target.stvBg.setSolid(ContextCompat.getColor(ctx, R.color.theater_color_ff3852));
                target.stvBg.setStrokeWidth(0f);
                target.tvRmb.setTextColor(ContextCompat.getColor(ctx, R.color.white));
                target.tvCoin.setTextColor(ContextCompat.getColor(ctx, R.color.white));
                target.tvRemark.setTextColor(ContextCompat.getColor(ctx, R.color.white));
            } else {
                // 其他选项显示
                target.stvBg.setSolid(ContextCompat.getColor(ctx, R.color.translucent));
                target.stvBg.setStrokeColor(Color.parseColor("#ffdcdcdc"))
                target.stvBg.setStrokeWidth(DensityUtils.dp2px(1f).toFloat());
                target.tvRmb.setTextColor(ContextCompat.getColor(ctx, R.color.textColor));
                target.tvCoin.setTextColor(ContextCompat.getColor(ctx, R.color.textColor));
                target.tvRemark.setTextColor(ContextCompat.getColor(ctx, R.color.theater_main_color));
            }
        }

        // Shows the give-money remark when giveMoney is non-empty and not "0", and this holds
        // whether or not the row is highlighted. The tag is shown rotated 45° over a 35x35dp
        // background, and stvRemark is always hidden in this mode.
        private fun processMode(target: TheaterItemChargeRmbLayoutBinding, item: PayConfBean?, high: Boolean) {
            if (!TextUtils.isEmpty(item?.giveMoney) && "0" != item?.giveMoney) { // 多送
                target.tvRemark.visibility = View.VISIBLE;
                target.tvRemark.text = String.format("多送%s元", item?.giveMoney);
            } else {
                target.tvRemark.visibility = View.GONE;
            }
            if (TextUtils.isEmpty(item?.tag)) {
                target.gpTag.visibility = View.GONE;
            } else {
                target.tvTag.rotation = 45f;
                target.tvTag.text = item?.tag;
                if (high) {
                    target.ivTagBg.setBackgroundResource(R.drawable.theater_ic_charge_tag); // 高亮显示
                } else {
                    target.ivTagBg.setBackgroundResource(R.drawable.theater_ic_charge_tag2);
                }
                target.gpTag.visibility = View.VISIBLE;
                // Reassigning layoutParams after editing them makes the view apply the new size
                // and margins. The cast requires a parent that uses MarginLayoutParams.
                target.ivTagBg.layoutParams = target.ivTagBg.layoutParams?.apply {
                    (this as ViewGroup.MarginLayoutParams).let {
                        it.width = DensityUtils.dp2px(35f);
                        it.height = it.width;
                        it.rightMargin = 0;
                    }
                }
                target.tvTag.layoutParams = target.tvTag.layoutParams?.apply {
                    (this as ViewGroup.MarginLayoutParams).let {
                        it.rightMargin = 0;
                        it.leftMargin = DensityUtils.dp2px(10f);
                    }
                }

            }
            target.stvRemark.visibility = View.GONE; // 提示
        }

        // The give-money remark appears only on highlighted rows. The mark is drawn unrotated,
        // with the mark text at 12sp followed by an 8sp suffix, over a 29x35dp background with a
        // 10dp right margin. stvRemark shows tips whenever they are non-empty.
        private fun processMode1(target: TheaterItemChargeRmbLayoutBinding, item: PayConfBean?, high: Boolean) {
            if (!TextUtils.isEmpty(item?.giveMoney) && "0" != item?.giveMoney && high) { // 多送
                target.tvRemark.visibility = View.VISIBLE;
                target.tvRemark.text = String.format("多送%s元", item?.giveMoney);
            } else {
                target.tvRemark.visibility = View.GONE;
            }
            // 标记
            if (TextUtils.isEmpty(item?.mark)) {
                target.gpTag.visibility = View.GONE;
            } else {
                target.tvTag.rotation = 0f;
                if (high) {
                    target.ivTagBg.setBackgroundResource(R.mipmap.theater_ic_charge_tag); // 高亮显示
                } else {
                    target.ivTagBg.setBackgroundResource(R.mipmap.theater_ic_charge_red_tag);
                }
                target.tvTag.text = SpannableUtils.getSpanTxt(arrayOf<String>(item?.mark as String, "折"), intArrayOf(DensityUtils.sp2px(12f), DensityUtils.sp2px(8f)));
                target.gpTag.visibility = View.VISIBLE;
                target.ivTagBg.layoutParams = target.ivTagBg.layoutParams?.apply {
                    (this as ViewGroup.MarginLayoutParams).let {
                        it.width = DensityUtils.dp2px(29f);
                        it.height = DensityUtils.dp2px(35f);
                        it.rightMargin = DensityUtils.dp2px(10f);
                    }
                }
                target.tvTag.layoutParams = target.tvTag.layoutParams?.apply {
                    this as ViewGroup.MarginLayoutParams
                }

            }
            if (TextUtils.isEmpty(item?.tips)) {
                target.stvRemark.visibility = View.GONE; // 提示
            } else {
                target.stvRemark.text = item?.tips;
                target.stvRemark.visibility = View.VISIBLE;
            }
        }

    }


    //充值的标题
    val obRechargeTitle = ObservableField<String?>()

    val obAccountBalance = ObservableField<Spanned?>()

    val obTitleVisible = ObservableField<Int?>(View.GONE)

    init {
        val userInfo= TheaterUserManager.instance.userInfo;
        // A vipStatus of exactly 1 hides the VIP entry, and any other value, or missing user info,
        // shows it.
        obRechargeVipVisible.set(if (userInfo?.vipStatus==1) View.GONE else View.VISIBLE);


        // Only with both beans does the dialog get a title naming the drama and episode number,
        // plus a balance line. The balance falls back to "0" when gold or the user is missing.
        // Without both beans, obAccountBalance and the title stay null.
        if (theaterInfo != null && theaterItemInfo != null){
            obTitleVisible.set(View.VISIBLE)
            obRechargeTitle.set(String.format("充值购买后可继续观看《%s》第%s集", theaterInfo.name, theaterItemInfo.dramaNum))

            val accountBalanceHtml = Utils.getContext().getString(R.string.theater_account_balance_format,
                    TheaterUserManager.instance.userInfo?.gold?.toString() ?: "0")
            obAccountBalance.set(HtmlCompat.fromHtml(accountBalanceHtml, HtmlCompat.FROM_HTML_MODE_LEGACY))
        }else{
            obTitleVisible.set(View.GONE)
        }

        // A null payConf leaves the list empty. Otherwise the rows follow the config order, and
        // each one receives this view model.
        TheaterUserManager.instance.payConf?.run {
            for (item in this) {
                obRechargeItems.add(RechargeValueItemVM(this@RechargeDialogVM, item))
            }
        }
    }


    /**
     * Starts VipCenterActivity from whichever activity is on top, and does nothing when there is
     * none.
     */
    val onGotoRechargeVipCommand = BindingCommand<Any>(BindingAction {
        ActivityUtils.getTopActivity()?.startActivity(Intent(ActivityUtils.getTopActivity(), VipCenterActivity::class.java))
    })

}
