package com.alreno.playground.theater.network

import android.text.TextUtils
import com.alreno.playground.theater.api.TheaterUserApi
import com.alreno.playground.theater.model.TheaterModel

/**
 * Fetches a session token from the init endpoint, but only while TheaterUserManager holds none.
 */
object AppInitHelper {

    private val lock = Object()

    @JvmStatic
    fun requestAppInit() {
        val token = TheaterUserManager.getToken()
        // A non-empty token skips the call. The check is repeated inside the lock, so waiting
        // callers skip the request after the first one succeeds.
        if (!TextUtils.isEmpty(token)) {
            return
        }
        // The blocking execute() serializes callers here, so this must not run on the main thread.
        synchronized(lock) {
            if (!TextUtils.isEmpty(TheaterUserManager.getToken())) {
                return
            }
            try {
                val retrofit = HttpManager.getInstance().defaultClient
                val execute = retrofit.create(TheaterUserApi::class.java).init()
                val execute1 = execute.execute()
                if (execute1.isSuccessful) {
                    val body = execute1.body()
                    if (body?.isOk == true) {
                        body.result?.token?.let {
                            TheaterUserManager.saveToken(it)
                        }
                        body.result?.userInfo?.let {
                            TheaterUserManager.saveUserInfo(it)
                        }
                        // The pay and VIP plans come with the full user info, which the theater's
                        // main screen would otherwise be the first to fetch.
                        TheaterModel.getUserInfo()
                    }
                }
            } catch (e: Exception) {
                // Any failure leaves the token unset; the next call tries again.
                e.printStackTrace()
            }
        }
    }

}
