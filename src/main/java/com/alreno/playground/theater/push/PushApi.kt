/*
 * Retrofit interface that sends a device's push registration to the server through the shared
 * default HTTP client.
 */
package com.alreno.playground.theater.push

import com.alreno.playground.theater.network.HttpManager
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface PushApi {

    @POST("User/saveRegister")
    fun registerPushInfo(@Body body: PushInfoBody): Call<ResponseBody>

    companion object {
        // Builds a new proxy on every call from HttpManager's default Retrofit client.
        fun newInstance(): PushApi {
            return HttpManager.getInstance().defaultClient.create(PushApi::class.java)
        }
    }
}
