/*
 * Runs the splash screen: it starts the game SDK, waits for the SDK-ready event, asks the server
 * for the latest app version, and then either unlocks the tap-to-continue text or offers an update
 * that downloads and installs a new APK. Control flows from initView, which registers for events
 * and starts the SDK, to onMessageEvent, which calls checkVersion on SDK_INIT_SUCC; checkVersion
 * hands its result to processUpdate. processUpdate either sets isInit or shows
 * VersionUpdateDialog, whose update action starts DownloadTask. DownloadTask streams the file on a
 * worker thread and posts progress and installation to the main thread through DownloadDialog.
 * isInit is the shared gate the click handler checks, and isFromQuitQueue, set by a
 * GAME_QUIT_QUEUE event, picks between SDK login and starting the game directly.
 */
package com.jalvirio.micro_mrxz.ui.splash

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.base.mvvm.BaseVmActivity
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.helper.ActivityHelper
import com.jalvirio.common.utils.BarUtils
import com.jalvirio.common.utils.FileUtils
import com.jalvirio.common.utils.GlideHelper
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.ToastUtils
import com.jalvirio.common.utils.getNeedIp
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.CloudApp
import com.jalvirio.micro_mrxz.app.RetrofitApi
import com.jalvirio.micro_mrxz.bean.VersionUpdateBean
import com.jalvirio.micro_mrxz.constant.Constants
import com.jalvirio.micro_mrxz.dialog.InputAndroidIdDialog
import com.jalvirio.micro_mrxz.dialog.VersionUpdateDialog
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.util.UpdateUtil
import com.jalvirio.micro_mrxz.util.VersionUtil
import com.jalvirio.micro_mrxz.util.getFormateSize
import com.jalvirio.micro_mrxz.util.launchRequest
import com.jalvirio.micro_mrxz.util.showToast
import com.jakewharton.rxbinding4.view.clicks
import com.dradetia.mori.R
import com.dradetia.mori.databinding.ActivitySplashBinding
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  ================================================
 *  Describe: 开屏页
 * 
 *  ================================================
 */
@SuppressLint("NewApi")
class SplashActivity : BaseVmActivity<ActivitySplashBinding, SplashViewModel>() {

    /**
     * Time of the previous tap on the splash image, starting at activity creation; the gap from
     * this value decides whether mTimes grows or resets.
     */
    private var mStartTime = System.currentTimeMillis()
    /**
     * Counts back-to-back taps that each come within 2 seconds of the previous one.
     */
    var mTimes = 0

    /**
     * Holds the last version response; it is null before the request returns and after a failed
     * request.
     */
    var versionBean: VersionUpdateBean? = null
    // 是否执行完SDK初始化
    var isInit: Boolean? = false
    var updateDialog: VersionUpdateDialog? = null
    var downloadDialog: DownloadDialog? = null

    /**
     * Set only from a GAME_QUIT_QUEUE event; while true, a click starts the game instead of
     * opening SDK login.
     */
    var isFromQuitQueue: Boolean? = false

