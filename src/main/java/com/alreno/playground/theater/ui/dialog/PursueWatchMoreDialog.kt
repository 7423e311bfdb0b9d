/*
 * A bottom popup with confirm and close buttons. Confirm runs callBack with an empty string and
 * then dismisses, while close only dismisses. show builds the popup through XPopup and returns the
 * instance it shows.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import android.view.View
import androidx.databinding.DataBindingUtil
import com.brimeto.base.function.Func1
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterPursueWatchMoreDialogBinding
import me.goldze.mvvmhabit.utils.RxUtils

class PursueWatchMoreDialog(context: Context, val callBack: Func1<String>) :
    BottomPopupView(context) {
    /**
     * Stays null until onCreate binds the inflated layout.
     */
    var binding: TheaterPursueWatchMoreDialogBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.theater_pursue_watch_more_dialog
    }

    override fun onCreate() {
        super.onCreate()
        binding = DataBindingUtil.bind(popupImplView)
        // The callback runs before dismiss, so the caller acts while the popup is still attached.
        RxUtils.onMultiClick(binding!!.btnConfirm, View.OnClickListener {
            callBack.run("")
            dismiss()
        })
        RxUtils.onMultiClick(binding!!.btnClose, View.OnClickListener {
            dismiss()
        })
    }

    companion object {
        fun show(
            context: Context,
            callBack: Func1<String>
        ): PursueWatchMoreDialog {
            // Unlike the prize dialog, no dismiss options are set, so XPopup's own defaults apply.
            return XPopup.Builder(context)
                .asCustom(PursueWatchMoreDialog(context, callBack))
                .show() as PursueWatchMoreDialog
        }
    }
}
