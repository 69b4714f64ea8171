/*
 * Receives CloudGame3399SDK callbacks and turns them into GameHelper state changes, UI actions and
 * EventUtils messages. It shares the flags isLogOut and isLogging and the field sdkCommonData with
 * GameHelper. Login success stores sdkCommonData and then starts a game through createFreeToken,
 * while the failure, cancel and logout paths clear that data and the flags. Init failure and exit
 * game both delete the update file and finish every activity, and exit game also kills the
 * process.
 */
package com.jalvirio.micro_mrxz.game

import android.app.Activity
import android.text.TextUtils
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.common.helper.ActivityHelper
import com.jalvirio.common.utils.ToastUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.constant.Constants
import com.jalvirio.micro_mrxz.ui.home.RtcActivity
import com.jalvirio.micro_mrxz.util.DialogUtil
import com.jalvirio.micro_mrxz.util.UpdateUtil
import com.sdk.openapi.CloudGame3399SDK
import com.sdk.openapi.bean.GameSdkUserInfo
import com.sdk.openapi.inf.GameSdkListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * topActivity is used only for the init-failure toast.
 */
internal class GameHelperInitSdkListener(private val topActivity: Activity) : GameSdkListener {
    override fun onInitSuccess() {
        DLogan.THREE("GameHelper gameSdkListener CloudGame3399SDK:onInitSuccess")
        // Channel data is set up before SDK_INIT_SUCC is posted.
        GameHelper.initSDKChannelData()
        EventUtils.post(EventMessage(EventTypeEnum.SDK_INIT_SUCC))
        GameHelper.isLogOut = false
    }


    override fun onInitFailure(channel: String?, msg: String?) {
        DLogan.THREE("GameHelper gameSdkListener CloudGame3399SDK:onInitFailure")
        // Init failure is treated as fatal: the queue is quit, the update file is removed, every
        // activity is finished, and the SDK data is dropped.
        EventUtils.post(EventMessage(EventTypeEnum.GAME_QUIT_QUEUE, false))
        ToastUtils.getInstance(topActivity).showToast("sdk初始化失败，自动退出!")
        UpdateUtil.deleteFile()
        ActivityHelper.finishAll()
        GameHelper.hideLoading()
        GameHelper.isLogOut = false
        GameHelper.sdkCommonData = null
    }

    override fun onLoginSuccess(loginUIDBean: GameSdkUserInfo?) {
        // Common data is read from the SDK singleton, not from loginUIDBean.
        GameHelper.sdkCommonData = CloudGame3399SDK.getInstance().getSDKCommonData()
        DLogan.THREE("GameHelper gameSdkListener onLoginSuccess:sdkCommonData:${GameHelper.sdkCommonData}")
        GameHelper.isLogOut = false
        DialogUtil.closeAllDialog()
        // The ID joins four fields with no separator, and Kotlin appends the text null for each
        // missing one; for example userName a, mainGame null, subGame b and mainChl c give
        // anullbc.
        var uniqueId = ""
        uniqueId += loginUIDBean?.userName
        uniqueId += loginUIDBean?.mainGame
        uniqueId += loginUIDBean?.subGame
        uniqueId += loginUIDBean?.mainChl
        DLogan.THREE("GameHelper onLoginSuccess:uniqueId:$uniqueId")

        DLogan.THREE("GameHelper onLoginSuccess:createFreeToken-begin")
        // After the free token is created, a known Constants.GAME_CODE_DEFAULT starts the game
        // directly, and an empty one first fetches the code through getCodeAndStartGame.
        GameHelper.createFreeToken(uniqueId, {
            if (TextUtils.isEmpty(Constants.GAME_CODE_DEFAULT)) {
                GameHelper.getCodeAndStartGame()
            } else {
                GameHelper.startGame(Constants.GAME_CODE_DEFAULT)
            }
        })

    }

    /**
     * Login failure and cancel reset the same state, but only cancel also posts GAME_QUIT_QUEUE.
     */
    override fun onLoginFailure(channel: String?, msg: String?) {
        DLogan.THREE("GameHelper gameSdkListener onLoginFailure:")
        GameHelper.sdkCommonData = null
        GameHelper.isLogging = false
        GameHelper.isLogOut = false
        GameHelper.hideLoading()
    }

