/*
 * This OkHttp interceptor sets both connect and read timeouts to 5 seconds for requests whose URL
 * contains the userGameState path. Every other request proceeds with the client's own timeouts.
 */
package com.jalvirio.common.http

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.Response

class DynamicTimeoutInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val questUrl = request.url().toString()


        // A plain substring test on the whole URL, so the path also matches when other text
        // surrounds it.
        if (questUrl.contains("cgame/front/game/userGameState")) {
            return chain
                .withConnectTimeout(5, TimeUnit.SECONDS)
                .withReadTimeout(5, TimeUnit.SECONDS)
                .proceed(request)
        }

        return if (questUrl.contains("cgame/front/game/userGameState")) {
            chain.withConnectTimeout(60, TimeUnit.SECONDS)
                .withReadTimeout(60, TimeUnit.SECONDS)
                .proceed(request)
        } else {
            chain.proceed(request)
        }
    }
}
