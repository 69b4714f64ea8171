/*
 * Fetches small-game launch info for the splash screen and publishes the result, or null on
 * failure, through observable LiveData.
 */
package com.jalvirio.micro_mrxz.ui.splash

import androidx.lifecycle.MutableLiveData
import com.jalvirio.common.base.mvvm.BaseViewModel
import com.jalvirio.common.utils.getSmallPackage
import com.jalvirio.micro_mrxz.app.RetrofitApi
import com.jalvirio.micro_mrxz.bean.CgSmallClient
import com.jalvirio.micro_mrxz.util.launchRequest

class SplashViewModel : BaseViewModel() {
    /**
     * Observers read null as a failed request; postValue lets the callbacks set it off the main
     * thread.
     */
    val splashBean = MutableLiveData<CgSmallClient?>()
    fun getSamllInfo(){
        launchRequest(
            {  RetrofitApi.instance.apiGameService.getSamllInfo(mutableMapOf<String, Any>().apply {
                put("smallPackage", getSmallPackage())
            })
            },
            {
                splashBean.postValue(it)
            },
            {  //  失败回调
                splashBean.postValue(null)
            },
            {   //  请求结束
            }
        )
    }


}
