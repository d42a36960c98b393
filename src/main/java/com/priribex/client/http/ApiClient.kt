/*
 * Builds the ApiService proxy on first access to service and reuses it afterwards, over one OkHttp
 * client with a 15-second connect and 30-second read timeout.
 */
package com.priribex.client.http

import com.priribex.baselib.base.BaseApp
import com.priribex.client.R
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

/** The merchant server's client; its address is the base_url setting. */
object ApiClient {

    val service: ApiService by lazy {
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()
        // Retrofit rejects a base address that does not end with a slash, so base_url must keep
        // one.
        Retrofit.Builder()
            .baseUrl(BaseApp.context.getString(R.string.base_url))
            .client(client)
            .build()
            .create(ApiService::class.java)
    }
}
