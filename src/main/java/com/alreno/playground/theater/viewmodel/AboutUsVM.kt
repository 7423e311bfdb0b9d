/*
 * View model for an about screen that exposes version text and click commands for data binding.
 * The version strings are filled once at construction, and each command wraps an action that the
 * bound view fires on click or long press.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.alreno.game.common.ui.WebViewActivity
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.utils.AppUtils

class AboutUsVM(application: Application) : BaseViewModel(application) {
    val obVersionInfo: ObservableField<String> = ObservableField()
    val obVersionCodeInfo: ObservableField<String> = ObservableField()

    /**
     * Reads the version name and version code from AppUtils once. They do not refresh afterwards.
     */
    init {
        obVersionInfo.set(String.format("版本信息：%s", AppUtils.getAppVersionName()))
        obVersionCodeInfo.set(String.format("versionCode：%s", AppUtils.getAppVersionCode()))
    }


    /**
     * Wraps the named action object VersionInfoCommandAction. The contact commands below follow
     * the same pattern with their own action objects.
     */
    val versionInfoCommand: BindingCommand<Any> = BindingCommand<Any>(VersionInfoCommandAction)
    /**
     * Opens a fixed privacy page in WebViewActivity. The service agreement command below does the
     * same with another page.
     */
    val privacyCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            WebViewActivity.launch("https://static.example/ios/v1/privacy2107.html")
        }
    })

    public val serveAgreementCommand: BindingCommand<Any> = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            WebViewActivity.launch("https://static.example/agreement.html")
        }
    })
    val contractQQCommand :BindingCommand<Any> = BindingCommand<Any>(ContractQQCommandAction)
    val onQQLongCommand :BindingCommand<Any> = BindingCommand<Any>(OnQQLongCommandAction)
    val onWechatLongCommand :BindingCommand<Any> = BindingCommand<Any>(OnWechatLongCommandAction)
}