    override fun onLoginCancel() {
        DLogan.THREE("GameHelper gameSdkListener onLoginCancel:")
        GameHelper.hideLoading()
        GameHelper.sdkCommonData = null
        GameHelper.isLogOut = false
        GameHelper.isLogging = false
        EventUtils.post(EventMessage(EventTypeEnum.GAME_QUIT_QUEUE, false))
    }

    /**
     * The three pay callbacks only log and clear both flags.
     */
    override fun onPaySuccess(main: String?, sub: String?) {
        DLogan.THREE("GameHelper gameSdkListener onPaySuccess:")
        GameHelper.isLogOut = false
        GameHelper.isLogging = false
    }

    override fun onPayFailure(main: String?, sub: String?) {
        DLogan.THREE("GameHelper gameSdkListener onPayFailure:")
        GameHelper.isLogOut = false
        GameHelper.isLogging = false
    }

    override fun onPayCancel(msg: String?) {
        DLogan.THREE("GameHelper gameSdkListener onPayCancel:")
        GameHelper.isLogOut = false
        GameHelper.isLogging = false
    }

    override fun onLogout(code: Int) {
        DLogan.THREE("GameHelper gameSdkListener onLogout:code:$code")
        GameHelper.hideLoading()
        // Only this callback sets isLogOut to true, and every other callback except onAction
        // resets it to false.
        GameHelper.isLogOut = true
        val currentActivity = AppLifecycleCallbacks.getTopActivity()
        // The RTC screen is closed by event only when it is the top activity.
        if (currentActivity is RtcActivity) {
            DLogan.THREE("GameHelper-onLogout-currentActivity:" + currentActivity.javaClass.name)
            EventUtils.post(EventMessage(EventTypeEnum.GAME_CLOSE_RTCACTIVITY))
        }
        GameHelper.mSdk?.exitGame()

        DLogan.THREE("GameHelper-onLogout-tempGameStatusBean:${GameHelper.tempGameStatusBean},gameStatusBean:${GameHelper.gameStatusBean}")
        DialogUtil.closeAllDialog()
        GameHelper.sdkLogOut()
        GameHelper.isLogging = false
        EventUtils.post(EventMessage(EventTypeEnum.GAME_QUIT_QUEUE, false))
        // The follow-up UI runs on the main dispatcher: code 0 shows the offline dialog, code 1
        // reopens SDK login, and any other code shows nothing.
        CoroutineScope(Dispatchers.Main).launch {
            if (code == 0) {
                DialogUtil.showLoginOfflineDialog()
            } else if (code == 1) {
               GameHelper.showSdkLogin()
            }

        }
    }


    override fun onAction(jsonObject: JSONObject?) {
        DLogan.THREE("GameHelper gameSdkListener onAction:${jsonObject}")
        // Only JSON whose type is action is handled, so a null object or any other type returns
        // early.
        if (jsonObject == null || !"action".equals(jsonObject.optString("type"))) return

        jsonObject.optJSONObject("data")?.run {
            // optInt reads a missing code as 0, so data without a code also opens the setting
            // dialog when RtcActivity is on top.
            if (optInt("code") == 0) {
                val currentActivity = AppLifecycleCallbacks.getTopActivity()
                if (currentActivity is RtcActivity) {
                    EventUtils.post(EventMessage(EventTypeEnum.GAME_DIALOG_SETTING))
                }
            }
        }

    }

    override fun onExitGame() {
        DLogan.THREE("GameHelper gameSdkListener onExitGame:")
        GameHelper.hideLoading()
        GameHelper.isLogOut = false
        GameHelper.sdkLogOut()
        GameHelper.isLogging = false
        EventUtils.post(EventMessage(EventTypeEnum.GAME_QUIT_QUEUE, false))
        UpdateUtil.deleteFile()
        ActivityHelper.finishAll()
        // killProcess ends the app, so all cleanup and the event post must come before it.
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}
