/*
 * GameHelper is one process-wide object that runs a cloud-game session from start to teardown. It
 * starts or resumes a game through startGame, enterGame and toStartGameStatus, and it reacts to
 * EventBus messages in onMessageEvent and to screen unlocks from ScreenListener. It keeps two
 * status beans: gameStatusBean holds the fetched game status, and tempGameStatusBean holds the
 * queue-success result. Dialog choices depend on their gameState values and on whether RtcActivity
 * or SplashActivity is on top and in the foreground. The teardown paths usually call cancelTimer,
 * then exitGame, then null both beans.
 */
package com.jalvirio.micro_mrxz.game

import android.annotation.SuppressLint
import android.app.Dialog
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.helper.LoadingDialogHelper
import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.common.utils.AndroidUtil
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.dygamepaas.base.IDgpSdkBase
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.app.CloudApp
import com.jalvirio.micro_mrxz.bean.StartGameBean
import com.jalvirio.micro_mrxz.listener.ScreenListener
import com.jalvirio.micro_mrxz.ui.home.RtcActivity
import com.jalvirio.micro_mrxz.ui.splash.SplashActivity
import com.jalvirio.micro_mrxz.util.DialogUtil
import com.jalvirio.micro_mrxz.util.launchRequest
import com.sdk.openapi.CloudGame3399SDK
import com.sdk.openapi.inf.GameSdkListener
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * sdkLoadingDialog keeps a Dialog inside a singleton, which lint reports as a static context leak;
 * this annotation turns that warning off.
 */
@SuppressLint("StaticFieldLeak")
object GameHelper {
    /**
     * This is the idle threshold compared with mSdk.getUnTouchTime(). It is 300 at first, and
     * toStartGameStatus replaces it with bean.hangUpSec on every call.
     */
    private var NO_OPER_TIME: Long = 5 * 60//默认5分钟
    /**
     * cancelTimer cancels and nulls this timer together with mTimerTask and job.
     */
    var mTimer: Timer? = null
    var mTimerTask: TimerTask? = null
    /**
     * startRtcActivity sets this to true even when there was no top activity to start from, and
     * nothing in this object resets it.
     */
    var isStartSucc: Boolean = false
    var mSdk: IDgpSdkBase? = null //游戏操作sdk
    /**
     * Most teardown paths null this field, together with tempGameStatusBean, after calling
     * exitGame; exitGame and cancelQueue do nothing to the server while it is null.
     */
    var gameStatusBean: GameStatusBean? = null//获取的游戏状态
    /**
     * showGameStateDialog, reconnectInterrupt and the stream-over handlers first check this
     * field's gameState to pick which dialog to show.
     */
    var tempGameStatusBean: GameStatusBean? = null//排队成功的gameStatusBean
    /**
     * backToFront and rtcBackToFront read this value: 2 and 3 each choose a dialog, and any other
     * value shows none.
     */
    var backGameState: Int = 0//游戏状态临时保存
    /**
     * showGameStateDialog sets this when a started game (state 3) is interrupted while the app is
     * in the background. A later screen unlock then shows the leave-out dialog, and
     * rollingNoOperation skips its background exit while the flag is set.
     */
    var backNeedShowLeaveOut: Boolean = false//是否需要返回显示离开太久弹框
    var queueSuccShow: Boolean = false//排队成功对话框已显示
    /**
     * Each exit path stores its own number here before it calls exitGame: 5, 9, 10, 11 or 12.
     */
    var exitStatus: Int = 2//退出状态
    /**
     * startRollGameState sets this to true when RtcActivity is on top and in the foreground; init
     * and cancelTimer set it back to false.
     */
    var isOpenFloat: Boolean? = false//小窗口是否打开

    /**
     * The three SDK channel strings below are filled in only by initSDKChannelData.
     */
    var gameSdkReportChannel: String? = null//游戏SDK上报的channel id
    var gameSdkRy: String? = null
    var gameSdkChannel: String? = null//渠道id
    var sdkCommonData: String? = null
    /**
     * showSdkLogin sets this to true, and startGame sets it back to false when it gets an empty
     * game code.
     */
    var isLogging: Boolean = false

    var DELAY_TIME = 500L
    /**
     * cancelQueue sets this to true, but only when a gameStatusBean exists. While it is true, the
     * queuing and queue-success dialogs are not shown. startGame and the teardown paths reset it.
     */
    var isQuitQueue: Boolean? = false//是否已经取消排队
    /**
     * The SDK_LOGOUT event sets this flag, and nothing in this object clears it;
     * reconnectInterrupt and both stream-over handlers return early while it is true.
     */
    var isLogOut: Boolean? = false//是否已经退出登陆
    var middwayNetBreakNumber = 0//游戏中途断网次数

    /**
     * This block runs on first access to the object. It registers the object with EventUtils, so
     * onMessageEvent starts receiving events, and it starts a screen listener on the application
     * instance.
     */
    init {
        EventUtils.register(this)
        isOpenFloat = false
        ScreenListener(CloudApp.appInstance).begin(object : ScreenListener.ScreenStateListener {
            override fun onScreenOn() {
            }

            override fun onScreenOff() {
            }

            override fun onUserPresent() {
                // The user has just unlocked the device, so a leave-out notice that was put off
                // while the app was in the background can now be shown.
                if (backNeedShowLeaveOut) {
                    showLeaveOutDialog()
                }
            }
        })
    }

