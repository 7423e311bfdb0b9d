/*
 * Sends a push registration synchronously, first making sure the app has a token, so it must be
 * called off the main thread.
 */
package com.alreno.playground.theater.push

import com.alreno.playground.theater.network.AppInitHelper
import okhttp3.ResponseBody
import retrofit2.Response
import java.io.IOException

object PushModel {

    // 同步读工作线程 !!!!!
    @Throws(IOException::class)
    fun registerPushInfo(pushInfo: PushInfoBody): Response<ResponseBody> {
        // Without a token this makes the blocking init call first, so the registration request
        // goes out after the session exists.
        AppInitHelper.requestAppInit()
        val call = PushApi.newInstance().registerPushInfo(pushInfo)
        return call.execute()
    }

}
