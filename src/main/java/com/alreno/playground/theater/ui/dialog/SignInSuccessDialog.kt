/*
 * Shows a centered popup after a sign-in with the gold amount and sign-in streak taken from a
 * SignInDataBean, and closes it by one of two clicks or by a 3-second timer. The companion show
 * builds it through XPopup with outside-touch and back-press dismissal turned off, so only those
 * clicks and the timer close it. onCreate binds the layout, fills the two texts, wires the clicks
 * and posts a delayed dismiss Runnable on the shared Utils handler. onDismiss removes that same
 * Runnable, so the timer cannot fire after the popup has been closed another way.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.brimeto.base.function.Func1
import com.brimeto.base.utils.SpannableUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.SignInDataBean
import com.alreno.playground.theater.databinding.TheaterSignInSuccessDialogBinding
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.Utils

/**
 * 签到获得K币提示窗
 */
class SignInSuccessDialog(context: Context, val data: SignInDataBean, val callback:Func1<Boolean>)
    : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.theater_sign_in_success_dialog
    }

    private lateinit var binding: TheaterSignInSuccessDialogBinding
    /**
     * Keeps the posted Runnable so onDismiss can remove that exact instance; it stays null until
     * onCreate posts it.
     */
    private var dismissTask: Runnable? = null

    // Cancels the pending auto-dismiss before the popup goes away
    override fun onDismiss() {
        dismissTask?.apply {
            Utils.getHandler().removeCallbacks(this)
        }
        super.onDismiss()
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)!!

        // The sizes and colors match the three strings by index: with nowGold 5 the text reads
        // "+5K币", with "5" at 30sp and "+" and "K币" at 18sp.
        binding.e.text = SpannableUtils.getSpanTxt(arrayOf("+",
            data.nowGold.toString(), "K币"),
            intArrayOf(DensityUtils.sp2px(18F), DensityUtils.sp2px(30f), DensityUtils.sp2px(18f)),
            intArrayOf(0xfffce9a0.toInt(),0xffffc010.toInt(),0xfffce9a0.toInt()))

        // With signCnt 3 and nextGold 10 the text reads "已累计签到3天,明日可获得10K币", and "3" and "10" are
        // the strings passed for highlighting.
        binding.f.text = SpannableUtils.highLightText(
            String.format("已累计签到%d天,明日可获得%dK币", data.signCnt, data.nextGold),
            arrayOf(data.signCnt.toString(), data.nextGold.toString()),
            intArrayOf(0xffffce44.toInt(),0xffffce44.toInt())
        )

        // Only this click reports true to the caller, and it does so before dismissing.
        RxUtils.onMultiClick(binding.d, object : View.OnClickListener {
            override fun onClick(v: View?) {
                callback.run(true)
                dismiss()
            }
        })
        RxUtils.onMultiClick(binding.b, object : View.OnClickListener {
            override fun onClick(v: View?) {
                dismiss()
            }
        })
        dismissTask = Runnable {
            dismiss()
        }
        // Unless onDismiss removes it first, dismiss runs 3000 ms after onCreate.
        Utils.getHandler().postDelayed(dismissTask!!, 3000)
    }
    companion object {
        /**
         * The cast holds because asCustom receives an instance of this class.
         */
        fun show(context: Context, data: SignInDataBean, callback:Func1<Boolean>):SignInSuccessDialog {
            return XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .shadowBgColor(0xe6000000.toInt())
                .asCustom(SignInSuccessDialog(context, data, callback)).show() as SignInSuccessDialog
        }
    }
}
