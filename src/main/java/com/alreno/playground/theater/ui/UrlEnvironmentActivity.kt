/*
 * Lets the user pick the app's backend environment from a radio group and restarts the app so the
 * choice applies. On open, the group is set to match the environment from PropertyUtils, falling
 * back to TEST for any other value. Only after that does the change listener go on. The listener
 * saves the newly picked environment through ConfigManager, shows a toast, and schedules an app
 * restart three seconds later on mainHandler.
 */
package com.alreno.playground.theater.ui

import android.content.Intent
import android.os.Bundle
import com.brimeto.base.base.BaseActivity
import com.brimeto.base.property.PropertyUtils
import com.brimeto.base.utils.ConfigManager
import com.alreno.playground.theater.BR
import com.alreno.playground.theater.R
import com.alreno.playground.theater.databinding.TheaterActivityUrlLayoutBinding
import com.alreno.playground.theater.viewmodel.UrlEnvironmentViewModel
import me.goldze.mvvmhabit.base.AppManager
import me.goldze.mvvmhabit.crash.CustomActivityOnCrash
import me.goldze.mvvmhabit.utils.ToastUtils

class UrlEnvironmentActivity : BaseActivity<TheaterActivityUrlLayoutBinding, UrlEnvironmentViewModel>() {
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.theater_activity_url_layout
    }

    override fun initVariableId(): Int {
        return BR.viewModelField
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        // The radio is checked before the listener is attached, so this first selection saves
        // nothing and schedules no restart.
        when (PropertyUtils.environmentMap()) {
            ConfigManager.EnvironmentType.TEST -> binding.group.check(R.id.rb_test)
            ConfigManager.EnvironmentType.PRODUCT -> binding.group.check(R.id.rb_product)
            ConfigManager.EnvironmentType.PRE -> binding.group.check(R.id.rb_pre)
            else -> binding.group.check(R.id.rb_test)
        }
        binding.group.setOnCheckedChangeListener { radioGroup, i ->
            when(i) {
                R.id.rb_test -> {
                    // The environment is saved only when it differs from the current one.
                    if (ConfigManager.getDefault().appEnv != ConfigManager.EnvironmentType.TEST) {
                        ConfigManager.getDefault().saveAppEnv(ConfigManager.EnvironmentType.TEST)
                    }
                }
                R.id.rb_product -> {
                    if (ConfigManager.getDefault().appEnv != ConfigManager.EnvironmentType.PRODUCT) {
                        ConfigManager.getDefault().saveAppEnv(ConfigManager.EnvironmentType.PRODUCT)
                    }
                }
                R.id.rb_pre -> {
                    if (ConfigManager.getDefault().appEnv != ConfigManager.EnvironmentType.PRE) {
                        ConfigManager.getDefault().saveAppEnv(ConfigManager.EnvironmentType.PRE)
                    }
                }
            }
            // The toast and the delayed restart run for every checked-change event, even when the
            // saved environment was already the picked one.
            ToastUtils.showShort("3s后关闭App，重启生效")
            // The restart uses CustomActivityOnCrash's config to relaunch the whole app, because
            // the new environment only takes effect on a fresh start.
            mainHandler.postDelayed({
                CustomActivityOnCrash.restartApplication(this@UrlEnvironmentActivity, CustomActivityOnCrash.getConfig())
            }, 3000)
        }
    }

    companion object {
        fun startActivity() {
            // Launches from whatever activity AppManager reports as current; if there is none,
            // nothing happens.
            AppManager.getAppManager().currentActivity?.run {
                startActivity(Intent(this, UrlEnvironmentActivity::class.java))
            }
        }
    }
}
