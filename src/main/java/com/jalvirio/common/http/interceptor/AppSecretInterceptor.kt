/*
 * An OkHttp interceptor checks shared preferences for a stored RSA public exponent and modulus
 * before each request. If either is empty and no fetch is running, it synchronously posts to the
 * getAppSecret endpoint and saves the pair from the response. The fetch blocks the intercepted
 * request on its thread, and the original request then proceeds unchanged whether or not the fetch
 * succeeded. Two helpers that intercept never calls build a hostname verifier limited to a fixed
 * host list and a socket factory that trusts certificates from raw resources.
 */
package com.jalvirio.common.http.interceptor

import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.utils.AESUtils
import com.jalvirio.common.utils.PrintLog
import com.jalvirio.common.utils.RSA1024Util
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.getAppIdNet
import com.jalvirio.common.utils.getBaseUrl
import com.jalvirio.common.utils.getVersionCode
import com.jalvirio.common.utils.getVersionName
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.util.UUID
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Desc：本地缺少rsa秘钥时先去获取rsa秘钥的拦截器
 */
class AppSecretInterceptor : Interceptor {
    /**
     * Built once when the interceptor is constructed, from whatever getBaseUrl() returns at that
     * moment.
     */
    private val mUrlGetAppSecret = getBaseUrl() + "outer/platform/device/getAppSecret"
    /**
     * Shared by every request through this instance; only the value false lets a fetch start, so
     * null would block fetching.
     */
    private var isRequest: Boolean? = false
    /**
     * Matched case-insensitively by getHostnameVerifier; public, so callers may replace the list.
     */
    var urls = arrayOf("gateway.sample-cloud.example", "dispatchapi.sample-cloud.example")

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // TextUtils.isEmpty treats null and "" alike, so a missing or blank exponent or modulus
        // triggers a fetch.
        if ((TextUtils.isEmpty(SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaPublicExponent")) || TextUtils.isEmpty(SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaModulus"))) && isRequest == false) {
            getAppSecret()
        }
        return chain.proceed(request)
    }

    fun getHostnameVerifier(): HostnameVerifier {
        // Both checks must pass: "GATEWAY.sample-cloud.example" clears the list check, but the
        // platform verifier must still accept the session's certificate.
        return HostnameVerifier { hostname, session ->
            urls.any { url -> url.equals(hostname, true) } && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }
    }

    /**
     * Returns null if a failure happens before the SSLContext is created; a null context throws
     * instead of returning.
     */
    fun getSSLSocketFactory(context: Context?, certificates: IntArray): SSLSocketFactory? {
        if (context == null) {
            throw NullPointerException("context == null")
        }
        var sslContext: SSLContext? = null
        try {
            val certificateFactory = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            // Loading with nulls creates an empty keystore, which must happen before entries can
            // be set.
            keyStore.load(null, null)
            certificates.forEachIndexed { index, certificateId ->
                val certificate = context.resources.openRawResource(certificateId)
                // The alias is the array index, so the second certificate is stored as "1".
                keyStore.setCertificateEntry(index.toString(), certificateFactory.generateCertificate(certificate))
                certificate.close()
            }
            sslContext = SSLContext.getInstance("TLS")
            val trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            trustManagerFactory.init(keyStore)
            // No key managers are passed, so no client certificate is offered; trust comes only
            // from the loaded certificates.
            sslContext.init(null, trustManagerFactory.trustManagers, SecureRandom())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return sslContext?.socketFactory
    }

    /**
     * 获取本地缺少的rsa秘钥，请求体不加密
     */
    private fun getAppSecret() {
        // Reset after the catch, so a failed fetch still clears the flag.
        isRequest = true
        try {
            // A separate client without this interceptor, so the fetch does not re-enter
            // intercept.
            val okHttpClient = OkHttpClient.Builder().build()
            val builder = Request.Builder().url(mUrlGetAppSecret)
            val bodyData = JSONObject()
            val aesKey: String? = null
            val rsaModulus = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaModulus")
            val rsaPublicExponent = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaPublicExponent")
            var encryptAesKey = ""
            // The key is RSA-encrypted only when the AES key, the modulus and the exponent are all
            // non-empty; otherwise dk is sent as "".
            if (!TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(rsaModulus) && !TextUtils.isEmpty(rsaPublicExponent)) {
                encryptAesKey = RSA1024Util.encryptByPublicKey(aesKey, RSA1024Util.getPublicKey(rsaModulus, rsaPublicExponent))
            }
            val headerJsonObj = JSONObject()
            headerJsonObj.put("appId", getAppIdNet())
            headerJsonObj.put("deviceType", 1)
            // Yields 32 hex characters.
            headerJsonObj.put("keepid", UUID.randomUUID().toString().replace("-", ""))
            headerJsonObj.put("sendTime", System.currentTimeMillis())
            headerJsonObj.put("versionCode", getVersionCode())
            headerJsonObj.put("versionName", getVersionName())
            headerJsonObj.put("uuid", SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid"))
            headerJsonObj.put("dk", encryptAesKey)
            val mAndroidId = Settings.System.getString(BaseApplication.getInstance().contentResolver, "android_id")
            headerJsonObj.put("androidId", mAndroidId)
            // With an empty aesKey, the body goes out as a plain JSON object rather than an AES
            // string.
            val jsonStr: String = if (TextUtils.isEmpty(aesKey)) {
                val reqBean = JSONObject()
                reqBean.put("header", headerJsonObj)
                reqBean.put("body", bodyData)
                reqBean.toString()
            } else {
                val encryptBodyStr = AESUtils.aesEncryptToECB(bodyData.toString(), aesKey)
                val reqBean = JSONObject()
                reqBean.put("header", headerJsonObj)
                reqBean.put("body", encryptBodyStr)
                reqBean.toString()
            }
            val body = RequestBody.create(MediaType.parse("application/json"), jsonStr)
            val request = builder.post(body).build()
            // Synchronous call on the interceptor's thread.
            val response = okHttpClient.newCall(request).execute()
            val jsobj = JSONObject(response.body()?.string())
            // getString also converts a numeric code, so 200 and "200" both match.
            if (jsobj.getString("code") == "200") {
                val responseBean: JSONObject = jsobj.getJSONObject("data")
                // The exponent is saved first; if reading the modulus throws, only the exponent is
                // stored, and the next request retries because the modulus is still empty.
                SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaPublicExponent", responseBean.getString("publicExponent"))
                SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaModulus", responseBean.getString("modulus"))
            }
        } catch (e: Exception) {
            // Failures are only logged, and the stored keys stay empty so a later request tries
            // again.
            PrintLog.d("getAppSecretException:$e")
        }
        isRequest = false
    }
}
