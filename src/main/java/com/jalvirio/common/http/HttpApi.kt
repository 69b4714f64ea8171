package com.jalvirio.common.http

import com.jalvirio.common.http.interceptor.AppSecretInterceptor
import com.jalvirio.common.http.interceptor.DeviceUuidInterceptor
import com.jalvirio.common.http.interceptor.EncryptInterceptor
import com.jalvirio.common.utils.getBaseUrl

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit on the back end (meta-data BASE_URL): each request first makes sure a device uuid and an RSA key
 * are stored, then travels in the envelope that EncryptInterceptor builds.
 */
object HttpApi {
    val retrofit: Retrofit by lazy {
        // Interceptors run in the order added: the uuid and key are stored before
        // EncryptInterceptor wraps the request.
        val client = OkHttpClient.Builder()
            .addInterceptor(DeviceUuidInterceptor())
            .addInterceptor(AppSecretInterceptor())
            .addInterceptor(EncryptInterceptor())
            .addInterceptor(DynamicTimeoutInterceptor())
            .build()
        // Built on first use; a missing BASE_URL throws here.
        Retrofit.Builder().baseUrl(getBaseUrl()!!).client(client)
            .addConverterFactory(GsonConverterFactory.create()).build()
    }
}
