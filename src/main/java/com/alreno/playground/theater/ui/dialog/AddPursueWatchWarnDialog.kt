/*
 * A centered popup asks the user to confirm adding the video `vid` to the pursue-watch list, and
 * reports the choice to `callback`. Cancel dismisses it and reports false. Confirm sends the
 * addPursueWatch request, reports true and dismisses without waiting for the reply. A reply whose
 * result has status "1" shows a toast and posts `AddPursueWatchBus(vid)` on RxBus, so listeners
 * elsewhere can react. Callers open it through the companion `show`.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context

import androidx.databinding.DataBindingUtil

import com.brimeto.base.function.Func1
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.alreno.playground.theater.R
import com.alreno.playground.theater.bean.bus.AddPursueWatchBus
import com.alreno.playground.theater.databinding.TheaterAddPursueWatchWarnDialogBinding
import com.alreno.playground.theater.model.TheaterModel

import me.goldze.mvvmhabit.bus.RxBus
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl
import me.goldze.mvvmhabit.utils.RxUtils
import me.goldze.mvvmhabit.utils.ToastUtils

class AddPursueWatchWarnDialog(context: Context, val vid: String, val callback: Func1<Boolean>) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.theater_add_pursue_watch_warn_dialog

    var binding: TheaterAddPursueWatchWarnDialogBinding? = null
    override fun onCreate() {
        super.onCreate()
        // `binding` stays null until this bind runs, so nothing reads the views before onCreate.
        binding = DataBindingUtil.bind(popupImplView)
        binding?.stvCancel?.setOnClickListener {
            dismiss()
            callback.run(false)
        }
        RxUtils.onMultiClick(binding?.stvConfirm) {
            // The request is only subscribed here, and the callback and dismiss below run at once.
            // So true means the user confirmed, not that the server accepted. A null result or any
            // status other than "1" gives no toast and no bus event.
            TheaterModel.addPursueWatch(null, vid)
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<Map<String, String>>>(null) {
                    override fun onBusinessSuccess(response: BaseResponse<Map<String, String>>) {
                        response.result?.let {
                            val status = it["status"]
                            if ("1" == status) {
                                ToastUtils.showShort("追剧成功")
                                RxBus.getDefault().post(AddPursueWatchBus(vid))
                            }
                        }
                    }
                })
            callback.run(true)
            dismiss()
        }

    }

    companion object {

        fun show(context: Context, vid: String, callback: Func1<Boolean>): AddPursueWatchWarnDialog {
            // `show()` returns the instance passed to asCustom, so the cast back to this class
            // holds.
            return XPopup.Builder(context).asCustom(AddPursueWatchWarnDialog(context, vid, callback)).show() as AddPursueWatchWarnDialog
        }
    }
}
