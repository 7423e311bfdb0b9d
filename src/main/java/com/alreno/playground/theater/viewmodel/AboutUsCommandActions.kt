/*
 * Click actions for the about page. The contact actions copy a fixed number to the clipboard and
 * confirm it with a toast. The version action counts taps before it opens the environment page.
 */
package com.alreno.playground.theater.viewmodel

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.alreno.playground.theater.ui.UrlEnvironmentActivity
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.utils.ToastUtils
import me.goldze.mvvmhabit.utils.Utils

/**
 * The contact numbers shown on the about page.
 */
private const val CONTACT_QQ = "800000000"
private const val CONTACT_WECHAT = "theater_service"

/**
 * Uses the application context from Utils, so a binding action can call it without an activity.
 * The label is also used at the start of the toast text.
 */
private fun copyToClipboard(label: String, text: String) {
    val clipboard = Utils.getContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText(label, text))
    ToastUtils.showShort("${label}已复制：$text")
}

/**
 * Tapping the version line four times opens the environment switch, as shaking the main screen
 * does.
 */
object VersionInfoCommandAction : BindingAction {
    private var clickCount = 0

    override fun call() {
        // The first three taps raise the count to 3. The fourth tap resets it to 0 and opens the
        // page. The count lives in a singleton object, so taps from earlier visits still count.
        if (clickCount < 3) {
            clickCount++
        } else {
            clickCount = 0
            UrlEnvironmentActivity.startActivity()
        }
    }
}

/**
 * 联系客服QQ
 */
object ContractQQCommandAction : BindingAction {
    override fun call() {
        copyToClipboard("QQ号", CONTACT_QQ)
    }
}

/**
 * 长按复制QQ号
 */
object OnQQLongCommandAction : BindingAction {
    override fun call() {
        copyToClipboard("QQ号", CONTACT_QQ)
    }
}

/**
 * 长按复制微信号
 */
object OnWechatLongCommandAction : BindingAction {
    override fun call() {
        copyToClipboard("微信号", CONTACT_WECHAT)
    }
}