    /**
     * 加载弹窗
     */
    var sdkLoadingDialog: Dialog? = null
    /**
     * This is set to true inside the main-thread block of showLoading and set back to false by
     * hideLoading.
     */
    var isNeedShowLoading: Boolean = false

    /**
     * 是否游戏过程中发gw强制踢出
     */
    var isGwForceQuit: Boolean = false


    /**
     * This holds the delayed cancel-then-exit coroutine started in clearAllGameState. cancelTimer
     * cancels and clears it, and backToFront, rtcBackToFront and rollingNoOperation also cancel it
     * so the delayed exit does not run after they have already exited.
     */
    var job: Job? = null
    /**
     * 清除所有
     */
    private fun clearAllGameState(needExitGame: Boolean? = true) {
        DLogan.THREE("GameHelper:clearAllGameState:needExitGame:${needExitGame}")
        runBlocking {
            // Main.immediate runs the block here, before showGameStateDialog clears gameStatusBean.
            CoroutineScope(Dispatchers.Main.immediate).launch {
                //needExitGame为true表示真实触发返回键
                if (needExitGame == true && (gameStatusBean?.gameState == 2 //排队中
                            || gameStatusBean?.gameState == 3) //开始游戏中
                ) {
                    exitStatus = 10
                    gameStatusBean?.let {
                        // The queue is flagged as cancelled first. The exit is sent 2000 ms later.
                        // The timer is cancelled before the job starts; the job is kept in job so
                        // that a later backToFront or cancelTimer can cancel it.
                        cancelTimer()
                        // The IO scope is separate from runBlocking, so runBlocking does not wait
                        // for the 2000 ms delay or the exit; only the job field can stop them.
                        job = CoroutineScope(Dispatchers.IO).launch {
                            cancelQueue()
                            delay(2000)
                            exitGame {

                            }
                        }
                    }
                }
            }
            showGameStateDialog()
        }
    }

    /**
     * 根据游戏状态显示对应的对话框
     */
    fun showGameStateDialog() {
        // Dialogs are chosen only when the queue result says state 0 and a fetched status also
        // exists. After that, the fetched gameState picks the branch: 2 leads to the start-failed
        // dialog or an exit, 3 to the leave-out notice or putting it off, and 1 or 5 to the abort
        // dialog or an active exit.
        if (tempGameStatusBean != null) {
            if (tempGameStatusBean?.gameState == 0) {
                gameStatusBean?.let {
                    DLogan.THREE("GameHelper:clearAllGameState:gameStatusBean:${gameStatusBean?.gameState}")
                    if (it.gameState == 2) {
                        //显示游戏服务器间断时间过长对话框
                        CoroutineScope(Dispatchers.Main).launch {
                            DLogan.THREE("GameHelper showGameQueueDialog: 提示排队-服务器间断时间过长")
                            // The result tells foreground from background: if the top activity is
                            // visible, a dialog is shown; otherwise the session is ended quietly.
                            val appState: Boolean = AndroidUtil.isTopActivity(AppLifecycleCallbacks.topActivity)
                            DLogan.THREE("GameHelper-appState:$appState")
                            if (appState) {
                                showGameStateDialogStartFailed()
                            } else if (!appState) {
                                //后台
                                CoroutineScope(Dispatchers.IO).launch {
                                    exitStatus = 11
                                    exitGame {

                                    }
                                }
                            }
                        }

                    } else if (it.gameState == 3) {
                        val currentActivity = AppLifecycleCallbacks.topActivity
                        val appState: Boolean =
                            AndroidUtil.isTopActivity(currentActivity)
                        if (appState) {
                            DLogan.THREE("GameHelper-clearAllGameState1:前台显示离开太久框")
                            showLeaveOutDialog()
                        } else {
                            // There is no visible activity to show the dialog on, so the flag is
                            // kept until the onUserPresent callback in init.
                            backNeedShowLeaveOut = true
                        }
                    } else if (it.gameState == 1 || it.gameState == 5) {
                        val topActivity = AppLifecycleCallbacks.topActivity as? FragmentActivity
                        val appState: Boolean =
                            AndroidUtil.isTopActivity(topActivity)
                        DLogan.THREE("GameHelper-clearAllGameState:前台还是后台:$appState")
                        if (appState) {
                            // This check comes down to "the queue-overtime dialog is not visible",
                            // so the abort dialog is never stacked on top of it.
                            if ((DialogUtil.gameQueueOverTimeDialog != null && DialogUtil.gameQueueOverTimeDialog?.isShowing == false)
                                || DialogUtil.gameQueueOverTimeDialog == null
                            ) {
                                DLogan.THREE("GameHelper-clearAllGameState:前台显示异常框:$appState")
                                showGameAbortDialog()
                            }
                        } else {
                            DLogan.THREE("GameHelper-clearAllGameState:后台")
                            // In the background there is no dialog. activeExitGame exits the game,
                            // closes the dialogs, stops the timers and closes the stream page.
                            exitStatus = 12
                            activeExitGame()
                            DLogan.THREE("GameHelper-clearAllGameState:后台显示登录框")
                        }
                    }
                }
            }
        }
        //清空数据
        gameStatusBean = null
        tempGameStatusBean = null
        queueSuccShow = false
        isQuitQueue = false
    }


