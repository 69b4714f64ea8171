/*
 * Wraps each request that passes through this interceptor in a JSON envelope of a header and a
 * body, and sends it as a POST. When encryption is on, the body is AES-encrypted with a fresh key,
 * and that key travels in the header as dk, encrypted with an RSA public key. intercept builds and
 * sends the envelope, and dealResponse reads the reply and decrypts its data. On a GW10020,
 * GW10022 or GW10024 reply, dealResponse calls getDeviceUuid and then getAppSecret to refresh the
 * DeviceUuid, RsaModulus and RsaPublicExponent values in SharedPreferences, which every envelope
 * reads. It then resends the request, at most twice.
 */
package com.jalvirio.common.http.interceptor

import android.provider.Settings
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.http.HttpHelper
import com.jalvirio.common.http.bean.HttpResultEntity
import com.jalvirio.common.utils.AESUtils
import com.jalvirio.common.utils.DeviceUtils
import com.jalvirio.common.utils.JsonUtils
import com.jalvirio.common.utils.PrintLog
import com.jalvirio.common.utils.RSA1024Util
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.appIdNet
import com.jalvirio.common.utils.baseUrl
import com.jalvirio.common.utils.isEncryptNet
import com.jalvirio.common.utils.versionCode
import com.jalvirio.common.utils.versionName

import java.util.UUID

import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody

import org.json.JSONObject

class EncryptInterceptor : Interceptor {
    /**
     * Endpoint that returns the RSA modulus and public exponent. The string is built once, when
     * the interceptor is created, so later changes to baseUrl are not picked up.
     */
    private val mUrlGetAppSecret = "${baseUrl}outer/platform/device/getAppSecret"
    /**
     * Endpoint that issues the device UUID that every header sends as uuid.
     */
    private val mUrlDeviceUuid = "${baseUrl}outer/platform/device/getAppDeviceUuid"

