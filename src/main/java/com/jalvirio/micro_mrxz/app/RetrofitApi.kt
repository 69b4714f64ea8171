/*
 * Holds one lazily created RetrofitApi whose apiGameService is built from the shared HttpApi
 * Retrofit; lazy with NONE takes no lock.
 */
package com.jalvirio.micro_mrxz.app

import com.jalvirio.common.http.HttpApi
import com.jalvirio.micro_mrxz.service.ApiGameService
import kotlin.LazyThreadSafetyMode

class RetrofitApi private constructor() {

    companion object {
        //单例调用
        val instance: RetrofitApi by lazy(LazyThreadSafetyMode.NONE) { RetrofitApi() }
    }

    val apiGameService: ApiGameService = HttpApi.retrofit.create(ApiGameService::class.java)

}
