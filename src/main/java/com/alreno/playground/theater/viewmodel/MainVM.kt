/*
 * Main-screen view model: it opens sign-in, forwards the first-open-notify and user-info loads to
 * TheaterModel, and reports that the user enabled notifications. A successful report fires
 * lvOpenNotifyDialog, stores the flag locally and refreshes user info.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application

import com.alreno.playground.theater.model.TheaterModel
import com.alreno.playground.theater.network.TheaterUserManager
import com.alreno.playground.theater.ui.SignInDetailActivity

import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.binding.command.BindingAction
import me.goldze.mvvmhabit.binding.command.BindingCommand
import me.goldze.mvvmhabit.bus.event.SingleLiveEvent
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.network.HttpSubscribeImpl

class MainVM(
    application: Application
) : BaseViewModel(application) {

    val lvOpenNotifyDialog: SingleLiveEvent<Any?> = SingleLiveEvent()

    //签到
    val onSingInCommand = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            startActivity(SignInDetailActivity::class.java)
        }
    })

    fun getFirstOpenNotify() {
        TheaterModel.isFirstOpenNotify()
    }

    fun getUserInfo() {
        TheaterModel.getUserInfo()
    }

    fun saveNotifyOpen() {
        TheaterModel.saveUserOpenNotifyLogs(lifecycleProvider).safeSubscribe(object : HttpSubscribeImpl<BaseResponse<*>>(this) {
            override fun onBusinessSuccess(response: BaseResponse<*>) {
                // A null result is treated as no confirmation, and nothing happens.
                val map = response.result as Map<*, *>?
                if (map != null) {
                    val status = map["status"] as String?
                    if (status != null && status.toBoolean()) {
                        lvOpenNotifyDialog.call()
                        TheaterUserManager.saveNotifyOpen()
                        TheaterModel.getUserInfo()
                    }
                }
            }
        })
    }
}
