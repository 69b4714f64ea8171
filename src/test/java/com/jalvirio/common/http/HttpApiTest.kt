/*
 * Tests HttpApi's Retrofit client and its encrypting interceptor against a local HTTP server on
 * port 18080 under Robolectric. Each test posts a device-UUID form request through askUuid, then
 * checks the code in the reply and the RSA modulus and DeviceUuid stored in shared preferences.
 * Seeding a made-up UUID with a locally generated key forces the refresh-and-resend path. The
 * key_is_need_encrypt form field sends a request plain. The last test drives EncryptInterceptor
 * directly, with an inner interceptor that answers with scripted codes, to count resends.
 */
package com.jalvirio.common.http

import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.http.bean.UUIDBean
import com.jalvirio.common.http.interceptor.EncryptInterceptor
import com.jalvirio.common.utils.DeviceUtils
import com.jalvirio.common.utils.SharedPreferencesUtils
import java.net.BindException
import java.security.KeyPairGenerator
import java.security.interfaces.RSAPublicKey
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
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

/**
 * Computed on first read, which happens only after the first BindException, so the 240-second
 * limit counts from that failure; as a top-level lazy value it is not reset between tests in the
 * same loaded class.
 */
private val portDeadline by lazy { System.currentTimeMillis() + 240_000 }

@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class HttpApiTest {
    /**
     * FormUrlEncoded with FieldMap sends each map entry as its own form field, which is how the
     * utdid and any extra flags reach the server.
     */
    interface DeviceService {
        @FormUrlEncoded
        @POST("/outer/platform/device/getAppDeviceUuid")
        suspend fun getAppDeviceUuid(@FieldMap params: Map<String, String>): HttpResultEntity<UUIDBean>
    }

    @Before
    fun startServer() {
        // other checkouts' test runs on this machine hold the port for a while
        while (true) try {
            // A successful start returns out of the endless loop; only BindException is caught, so
            // any other failure ends the test setup at once.
            return StubServer.start()
        } catch (e: BindException) {
            // Past the deadline, the last BindException is rethrown; before it, the loop waits 300
            // ms and tries to bind again.
            if (System.currentTimeMillis() > portDeadline) throw e
            Thread.sleep(300)
        }
    }

    private fun pref(key: String) = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, key)

    private fun save(key: String, value: String) = SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, key, value)

    /**
     * Generated locally for each test instance, so the server cannot hold the private half of this
     * key.
     */
    private val foreign = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.generateKeyPair().public as RSAPublicKey

    /**
     * The modulus and exponent are stored as decimal strings, the form the client reads back when
     * it builds its key.
     */
    private fun storeStaleUuidAndForeignKey() {
        save("DeviceUuid", "stale")
        save("RsaModulus", foreign.modulus.toString())
        save("RsaPublicExponent", foreign.publicExponent.toString())
    }

    private fun askUuid(vararg fields: Pair<String, String>) = runBlocking {
        // The utdid always goes first and the extra pairs follow; in mapOf a later pair with the
        // key "utdid" would replace it. runBlocking runs the suspend call on the test thread.
        HttpApi.retrofit.create(DeviceService::class.java).getAppDeviceUuid(mapOf("utdid" to DeviceUtils.getLocalUUID(), *fields))
    }

    @Test
    fun requestFetchesUuidAndKeyFirstThenCarriesTheEnvelope() {
        val result = askUuid()
        assertEquals("200", result.code)
        // A stored modulus after the call shows that the client obtained a key while sending this
        // request.
        assertTrue(pref("RsaModulus").isNotEmpty())
        // the stand-in read this device's utdid from the encrypted body and answered with the uuid fetched first
        assertEquals(pref("DeviceUuid"), result.data?.uuid)
    }

    @Test
    fun gatewayCodeRefreshesUuidAndKeyAndResendsEveryTime() {
        // The same stale state is seeded in each of the three rounds, so the refresh and resend
        // must happen every time, not only on the first.
        repeat(3) {
            storeStaleUuidAndForeignKey()
            val result = askUuid()
            assertEquals("200", result.code)
            // The foreign modulus must have been replaced, which means the seeded key was thrown
            // away and a new one stored.
            assertNotEquals(foreign.modulus.toString(), pref("RsaModulus"))
            assertEquals(pref("DeviceUuid"), result.data?.uuid)
        }
    }

    @Test
    fun formFlagSendsThisRequestPlain() {
        storeStaleUuidAndForeignKey()
        val result = askUuid("key_is_need_encrypt" to "false")
        assertEquals("200", result.code)
        // Both seeded values are unchanged, so no refresh ran, yet the plain request still got
        // 200.
        assertEquals(foreign.modulus.toString(), pref("RsaModulus"))
        assertEquals("stale", pref("DeviceUuid"))
    }

    @Test
    fun anotherRequestsRetriesLeaveThisOneItsTwoRetries() {
        // One interceptor instance serves both requests, so any retry count it keeps spans both of
        // them.
        val encrypt = EncryptInterceptor()
        val json = MediaType.parse("application/json")
        // a stand-in gateway answers the n-th send with the n-th code (the last one repeats); while this request
        // resends the first time, another one on its own thread uses up two resends of its own
        fun send(vararg codes: String, during: (Int) -> Unit = {}): Int {
            var n = 0
            // The lambda is added after EncryptInterceptor, so it stands in place of the network:
            // n counts every send that reaches it, resends included, and `during` runs before each
            // answer.
            OkHttpClient.Builder().addInterceptor(encrypt).addInterceptor { chain ->
                during(++n)
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                    .body(ResponseBody.create(json, "{\"code\":\"${codes[minOf(n, codes.size) - 1]}\"}")).build()
            }.build().newCall(Request.Builder().url("http://127.0.0.1:18080/any").post(RequestBody.create(json, "")).build()).execute().close()
            return n
        }
        // On the outer request's second send, its first resend, another thread runs a request that
        // needs two resends of its own, and join waits for it. The outer request always gets
        // GW10020, so 3 sends mean it still made its own two resends.
        val sent = send("GW10020") { if (it == 2) thread { send("GW10020", "GW10020", "200") }.join() }
        assertEquals(3, sent)
    }
}