    /**
     * 显示离开太久
     */
    fun showLeaveOutDialog() {
        DLogan.THREE("GameHelper-showLeaveOutDialog")
        hideLoading()
        val currentActivity = AppLifecycleCallbacks.topActivity
        if (currentActivity is SplashActivity) {
            if (currentActivity.updateDialog?.isShowing == true) {
                return
            }
        }
        CoroutineScope(Dispatchers.Main).launch {
            showLeaveOutDialogDelayed()
        }
    }

    /**
     * 显示游戏中断掉线
     */
    fun showGameAbortDialog() {
        // Every dialog except the abort one is closed, so an abort dialog that is already showing
        // stays up; the new one is then posted to the main thread.
        DLogan.THREE("GameHelper-showGameAbortDialog")
        //还要检测前台还是后台 如果异常的时候在游戏页面显示中断则点击只返回游戏大厅即可 不需要再退出  所以需要在上边显示异常的地方退出游戏
        DialogUtil.closeAllDialog(isCloseAbort = false)
        //显示通知框
        CoroutineScope(Dispatchers.Main).launch {
            showGameAbortDialogDelayed()
        }
    }

    /**
     * 返回前台
     */
    fun backToFront() {
        DLogan.THREE("GameHelper-backToFront：backGameState:$backGameState")
        mSdk?.resetTouchTimer()
        job?.cancel()
        exitStatus = 9
        cancelTimer()
        exitGame {

        }
        //显示通知框
        if (2 == backGameState) {
            DialogUtil.showGameAbortDialog()
        } else if (3 == backGameState) {
            DialogUtil.showGameLeaveOutDialog()
        }
        gameStatusBean = null
        tempGameStatusBean = null
        queueSuccShow = false
        isQuitQueue = false
    }


    /**
     * 串流页返回前台
     */
    fun rtcBackToFront() {
        DLogan.THREE("GameHelper-backToFront：backGameState:$backGameState")
        mSdk?.resetTouchTimer()
        job?.cancel()
        exitStatus = 9
        cancelTimer()
        exitGame {

        }
        //显示通知框
        if (2 == backGameState) {
            DialogUtil.showGameStartFailedDialog()
        } else if (3 == backGameState) {
            DialogUtil.showGameAbortDialog()
        }
        gameStatusBean = null
        tempGameStatusBean = null
        queueSuccShow = false
        isQuitQueue = false
    }


    /**
     * 断网处理
     */
    fun clearBackGroudState() {
        cancelTimer()
        exitGame {

        }
        DialogUtil.closeAllDialog()
        gameStatusBean = null
        tempGameStatusBean = null
    }

    /**
     * 取消计时
     */
    fun cancelTimer() {
        DLogan.THREE("GameHelper-cancelTimer")
        job?.cancel()
        job = null
        mTimerTask?.cancel()
        mTimerTask = null
        mTimer?.cancel()
        mTimer = null
        hideLoading()

        SharedPreferencesUtils.clearSpData(
            SharedPreferencesUtils.SHARED_PREF,
            "gameToken"
        )
        SharedPreferencesUtils.saveBooleanParam(
            SharedPreferencesUtils.SHARED_PREF,
            "show_10_timeout_boolean",
            false
        )
        isOpenFloat = false
        // The per-game key is removed only if gameStatusBean still holds a code when this method
        // runs.
        gameStatusBean?.gameCode?.let {
            SharedPreferencesUtils.clearSpData(SharedPreferencesUtils.SHARED_PREF, it)
        }
    }


