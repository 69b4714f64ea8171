/*
 * Sets up shared state and outside services once per process. onCreate stores the instance and
 * network flag in the companion object, registers lifecycle callbacks and initialises Utils. It
 * then registers the network listener, crash reporting, the package-change receiver and the cloud
 * game SDK, in that order. The companion fields are read through the class elsewhere;
 * AppNetChangeListener rewrites networkAvailable on each change. initLogan configures the log
 * library, but onCreate does not call it.
 */
package com.jalvirio.micro_mrxz.app

import android.annotation.SuppressLint
import android.content.IntentFilter
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.base.app.BaseApplication
import com.jalvirio.common.utils.NetworkUtils
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.Utils
import com.jalvirio.common.utils.getMetaData
import com.jalvirio.common.utils.isProduct
import com.jalvirio.common.utils.productTag
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.receiver.InitApkBroadCastReceiver
import com.dy.logan.Logan
import com.dy.logan.LoganConfig
import com.sdk.app.GameSigIdUtils
import com.sdk.openapi.CloudGame3399SDK
import com.tencent.bugly.crashreport.CrashReport

class CloudApp : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        // Set first so code reached from the later init calls can use appInstance; as a lateinit,
        // reading it before this line throws.
        appInstance = this
        // Starts as available; AppNetChangeListener changes it on later network events.
        networkAvailable = true
        registerActivityLifecycleCallbacks(AppLifecycleCallbacks)
        // The network listener reads the application through Utils, so Utils has it first.
        Utils.init(this)
        registerNetChangeListener()
        initBugly()
        initInstallReceiver()
        initYySdk()
    }

    @SuppressLint("CheckResult")
    fun initYySdk() {
        // Picks the game id by build type; non-product builds use "1", and the chosen string is
        // parsed to an Int for GameSigIdUtils.
        val gameId = if (isProduct) {
            if (productTag == "cg_pre")
                "84" else "84"
        } else {
            "1"
        }

        val yySigId = GameSigIdUtils.sigGameID(this, gameId.toInt())
        // Product builds call init and others call initTest, both with the same signed id.
        if (isProduct) {
            // 初始化CloudGame3399SDK
            CloudGame3399SDK.getInstance().init(this, yySigId)
        } else {
            // 初始化CloudGame3399SDK
            CloudGame3399SDK.getInstance().initTest(this, yySigId)
        }

    }

    fun initInstallReceiver() {
        val installFilter = IntentFilter()
        //安装成功
        installFilter.addAction("android.intent.action.PACKAGE_ADDED")
        //安装更新
        installFilter.addAction("android.intent.action.PACKAGE_REPLACED")
        //卸载apk
        installFilter.addAction("android.intent.action.PACKAGE_REMOVED")
        // Package broadcasts carry a package: URI, so without this data scheme the filter would
        // match none of the three actions.
        installFilter.addDataScheme("package")
        registerReceiver(InitApkBroadCastReceiver(), installFilter)
    }

    fun initLogan() {
        val config = LoganConfig.Builder()
                .setCachePath(DLogan.getCachePath(applicationContext))
                .setPath(DLogan.getPath(applicationContext))
                .setEncryptKey16("0123456789012345".toByteArray())
                .setEncryptIV16("0123456789012345".toByteArray())
                .build()
        Logan.init(config)
        DLogan.init(this)
        // 设置上报日志的地址
        DLogan.setIp(getMetaData()?.getString("LOG_UPLOAD_URL") ?: "http://logs.example/logan/upload.json")
        // 设置用户账号，用于登录的用户
        DLogan.setUserId(SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "user_code"))
        // 设置开始打印日志
        DLogan.startLoop()
    }

    private fun initBugly() {
        // 初始化腾讯崩溃收集sdk
        getMetaData()?.getString("BUGLY_SERVER_URL")?.let { CrashReport.setServerUrl(it) }
        CrashReport.initCrashReport(applicationContext, "YOUR_BUGLY_APP_ID", false)
    }

    private fun registerNetChangeListener() {
        NetworkUtils.registerNetworkStatusChangedListener(AppNetChangeListener)
    }

    companion object {
        lateinit var appInstance: CloudApp
        var networkAvailable: Boolean? = false
    }
}
