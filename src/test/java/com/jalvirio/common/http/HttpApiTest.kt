package com.jalvirio.common.http

import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.http.bean.UUIDBean
import com.jalvirio.common.utils.DeviceUtils
import com.jalvirio.common.utils.SharedPreferencesUtils
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HttpApiTest {
    interface DeviceService {
        @FormUrlEncoded
        @POST("/outer/platform/device/getAppDeviceUuid")
        suspend fun getAppDeviceUuid(@FieldMap params: Map<String, String>): HttpResultEntity<UUIDBean>
    }

    @Before
    fun startServer() = StubServer.start()

    private fun pref(key: String) = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, key)

    private fun askUuid() = runBlocking {
        HttpApi.retrofit.create(DeviceService::class.java).getAppDeviceUuid(mapOf("utdid" to DeviceUtils.getLocalUUID()))
    }

    @Test
    fun requestFetchesUuidAndKeyFirstThenCarriesTheEnvelope() {
        val result = askUuid()
        assertEquals("200", result.code)
        assertTrue(pref("RsaModulus").isNotEmpty())
        // the stand-in read this device's utdid from the encrypted body and answered with the uuid fetched first
        assertEquals(pref("DeviceUuid"), result.data?.uuid)
    }

    @Test
    fun gatewayCodeRefreshesUuidAndKeyAndResendsEveryTime() {
        val foreign = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair().public as RSAPublicKey
        repeat(3) {
            SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid", "stale")
            SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaModulus", foreign.modulus.toString())
            SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaPublicExponent", foreign.publicExponent.toString())
            val result = askUuid()
            assertEquals("200", result.code)
            assertNotEquals(foreign.modulus.toString(), pref("RsaModulus"))
            assertEquals(pref("DeviceUuid"), result.data?.uuid)
        }
    }
}
