package com.jalvirio.common.http

import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.http.bean.UUIDBean
import com.jalvirio.common.utils.DeviceUtils
import com.jalvirio.common.utils.SharedPreferencesUtils
import java.net.BindException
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

private val portDeadline by lazy { System.currentTimeMillis() + 240_000 }

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HttpApiTest {
    interface DeviceService {
        @FormUrlEncoded
        @POST("/outer/platform/device/getAppDeviceUuid")
        suspend fun getAppDeviceUuid(@FieldMap params: Map<String, String>): HttpResultEntity<UUIDBean>
    }

    @Before
    fun startServer() {
        // other checkouts' test runs on this machine hold the port for a while
        while (true) try {
            return StubServer.start()
        } catch (e: BindException) {
            if (System.currentTimeMillis() > portDeadline) throw e
            Thread.sleep(300)
        }
    }

    private fun pref(key: String) = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, key)

    private fun save(key: String, value: String) = SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, key, value)

    private val foreign = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair().public as RSAPublicKey

    private fun storeStaleUuidAndForeignKey() {
        save("DeviceUuid", "stale")
        save("RsaModulus", foreign.modulus.toString())
        save("RsaPublicExponent", foreign.publicExponent.toString())
    }

    private fun askUuid(vararg fields: Pair<String, String>) = runBlocking {
        HttpApi.retrofit.create(DeviceService::class.java).getAppDeviceUuid(mapOf("utdid" to DeviceUtils.getLocalUUID(), *fields))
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
        repeat(3) {
            storeStaleUuidAndForeignKey()
            val result = askUuid()
            assertEquals("200", result.code)
            assertNotEquals(foreign.modulus.toString(), pref("RsaModulus"))
            assertEquals(pref("DeviceUuid"), result.data?.uuid)
        }
    }

    @Test
    fun formFlagSendsThisRequestPlain() {
        storeStaleUuidAndForeignKey()
        val result = askUuid("key_is_need_encrypt" to "false")
        assertEquals("200", result.code)
        assertEquals(foreign.modulus.toString(), pref("RsaModulus"))
        assertEquals("stale", pref("DeviceUuid"))
    }
}
