/*
 * Shows a centered popup announcing the coin reward for turning on notifications. It closes
 * through the close icon or by itself after five seconds. Outside touches and back presses are
 * disabled, and the backdrop is darkened. onCreate builds the styled reward text and posts a
 * delayed dismiss to the handler from Utils. onDismiss removes that pending task so it does not
 * fire after the popup has already closed.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.brimeto.base.utils.SpannableUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterOpenNotifySuccessDialogBinding
import com.alreno.playground.theater.network.TheaterUserManager
import me.goldze.mvvmhabit.utils.DensityUtils
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.Utils

class OpenNotifySuccessDialog(context: Context) : CenterPopupView(context) {

    private var binding: TheaterOpenNotifySuccessDialogBinding? = null
    private var dismissTask: Runnable? = null

    override fun getImplLayoutId(): Int = R.layout.theater_open_notify_success_dialog

    companion object {
        fun show(context: Context): OpenNotifySuccessDialog {
            return XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .shadowBgColor(0xE6000000.toInt())
                .asCustom(OpenNotifySuccessDialog(context))
                .show() as OpenNotifySuccessDialog
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The reward text is built from three arrays that line up by index: "+" and "K币" at 18sp
        // in one color, and the coin count between them at 30sp in a second color, so notifyCoin
        // 100 reads "+100K币".
        binding = DataBindingUtil.bind(popupImplView)

        // 设置带样式的金币数量文本
        binding!!.tvGetGold.text = SpannableUtils.getSpanTxt(
            arrayOf("+", TheaterUserManager.instance.notifyCoin.toString(), "K币"),
            intArrayOf(
                DensityUtils.sp2px(18f),
                DensityUtils.sp2px(30f),
                DensityUtils.sp2px(18f)
            ),
            intArrayOf(0xFFFCE9A0.toInt(), 0xFFFFC010.toInt(), 0xFFFCE9A0.toInt())
        )

        RxUtils.onMultiClick(binding!!.ivClose) {
            dismiss()
        }

        dismissTask = Runnable {
            dismiss()
        }
        // The delay is 5000 ms. The Runnable is kept in a field so that onDismiss can remove the
        // same instance.
        Utils.getHandler().postDelayed(dismissTask!!, 5000)
    }

    override fun onDismiss() {
        // This runs on every dismissal, so closing early through the icon also cancels the pending
        // timer.
        dismissTask?.let { Utils.getHandler().removeCallbacks(it) }
        super.onDismiss()
    }
}
