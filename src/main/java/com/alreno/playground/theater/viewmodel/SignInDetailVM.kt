/*
 * Performs the daily sign-in and the video gold-doubling request, publishing each result through
 * its own LiveData for the screen to observe. Both calls ask TheaterModel for user info again
 * after success. Only sign-in overrides the failure paths, and there it closes the screen.
 */
package com.alreno.playground.theater.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.alreno.playground.theater.bean.SignInDataBean
import com.alreno.playground.theater.bean.SignInVideoDoubleGoldDataBean
import com.alreno.playground.theater.model.TheaterModel
import me.goldze.mvvmhabit.base.BaseViewModel
import me.goldze.mvvmhabit.http.BaseResponse
import me.goldze.mvvmhabit.http.ResponseThrowable
import me.goldze.mvvmhabit.network.HttpSubscribeImpl

class SignInDetailVM(application: Application) : BaseViewModel(application) {

    val lvDoubleGold = MutableLiveData<SignInVideoDoubleGoldDataBean>()
    val lvDailySignIn = MutableLiveData<SignInDataBean>()

    fun signIn() {
        TheaterModel
                .signIn(lifecycleProvider)
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<SignInDataBean>>(this) {
                    override fun onBusinessSuccess(response: BaseResponse<SignInDataBean>) {
                        // A null result leaves lvDailySignIn untouched, so observers get no new
                        // value.
                        response.result?.let {
                            lvDailySignIn.value = it
                        }
                        TheaterModel
                                .getUserInfo()
                    }

                    // Both a business failure and a transport failure run the base handling first
                    // and then finish the screen.
                    override fun onBusinessFail(response: BaseResponse<SignInDataBean>?) {
                        super.onBusinessFail(response)
                        finish()
                    }

                    override fun onFailed(throwable: ResponseThrowable?) {
                        super.onFailed(throwable)
                        finish()
                    }

                })
    }

    /**
     * No failure overrides here, so a failed doubling request gets only the base subscriber
     * handling and the screen stays open.
     */
    fun videoDoubleGold() {
        TheaterModel
                .videoDoubleGold(lifecycleProvider)
                .safeSubscribe(object : HttpSubscribeImpl<BaseResponse<SignInVideoDoubleGoldDataBean>>(this) {
                    override fun onBusinessSuccess(response: BaseResponse<SignInVideoDoubleGoldDataBean>) {
                        response.result?.let {
                            lvDoubleGold.value = it
                        }
                        TheaterModel
                                .getUserInfo()
                    }
                })
    }
}
