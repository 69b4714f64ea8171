/*
 * Before each outgoing request continues, checks shared preferences for a stored device uuid. If
 * none is stored, it fetches one from a platform endpoint, blocking the current call while it
 * does, and saves the result so later requests skip the fetch. The isRequest flag stays set while
 * a fetch runs, so intercept calls made during it do not start a second one. The original request
 * always proceeds, whatever happens to the fetch. Fetch errors are logged and swallowed. The fetch
 * posts a JSON envelope holding a "header" object and a "body".
 */
package com.jalvirio.common.http.interceptor

import android.provider.Settings
import android.text.TextUtils

import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.utils.AESUtils
import com.jalvirio.common.utils.DeviceUtils
import com.jalvirio.common.utils.PrintLog
import com.jalvirio.common.utils.RSA1024Util
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.getAppIdNet
import com.jalvirio.common.utils.getBaseUrl
import com.jalvirio.common.utils.getVersionCode
import com.jalvirio.common.utils.getVersionName

import java.io.IOException
import java.util.UUID

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.json.JSONObject

class DeviceUuidInterceptor : Interceptor {

    /**
     * Built once when the interceptor is constructed, from whatever getBaseUrl() returns at that
     * moment.
     */
    private val mUrlDeviceUuid = getBaseUrl() + "outer/platform/device/getAppDeviceUuid" //获取uuid
    /**
     * True only while getDeviceUuid is running. It is reset at the end of that method on both
     * success and failure, because the catch there swallows every exception.
     */
    private var isRequest = false

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val uuid: String? =
            SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid")

        // A null or empty stored value triggers the fetch, unless a fetch is already under way.
        if (TextUtils.isEmpty(uuid) && !isRequest) {
            getDeviceUuid()
        }
        // The original request goes on unchanged. The uuid is only stored here, never attached to
        // this request.
        return chain.proceed(request)
    }

    private fun getDeviceUuid() {
        isRequest = true
        try {

            val jsonObjectReq = JSONObject()
            jsonObjectReq.putOpt("androidId", DeviceUtils.getAndroidID())
            jsonObjectReq.putOpt("utdid", DeviceUtils.getLocalUUID())
            jsonObjectReq.putOpt("idfa", "")
            jsonObjectReq.putOpt("openudid", "")

            // A fresh default client has no interceptors, so this fetch does not pass back through
            // intercept and cannot recurse.
            val okHttpClient = OkHttpClient()
            val builder = Request.Builder().url(mUrlDeviceUuid)

            // No AES key is used for this request, so the body is sent unencrypted
            val aesKey: String? = null
            val rsaModulus: String? = SharedPreferencesUtils.getStringParam(
                SharedPreferencesUtils.SHARED_PREF,
                "RsaModulus"
            )
            val rsaPublicExponent: String? = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF,
                "RsaPublicExponent")
            var encryptAesKey = ""

            if (!TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(rsaModulus) && !TextUtils.isEmpty(rsaPublicExponent)) {
                encryptAesKey = RSA1024Util.encryptByPublicKey(
                    aesKey,
                    RSA1024Util.getPublicKey(rsaModulus, rsaPublicExponent)
                )
            }

            val headerJsonObj = JSONObject()
            headerJsonObj.put("appId", getAppIdNet())
            headerJsonObj.put("deviceType", 1)
            // A new random UUID with its hyphens removed, giving 32 hex characters, is generated
            // for every fetch.
            headerJsonObj.put("keepid", UUID.randomUUID().toString().replace("-", ""))
            headerJsonObj.put("sendTime", System.currentTimeMillis())
            headerJsonObj.put("versionCode",
                getVersionCode())
            headerJsonObj.put("versionName",
                getVersionName())
            // This sends whatever is stored under DeviceUuid, which on this path is empty or
            // absent.
            headerJsonObj.put("uuid",
                SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid"))
            // Stays an empty string unless the RSA branch above produced a value.
            headerJsonObj.put("dk", encryptAesKey)
            val androidId = Settings.System.getString(BaseApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
            headerJsonObj.put("androidId", androidId)

            //aes加密body
            val sendBodyJson: String
            // With no key, the body is nested as a JSON object. The other branch would send it as
            // an AES-encrypted string instead.
            if (TextUtils.isEmpty(aesKey)) {
                val reqBean = JSONObject()
                reqBean.put("header", headerJsonObj)
                reqBean.put("body", jsonObjectReq)
                sendBodyJson = reqBean.toString()
            } else {
                val encryptBodyStr = AESUtils.aesEncryptToECB(jsonObjectReq.toString(), aesKey)
                val reqBean = JSONObject()
                reqBean.put("header", headerJsonObj)
                reqBean.put("body", encryptBodyStr)
                sendBodyJson = reqBean.toString()
            }

            val body = RequestBody.create(
                MediaType.parse("application/json"), sendBodyJson
            )

            val request = builder.post(body).build()

            val newCall = okHttpClient.newCall(request)
            val response = newCall.execute()
            val responseStr = response.body()?.string()
            val jsobj: JSONObject

            jsobj = JSONObject(responseStr)
            // getString also turns a numeric 200 into "200". Any other code leaves the store
            // untouched, so a later intercept call tries again.
            if (jsobj.getString("code") == "200") {
                val responseBean = jsobj.getJSONObject("data")
                val uuid = responseBean.getString("uuid")
                SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid", uuid)
            }
        } catch (e: Exception) {
            PrintLog.d("getAppSecretException:$e")
        }
        // Clearing the flag here lets the next request start another fetch if no uuid was saved.
        isRequest = false
    }

}
