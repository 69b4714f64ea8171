package com.jalvirio.common.utils

// The getters of AppBaseUtil.kt as properties, the spelling most callers read them by (own file: same JVM names).
val baseUrl get() = getBaseUrl()
val appIdNet get() = getAppIdNet()
val versionCode get() = getVersionCode()
val versionName get() = getVersionName()
val isEncryptNet get() = isEncryptNet()
val appId get() = getAppId()
val productTag get() = getProductTag()
val isProduct get() = isProduct()
val smallPackage get() = getSmallPackage()
/**
 * Lets a dimen id call the AppBaseUtil getter as id.getDimenPixelSize().
 */
fun Int.getDimenPixelSize() = getDimenPixelSize(this)