    override fun intercept(chain: Interceptor.Chain): Response {
        // Global default. A form field named key_is_need_encrypt overrides it for a single
        // request, and that field is not copied into the body that is sent.
        var isNeedEncrypt = isEncryptNet//是否需要加密

        var aesKey = ""

        val request = chain.request()
        val requestOldBody = request.body()
        // Only FormBody fields are copied into this object. With any other body type it stays
        // empty, so the rebuilt request carries an empty body.
        val requestBodyString = JSONObject()
        requestOldBody?.let {
            if (it is FormBody) {
                for (i in 0 until it.size()) {
                    when (val key = it.encodedName(i)) {
                        "key_is_need_encrypt" -> {
                            // toBoolean gives true only for "true", ignoring case. Any other
                            // value, such as "1" or "yes", turns encryption off for this request.
                            isNeedEncrypt = it.encodedValue(i).toBoolean()
                        }
                        else -> requestBodyString.put(key, it.value(i))
                    }
                }
            }
        }

        //需要加密
        if (isNeedEncrypt) {
            // A new key is made for each request. The same key is passed to dealResponse so that
            // this request's response, and any retries, are decrypted and re-encrypted with it.
            aesKey = HttpHelper.createAesKey()
        }

        // These values are stored by getAppSecret. If either is empty, dk is sent empty even
        // though the body below may still be AES-encrypted, because that choice depends only on
        // aesKey.
        val modulus = SharedPreferencesUtils.getStringParam( SharedPreferencesUtils.SHARED_PREF,  "RsaModulus")
        val publicExponent = SharedPreferencesUtils.getStringParam( SharedPreferencesUtils.SHARED_PREF,  "RsaPublicExponent")
        var encryptAesKey = ""
        if (!TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(modulus)&& !TextUtils.isEmpty(publicExponent)) {
            encryptAesKey = RSA1024Util.encryptByPublicKey(aesKey, RSA1024Util.getPublicKey(modulus, publicExponent))
        }
        val requestBody : RequestBody
        // The same header fields are built again in dealResponse, getAppSecret and getDeviceUuid.
        // A field added here does not appear in those requests unless it is added there too.
        val headerJsonObj = JSONObject()
        // 接入应用的ID号
        headerJsonObj.put("appId", appIdNet)
        // 客户端类型 1:Android
        headerJsonObj.put("deviceType", 1)
        // 报文唯一标识 通信的某对 服务间消息传递采用，主要用于保证报文的唯一
        headerJsonObj.put("keepid", UUID.randomUUID().toString().replace("-", ""))

        // 发送时间
        headerJsonObj.put("sendTime", System.currentTimeMillis())
        //应用版本号
        headerJsonObj.put("versionCode", versionCode)
        //应用版本名
        headerJsonObj.put("versionName", versionName)
        headerJsonObj.put("uuid", SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid"))
        headerJsonObj.put("dk", encryptAesKey)//aes秘钥加密后的数据
        // Read through the application singleton's content resolver, so BaseApplication must have
        // an instance before the first request goes out.
        var mAndroidId = Settings.System.getString(BaseApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
        headerJsonObj.put("androidId", mAndroidId)
        //不加密
        if (TextUtils.isEmpty(aesKey)){
            // Plain case: the body stays a JSON object. Form values are copied as strings, so a
            // field page=1 gives {"header":{...},"body":{"page":"1"}}.
            val reqBean = JSONObject()
            reqBean.put("header", headerJsonObj)
            reqBean.put("body", requestBodyString)
            requestBody = RequestBody.create(MediaType.parse("application/json"), reqBean.toString())
        }else{//加密
            // Encrypted case: the body becomes an AES-ECB ciphertext string of the same JSON text,
            // so the server needs dk to recover the key before it can read the body.
            val requestEncryptBodyString = AESUtils.aesEncryptToECB(requestBodyString.toString(), aesKey)
            val reqBean = JSONObject()
            reqBean.put("header", headerJsonObj)
            reqBean.put("body", requestEncryptBodyString)
            requestBody = RequestBody.create(MediaType.parse("application/json"), reqBean.toString())
        }

        // newBuilder keeps the original URL and headers, but the method is always replaced by POST
        // with the envelope.
        val requestNew = request.newBuilder()
            .post(requestBody)
            .build()
        val response = chain.proceed(requestNew)
        // dealResponse consumes the body of response, so a new body is built from the returned
        // string. If a retry happened, the status and headers still come from this first response,
        // while the body comes from the last attempt.
        val responseStr = dealResponse(response, isNeedEncrypt, aesKey, requestBodyString, chain)
        return response.newBuilder()
            .body(ResponseBody.create(response.body()?.contentType(), responseStr))
            .build()
    }

    // retryCount: 本次请求的重试次数（每个请求各自计数）
    private fun dealResponse(response: Response, isNeedEncrypt: Boolean, aesKey: String, requestBodyString: JSONObject, chain: Interceptor.Chain, retryCount: Int = 0): String {
        val bodyOld = response.body()
        // string() can be read only once. After this, the body of response is spent, which is why
        // every path returns a string for the caller to wrap.
        val bodyOldString = bodyOld?.string()
        if (response.code() == 200) {
            val httpResultEntity = if (bodyOldString != null) {
                // fastjson parses the raw text into the result type. The cast lets data be
                // reassigned below with a value of any type.
                JSON.parseObject(bodyOldString, HttpResultEntity::class.java) as HttpResultEntity<Any?>
            } else {
                null
            }
            httpResultEntity?.let {
                when(it.code){
                    "200"->{
                        if (isNeedEncrypt){
                            // In encrypted mode, data arrives as a ciphertext string. A null or
                            // empty value skips decryption and is passed on unchanged.
                            val dataEncryptStr = it.data?.toString()
                            if (!TextUtils.isEmpty(dataEncryptStr)){
                                try {
                                    val dataJson = AESUtils.aesDecryptToECB(dataEncryptStr.toString(), aesKey)
                                    // The ciphertext is replaced with parsed JSON, so the caller
                                    // receives data as an object or an array rather than a string.
                                    it.data = JSON.parseObject(dataJson,Any::class.java)
                                }catch (e : Exception){
                                    // A failed decryption is passed to the caller as code GW10022,
                                    // with data left as the ciphertext string.
                                    it.code = "GW10022"
                                }
                            }
                        }
                    }
                    "GW10020","GW10022","GW10024"->{
                        // 设备或密钥失效，刷新后重发，最多重试两次
                        if (retryCount < 2){
                            // The order matters: the UUID is refreshed first, so the getAppSecret
                            // request already carries it in its header. Both calls only log their
                            // errors, so the retry goes ahead with whatever values are stored.
                            getDeviceUuid()
                            getAppSecret()
                            // The RSA values are read again after the refresh, so dk wraps the
                            // same AES key under the possibly new public key. The body keeps that
                            // key, so the next response can still be decrypted.
                            val modulus = SharedPreferencesUtils.getStringParam( SharedPreferencesUtils.SHARED_PREF,  "RsaModulus")
                            val publicExponent = SharedPreferencesUtils.getStringParam( SharedPreferencesUtils.SHARED_PREF, "RsaPublicExponent")
                            var encryptAesKey = ""
                            if (!TextUtils.isEmpty(aesKey)&& !TextUtils.isEmpty(modulus)&& !TextUtils.isEmpty(publicExponent)) {
                                encryptAesKey = RSA1024Util.encryptByPublicKey(aesKey, RSA1024Util.getPublicKey(modulus, publicExponent))
                            }
                            // A new keepid and sendTime are made for each attempt, so the server
                            // sees every resend as a distinct message.
                            val headerJsonObjGw = JSONObject()
                            headerJsonObjGw.put("appId",appIdNet)
                            headerJsonObjGw.put("deviceType", 1)
                            headerJsonObjGw.put("keepid", UUID.randomUUID().toString().replace("-", ""))
                            headerJsonObjGw.put("sendTime", System.currentTimeMillis())
                            headerJsonObjGw.put("versionCode", versionCode)
                            headerJsonObjGw.put("versionName", versionName)
                            headerJsonObjGw.put("uuid", SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid"))
                            headerJsonObjGw.put("dk", encryptAesKey)
                            var mAndroidId = Settings.System.getString(BaseApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
                            headerJsonObjGw.put("androidId", mAndroidId)
                            val reqBeanGw = JSONObject()
                            reqBeanGw.put("header", headerJsonObjGw)

                            val requestBodyGw : RequestBody
                            //不加密
                            if (TextUtils.isEmpty(aesKey)){
                                reqBeanGw.put("body", requestBodyString)
                                requestBodyGw = RequestBody.create(MediaType.parse("application/json"), reqBeanGw.toString())
                            }else{//加密
                                val requestEncryptBodyString = AESUtils.aesEncryptToECB(requestBodyString.toString(), aesKey)
                                reqBeanGw.put("body", requestEncryptBodyString)
                                requestBodyGw = RequestBody.create(MediaType.parse("application/json"), reqBeanGw.toString())
                            }
                            // The resend goes through the same chain, using the current request's
                            // URL and headers. Its body is consumed by the recursive call below.
                            val responseGw = chain.proceed(chain.request().newBuilder()
                                .post(requestBodyGw)
                                .build())
                            // Example: the first call has count 0, retries run with counts 1 and
                            // 2, and at count 2 the check fails. So a request is sent at most
                            // three times, and the last GW result is returned as it is.
                            return dealResponse(responseGw, isNeedEncrypt, aesKey, requestBodyString, chain, retryCount + 1)
                        }
                    }
                }
            }

            // A null entity gives an empty body to the caller.
            return if (httpResultEntity != null) JsonUtils.object2JsonString(httpResultEntity) else ""
        }
        return ""
    }

    /**
     * Fetches the RSA modulus and exponent with a new OkHttpClient that has no interceptors. The
     * call runs synchronously and blocks the calling thread until the server answers. On success
     * both values are saved, and any exception is only logged.
     */
    private fun getAppSecret(){
        try {
            val client = OkHttpClient()
             val builder = Request.Builder().url(mUrlGetAppSecret)
            // Because aesKey is null, dk stays empty and the request goes out as plain JSON with
            // an empty body object.
            val aesKey: String? = null
            // data
            val bodyDataObj = JSONObject()
            val bodyDataString =  bodyDataObj.toString()

            var requestBody : RequestBody

            val modulus = SharedPreferencesUtils.getStringParam( SharedPreferencesUtils.SHARED_PREF,  "RsaModulus")
            val publicExponent = SharedPreferencesUtils.getStringParam( SharedPreferencesUtils.SHARED_PREF,  "RsaPublicExponent")
            var encryptAesKey = ""
            if (!TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(modulus)&& !TextUtils.isEmpty(publicExponent)) {
                encryptAesKey = RSA1024Util.encryptByPublicKey(aesKey, RSA1024Util.getPublicKey(modulus, publicExponent))
            }
            // header
            val headerJsonObj = JSONObject()
            headerJsonObj.put("appId", appIdNet)
            headerJsonObj.put("deviceType", 1)
            headerJsonObj.put("keepid", UUID.randomUUID().toString().replace("-", ""))
            headerJsonObj.put("sendTime", System.currentTimeMillis())
            headerJsonObj.put("versionCode", versionCode)
            headerJsonObj.put("versionName", versionName)
            headerJsonObj.put("uuid", SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid"))
            headerJsonObj.put("dk", encryptAesKey)
            var mAndroidId = Settings.System.getString(BaseApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
            headerJsonObj.put("androidId", mAndroidId)

            //不加密
            if (TextUtils.isEmpty(aesKey)) {
                val reqBean = JSONObject()
                reqBean.put("header", headerJsonObj)
                reqBean.put("body", bodyDataObj)
                requestBody = RequestBody.create(MediaType.parse("application/json"), reqBean.toString())
            } else {
                val dataEncryptStr = AESUtils.aesEncryptToECB(bodyDataString, aesKey)
                val reqBean = JSONObject()
                reqBean.put("header", headerJsonObj)
                reqBean.put("body", dataEncryptStr)
                requestBody = RequestBody.create(MediaType.parse("application/json"), reqBean.toString())

            }
            val request = builder
                    .post(requestBody)
                    .build()
            val call = client.newCall(request)
            //获取返回结果
            val response = call.execute()
            val body = response.body()
            val bodyStr = body?.string()

            // A null or non-JSON reply throws here and lands in the catch, so the stored key stays
            // unchanged.
            val jsobj = JSONObject(bodyStr)
            val code = jsobj.getString("code")

            // Only code 200 updates the stored values. Any other code keeps the previous modulus
            // and exponent and logs nothing.
            if (code == "200") {
                val respSecretKeyData = jsobj.getJSONObject("data")
                SharedPreferencesUtils.saveStringParam( SharedPreferencesUtils.SHARED_PREF, "RsaPublicExponent",respSecretKeyData.getString("publicExponent"))
                SharedPreferencesUtils.saveStringParam( SharedPreferencesUtils.SHARED_PREF, "RsaModulus",respSecretKeyData.getString("modulus"))
            }
        }catch(e : Exception){
            PrintLog.d("getAppSecretException:${e}")
        }
    }
    /**
     * Requests a device UUID built from the Android ID and a locally stored UUID, and saves it
     * under DeviceUuid. Like getAppSecret, it blocks, uses a client without interceptors, sends
     * its body unencrypted, and only logs failures.
     */
    private fun getDeviceUuid(){
        try {
            val jsonObjectReq = JSONObject()
            jsonObjectReq.putOpt("androidId", DeviceUtils.getAndroidID())
            jsonObjectReq.putOpt("utdid", DeviceUtils.getLocalUUID())
            jsonObjectReq.putOpt("idfa", "")
            jsonObjectReq.putOpt("openudid", "")

             val client = OkHttpClient()
            val builder = Request.Builder().url(mUrlDeviceUuid)
            var requestBody : RequestBody
            val aesKey: String? = null
            var encryptAesKey = ""
            val modulus = SharedPreferencesUtils.getStringParam( SharedPreferencesUtils.SHARED_PREF,  "RsaModulus")
            val publicExponent = SharedPreferencesUtils.getStringParam( SharedPreferencesUtils.SHARED_PREF,  "RsaPublicExponent")
            if (!TextUtils.isEmpty(aesKey) && !TextUtils.isEmpty(modulus)&& !TextUtils.isEmpty(publicExponent)) {
                encryptAesKey = RSA1024Util.encryptByPublicKey(aesKey, RSA1024Util.getPublicKey(modulus, publicExponent))
            }
            // header
            val headerJsonObj = JSONObject()
            headerJsonObj.put("appId", appIdNet)
            headerJsonObj.put("deviceType", 1)
            headerJsonObj.put("keepid", UUID.randomUUID().toString().replace("-", ""))
            headerJsonObj.put("sendTime", System.currentTimeMillis())
            headerJsonObj.put("versionCode", versionCode)
            headerJsonObj.put("versionName", versionName)
            // The header sends the UUID already stored, or empty if none is stored yet, while a
            // new one is requested.
            headerJsonObj.put("uuid", SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "DeviceUuid"))
            headerJsonObj.put("dk", encryptAesKey)
            var mAndroidId = Settings.System.getString(BaseApplication.getInstance().contentResolver, Settings.Secure.ANDROID_ID)
            headerJsonObj.put("androidId", mAndroidId)

            if (TextUtils.isEmpty(aesKey)) {
                val reqBean = JSONObject()
                reqBean.put("header", headerJsonObj)
                reqBean.put("body", jsonObjectReq)
                requestBody = RequestBody.create(MediaType.parse("application/json"), reqBean.toString())
            } else {
                val dataEncryptStr = AESUtils.aesEncryptToECB(jsonObjectReq.toString(), aesKey)
                val reqBean = JSONObject()
                reqBean.put("header", headerJsonObj)
                reqBean.put("body", dataEncryptStr)
                requestBody = RequestBody.create(MediaType.parse("application/json"), reqBean.toString())
            }
            val request = builder
                .post(requestBody)
                .build()
            val call = client.newCall(request)
            //获取返回结果
            val response = call.execute()
            val body = response.body()
            val bodyStr = body?.string()
            // A null or non-JSON reply throws here, and the stored UUID stays as it was.
            val jsobj = JSONObject(bodyStr)

            val code = jsobj.getString("code")
            if (code == "200") {
                val responObj = jsobj.getJSONObject("data")
                // getString throws if data has no uuid, in which case nothing is saved.
                val uuid = responObj.getString("uuid")
                //保存uuid
                SharedPreferencesUtils.saveStringParam( SharedPreferencesUtils.SHARED_PREF, "DeviceUuid",uuid)
            }
        }catch(e : Exception){
            PrintLog.d("getAppSecretException:${e}")
        }
    }
}
