/*
 * Reads this app's own version from PackageManager and installs a downloaded APK kept under the
 * app's root file path. Both installApk overloads act only on an existing, non-empty file. On
 * Android O and later, if this app may not request package installs, they open the unknown-sources
 * settings screen through ActivityLauncher and decide in its result callback. A refusal shows a
 * toast, deletes the APK on an IO thread and, once deletion succeeds, finishes all activities.
 * installApkFast builds the ACTION_VIEW install intent and starts it from the application context;
 * createDirectory stands apart.
 */
package com.jalvirio.micro_mrxz.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import androidx.core.content.FileProvider
import com.jalvirio.common.activitylauncher.ActivityLauncher
import com.jalvirio.common.ext.showToast
import com.jalvirio.common.helper.ActivityHelper
import com.jalvirio.common.utils.FileUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.CloudApp
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Desc: 获取应用版本号、版本名称工具类
 */
object VersionUtil {
    /**
     * 获取应用版本
     */
    fun getVersionCode(context: Context): Int {
        // Stays 0 when the package lookup throws, so callers cannot tell a failure from a real
        // code of 0.
        var versionCode = 0
        try {
            //获取manager
            val manager = context.packageManager
            //获取packageInfo
            val info = manager.getPackageInfo(context.packageName, 0)
            //获取版本号
            versionCode = info.versionCode
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return versionCode
    }

    fun getVersionCodeStr(context: Context): String? {
        // Holds versionName, not the numeric code, and stays null if the lookup throws.
        var versionCode: String? = null
        try {
            //获取manager
            val manager = context.packageManager
            //获取packageInfo
            val info = manager.getPackageInfo(context.packageName, 0)
            //获取版本号
            versionCode = info.versionName
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return versionCode
    }

    /**
     * 安装App文件
     */
    fun installApk() {
        val address = FileUtils.getRootFilePath(CloudApp.appInstance) + "apk/cloud_app_wd.apk"
        val file = File(address)
        // A missing path, a directory or a zero-length file makes the method return without any
        // message.
        if (file.exists() && file.isFile && file.length() > 0) {
            // canRequestPackageInstalls exists only from API 26; older versions install straight
            // away with no runtime check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val installAllowed = CloudApp.appInstance.packageManager.canRequestPackageInstalls()
                if (installAllowed) {
                    installApkFast(address)
                } else {
                    val uri = Uri.parse("package:" + CloudApp.appInstance.packageName)
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                    val activity = ActivityHelper.getActivity()
                    // Only RESULT_OK from the settings screen leads to installing; any other
                    // result code is treated as a refusal. The data argument is unused.
                    ActivityLauncher.init(activity).startActivityForResult(intent) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            installApkFast(address)
                        } else {
                            activity.showToast("你没有授权安装App")
                            // The delete runs on Dispatchers.IO while finishAll runs back on the
                            // main thread. If delete returns false, the app stays open and the APK
                            // remains.
                            CoroutineScope(Dispatchers.Main).launch {
                                val isSuccess = withContext(Dispatchers.IO) {
                                    file.delete()
                                }
                                if (isSuccess) {
                                    ActivityHelper.finishAll()
                                }
                            }
                        }
                    }
                }
            } else {
                installApkFast(address)
            }
        }
    }

    /**
     * 安装指定版本的App文件
     */
    fun installApk(version: String) {
        // The version is put between the base name and the extension, e.g. "1.2.0" gives
        // "apk/cloud_app_wd-1.2.0.apk".
        val address = FileUtils.getRootFilePath(CloudApp.appInstance) + "apk/cloud_app_wd-$version.apk"
        val file = File(address)
        if (file.exists() && file.isFile && file.length() > 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val installAllowed = CloudApp.appInstance.packageManager.canRequestPackageInstalls()
                if (installAllowed) {
                    installApkFast(address)
                } else {
                    val uri = Uri.parse("package:" + CloudApp.appInstance.packageName)
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri)
                    val activity = ActivityHelper.getActivity()
                    ActivityLauncher.init(activity).startActivityForResult(intent) { resultCode, data ->
                        if (resultCode == Activity.RESULT_OK) {
                            DLogan.THREE("----------resultCode:" + resultCode + ",address:" + address)

                            installApkFast(address)
                        } else {
                            DLogan.THREE("----------你没有授权安装App")
                            activity.showToast("你没有授权安装App")
                            CoroutineScope(Dispatchers.Main).launch {
                                val isSuccess = withContext(Dispatchers.IO) {
                                    file.delete()
                                }
                                if (isSuccess) {
                                    ActivityHelper.finishAll()
                                }
                            }
                        }
                    }
                }
            } else {
                installApkFast(address)
            }
        }
    }

    /**
     * A null path makes the File constructor throw NullPointerException before the exists check is
     * reached.
     */
    fun installApkFast(storageApkPath: String?) {
        val apkFile = File(storageApkPath)
        if (!apkFile.exists())
            return

        DLogan.THREE("----------installApkFast:apkFile:$apkFile")
        val packageName = CloudApp.appInstance.packageName
        // 由于没有在Activity环境下启动Activity,设置下面的标签
        val intent = Intent(Intent.ACTION_VIEW)
        // 4.0以上与7.0不同的地方在这个地方
        // 判断是否是兼容7.0 .0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val contentUri = FileProvider.getUriForFile(
                CloudApp.appInstance,
                "$packageName.fileProvider",
                apkFile
            )
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
            // Without this grant, the installer could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.setDataAndType(
                Uri.parse("file://$apkFile"),
                "application/vnd.android.package-archive"
            )
        }
        // Required because the activity is started from the application context, not from an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        CloudApp.appInstance.startActivity(intent)
    }

    /**
     * 创建文件夹，如果存在则忽略
     * @param filePath 文件绝对路径
     * @return 是否存在或创建成功
     */
    fun createDirectory(filePath: String?): Boolean { // 如果目录格式不对,则不能创建文件
        // A null or empty path returns false.
        if (TextUtils.isEmpty(filePath)) {
            return false
        }
        val file = File(filePath)
        // 如果文件存在,说明已经创建过
        if (file.exists()) {
            // Also returns true when the path is an existing regular file, not a directory.
            return true
        }

        // mkdirs also creates missing parent directories and returns false if any of them cannot
        // be made.
        return file.mkdirs() // 否则执行创建操作
    }


}
