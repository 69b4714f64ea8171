/*
 * Top-level helpers that reach the application through BaseApplication.getInstance(). Most read
 * one key from the app's manifest meta-data Bundle, and the others read the package version or
 * convert resource dimensions. Each meta-data getter calls getMetaData again, which asks the
 * package manager for the ApplicationInfo on every call, so nothing here caches a value.
 */
package com.jalvirio.common.utils

import android.content.pm.PackageManager
import android.os.Bundle
import com.jalvirio.common.base.app.BaseApplication

fun getApplication(): BaseApplication {
    return BaseApplication.getInstance()
}

fun getBaseUrl(): String? {
    val bundle = getMetaData()
    return bundle?.getString("BASE_URL")
}

fun getQIBOUrl(): String? {
    val bundle = getMetaData()
    return bundle?.getString("BASE_QIBO_URL")
}

fun getBaseWebUrl(): String? {
    val bundle = getMetaData()
    return bundle?.getString("BASE_WEB_URL")
}

fun getProductTag(): String? {
    val bundle = getMetaData()
    return bundle?.getString("PRODUCT_TAG")
}

fun getGamePaasUrl(): String? {
    val bundle = getMetaData()
    return bundle?.getString("GAME_PAAS_URL")
}

fun getNeedIp(): Boolean? {
    val bundle = getMetaData()
    // Bundle.getBoolean returns false when the key is absent, so null here only means the Bundle
    // itself was null.
    return bundle?.getBoolean("NEED_IP")
}

fun isShowMonitor(): Boolean? {
    val bundle = getMetaData()
    return bundle?.getBoolean("IS_SHOW_MONITOR")
}

fun isEncryptNet(): Boolean {
    val bundle = getMetaData()
    return bundle?.getBoolean("NET_ENCRYPT") ?: false
}

fun isProduct(): Boolean {
    val bundle = getMetaData()
    return bundle?.getBoolean("IS_PRODUCT") ?: false
}

fun getSmallPackage(): String {
    val bundle = getMetaData()
    // A null Bundle gives the string "null", and an absent key gives "0" because getInt defaults
    // to 0.
    return (bundle?.getInt("SMALL_PACKAGE_MINI")).toString()
}

fun getAppId(): String {
    val bundle = getMetaData()
    return bundle?.getString("APP_ID") ?: ""
}
fun getAppIdNet(): String {
    val bundle = getMetaData()
    return bundle?.getString("APP_ID_NET_STR") ?: ""
}

@Throws(PackageManager.NameNotFoundException::class)
fun getVersionCode(): Int {
    return getApplication().packageManager.getPackageInfo(
            getApplication().packageName, 0).versionCode
}

@Throws(PackageManager.NameNotFoundException::class)
fun getVersionName(): String {
    return getApplication().packageManager.getPackageInfo(
            getApplication().packageName,
            0
    ).versionName
}

@Throws(PackageManager.NameNotFoundException::class)
fun getVersionNameV(): String {
    return "v" + getApplication().packageManager.getPackageInfo(getApplication().packageName, 0).versionName
}

fun getDimenPixelSize(id: Int): Int {
    return getApplication().resources.getDimensionPixelSize(id)
}

fun dip2px(dpValue: Float): Int {
    val scale = getApplication().resources.displayMetrics.density
    // Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 is 27.5, plus
    // 0.5 gives 28.
    return (dpValue * scale + 0.5f).toInt()
}

fun getMetaData(): Bundle? {
    val applicationInfo =
        BaseApplication.getInstance().packageManager?.getApplicationInfo(
            BaseApplication.getInstance().packageName!!,
            PackageManager.GET_META_DATA
        )
    // metaData is null when the manifest declares no meta-data entries.
    return applicationInfo?.metaData
}
