/*
 * Checks whether apps are on the device: one method resolves an Intent for a URI scheme, the other
 * scans the installed-package list for an exact package-name match.
 */
package com.jalvirio.common.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.net.Uri

/**
 * 应用相关工具类
 */
object ApkUtils {
    fun isAliPayInstalled(): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // A null result means no installed activity accepts this VIEW intent.
        val componentName = intent.resolveActivity(getApplication().packageManager)
        return componentName != null
    }

    /**
     * 判断是否有该应用包
     * @param context 上下文
     * @param appPackageName 应用包名
     * @return true 代表已安装 反之未安装
     */
    fun isAppInstalled(context: Context, appPackageName: String?): Boolean {
        // A null name counts as not installed, without asking the package manager.
        if (appPackageName == null) {
            return false
        }
        // 获取packagemanager
        val packageManager = context.packageManager
        // 获取所有已安装程序的包信息
        val pinfo: List<PackageInfo> = packageManager.getInstalledPackages(0)
        for (i in pinfo.indices) {
            val pn = pinfo[i].packageName
            if (appPackageName == pn) { // 本手机上已安装该应用
                return true
            }
        }
        return false
    }
}
