/*
 * Hosts the streamed cloud game and ties the game SDK to this activity's view. initView reads the
 * launch extras, puts a MobileGameView at the bottom of the frame, and then takes one of two
 * paths. With flag 0 it builds a new SDK; with flag 1 it reuses the instance kept in
 * GameHelper.mSdk and reconnects it to the new view. SDK callbacks arrive through mDgpListener and
 * app-wide EventBus messages through onMessageEvent; both drive orientation, loading UI, settings
 * dialogs and shutdown. On the new-session path, initSdk must run before preSetting, and the
 * listener must be registered before start.
 */
package com.jalvirio.micro_mrxz.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.jalvirio.common.base.mvvm.BaseVmActivity
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.helper.ActivityHelper
import com.jalvirio.common.helper.LoadingDialogHelper
import com.jalvirio.common.utils.BarUtils
import com.jalvirio.common.utils.PrintLog
import com.jalvirio.common.utils.ScreenUtils
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.getAppId
import com.jalvirio.common.utils.getGamePaasUrl
import com.jalvirio.dygamepaas.base.BaseGameView
import com.jalvirio.dygamepaas.base.IDgpSdkBase
import com.jalvirio.dygamepaas.denum.DefinitionEnum
import com.jalvirio.dygamepaas.inf.DgpEventListener
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.dygamepaas.manager.DManager
import com.jalvirio.dygamepaas.performancedata.PerformanceDataShowNew
import com.jalvirio.dygamepaas.platform.mobile.MobileDgpSdk
import com.jalvirio.dygamepaas.platform.mobile.MobileGameView
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.game.GameSettingHelper
import com.jalvirio.micro_mrxz.util.DialogUtil
import com.jalvirio.micro_mrxz.util.UpdateUtil
import com.jalvirio.micro_mrxz.view.GameHoveringView
import com.sdk.openapi.CloudGame3399SDK
import com.sdk.utils.AppUtils
import com.dradetia.mori.databinding.ActivityRtcBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * RTCSDK接入实现
 */
