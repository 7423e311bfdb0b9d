/*
 * Builds a one-line label naming the current API environment and base URL for data binding,
 * computed once when the view model is created.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.brimeto.base.property.PropertyUtils
import com.brimeto.base.utils.ConfigManager
import me.goldze.mvvmhabit.base.BaseViewModel

class UrlEnvironmentViewModel(application: Application) : BaseViewModel(application) {

    val envTypeStr = ObservableField<String>()

    init {
        val environmentType = PropertyUtils.environmentMap()
        val url = PropertyUtils.getApiBaseUrl()
        // PRODUCT and PRE get their own labels; any other environment type falls to the test
        // label.
        val type = when(environmentType) {
            ConfigManager.EnvironmentType.PRODUCT -> {
                "当前环境：正式 $url"
            }
            ConfigManager.EnvironmentType.PRE -> {
                "当前环境：PRE $url"
            }
            else -> {
                "当前环境：测试test $url"
            }
        }
        envTypeStr.set(type)
    }
}
