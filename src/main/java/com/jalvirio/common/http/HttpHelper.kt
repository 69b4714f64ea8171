/*
 * Builds the JSON envelope for API requests and makes random AES keys for body encryption.
 * createRequestJson reads the RSA key parts and the device UUID from shared preferences, wraps a
 * new header around the body, and can AES-encrypt the body. clearStatus removes those three stored
 * values, after which dk stays empty.
 */
package com.jalvirio.common.http

import android.provider.Settings
import android.text.TextUtils

import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.utils.AESUtils
import com.jalvirio.common.utils.RSA1024Util
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.appIdNet
import com.jalvirio.common.utils.versionCode
import com.jalvirio.common.utils.versionName

import java.security.SecureRandom
import java.util.UUID

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

object HttpHelper {

    /**
     * 清除状态
     */
    fun clearStatus() {
        SharedPreferencesUtils.clearSpData(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid")
        SharedPreferencesUtils.clearSpData(
            SharedPreferencesUtils.SHARED_PREF,
            "RsaPublicExponent"
        )
        SharedPreferencesUtils.clearSpData(SharedPreferencesUtils.SHARED_PREF, "RsaModulus")
    }

    /**
     * 生成请求Json
     */
    fun <T> createRequestJson(bodyData: T, aesKey: String? = null): RequestBody {
        val mRsaModulus = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaModulus")
        val mRsaPublicExponent =
            SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "RsaPublicExponent")
        var mEncryptAesKey = ""

        // dk is filled only when an AES key and both RSA parts are present. With a key but no RSA
        // parts, the body is still AES-encrypted while dk stays empty.
        if (!TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(mRsaModulus) && !TextUtils.isEmpty(
                mRsaPublicExponent
            )
        ) {
            mEncryptAesKey =
                RSA1024Util.encryptByPublicKey(aesKey, RSA1024Util.getPublicKey(mRsaModulus, mRsaPublicExponent))
        }
        val headerJsonObj = JSONObject().apply {
            put("appId", appIdNet)
            put("deviceType", 1)
            // A fresh UUID with its hyphens removed gives 32 hex characters, different on each
            // call.
            put("keepid", UUID.randomUUID().toString().replace("-", ""))
            put("sendTime", System.currentTimeMillis())
            put("versionCode", versionCode)
            put("versionName", versionName)
            put(
                "uuid",
                SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid")
            )
            put("dk", mEncryptAesKey)

            val mAndroidId = Settings.System.getString(
                BaseApplication.instance.contentResolver,
                Settings.Secure.ANDROID_ID
            )
            put("androidId", mAndroidId)
        }
        // Without an AES key, bodyData goes into the envelope as it is. With a key, the text from
        // its toString() is AES-ECB encrypted, and the resulting string takes its place.
        val jsonAll = if (TextUtils.isEmpty(aesKey)) {
            JSONObject().apply {
                put("header", headerJsonObj)
                put("body", bodyData)
            }.toString()
        } else {
            val encryptBodyStr = AESUtils.aesEncryptToECB(bodyData.toString(), aesKey)
            JSONObject().apply {
                put("header", headerJsonObj)
                put("body", encryptBodyStr)
            }.toString()
        }

        return RequestBody.create(MediaType.parse("application/json"), jsonAll)
    }

    /**
     * Shuffles a 36-character pool with SecureRandom and keeps the first 32 characters. Each
     * character appears at most as often as it does in the pool: '0' at most once, 'a' and 'f' up
     * to five times.
     */
    fun createAesKey(): String {
        val seedString = "0123456789abcdefabcdefabcdefabcdefaf"
        val mList = mutableListOf<String>().apply {
            for (char in seedString) {
                add(char.toString())
            }
        }

        return mList.shuffled(SecureRandom()).take(32).joinToString("")
    }
}