class RtcActivity : BaseVmActivity<ActivityRtcBinding, RtcViewModel>(),
    View.OnSystemUiVisibilityChangeListener {

    /**
     * While false, the first-frame event 50102 sends the floating-ball hint text to the SDK, with
     * a callback that receives this activity.
     */
    var hasSendTipData = false

    /**
     * Created in initView before any SDK is built or reused, and passed either to the builder or
     * to replaceView, so the stream always renders into this activity's own view.
     */
    private var rtcAcRemoteView: BaseGameView? = null

    /**
     * Null until initSdk runs or until it is copied from GameHelper.mSdk; every use goes through
     * ?., so calls made before then do nothing.
     */
    var mSDK: IDgpSdkBase? = null

    // 横竖屏 Flag: 1：竖屏 2：横屏
    private var mScreenOrientationInt = 1
    /**
     * Only "1" (portrait) and "2" (landscape) are acted on; null or any other value leaves
     * mScreenOrientationInt at 1 and applies no orientation.
     */
    private var mScreenOrientation: String? = "1"

    //游戏编码
    private var mGameCode: String? = ""

    // 游戏token
    private var mGameToken: String? = ""

    // PlayToken
    private var mPlayToken: String? = ""


    private var mClickTime: Long = 0

    /**
     * Overwritten in initView: gameType 1 gives true, and any other value, including a missing
     * extra read as 0, gives false.
     */
    private var misPCGame = true


    // 0: 直接拉起游戏  1：从游戏挂起状态切换过来
    private var mFlag = 0
    /**
     * Created once, when the loading animation finishes; initView checks for null so a second ball
     * is never added.
     */
    var mHoveringView: GameHoveringView? = null

    /**
     * Used to run the 10003 event's handling on the main thread.
     */
    private var mHandler = Handler(Looper.getMainLooper())


    /**
     * Android requires window features to be requested before the content view is set, which is
     * why this work sits in this hook.
     */
    override fun beforeSetContentView() {
        super.beforeSetContentView()
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        //隐藏状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        //隐藏导航栏
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        // Re-applies the immersive flags through setHideVirtualKey whenever the system bars change
        // visibility, for example after the user swipes them in.
        window.decorView.setOnSystemUiVisibilityChangeListener(this)
    }

    override fun initView() {
        super.initView()

        AppUtils.initGameMainActivity(this)

        // Quit deletes the file handled by UpdateUtil, clears GameHelper state and finishes every
        // activity, with no confirmation dialog.
        binding.quitBtn.setOnClickListener {
            UpdateUtil.deleteFile()
            GameHelper.clearAll()
            ActivityHelper.finishAll()
        }
        DLogan.THREE("游戏播放页:RtcActivity")

        BarUtils.setStatusBarColor(this, Color.argb(0, 0, 0, 0), true)

        // Paired with EventUtils.unregister in onDestroy; onMessageEvent receives events only in
        // between.
        EventUtils.register(this)

        titleView?.visibility = View.GONE

        //横竖屏
        mScreenOrientation = intent.getStringExtra("screenOrientation")
        //游戏编码
        mGameCode = intent.getStringExtra("gameCode")
        //游戏token
        mGameToken = intent.getStringExtra("gameToken")
        //播放token
        mPlayToken = intent.getStringExtra("playToken")

        // 0 starts a new game session and 1 resumes an existing one; any other value skips both
        // branches and leaves mSDK null.
        mFlag = intent.getIntExtra("flag", 0)

        val gemeType = intent.getIntExtra("gameType", 0)
        misPCGame = gemeType == 1

        DLogan.THREE(
            "RtcActivity:initView():mScreenOrientation=" + mScreenOrientation +
                    ":mGameCode=" + mGameCode +
                    ":mFlag=" + mFlag
        )
        // Set before the game view is created, so the performance overlay knows the game type from
        // the start.
        PerformanceDataShowNew.isPcGame = misPCGame
        rtcAcRemoteView = MobileGameView(this)
        //添加videoview到布局中第一层
        binding.rtcFl.addView(rtcAcRemoteView, 0)
        val appid = getAppId()
        if ("1" == mScreenOrientation) {
            ScreenUtils.setPortrait(this)
            mScreenOrientationInt = 1
        }
        if ("2" == mScreenOrientation) {
            ScreenUtils.setLandscape(this)
            mScreenOrientationInt = 2
        }

        // An empty or null app id falls back to "android" on this path only; rebackGame passes
        // getAppId() through unchanged.
        var appid2 = appid
        if (TextUtils.isEmpty(appid)) {
            appid2 = "android"
        }
        PrintLog.d("appid:" + appid2)
        // 关闭所有的弹框
        DialogUtil.closeAllDialog()
        // flag 0: initSdk, then preSetting (which needs mSDK), then publish the SDK to GameHelper,
        // register the listener and start. Registering before start means the listener is in place
        // once start runs.
        when (mFlag) {
            0 -> {
                //直接启动游戏
                mScreenOrientation?.let {
                    binding.rtcAcLoadingView.setScreenOrientation(it)
                }

                GameSettingHelper.init()

                initSdk(appid2, mScreenOrientationInt)
                preSetting()

                GameHelper.mSdk = mSDK
                mSDK?.registerStateListener(mDgpListener)
                mSDK?.start()

                // The hovering ball appears only after the loading animation completes, so it
                // never covers the loading screen.
                binding.rtcAcLoadingView.startAnim {
                    //加载完成，显示悬浮球
                    if (mHoveringView == null) showHoveringView()
                }

            }

            // Resumed session: the loading view is hidden at once and the SDK kept in GameHelper
            // is reused.
            1 -> {
                //回到游戏界面时 隐藏loading
                binding.rtcAcLoadingView.visibility = View.GONE
                mSDK = GameHelper.mSdk
                rebackGame()
            }

            else -> {}
        }


        mSDK?.resetTouchTimer()
        // Cleared on both paths, whatever flag was passed.
        GameHelper.isLogging = false
    }

    /**
     * Re-applies the orientation, then either builds a fresh SDK when none was kept, or keeps the
     * existing one. In the second case it rebinds that SDK to this activity's view, re-registers
     * the listener and calls reconnect instead of start.
     */
    fun rebackGame() {
        var appid = getAppId()
        if ("1" == mScreenOrientation) {
            ScreenUtils.setPortrait(this)
            mScreenOrientationInt = 1
        }
        if ("2" == mScreenOrientation) {
            ScreenUtils.setLandscape(this)
            mScreenOrientationInt = 2
        }

        if (mSDK == null) {
            initSdk(appid, mScreenOrientationInt)
            preSetting()

            GameHelper.mSdk = mSDK
            mSDK?.registerStateListener(mDgpListener)

            mSDK?.start()
        } else {
            DLogan.THREE(
                "rtcactivity 重连：getGameDelayState:" + DManager.getGameDelayState() +
                        ",GameSettingHelper.getSwitchDelay:" + GameSettingHelper.switchDelay
            )
            preSetting()

            // Must run before reconnect so that the resumed stream renders into the new activity's
            // view rather than the previous one.
            mSDK?.replaceView(rtcAcRemoteView)
            mSDK?.registerStateListener(mDgpListener)
            mSDK?.reconnect()
        }
    }

    /**
     * Overwrites mSDK with a new builder-made SDK. The user id and device uuid are read from
     * shared preferences under "user_code" and "DeviceUuid". The parameter shadows the field of
     * the same name.
     */
    private fun initSdk(appid: String?, mScreenOrientationInt: Int) {
        mSDK = MobileDgpSdk.Builder(this)
            .setAppId(appid)
            .setBaseUrl(getGamePaasUrl())
            .setGameCode(mGameCode)
            .setGameToken(mGameToken)
            .setPlayToken(mPlayToken)
            .setScreenOrientation(mScreenOrientationInt)
            .setUserId(
                SharedPreferencesUtils.getStringParam(
                    SharedPreferencesUtils.SHARED_PREF,
                    "user_code"
                )
            )
            .setUuid(
                SharedPreferencesUtils.getStringParam(
                    SharedPreferencesUtils.SHARED_PREF,
                    "DeviceUuid"
                )
            )
            .setGameView(rtcAcRemoteView)
            .build()
    }

    /**
     * Pushes the saved quality, mute and delay-display settings into the current SDK; if mSDK is
     * null, every call is skipped.
     */
    private fun preSetting() {
        DLogan.THREE("RtcActivity:preSetting:showDelay:" +
                GameSettingHelper.switchDelay + ",mCurrentVideoQuality:" + GameSettingHelper.currentVideoQuality)
        //设置清晰度
        setDefinition(GameSettingHelper.currentVideoQuality)
        //设置游戏音效
        mSDK?.silenceAudio(GameSettingHelper.silenceStatus)
        //设置延时显示
        mSDK?.showGameSettingView(GameSettingHelper.switchDelay)
    }

    /**
     * Maps a stored quality code to a DefinitionEnum, for example "2" gives STANDARD; null and any
     * code other than "1", "2" or "3" (such as "5") give SUPER_HIGH.
     */
    fun setDefinition(type: String?) {
        when (type) {
            "1" -> mSDK?.setDefinition(DefinitionEnum.AUTO)
            "2" -> mSDK?.setDefinition(DefinitionEnum.STANDARD)
            "3" -> mSDK?.setDefinition(DefinitionEnum.HIGH)
            else -> mSDK?.setDefinition(DefinitionEnum.SUPER_HIGH)
        }
    }

    /**
     * 显示悬浮球
     */
    private fun showHoveringView() {
        mSDK?.resetTouchTimer()
        mHoveringView = GameHoveringView(this)
        var params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Adding it to android.R.id.content puts the ball above the whole binding layout rather
        // than inside rtcFl.
        findViewById<ViewGroup>(android.R.id.content).addView(mHoveringView, params)
        // A click hides the ball and opens the settings popup. The first lambda shows the ball
        // again; the others forward the cursor, delay view, mute, quality, LED popup, background
        // and quit choices to the SDK or this activity.
        mHoveringView?.setOnClickListener(View.OnClickListener {

            mHoveringView?.visibility = View.GONE

            GameSettingHelper.showSettingPopup(this, binding.rtcFl, {
                    mHoveringView?.visibility = View.VISIBLE
                }, {
                    mSDK?.showCursor(it)
                }, { delay -> mSDK?.showGameSettingView(delay) },
                { silent -> mSDK?.silenceAudio(silent) },
                { definition ->
                setDefinition(
                    definition
                )
            }, {

                //打开led效果
                mSDK?.showLedControlPop()
            }, {
                    backgroundGame()
                }, { onBackPressed() })
        })
    }

    /**
     * Stops the stream and closes the activity without exitGame. GameHelper.mSdk stays set, so a
     * later flag-1 launch can reuse it through rebackGame.
     */
    fun backgroundGame() {

        mSDK?.stop()
        PrintLog.d("finish1")
        finish()
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    /**
     * Fullscreen is re-applied on every resume, and the SDK gets the matching onResume and onPause
     * calls.
     */
    override fun onResume() {
        super.onResume()
        DLogan.THREE("RtcActivity:onResume")
        ScreenUtils.setFullScreen(this)
        mSDK?.onResume()
    }

    override fun onPause() {
        super.onPause()
        DLogan.THREE("RtcActivity:onPause")
        mSDK?.onPause()
    }


    /**
     * Dispatches SDK events by numeric code; codes not listed are ignored. Orientation codes 10001
     * and 10002 rotate the screen as the SDK requests.
     */
    private val mDgpListener = DgpEventListener { _, eventCode, eventMessage ->
        when (eventCode) {
            10001 ->
                ScreenUtils.setPortrait(this)

            10002 ->
                ScreenUtils.setLandscape(this)

            50111 -> {
                DLogan.THREE("RtcActivity:50111:")
                hideCusLoading()
                // Hides the floating loading first, then tells GameHelper whether the SDK was
                // already on the stream page when reconnecting stopped.
                GameHelper.reconnectInterrupt(GameHelper.mSdk?.isEnterStreamPage)
            }

            10003 -> {
                //容器游戏传递过来的数据
                DLogan.THREE("容器端游戏传递过来的数据:" + eventMessage)
                DLogan.THREE("rtcActivity gameSdkListener:" + (GameHelper.gameSdkListener?.hashCode() ?: 0))
                // Posted to the main handler; GameHelper's listener is set up lazily before the
                // raw event message is handed to CloudGame3399SDK.
                mHandler.post(Runnable {
                    if (GameHelper.gameSdkListener == null) {
                        GameHelper.initSdk()
                    }
                    CloudGame3399SDK.getInstance().openSDK(this, eventMessage)
                })
            }

            10004 -> {
                DLogan.THREE("RtcActivity:10004,showGameDelayView:" + DManager.getGameDelayState())
                //收到msg更新游戏状态后,判断如果是有网状态,显示ui
                val noNetState = DManager.getNetStatus()
                // When getNetStatus returns true, GameHelper is flagged to show loading, and the
                // floating loading opens only if the full-screen loading view is already gone, so
                // the two never stack.
                if (noNetState) {
                    //通知gamehelper,地延时需要显示loading
                    GameHelper.isNeedShowLoading = true
                    //如果界面上loadingview不显示,loading漂浮动画弹出
                    if (binding.rtcAcLoadingView.visibility == View.GONE) {
                        showCusLoading()
                    }
                } else {
                    //通知gamehelper,地延时不需要显示loading
                    GameHelper.isNeedShowLoading = false
                }
            }

            10005 -> {
                DLogan.THREE("RtcActivity:10005")
                //关闭loading
                hideCusLoading()
            }

            10007 -> GameSettingHelper.showGameSettingDialog(this, GameHelper.mSdk)

            50305 -> {
                DLogan.THREE("RtcActivity:50305 点击游戏内部退出按钮")
            }

            50101 -> {
                // optInt gives 0 when "process" is absent; a message that is not a JSON object
                // makes the JSONObject constructor throw.
                val process = JSONObject(eventMessage).optInt("process")
                DLogan.THREE("RtcActivity:游戏加载进度:$process,当前游戏状态:${GameHelper.tempGameStatusBean?.gameState}")
                binding.rtcAcLoadingView.setCurrentStatus(process, GameHelper.mSdk?.currentStreamState)
            }

            // First frame rendered: hide loading, report entry with the play token (or "" if
            // null), sync remote settings and send the shared token data.
            50102 -> {
                DLogan.THREE("RtcActivity:收到消息:50102,游戏首帧渲染成功")
                hideCusLoading()
                GameHelper.enterGame(mPlayToken ?: "")
                GameSettingHelper.synRemoteSetting(mSDK)
                mSDK?.sendTokenData(GameHelper.sdkCommonData, sendTokenDataCallback())

                if (!hasSendTipData) {
                    mSDK?.sendFloatTipData("点击悬浮球可调整清晰度或进行问题反馈哦", sendFloatTipCallback(this))
                }

            }

            50110 ->
                DLogan.THREE("RtcActivity:收到消息:50110,游戏启动过程中失败")
        }
    }


    /**
     * Delivered on the main thread, so view changes here need no handler.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventMessage: EventMessage?) {
        when (eventMessage?.eventType) {
            EventTypeEnum.GAME_DIALOG_SETTING -> {
                //弹出设置界面
                DLogan.THREE("rtcActivity GAME_DIALOG_SETTING")
                GameSettingHelper.showGameSettingDialog(this, GameHelper.mSdk)
            }

            EventTypeEnum.APP_BACKGROUND -> {
                // Records 3 when the game was already visible (loading view gone) and 2 while
                // still loading.
                if (binding.rtcAcLoadingView.visibility == View.GONE) {
                    GameHelper.backGameState = 3
                } else {
                    GameHelper.backGameState = 2
                }
            }

            EventTypeEnum.APP_FOREGROUND -> {
                DLogan.THREE("RtcActivity:从后台回到前台时")
                val noNetState = DManager.getNetStatus()
                // Fetches the game status in advance, passing the network flag read at the moment
                // of returning to the foreground.
                GameHelper.preGetGameStatus(preGetGameStatusCallback(noNetState,this))
            }

            EventTypeEnum.GAME_CLOSE_RTCACTIVITY -> {
                DLogan.THREE("rtcactivity:onMessageEvent:finishAct")
                // finishAct releases the game session before finish closes the activity.
                finishAct()
                finish()
            }

            EventTypeEnum.GAME_SCREEN_PORTRAIT -> {
                DLogan.THREE("rtcactivity:onMessageEvent:竖屏")
                ScreenUtils.setPortrait(this)
            }

            EventTypeEnum.GAME_SCREEN_LANDSCAPE -> {
                DLogan.THREE("rtcactivity:onMessageEvent:横屏")
                ScreenUtils.setLandscape(this)
            }

            EventTypeEnum.CHECK_RECONN -> {
                DManager.reConnect()
            }

            else -> {}
        }
    }


    /**
     * Unregisters from EventBus and tears down the ball and loading view, but does not stop or
     * exit the SDK.
     */
    override fun onDestroy() {
        DLogan.THREE("RtcActivity:onDestroy")
        //注销事件通知
        EventUtils.unregister(this)

        mHoveringView?.destroy()
        binding.rtcAcLoadingView.exit()

        super.onDestroy()
    }

    //销毁activity相关事件
    fun finishAct() {
        DLogan.THREE("RtcActivity:finishAct")
        mSDK?.exitGame()
        binding.rtcAcLoadingView.exit()
        mHoveringView?.destroy()
        mSDK?.restoreEnterGame()
    }


    fun showCusLoading() {
        // Runs on the main dispatcher, so it works even when called from an SDK callback.
        CoroutineScope(Dispatchers.Main).launch {
            showCusLoadingCoroutine(this@RtcActivity)
        }
    }

    fun hideCusLoading() {
        //关闭dialog
        LoadingDialogHelper.closeCusLoading()
    }

    override fun onBackPressed() {
        // Back only opens the quit dialog once on the stream page; otherwise the press is consumed
        // and does nothing, because super is never called.
        if (mSDK?.isEnterStreamPage == true) {
            DialogUtil.showGameQuitDialog(quitGameCallback())
        }
    }

    override fun getViewBinding(): ActivityRtcBinding {
        return ActivityRtcBinding.inflate(layoutInflater)
    }

    override fun viewModelClass(): Class<RtcViewModel> {
        return RtcViewModel::class.java
    }

    override fun onSystemUiVisibilityChange(visibility: Int) {
        setHideVirtualKey()
    }

    /**
     * On KitKat and later, sticky immersive mode lets swiped-in bars hide again by themselves;
     * older versions only dim them with LOW_PROFILE.
     */
    private fun setHideVirtualKey() {
        var uiOptions: Int =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
        uiOptions =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) uiOptions or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY else uiOptions or View.SYSTEM_UI_FLAG_LOW_PROFILE
        window.decorView.systemUiVisibility = uiOptions
    }


    companion object {
        /**
         * Packs the extras that initView reads; the default flag 0 starts a new session and 1
         * resumes the session kept in GameHelper.
         */
        fun startInstance(
            context: Context,
            screenOrientation: String,
            gameCode: String,
            gameToken: String,
            playToken: String,
            flag: Int = 0,
            gameType: Int = 0,
            pointerMode: Int
        ) {
            var intent = Intent(context, RtcActivity::class.java)
            intent.putExtra("screenOrientation", screenOrientation)
            intent.putExtra("gameCode", gameCode)
            intent.putExtra("gameToken", gameToken)
            intent.putExtra("playToken", playToken)
            intent.putExtra("flag", flag)
            intent.putExtra("gameType", gameType)
            context.startActivity(intent)
        }

    }
}