    /**
     * 中断掉线
     */
    fun reconnectInterrupt(isEnterStreamPage: Boolean? = false) {
        DLogan.THREE("GameHelper-reconnectInterrupt:isEnterStreamPage:$isEnterStreamPage")
        mSdk?.resetTouchTimer()
        cancelTimer()
        exitGame {

        }
        hideLoading()
        DialogUtil.closeAllDialog(isCloseAbort = false)
        val currentActivity = AppLifecycleCallbacks.topActivity
        if (currentActivity is RtcActivity) {
            DLogan.THREE("GameHelper-reconnectInterrupt-currentActivity:${currentActivity.javaClass.name}")
            // The stream page is closed by posting an event, so RtcActivity finishes itself on the
            // bus instead of being finished here.
            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
        }

        DLogan.THREE("GameHelper-reconnectInterrupt-tempGameStatusBean:$tempGameStatusBean,gameStatusBean:$gameStatusBean")
        // With no session data left, only the generic no-game notice is shown.
        if (tempGameStatusBean == null && gameStatusBean == null) {
            CoroutineScope(Dispatchers.Main).launch {
                reconnectInterruptNoGame()
            }
        } else {
            // After a logout, this closes only the stream page and shows no dialog. The return
            // also skips the bean clearing at the end of the method.
            if (isLogOut == true) {
                DLogan.THREE("GameHelper:reconnectInterrupt-isLogOut:${isLogOut}")
                val currentActivity = AppLifecycleCallbacks.topActivity
                if (currentActivity is RtcActivity) {
                    DLogan.THREE("GameHelper-reconnectInterrupt-currentActivity2:${currentActivity.javaClass.name}")
                    EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
                }
                return
            }
            tempGameStatusBean?.let {
                // Dispatch uses the queue result first: state 2 shows the queuing notice, and
                // state 3 shows the abort notice or the before-stream notice depending on
                // isEnterStreamPage. Any other state gets the retry-abort notice, and only if the
                // fetched status is 3.
                if (it.gameState == 2) {//排队中
                    CoroutineScope(Dispatchers.Main).launch {
                        reconnectInterruptQueuing()
                    }

                } else if (it.gameState == 3) {//开始游戏等待结束中
                    if (isEnterStreamPage == true) {
                        DLogan.THREE("GameHelper-gsInterrupt-gameState:${it.gameState}")
                        val currentActivity = AppLifecycleCallbacks.topActivity
                        if (currentActivity is RtcActivity) {
                            DLogan.THREE("GameHelper-reconnectInterrupt-currentActivity2:${currentActivity.javaClass.name}")
                            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            //通知框
                            reconnectInterruptAbort()
                        }
                    } else {
                        CoroutineScope(Dispatchers.Main).launch {
                            //通知框
                            reconnectInterruptBeforeStreamPage()
                        }
                    }
                } else {
                    if (gameStatusBean != null && gameStatusBean!!.gameState == 3) {//开始游戏中
                        DLogan.THREE("GameHelper-gsInterrupt-gameState3:${it.gameState}")
                        val currentActivity = AppLifecycleCallbacks.topActivity
                        if (currentActivity is RtcActivity) {
                            DLogan.THREE("GameHelper-reconnectInterrupt-currentActivity22:${currentActivity.javaClass.name}")
                            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
                        }
                        //通知框
                        CoroutineScope(Dispatchers.Main).launch {
                            reconnectInterruptAbortRetry()
                        }
                    }
                }
            }
        }
        gameStatusBean = null
        tempGameStatusBean = null
    }


    /**
     * 点击续时清除所有
     */
    fun clearAll(
        isCloseStartFail: Boolean? = true,
        isCloseAbort: Boolean? = true,
        needExitGame: Boolean? = true
    ) {
        DLogan.THREE("GameHelper-clearAll-begin")
        DialogUtil.closeAllDialog(isCloseStartFail, isCloseAbort)
        com.jalvirio.micro_mrxz.game.clearAllGameState(needExitGame)
    }


    /**
     * @return Unit
     * 游戏下架对话框
     */
    fun offShelfGame() {
        DLogan.THREE("GameHelper-offShelfGame")
        cancelTimer()
        launchRequest({ com.jalvirio.micro_mrxz.game.offShelfGame() }, GameHelperOffShelfGameSuccess(), GameHelperOffShelfGameToast(), GameHelperOffShelfGameFinish())
        gameStatusBean = null
        tempGameStatusBean = null

        //finish  rtcActivity
        val currentActivity = AppLifecycleCallbacks.topActivity
        if (currentActivity is RtcActivity) {
            DLogan.THREE("GameHelper-finish RtcActivity")
            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
        }

        DLogan.THREE("GameHelper-showGameOffShelfDialog")
        CoroutineScope(Dispatchers.Main).launch(block = GameHelperOffShelfGameDialog())

    }


    /**
     * 主动退出游戏
     */
    fun activeExitGame() {
        DLogan.THREE("GameHelper clearAllException")
        exitGame {

        }
        DialogUtil.closeAllDialog()
        cancelTimer()
        //finish  rtcActivity
        val currentActivity = AppLifecycleCallbacks.topActivity
        if (currentActivity is RtcActivity) {
            DLogan.THREE("GameHelper-clearAllException-finish RtcActivity")
            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
        }
        gameStatusBean = null
        tempGameStatusBean = null
    }

    /**
     * 退出登陆（还要退出账号）
     */
    fun sdkLogOut() {
        DialogUtil.closeAllDialog()
        exitGame {

        }
        cancelTimer()
        //finish  rtcActivity
        val currentActivity = AppLifecycleCallbacks.topActivity
        if (currentActivity is RtcActivity) {
            DLogan.THREE("GameHelper-clearAllException-finish RtcActivity")
            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
        }
        gameStatusBean = null
        tempGameStatusBean = null
    }

    /**
     * 主动退出排队
     */
    fun quitQueueFromDialog() {
        DLogan.THREE("GameHelper-quitQueueFromDialog")
        cancelTimer()
        gameStatusBean = null
        tempGameStatusBean = null
    }


