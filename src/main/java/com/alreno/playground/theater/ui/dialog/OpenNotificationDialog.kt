/*
 * Shows a centered popup that asks the user to turn on notifications and reports the choice
 * through a Boolean callback. The label offers a coin reward only while TheaterUserManager says
 * notifications are not yet open. The close icon dismisses first and then reports false. The open
 * button reports true first and then dismisses.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import androidx.databinding.DataBindingUtil
import com.brimeto.base.function.Func1
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterOpenNotificationDialogBinding
import com.alreno.playground.theater.network.TheaterUserManager
import me.goldze.mvvmhabit.utils.RxUtils

class OpenNotificationDialog(context: Context, val callback: Func1<Boolean>) : CenterPopupView(context) {

    var binding: TheaterOpenNotificationDialogBinding? = null

    override fun getImplLayoutId(): Int = R.layout.theater_open_notification_dialog

    companion object {
        fun show(context: Context, callback: Func1<Boolean>): OpenNotificationDialog {
            return XPopup.Builder(context)
                .autoOpenSoftInput(false)
                .asCustom(OpenNotificationDialog(context, callback))
                .show() as OpenNotificationDialog
        }
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)

        if (!TheaterUserManager.instance.notifyOpen) {
            // The coin amount is inserted through %s, so notifyCoin appears as its string form,
            // for example 50 gives "打开通知 领50K币".
            binding?.tvOpen?.text = String.format("打开通知 领%sK币", TheaterUserManager.instance.notifyCoin)
        } else {
            binding?.tvOpen?.text = "打开通知"
        }

        // Close uses a plain click listener, while the open button is wired through
        // RxUtils.onMultiClick.
        binding?.ivClose?.setOnClickListener {
            dismiss()
            callback.run(false)
        }

        RxUtils.onMultiClick(binding?.tvOpen) {
            callback.run(true)
            dismiss()
        }
    }
}
