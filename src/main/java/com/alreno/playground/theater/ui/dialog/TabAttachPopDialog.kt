/*
 * Shows a small popup anchored to attachView, using the layout from getImplLayoutId. The show
 * method turns off the shadow, focus requests, dragging, back-press and outside-touch dismissal,
 * lets touches pass through, and shifts the popup up by 30. Callers close it through the returned
 * instance, and it is destroyed when dismissed.
 */
package com.alreno.playground.theater.ui.dialog

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.AttachPopupView
import com.alreno.playground.theater.R

/**
 * 金刚区的小弹窗
 */
class TabAttachPopDialog(context: Context) : AttachPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.theater_tab_attach_pop_layout
    }

    companion object{
        fun show(context: Context, attachView:View) : TabAttachPopDialog {

            return XPopup.Builder(context)
                .hasShadowBg(false).isClickThrough(true)
                .isRequestFocus(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .offsetY(-30)
                .atView(attachView)
                .asCustom(TabAttachPopDialog(context)).show() as TabAttachPopDialog
        }
    }
}