    /**
     * EventBus delivers these events on the main thread. runBlocking lets return@runBlocking end a
     * case early, and coroutines started with Dispatchers.Main inside it run after this handler
     * returns. Unlisted types go to onAppMessageEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(InterruptedException::class)
    fun onMessageEvent(event: EventMessage?) {
        runBlocking {
            when (event?.eventType) {
                EventTypeEnum.GAME_BACK_TO_JOIN -> {

                }
                EventTypeEnum.SDK_OFFSHELF_GAME -> {
                    //下架
                    CoroutineScope(Dispatchers.Main).launch {
                        sdkLoadingDialog?.let {
                            if (it.isShowing) {
                                hideLoading()
                                isGwForceQuit = true
                            }
                        }
                        offShelfGame()
                    }
                }
                EventTypeEnum.SDK_LOGOUT -> {//注销
                    sdkLogOut()
                    // The flag is set after sdkLogOut, so that teardown itself still runs with the
                    // earlier value.
                    isLogOut = true
                }

                EventTypeEnum.SDK_FORCEQUIT_GAME -> {
                    //强制退出
                    CoroutineScope(Dispatchers.Main).launch {
                        sdkLoadingDialog?.let {
                            if (it.isShowing) {
                                hideLoading()
                                isGwForceQuit = true
                            }
                        }
                        showGameAbortDialog()
                        exitGame {

                        }
                    }
                }
                //断网的时候不需要显示重连，也不需要维持 退到后台即可
                EventTypeEnum.NETWORK_NOT_AVAIBLE -> {
                }

                EventTypeEnum.GAME_START_FAILED_BUT_BACK -> {
                    DLogan.THREE("GAME_START_FAILED_BUT_BACK:tempGameStatusBean:$tempGameStatusBean")
                    DLogan.THREE(
                        "GameHelper-gsInterrupt-anything:${
                            AppLifecycleCallbacks.topActivity is RtcActivity}"
                    )

                    // The splash screen is on top when the app is reopened from a notification or
                    // the launcher. A start-failed dialog is shown there only when the user is not
                    // logged out, a fetched status exists and the queue result is state 0.
                    if (AppLifecycleCallbacks.topActivity is SplashActivity) {
                        //后台从通知栏以及主动从手机启动
                        if (isLogOut == true) {
                            DLogan.THREE("GAME_START_FAILED_BUT_BACK-homePage-isLogOut:${isLogOut}")
                            return@runBlocking
                        }
                        if (gameStatusBean == null) return@runBlocking
                        tempGameStatusBean?.let {
                            if (it.gameState == 0) {
                                DLogan.THREE("GAME_START_FAILED_BUT_BACK-homePage")
                                DialogUtil.showGameStartFailedDialog()
                            }
                        }
                    } else {
                        // The splash case is already handled above, so only an RtcActivity on top
                        // stops here. It gets the start-failed dialog when the queue result is
                        // state 0, and nothing more happens.
                        if (AppLifecycleCallbacks.topActivity is RtcActivity
                            || AppLifecycleCallbacks.topActivity is SplashActivity
                        ) {
                            tempGameStatusBean?.let {
                                DLogan.THREE("GameHelper-gsInterrupt-streamOver:${it.gameState}")
                                if (it.gameState == 0) {
                                    if (AppLifecycleCallbacks.topActivity is RtcActivity) {
                                        DialogUtil.showGameStartFailedDialog()
                                    }
                                }
                            }
                            return@runBlocking
                        }
                        // The remaining activities need a fetched status and a queue result in
                        // state 0; the start-failed dialog is then shown unless the user has
                        // logged out.
                        if (gameStatusBean == null) return@runBlocking

                        tempGameStatusBean?.let {
                            if (it.gameState == 0) {//开始游戏等待结束中
                                DLogan.THREE("GAME_START_FAILED_BUT_BACK：${it.gameState}")
                                val currentActivity = AppLifecycleCallbacks.topActivity
                                if (currentActivity is RtcActivity) {
                                    DLogan.THREE("GameHelper-gsInterrupt-currentActivity:${currentActivity.javaClass.name}")
                                    EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
                                }
                                if (isLogOut == true) {
                                    DLogan.THREE(
                                        "GAME_START_FAILED_BUT_BACK-tempGameStatusBean-isLogOut:${isLogOut}"
                                    )
                                    return@runBlocking
                                }
                                DialogUtil.showGameStartFailedDialog()
                            }
                        }
                    }
                }

                EventTypeEnum.SDK_CHARGE_SUCCESS -> {//续时成功
                    showLoading()
                    // After a successful time top-up, loading is shown and the new StartGameBean
                    // restarts the current game code, or "" if there is none. The cast throws if
                    // mObj1 is null or of another type.
                    toStartGameStatus(gameStatusBean?.gameCode ?: "", event.mObj1 as StartGameBean)
                }
                EventTypeEnum.GAME_STREAM_OVER -> {
                    DLogan.THREE("GameHelper:GAME_STREAM_OVER")
                    // Same structure as the start-failed handler above: on the stream or splash
                    // page, only queue state 0 on the stream page shows a dialog; states 1 to 3
                    // are only logged.
                    if (AppLifecycleCallbacks.topActivity is RtcActivity
                        || AppLifecycleCallbacks.topActivity is SplashActivity
                    ) {
                        tempGameStatusBean?.let {
                            if (it.gameState == 0) {
                                DLogan.THREE("GAME_STREAM_OVER-RtcActivity:${it.gameState}")
                                if (AppLifecycleCallbacks.topActivity is RtcActivity) {
                                    DialogUtil.showGameStartFailedDialog()
                                }
                            } else if (it.gameState == 1 || it.gameState == 2 || it.gameState == 3) {
                                DLogan.THREE("GAME_STREAM_OVER-error-tempGameStatusBean:${it.gameState}")
                            }
                        }
                        return@runBlocking
                    }
                    if (gameStatusBean == null) return@runBlocking

                    tempGameStatusBean?.let {
                        if (it.gameState == 0) {//开始游戏等待结束中
                            DLogan.THREE("GAME_STREAM_OVER：${it.gameState}")
                            val currentActivity = AppLifecycleCallbacks.topActivity
                            if (currentActivity is RtcActivity) {
                                DLogan.THREE("GameHelper-gsInterrupt-currentActivity:${currentActivity.javaClass.name}")
                                EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
                            }
                            if (isLogOut == true) {
                                DLogan.THREE(
                                    "GAME_STREAM_OVER-tempGameStatusBean-isLogOut:${isLogOut}"
                                )
                                return@runBlocking
                            }
                            // The splash check only adds a log line; the start-failed dialog below
                            // is shown in either case.
                            if (AppLifecycleCallbacks.topActivity is SplashActivity) {
                                DLogan.THREE(
                                    "GAME_STREAM_OVER-homePage-tempGameStatusBean-SplashActivity"
                                )
                            }
                            DialogUtil.showGameStartFailedDialog()
                        } else if (it.gameState == 1 || it.gameState == 2 || it.gameState == 3) {
                            DLogan.THREE("GAME_STREAM_OVER-error-tempGameStatusBean:${it.gameState}")
                        }
                    }
                }
                else -> onAppMessageEvent(event)
            }

        }
    }

    /**
     * @return Unit
     * 显示加载的进度条
     */
    fun showLoading() {
        CoroutineScope(Dispatchers.Main).launch {
            isNeedShowLoading = true
            AppLifecycleCallbacks.topActivity?.let {
                sdkLoadingDialog = LoadingDialogHelper.showCusLoading(it)
            }
        }
    }