    override fun initView() {
        super.initView()
        // Registered before initSdk so that an SDK_INIT_SUCC event posted during initialization
        // reaches onMessageEvent.
        EventUtils.register(this)
        GameHelper.initSdk()

        titleView?.visibility = View.GONE

        // True when the launching intent carries FLAG_ACTIVITY_BROUGHT_TO_FRONT; finish() does not
        // return early, so the rest of initView still runs.
        val isTaskRoot = (intent.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0
        if (isTaskRoot) {
            finish()
        }

        CloudApp.appInstance.initInstallReceiver()

        BarUtils.setNavBarVisibility(this, false)
        // throttleFirst passes the first click in each 1-second window and drops the rest; a
        // passed click does nothing until isInit is true.
        binding.clickTxt
            .clicks()
            // 使用主线程统计
            .subscribeOn(AndroidSchedulers.mainThread())
            .throttleFirst(1, TimeUnit.SECONDS)
            // 订阅
            .subscribe {
                if (isInit == true) {
                    DLogan.THREE("SplashActivity:GameHelper.isInit:true,isFromQuitQueue:${isFromQuitQueue},GameHelper.isLogging:${GameHelper.isLogging}")
                    if (isFromQuitQueue == false) {
                        // isLogging is set before showSdkLogin, so repeated clicks cannot open the
                        // login a second time.
                        if (!GameHelper.isLogging) {
                            GameHelper.isLogging = true
                            GameHelper.showSdkLogin()
                        }
                    } else {
                        DLogan.THREE("SplashActivity:isFromQuitQueue:true")
                        GameHelper.showLoading()
                        // Without a game code from the splash data, a code is fetched first;
                        // otherwise the stored code is used directly.
                        if (TextUtils.isEmpty(Constants.GAME_CODE_DEFAULT)) {
                            GameHelper.getCodeAndStartGame()
                        } else {
                            GameHelper.startGame(Constants.GAME_CODE_DEFAULT)
                        }
                    }

                }

            }
        binding.splashIv.setOnClickListener {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: if the first tap comes more than 2 s after the screen opened, mTimes resets
            // to 0, and five more quick taps (six in all) bring it to 5.
            if (currentTimeMillis - mStartTime < 2 * 1000) {
                mTimes += 1
            } else {
                mTimes = 0
            }
            mStartTime = System.currentTimeMillis()
            if (mTimes == 5) {
                mTimes = 0
                val needIp = getNeedIp()
                // The counter resets at 5 in either case; the dialog appears only when getNeedIp
                // returns true.
                if (needIp == true) {
                    InputAndroidIdDialog().init(this)?.show()
                }
            }
        }
    }

    override fun observe() {
        super.observe()
        // Each splash item stores its game code, or an empty string when the code is null, for the
        // click handler, and loads its background with a fallback image.
        mViewModel.splashBean.observe(this) { item ->
            item?.let {
                Constants.GAME_CODE_DEFAULT = item.gameCode ?: ""
                GlideHelper.getInstance().loadImageNoCorner(binding.splashIv, item.bgUrl, R.mipmap.ic_splash_bg)
            }
        }
    }

    /**
     * 检查版本
     */
    fun checkVersion() {
        // Waits 500 ms on the main thread before the request; the error lambda clears versionBean,
        // so processUpdate treats a failed check like a missing update.
        CoroutineScope(Dispatchers.Main).launch {
            delay(500)
            launchRequest(
                {
                    // The three channel values come from GameHelper and are sent as empty strings
                    // when null.
                    val map: MutableMap<String, String> = mutableMapOf<String, String>()
                    map["gameSdkChannel"] = (GameHelper.gameSdkChannel.orEmpty())
                    map["gameSdkReportChannel"] = (GameHelper.gameSdkReportChannel.orEmpty())
                    map["gameSdkRy"] = (GameHelper.gameSdkRy.orEmpty())
                    RetrofitApi.instance.apiGameService.getAppLatestVersion(map)
                },
                {
                    versionBean = it
                },
                {
                    showToast(it)
                    versionBean = null
                },
                {
                    processUpdate()
                }
            )
        }
    }

    /**
     * Sets isInit without prompting when there is no bean, when hasNew is not true, or when
     * updateType is anything other than 1. For example, hasNew true with updateType 2 unlocks the
     * screen with no dialog.
     */
    fun processUpdate() {
        if (versionBean != null) {
            Constants.MRXZ_DOWNLOAD = versionBean?.orgAndroidUrl.orEmpty()
            // Removes a previously downloaded, non-empty APK with this version's name before any
            // decision is made.
            deleteFile()
            val hasNew = if (versionBean == null) {
                false
            } else {
                // A null hasNew counts as no update; only an exact true does.
                versionBean!!.hasNew == true
            }
            if (!hasNew) {
                isInit = true
                return
            }
            if (versionBean!!.updateType == 1) {
                // The dialog is attached to whichever activity AppLifecycleCallbacks reports on
                // top, not necessarily this one.
                updateDialog =
                    VersionUpdateDialog(AppLifecycleCallbacks.getTopActivity(), versionBean!!)
                updateDialog?.listener = (object : VersionUpdateDialog.IClickItemListener {
                    override fun install() {
                    }

                    // Unlocks the click gate, clears the can_ignore_update preference and shows
                    // progress; the download starts only when url is non-null, and the version is
                    // force-unwrapped.
                    override fun update() {
                        isInit = true
                        SharedPreferencesUtils.saveStringParam(SharedPreferencesUtils.SHARED_PREF, "can_ignore_update", "")
                        downloadDialog = DownloadDialog(versionBean!!)
                        downloadDialog?.show()
                        versionBean?.url?.let {
                            DownloadTask(it, versionBean?.version!!).execute()
                        }
                    }

                    override fun skip() {
                    }
                })
                updateDialog?.show()
            } else {
                isInit = true
            }
        } else {
            isInit = true
            Constants.MRXZ_DOWNLOAD = ""
        }
    }

    /**
     * Builds the same root + "apk/cloud_app_wd-<version>.apk" name that DownloadTask writes, and
     * deletes it only when it exists, is a regular file and has a length above zero.
     */
    private fun deleteFile() {
        val path =
            FileUtils.getRootFilePath(CloudApp.appInstance) + "apk/cloud_app_wd-${versionBean?.version}.apk"
        val file = File(path)
        if (file.exists() && file.isFile && file.length() > 0L) {
            file.delete()
            return
        }
    }

    /**
     * A main-looper handler keyed by msg.what: 1 shows progress from arg1 and from length/curSize
     * in the data bundle, 2 installs the path string in obj, and 3 closes the dialog and finishes
     * all activities.
     */
    inner class UpdateHandler : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when(msg.what) {
                1 -> { // 更新进度
                    val progress = msg.arg1
                    val length: Int? = msg.data?.getInt("length")
                    val curStr = msg.data?.getLong("curSize")?.let { curSize ->
                        curSize.getFormateSize()
                    }
                    val totalStr = length?.getFormateSize()
                    DLogan.THREE("----------当前下载进度:" + curStr + " / " + totalStr + ",进度:" + progress)

                    CoroutineScope(Dispatchers.Main).launch {
                        downloadDialog?.progressBar?.progress = progress
                        downloadDialog?.updateTxt?.text = "$curStr/$totalStr"
                    }



                }
                2 -> { //安装APP
                    VersionUtil.installApk(msg.obj as String)
                    downloadDialog?.dismiss()

                }

                3 -> { // 下载失败
                    downloadDialog?.dismiss()
                    ActivityHelper.finishAll()
                }

            }
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun viewModelClass(): Class<SplashViewModel> {
        return SplashViewModel::class.java
    }

    /**
     * SDK_INIT_SUCC starts the version check, the splash-info request and logging setup;
     * GAME_QUIT_QUEUE casts mObj1 to Boolean, so a non-Boolean value throws ClassCastException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage?) {
        when (event?.eventType) {
            EventTypeEnum.SDK_INIT_SUCC -> {
                checkVersion()

                mViewModel.getSamllInfo()

                CloudApp.appInstance.initLogan()
            }
            EventTypeEnum.GAME_QUIT_QUEUE -> {
                isFromQuitQueue = event.mObj1 as Boolean
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        EventUtils.unregister(this)
    }

    override fun getViewBinding(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    /**
     * doInBackground runs on an AsyncTask worker thread; every UI change inside it is posted to
     * the main thread through a Dispatchers.Main coroutine.
     */
    inner class DownloadTask(//服务器apk文件地址
        var serverAddress: String,
        //版本号
        var serviceVersion: String,
    ) : AsyncTask<Void?, Int, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean? {
            var isSuccess = true
            var bis: BufferedInputStream? = null
            var fos: FileOutputStream? = null
            try {
                val url = URL(serverAddress)
                val conn = url.openConnection() as HttpURLConnection
                // Only a 10-second connect timeout is set; reads use the connection default.
                conn.connectTimeout = 10000
                conn.requestMethod = "GET"
                // A non-200 response sets isInit from the worker thread, dismisses the dialog and
                // returns false without writing a file.
                if (HttpURLConnection.HTTP_OK == conn.responseCode) {
                    val length = conn.contentLength
                    val path =
                        FileUtils.getRootFilePath(CloudApp.appInstance) + "apk/"
                    VersionUtil.createDirectory(path)

                    // The file name comes from the activity's versionBean, not from the
                    // serviceVersion parameter.
                    val apkName = "cloud_app_wd-${versionBean?.version}.apk"
                    val apkFile = File(path, apkName)
                    DLogan.THREE("--------------------path:${apkFile}")
                    var count = 0L
                    var b: Int
                    bis = BufferedInputStream(conn.inputStream)
                    fos = FileOutputStream(apkFile)
                    val buf = ByteArray(1024)

                    while ((bis.read(buf).also { b = it }) != -1) {
                        count += b

                        // Example: with length 2,048,000 and count 512,000, progress is
                        // 512000*100/2048000 = 25; an unknown length (-1) gives 0. count is a
                        // Long, so the multiplication does not overflow Int.
                        val progress = if (length > 0) count * 100 / length else 0
                        val bundle = Bundle()
                        bundle.putInt("length", length)
                        bundle.putLong("curSize", count)
                        val curStr = count.getFormateSize()
                        val totalStr = length.getFormateSize()
                        DLogan.THREE("----------当前下载进度:" + curStr + " / " + totalStr + ",进度:" + progress)

                        // One coroutine is launched per 1 KB chunk read, before that chunk is
                        // written to the file.
                        CoroutineScope(Dispatchers.Main).launch {
                            downloadDialog?.progressBar?.progress = progress.toInt()
                            downloadDialog?.updateTxt?.text = "$curStr/$totalStr"
                        }

                        fos.write(buf, 0, b)
                    }
                } else {
                    isInit = true
                    CoroutineScope(Dispatchers.Main).launch { downloadDialog?.dismiss() }
                    return false
                }
            } catch (e: IOException) {
                // An IOException marks failure and dismisses the dialog on the main thread; isInit
                // is set there too, so the splash becomes clickable again.
                isSuccess = false
                CoroutineScope(Dispatchers.Main).launch {
                    isInit = true
                    downloadDialog?.dismiss()
                }
                e.printStackTrace()
            } finally {
                // Both streams are closed even after a failure; the output stream is flushed
                // first, and each close has its own catch so one failure does not skip the other.
                try {
                    fos?.flush()
                    fos?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    bis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            // On success, installApk receives serviceVersion, the version string passed to the
            // task.
            if (isSuccess) {
                CoroutineScope(Dispatchers.Main).launch {
                    isInit = true
                    // 安装apk
                    VersionUtil.installApk(serviceVersion)
                    downloadDialog?.dismiss()
                }

            }
            return isSuccess
        }
    }

    /**
     * A progress dialog in the bottom_dialog style that cannot be closed by the back key or by an
     * outside tap, so it stays up until the download code dismisses it.
     */
    inner class DownloadDialog :Dialog {
        var versionBean: VersionUpdateBean

        var updateTxt: TextView? = null
        var progressBar: ProgressBar? = null

        constructor(versionBean: VersionUpdateBean) : super(
            this@SplashActivity,
            R.style.bottom_dialog
        ) {
            this.versionBean = versionBean
            this.init()
        }

        fun init() {
            this.setContentView(R.layout.layout_download_dialog)
            updateTxt = findViewById(R.id.updateTxt)
            progressBar = findViewById(R.id.progressBar)
            DLogan.THREE("------------------updateTxt:$updateTxt")
            val wm = resources?.displayMetrics
            var params = this.window?.attributes
            // Width is the screen width in pixels, or 0 when display metrics are null.
            params?.width = (wm?.widthPixels ?: 0.0).toInt()
            this.window?.setGravity(Gravity.CENTER)
            this.setCanceledOnTouchOutside(false)
            this.setCancelable(false)
        }
    }

    /**
     * Double back press to quit. Presses at 0 s and 1.5 s exit; presses at 0 s and 3 s each show
     * the toast. Exiting cancels downloads, clears GameHelper, finishes all activities and kills
     * the process.
     */
    private fun exitApp() {
        if (System.currentTimeMillis() - mClickTime > 2000) {
            ToastUtils.getInstance(this).showToast(getString(R.string.logout_again))
            mClickTime = System.currentTimeMillis()
        } else {
            UpdateUtil.cancelDownload()
            GameHelper.clearAll()
            ActivityHelper.finishAll()
            exitProcess(0)
        }
    }

    /**
     * Starts at 0, so the first back press always shows the toast.
     */
    private var mClickTime: Long = 0
    /**
     * Returns false for every key, including back after exitApp has handled it.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> exitApp()
        }
        return false
    }

}
