/*
 * Declares the Retrofit endpoints the app calls for device identity, small-game launch info,
 * version checks, game state, queueing, game start and trial tokens. Each method is a suspend
 * function, so callers such as SplashViewModel run it inside a coroutine and receive the parsed
 * body wrapped in HttpResultEntity. All but getAppSecret send their arguments as form-encoded
 * fields taken from the supplied map; getAppSecret posts with no body fields.
 */
package com.jalvirio.micro_mrxz.service

import com.jalvirio.common.http.bean.AppSecretBean
import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.http.bean.UUIDBean
import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.micro_mrxz.bean.CgSmallClient
import com.jalvirio.micro_mrxz.bean.OtherLoginTipBean
import com.jalvirio.micro_mrxz.bean.StartGameBean
import com.jalvirio.micro_mrxz.bean.VersionUpdateBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ApiGameService {
    /**
     * 获取页面刚进来的UUID
     */
    @FormUrlEncoded
    @POST(value = "/outer/platform/device/getAppDeviceUuid")
    suspend fun getAppDeviceUuid(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): HttpResultEntity<UUIDBean>

    /**
     * 小游戏页面启动
     */
    @FormUrlEncoded
    @POST(value = "/cgame/3399/adv/samll/getSamllInfo")
    suspend fun getSamllInfo(@FieldMap  params: Map<String, @JvmSuppressWildcards Any>): HttpResultEntity<CgSmallClient>

    /**
     * 获取安全密钥
     */
    @POST(value = "/outer/platform/device/getAppSecret")
    suspend fun getAppSecret(): HttpResultEntity<AppSecretBean>

    /**
     * 小程序主动检查是否有新版本
     */
    @FormUrlEncoded
    @POST(value = "cgame/front/version/check")
    suspend fun getAppLatestVersion(@FieldMap params: Map<String, String>): HttpResultEntity<VersionUpdateBean>

    /**
     * 小游戏查询用于展示查询游戏状态
     */
    @FormUrlEncoded
    @POST(value = "/cgame/front/game/userGameState")
    suspend fun userGameState(@FieldMap params: Map<String, String>): HttpResultEntity<GameStatusBean>

    /**
     * 小游戏 退出小游戏
     */
    @FormUrlEncoded
    @POST(value = "/cgame/front/game/exitGame")
    suspend fun quitGame(@FieldMap params: Map<String, String>): HttpResultEntity<Any>

    /**
     * 小游戏 用户取消排队
     */
    @FormUrlEncoded
    @POST(value = "/cgame/front/game/userCancelGameWaitQueue")
    suspend fun cancelQueue(@FieldMap params: Map<String, String>): HttpResultEntity<Any>

    /**
     * 小游戏 用户进入排队
     */
    @FormUrlEncoded
    @POST(value = "/cgame/front/game/enter")
    suspend fun enterGame(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): HttpResultEntity<Any>

    /**
     * 小游戏 获取游戏登录请求数据
     */
    @FormUrlEncoded
    @POST(value = "/cgame/front/game/micro/startGame")
    suspend fun startGame(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): HttpResultEntity<StartGameBean>

    /**
     * 统一异常登录提示信息
     */
    @FormUrlEncoded
    @POST(value = "/outer/user/dyLogin/otherLoginTip")
    suspend fun otherLoginTip(@FieldMap params: Map<String, String>): HttpResultEntity<OtherLoginTipBean>

    /**
     * 获取试玩账号的taken
     */
    @FormUrlEncoded
    @POST(value = "/outer/user/creat/free/try/play/token")
    suspend fun createFreeToken(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): HttpResultEntity<String>


}