    /**
     * @return Unit
     * 隐藏加载的进度条
     */
    fun hideLoading() {
        // The dialog is closed through LoadingDialogHelper, not through the stored
        // sdkLoadingDialog reference, and this runs on the caller's thread.
        DLogan.THREE("GameHelper:hideLoading")
        LoadingDialogHelper.closeCusLoading()
        isNeedShowLoading = false
    }

    /**
     * 进入串流，启动RTCActivity
     */
    fun startRtcActivity(gameFlag: Int, bean: StartGameBean) {
        DLogan.THREE("GameHelper:startRtcActivity--进入rtc")
        val mode = if (bean.screenMode == 0) {//1横屏2坚屏
            "1"
        } else {
            "2"
        }
        val curCode = bean.gameCode!!
        val gameToken = bean.gameToken!!
        val playToken = bean.playToken!!
        val terminalType = bean.terminalType!!
        val pointerMode = bean.pointerMode!!
        //启动RTCActivity
        AppLifecycleCallbacks.topActivity?.let {
            RtcActivity.startInstance(
                it,
                mode,
                curCode,
                gameToken,
                playToken,
                gameFlag,
                terminalType,
                pointerMode
            )
        }
        isStartSucc = true
    }


    /**
     * 启动云游戏
     * isFromQueueSucc 是否是排队成功后再次检测游戏状态，排队成功后检测游戏状态，检测的时序不准确，有可能还是排队状态
     */
    fun startGame(gameCode: String?, isFromQueueSucc: Boolean? = false) {
        DLogan.THREE("GameHelper:startGame，gameCode：$gameCode")
        cancelTimer()
        if (isFromQueueSucc == false) {
            queueSuccShow = false
            isQuitQueue = false
        }

        // A null or empty code stops the start and clears isLogging and loading, so another login
        // or start attempt is not blocked.
        if (TextUtils.isEmpty(gameCode)) {
            DLogan.THREE("GameHelper:startGame，gameCode empty,return")
            hideLoading()
            isLogging = false
            return
        }
        showLoading()
        // Inside launch, this is the CoroutineScope, so the call goes to a CoroutineScope
        // extension startGame(String), not back into this method.
        CoroutineScope(Dispatchers.Main).launch { this.startGame(gameCode!!) }
    }

    /**
     * 开始游戏
     */
    fun toStartGameStatus(gameCode: String?, bean: StartGameBean) {
        // Example: hangUpSec 600 gives NO_OPER_TIME 600, and rollingNoOperation then triggers at
        // 570; a null value gives 300, which is used without the 30 offset.
        NO_OPER_TIME = if (bean.hangUpSec != null) {
            bean.hangUpSec!!.toLong()
        } else {
            (5 * 60).toLong()
        }
        bean.gameCode = gameCode

        val startStatus = bean.startStatus
        DLogan.THREE("GameHelper:toStartGameStatus:startStatus:$startStatus")
        ToStartGameStatusAction(startStatus, bean).run()
    }

    /**
     * 继续进入游戏
     */
    fun rebackGame(gameFlag: Int, bean: StartGameBean) {
        DLogan.THREE("GameHelper:rebackGame:gameFlag:$gameFlag")
        startRtcActivity(gameFlag, bean)
        //获取到开始等待时间 开始轮询读秒
        startRollGameState()
    }

    /**
     * 检测长时间未操作
     */
    fun rollingNoOperation() {
        DLogan.THREE("GameHelper:rollingNoOperation")
        val untouchTime: Long = mSdk?.getUnTouchTime() ?: 0L
        DLogan.THREE("GameHelper:rollingNoOperation:长时间未操作时长:$untouchTime")
        var tmpTime: Long = NO_OPER_TIME
        if (tmpTime != 300L) {
            tmpTime -= 30
        }
        if (untouchTime >= tmpTime) {
            mSdk?.resetTouchTimer()
            val topActivity = AppLifecycleCallbacks.topActivity
            // The counter has already been reset, so idle time spent outside the stream page does
            // not count toward the next check.
            if (topActivity !is RtcActivity) {
                return
            }
            val appState: Boolean =
                AndroidUtil.isTopActivity(topActivity)
            DLogan.THREE("GameHelper:rollingNoOperation:appState:$appState")
            if (appState) {
                DLogan.THREE("GameHelper:rollingNoOperation():前台")
                gameStatusBean?.let {
                    it.gameState?.let {
                        if (it == 3) {
                            DLogan.THREE("GameHelper:rollingNoOperation():前台弹框")
                            DialogUtil.showGameNoOperationDialog()
                        }
                    }
                }
            } else {
                DLogan.THREE("GameHelper:rollingNoOperation():后台,$backNeedShowLeaveOut")
                // A leave-out notice is already waiting for the next unlock, so the background
                // exit is skipped.
                if (backNeedShowLeaveOut) {
                    DLogan.THREE("GameHelper:rollingNoOperation():后台,return")
                    return
                }
                gameStatusBean?.let {
                    if (it.gameState == 3) {//开始游戏中
                        DLogan.THREE("GameHelper:rollingNoOperation:后台，appState:${it.gameState}")
                        val currentActivity = AppLifecycleCallbacks.topActivity
                        if (currentActivity is RtcActivity) {
                            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
                        }
                        exitStatus = 5
                        job?.cancel()
                        cancelTimer()
                        exitGame {

                        }
                        DLogan.THREE("GameHelper:rollingNoOperation2():后台,$backNeedShowLeaveOut")
                        gameStatusBean = null
                        tempGameStatusBean = null
                        queueSuccShow = false
                        isQuitQueue = false
                    }
                }
            }
        }
    }

    /**
     * 游戏开始轮询游戏状态
     */
    fun startRollGameState() {
        RollGameStateStarter().run()
        runBlocking {
            CoroutineScope(Dispatchers.Main).launch {
                if (AppLifecycleCallbacks.topActivity == null) return@launch
                if (AppLifecycleCallbacks.topActivity !is RtcActivity) return@launch
                if (AndroidUtil.isTopActivity(AppLifecycleCallbacks.topActivity)) {
                    isOpenFloat = true
                }
            }
        }
    }


    /**
     * 获取游戏状态
     */
    fun startGetGameStatus(
        isReEntry: Boolean? = false,
        succ: ((Int) -> Unit),
        other: () -> Unit
    ) {
        // This delegates to GetGameStatusCoroutine, passing the success and fallback callbacks and
        // the re-entry flag.
        DLogan.THREE("GameHelper:startGetGameStatus:")
        GetGameStatusCoroutine(succ, isReEntry, other).run()
    }

    /**
     * 显示排队中对话框
     */
    fun showQueuingFloatDialog(number: Int) {
        DLogan.THREE("GameHelper showQueuingFloatDialog: 显示排队中对话框,isQuitQueue:${isQuitQueue}")
        //关闭弹框
        hideLoading()
        // A null isQuitQueue is not equal to false, so a null value also stops the queue dialog
        // from showing.
        if (isQuitQueue == false) {
            DialogUtil.showGameQueueDialog(number)
        }
    }

    /**
     * 显示排队完成对话框
     */
    fun showQueuingSuccDialog(vtime: Long) {
        // Nothing is shown after a queue cancel; otherwise the package-level dialog is shown only
        // when the splash or stream page is on top.
        runBlocking {
            DLogan.THREE("GameHelper showQueuingSuccDialog")
            if (isQuitQueue == true) {
                return@runBlocking
            }
            if (AppLifecycleCallbacks.topActivity is SplashActivity) {
                com.jalvirio.micro_mrxz.game.showQueuingSuccDialog(vtime)
                return@runBlocking
            }

            if (AppLifecycleCallbacks.topActivity is RtcActivity) {
                com.jalvirio.micro_mrxz.game.showQueuingSuccDialog(vtime)
                return@runBlocking
            }
        }
    }

    /**
     * Works only while a fetched status exists. It sets the status back to state 0 and, on the
     * main thread, shows loading and starts the given code or the bean's own code; the !! throws
     * if both are null.
     */
    fun restartGameQueue(gameCode: String? = null) {
        DLogan.THREE("restartGameQueue:gameCode:$gameCode")
        runBlocking {
            gameStatusBean?.let {
                it.gameState = 0
                CoroutineScope(Dispatchers.Main).launch {
                    //loading
                    showLoading()

                    startGame(gameCode ?: it.gameCode!!)
                }
            }
        }
    }


    /**
     * 取消排队
     */
    fun cancelQueue() {
        DLogan.THREE("GameHelper-cancelQueue")
        runBlocking {
            gameStatusBean?.let {
                isQuitQueue = true
                com.jalvirio.micro_mrxz.game.cancelQueue()
            }
        }
    }

    /**
     * 退出游戏
     */
    fun exitGame(succ: (() -> Unit)) {
        DLogan.THREE("GameHelper-exitGame")
        runBlocking {
            gameStatusBean?.let { exitGameTask {} }
            succ.invoke()
            gameStatusBean = null
            tempGameStatusBean = null
        }
    }


    /**
     * 点击进入游戏
     */
    fun enterGame(playToken: String) {
        DLogan.THREE("GameHelper enterGame:tempGameStatusBean：$tempGameStatusBean，isLogOut:${isLogOut}")
        if (tempGameStatusBean == null) {
            preGetGameStatus { CoroutineScope(Dispatchers.Main).handleEnterGameStatus(playToken, it) }
        } else {
            if (tempGameStatusBean?.gameState == 2 //排队中
                || tempGameStatusBean?.gameState == 3 //开始游戏中
            ) {
                enterGame(
                    playToken,
                    tempGameStatusBean?.gameCode,
                    tempGameStatusBean?.gameToken
                )
            }
        }
    }

    /**
     * 排队自动进入游戏前获取一次游戏状态
     */
    fun preGetGameStatus(succ: ((GameStatusBean?) -> Unit)) {
        // launchRequest takes four lambdas: request, success, error and finish. Both the success
        // and the error handler receive succ, so the caller gets an answer either way.
        DLogan.THREE("GameHelper preGetGameStatus:")
        launchRequest({ preGetGameStatusRequest() }, { preGetGameStatusSuccess(it, succ) },
            { preGetGameStatusError(it, succ) }, { preGetGameStatusFinish() })
    }

    /**
     * 从排队断流成功，取一次状态，自动进入游戏
     */
    fun enterGame(playToken: String, gameCode: String?, gameToken: String?) {
        // Enters the game using the playToken with the code and token taken from the queue result;
        // all four outcomes are handled by the matching enterGame helpers.
        launchRequest({ enterGameRequest(playToken, gameCode, gameToken) }, { enterGameSuccess(it) }, { enterGameError(it) }, { enterGameFinish() })
    }

    /**
     * @return Unit
     * 创建免费token
     */
    fun createFreeToken(uniqueId: String, other: () -> Any) {
        // The other callback goes only to the success handler, so it is not called when creating
        // the token fails.
        launchRequest({ createFreeTokenRequest(uniqueId) }, { createFreeTokenSuccess(it, other) }, { createFreeTokenError(it) }, { createFreeTokenFinish() })
    }


    /**
     * 获取游戏码免费登录，开始游戏
     */
    fun getCodeAndStartGame() {
        // Fetches the info, then hands success, failure and completion to their own handlers.
        launchRequest({ getSmallInfo() }, { handleSmallInfo(it) }, { handleGetCodeFailure(it) }, { onGetCodeDone() })
    }

    /**
     * 启动拉起3399 SDK登陆
     */
    fun showSdkLogin() {
        // A visible loading dialog means a login is already in progress, so this call is dropped.
        if (sdkLoadingDialog?.isShowing == true) {
            DLogan.THREE("GameHelper:showSdkLogin return")
            return
        }
        DLogan.THREE("GameHelper:showSdkLogin")
        showLoading()
        isLogging = true
        val topActivity = AppLifecycleCallbacks.topActivity
        DLogan.THREE("GameHelper:showSdkLogin,topActivity:${topActivity?.javaClass?.name}")
        // The SDK login gets whatever activity is on top, which can be null.
        CloudGame3399SDK.getInstance().login(topActivity)

        CoroutineScope(Dispatchers.Main).launch {
            com.jalvirio.micro_mrxz.game.showSdkLogin()
            hideLoading()
        }

    }


    /**
     * Keeps the listener created in initSdk referenced for as long as this object exists.
     */
    var gameSdkListener: GameSdkListener? = null
    /**
     * 3399SDK初始化
     */
    fun initSdk() {
        val topActivity = AppLifecycleCallbacks.topActivity
        gameSdkListener = GameHelperInitSdkListener(topActivity!!)
        CloudGame3399SDK.getInstance().activityInit(topActivity, gameSdkListener)

    }

    /**
     * 初始化游戏SDK上报数据
     */
    fun initSDKChannelData() {
        val topActivity = AppLifecycleCallbacks.topActivity
        val sdkChannelData: JSONObject =
            CloudGame3399SDK.getInstance().getSDKChannelData(topActivity)
        gameSdkReportChannel = sdkChannelData.getString("gameSdkReportChannel")
        gameSdkRy = sdkChannelData.getString("gameSdkRy")
        gameSdkChannel = sdkChannelData.getString("gameSdkChannel")
        DLogan.THREE("GameHelper initSDKChannelData:gameSdkReportChannel:${gameSdkReportChannel},gameSdkRy:${gameSdkRy}.gameSdkChannel:${gameSdkChannel}")
    }

}
