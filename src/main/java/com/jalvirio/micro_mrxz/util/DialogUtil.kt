/*
 * Keeps one nullable reference for each kind of game queue and session dialog, and coordinates
 * which of them are on screen. Most show methods follow the same pattern: they take the top
 * activity from AppLifecycleCallbacks, check with AndroidUtil.isTopActivity that it is in the
 * foreground, return early if their own dialog is already showing, and otherwise create, show and
 * store a new one. Many show methods then dismiss and null the dialogs that conflict with the new
 * state. The close methods only dismiss groups of dialogs. Because every field is shared, a field
 * reset here makes later calls treat that dialog as absent. The countdown update can also schedule
 * the overtime dialog on the main dispatcher after GameHelper.DELAY_TIME.
 */
package com.jalvirio.micro_mrxz.util

import androidx.fragment.app.FragmentActivity
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.utils.AndroidUtil
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.dialog.GameAbortDialog
import com.jalvirio.micro_mrxz.dialog.GameLeaveOutDialog
import com.jalvirio.micro_mrxz.dialog.GameNoOperationDialog
import com.jalvirio.micro_mrxz.dialog.GameOffShelfDialog
import com.jalvirio.micro_mrxz.dialog.GameQueueCloseDialog
import com.jalvirio.micro_mrxz.dialog.GameQueueDialog
import com.jalvirio.micro_mrxz.dialog.GameQueueOverTimeDialog
import com.jalvirio.micro_mrxz.dialog.GameQueueSuccDialog
import com.jalvirio.micro_mrxz.dialog.GameQuitDialog
import com.jalvirio.micro_mrxz.dialog.GameStartFailDialog
import com.jalvirio.micro_mrxz.dialog.GameUnIdleDialog
import com.jalvirio.micro_mrxz.dialog.LoginOfflineDialog
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.listener.QuitGameListener
import com.jalvirio.micro_mrxz.ui.home.RtcActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * As an object, every field lives for the whole process. A dismissed dialog stays referenced until
 * its field is set to null, so duplicate checks test isShowing == true rather than testing for
 * null.
 */
object DialogUtil {

    //要显示的弹窗
    var gameQueueDialog: GameQueueDialog? = null//排队弹窗

    var gameQueueSuccDialog: GameQueueSuccDialog? = null//排队成功弹窗

    var gameQueueOverTimeDialog: GameQueueOverTimeDialog? = null//排队超时弹窗

    var gameLeaveOutDialog: GameLeaveOutDialog? = null//开始游戏前离开弹窗

    var gameQuitDialog: GameQuitDialog? = null//开始游戏后离开弹窗

    var gameStartFailDialog: GameStartFailDialog? = null//开始游戏失败弹窗、超时弹窗

    var gameAbortDialog: GameAbortDialog? = null//游戏异常终止弹窗

    /**
     * Only showGameQuitDialog resets this field. The other methods leave a shown offline dialog in
     * place.
     */
    var loginOfflineDialog: LoginOfflineDialog? = null//登录其他设备弹窗

    var gameNoOperationDialog: GameNoOperationDialog? = null//无操作踢出弹窗

    /**
     * While this dialog is showing, showGameQueueDialog drops its updates.
     */
    var gameQuitQueueDialog: GameQueueCloseDialog? = null//退出排队弹窗

    var gameOffShelfDialog: GameOffShelfDialog? = null//游戏下架弹窗

    var unidleDialog: GameUnIdleDialog? = null//闲置下架

    /**
     * 显示排队弹窗，在前台只显示一个
     * @param number 排队人数
     * @return Unit
     */
    fun showGameQueueDialog(number: Int) {
        // The top activity may be null, which is why the log line uses a safe call. In the
        // background the whole method does nothing, so the queue count passed in is not shown
        // anywhere.
        val currentActivity = AppLifecycleCallbacks.getTopActivity()
        DLogan.THREE("DialogUtil-showGameQueueDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        // 检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        if (appState) {
            // On RtcActivity no queue dialog is created or updated, even in the foreground.
            if (currentActivity is RtcActivity) {
                return
            }
            // This check keeps the queue dialog from appearing on top of the quit-queue
            // confirmation, and the new count is discarded.
            if (gameQuitQueueDialog?.isShowing == true) {
                DLogan.THREE("DialogUtil-showGameQueueDialog,前台：gameQuitQueueDialog?.isShowing:true,return")
                return
            }
            // A dialog that is already visible is reused. For example, a count of 5 followed by 3
            // updates the same instance to 3 instead of stacking a second dialog.
            if (gameQueueDialog?.isShowing == true) {
                DLogan.THREE("DialogUtil-showGameQueueDialog,前台：gameQueueDialog?.isShowing:true,return")
                gameQueueDialog?.updateGameQueueDialog(number)
                return
            }
            DLogan.THREE("DialogUtil-showGameQueueDialog")
            gameQueueDialog = GameQueueDialog(currentActivity).apply {
                show()
            }
            // The count is pushed after show(), so a freshly created dialog shows the current
            // number straight away.
            gameQueueDialog?.updateGameQueueDialog(number)
        }
    }

    /**
     * 显示闲置弹窗，在前台只显示一个
     * @return Unit
     */
    fun showUnidleDialog() {
        val currentActivity = AppLifecycleCallbacks.getTopActivity()
        DLogan.THREE("DialogUtil-showUnidleDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        // 检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        // The unidle dialog appears only in the foreground, and only one at a time. Unlike most
        // show methods, it dismisses nothing else.
        if (appState) {
            if (unidleDialog?.isShowing == true) {
                DLogan.THREE("DialogUtil-showUnidleDialog,前台：isShowing:true")
                return
            }
            DLogan.THREE("DialogUtil-showUnidleDialog")
            unidleDialog = GameUnIdleDialog(currentActivity).apply {
                show()
            }
        }
    }

    /**
     * 显示排队超时弹窗，不管在前台还是后台都显示
     * @return Unit
     */
    fun showOverTimeDialog(gameCode:String? = null) {
        // No foreground check is made here, so the dialog is built on whatever activity
        // getTopActivity returns, even in the background. gameCode is passed to the dialog as
        // given, and it may be null.
        val currentActivity = AppLifecycleCallbacks.getTopActivity()
        DLogan.THREE("DialogUtil-showOverTimeDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        // Only the visibility of the existing instance prevents a duplicate.
        if (gameQueueOverTimeDialog?.isShowing == true) {
            DLogan.THREE("DialogUtil-showOverTimeDialog,前台：isShowing:true")
            return
        }
        DLogan.THREE("DialogUtil-showOverTimeDialog")
        gameQueueOverTimeDialog = GameQueueOverTimeDialog(currentActivity,gameCode).apply {
            show()
        }
    }

    /**
     * 开始游戏前离开房间确认弹窗，在前台时才显示
     * @return Unit
     */
    fun showGameLeaveOutDialog() {
        val currentActivity = AppLifecycleCallbacks.getTopActivity()
        //检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        DLogan.THREE("DialogUtil-showGameLeaveOutDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        if (appState) {
            if (gameLeaveOutDialog?.isShowing == true) {
                DLogan.THREE("DialogUtil-showGameLeaveOutDialog,前台：isShowing:true")
                return
            }
            DLogan.THREE("DialogUtil-showGameLeaveOutDialog")
            gameLeaveOutDialog = GameLeaveOutDialog(currentActivity).apply {
                show()
            }
            // GameHelper.backNeedShowLeaveOut is cleared only when a new leave-out dialog is
            // actually shown. It stays unchanged in the background or if the dialog was already
            // up.
            GameHelper.backNeedShowLeaveOut = false
        }
    }

    /**
     * 无操作踢出弹窗，只在前台可见
     * @return Unit
     */
    fun showGameNoOperationDialog() {
        val currentActivity = AppLifecycleCallbacks.getTopActivity()
        //检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        DLogan.THREE("DialogUtil-showGameNoOperationDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        if (appState) {
            // Duplicate guard for the no-operation dialog. Other methods remove this dialog with
            // cancelDialog or by resetting the field.
            if (gameNoOperationDialog?.isShowing == true) {
                DLogan.THREE("DialogUtil-showGameNoOperationDialog,前台：isShowing:true")
                return
            }
            DLogan.THREE("DialogUtil-showGameNoOperationDialog")
            gameNoOperationDialog = GameNoOperationDialog(currentActivity).apply {
                show()
            }
        }
    }

    /**
     * 退出排队弹窗，只在前台可见
     * @return Unit
     */
    fun showGameQuitQueueDialog() {
        val currentActivity = AppLifecycleCallbacks.getTopActivity()
        //检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        DLogan.THREE("DialogUtil-showGameQuitQueueDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        if (appState) {
            if (gameQuitQueueDialog?.isShowing == true) {
                DLogan.THREE("DialogUtil-showGameQuitQueueDialog,前台：showGameQuitQueueDialog?.isShowing:true")
                return
            }
            DLogan.THREE("DialogUtil-showGameQuitQueueDialog")
            // Once the confirmation is visible, the queue-related dialogs underneath are closed.
            // This happens only when a new confirmation was created, not when one was already
            // showing.
            gameQuitQueueDialog = GameQueueCloseDialog(currentActivity).apply {
                show()
            }
            // The success dialog's timer is cancelled before the dismiss so that its countdown
            // stops together with the dialog.
            gameQueueSuccDialog?.cancelTimer()
            gameNoOperationDialog = null
            gameQueueSuccDialog?.dismiss()
            gameQueueSuccDialog = null
            gameOffShelfDialog?.dismiss()
            gameOffShelfDialog = null
            gameQueueDialog?.dismiss()
            gameQueueDialog = null
            unidleDialog?.dismiss()
            unidleDialog = null
            gameLeaveOutDialog?.dismiss()
            gameLeaveOutDialog = null
        }
    }

    /**
     * 隐藏退出排队弹窗，在前后台都会隐藏
     * @return Unit
     */
    fun dismissGameQuitQueueDialog() {
        // This works in the foreground and the background, and it does nothing when no dialog is
        // stored.
        gameQuitQueueDialog?.dismiss()
        gameQuitQueueDialog = null
    }

    /**
     * 游戏排队成功弹窗，在前台时才显示
     * @return Unit
     */
    fun showGameQueueSuccDialog(vtime: Long) {
        var currentActivity = AppLifecycleCallbacks.getTopActivity()
        //检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        DLogan.THREE("DialogUtil-showGameQueueSuccDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        // The quit-queue confirmation is closed before the foreground check. A queue-success event
        // therefore removes it even when the app is in the background.
        dismissGameQuitQueueDialog()
        if (appState){
            // Compared with == true, so a null value does not block the dialog. Once the user has
            // quit the queue, no success dialog appears.
            if (GameHelper.isQuitQueue == true) {
                DLogan.THREE("DialogUtil-showGameQueueSuccDialog,前台：GameHelper.isQuitQueue:true")
                return
            }
            // If a success dialog is already showing, the method returns here. The cleanup below
            // then runs only after a new dialog has been created.
            if(gameQueueSuccDialog?.isShowing==true){
                DLogan.THREE("DialogUtil-showGameQueueSuccDialog,return")
                return
            }else{
                DLogan.THREE("DialogUtil-showGameQueueSuccDialog")
                gameQueueSuccDialog = GameQueueSuccDialog(currentActivity,vtime).apply {
                    show()
                }
            }
            // A successful queue makes the overtime, off-shelf, abort, queue, unidle and leave-out
            // dialogs obsolete, so all of them are dismissed and their fields reset.
            gameQueueOverTimeDialog?.dismiss()
            gameQueueOverTimeDialog = null
            gameOffShelfDialog?.dismiss()
            gameOffShelfDialog = null
            gameAbortDialog?.dismiss()
            gameAbortDialog = null
            gameQueueDialog?.dismiss()
            gameQueueDialog = null
            unidleDialog?.dismiss()
            unidleDialog = null
            gameLeaveOutDialog?.dismiss()
            gameLeaveOutDialog = null
        }
    }

    /**
     * 关闭游戏排队成功弹窗
     * @return Unit
     */
    fun closeGameQueueSuccDialog() {
        // Dismisses and forgets the success dialog without checking whether the app is in the
        // foreground.
        gameQueueSuccDialog?.dismiss()
        gameQueueSuccDialog = null
    }

    /**
     * 更新游戏排队成功弹窗，倒计时时，前后台都更新
     * @return Unit
     */
    fun updateGameQueueSuccDialog(vtime: Long) {
        // A dialog that is showing receives the new vtime in both the foreground and the
        // background. A dialog that is absent only matters in the background, where the tick is
        // checked for the end of the countdown.
        var currentActivity = AppLifecycleCallbacks.getTopActivity()
        DLogan.THREE("DialogUtil-updateGameQueueSuccDialog,currentActivity:${currentActivity?.let { it::class.java?.name }},vtime1:$vtime")
        DLogan.THREE("DialogUtil-updateGameQueueSuccDialog,gameQueueSuccDialog:${gameQueueSuccDialog},gameQueueSuccDialog?.isShowing:${gameQueueSuccDialog?.isShowing}")
        // 检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        if (appState) {
            if (gameQueueSuccDialog?.isShowing == true) {
                DLogan.THREE("DialogUtil-updateGameQueueSuccDialog:前台时，vtime:$vtime")
                gameQueueSuccDialog?.updateQueueSuccDialog(vtime)
            }
        } else {
            // In the background, a stored dialog that is not showing simply ignores the tick.
            if (gameQueueSuccDialog != null) {
                if (gameQueueSuccDialog?.isShowing == true) {
                    DLogan.THREE("DialogUtil-updateGameQueueSuccDialog:后台时，vtime:$vtime")
                    gameQueueSuccDialog?.updateQueueSuccDialog(vtime)
                }
            }else{
                //当倒计时点到0时
                if(vtime == 1L){
                    // The game code is read before GameHelper.clearBackGroudState runs, so the
                    // value later passed to showOverTimeDialog does not depend on what that call
                    // resets.
                    var gameCode = GameHelper.tempGameStatusBean?.gameCode
                    //清除后台游戏倒计时
                    GameHelper.clearBackGroudState()
                    // A new main-thread scope is created for each call and is not tied to any
                    // activity. After the delay, showOverTimeDialog shows the dialog even if the
                    // app is still in the background.
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(GameHelper.DELAY_TIME)
                        showOverTimeDialog(gameCode)
                    }
                }
            }
        }
    }

    /**
     * 手动更新排队弹窗更新
     * @return Unit
     */
    fun autoUpdateGameQueueSuccDialog() {
        // Only a success dialog in the foreground that is showing is asked to run autoCountDown.
        // In every other case the call has no effect.
        var currentActivity = AppLifecycleCallbacks.getTopActivity()
        //检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        DLogan.THREE("DialogUtil-autoUpdateGameQueueSuccDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        DLogan.THREE("DialogUtil-autoUpdateGameQueueSuccDialog,gameQueueSuccDialog:${gameQueueSuccDialog},gameQueueSuccDialog?.isShowing:${gameQueueSuccDialog?.isShowing}")
        if (appState) {
            if (gameQueueSuccDialog?.isShowing == true) {
                DLogan.THREE("DialogUtil-autoUpdateGameQueueSuccDialog:autoCountDown")
                gameQueueSuccDialog?.autoCountDown()
            }
        }
    }

    /**
     * 其他地方异地登录弹窗，不管在前台还是后台都显示
     * @return Unit
     */
    fun showLoginOfflineDialog() {
        // The success, leave-out and overtime dialogs are cleared before the foreground state is
        // read, so they close even in the background.
        gameQueueSuccDialog?.dismiss()
        gameQueueSuccDialog = null
        gameLeaveOutDialog?.dismiss()
        gameLeaveOutDialog = null
        gameQueueOverTimeDialog?.dismiss()
        gameQueueOverTimeDialog = null
        var currentActivity = AppLifecycleCallbacks.getTopActivity()
        //检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        DLogan.THREE("DialogUtil-showLoginOfflineDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        // The offline dialog is then shown in the foreground or the background. It is skipped only
        // when one is already visible.
        if(loginOfflineDialog?.isShowing==true){
            DLogan.THREE("DialogUtil-showLoginOfflineDialog,return")
            return
        }else{
            DLogan.THREE("DialogUtil-showLoginOfflineDialog")
            loginOfflineDialog = LoginOfflineDialog(currentActivity).apply {
                show()
            }
        }

    }


    /**
     * 关闭排队成功相关弹窗
     * @return Unit
     */
    fun closeGameQueueSuccRelate(){
        // Closes the dialogs that a queue success replaces, but leaves the success dialog itself
        // open. closeGameQueueSuccAndOvertimeOffline closes that one as well.
        DLogan.THREE("DialogUtil-closeGameQueueSuccRelate")
        gameQueueOverTimeDialog?.dismiss()
        gameQueueOverTimeDialog = null
        gameOffShelfDialog?.dismiss()
        gameOffShelfDialog = null
        gameQueueDialog?.dismiss()
        gameQueueDialog = null
        unidleDialog?.dismiss()
        unidleDialog = null
        gameLeaveOutDialog?.dismiss()
        gameLeaveOutDialog = null
    }
    /**
     * 无互动超时踢出/异地登录-关闭所有相关弹窗，不管在前台还是后台都会关闭
     * @return Unit
     */
    fun closeGameQueueSuccAndOvertimeOffline(){
        DLogan.THREE("DialogUtil-closeGameQueueSuccAndOvertimeOffline")
        gameQueueSuccDialog?.dismiss()
        gameQueueSuccDialog = null
        gameQueueOverTimeDialog?.dismiss()
        gameQueueOverTimeDialog = null
        gameOffShelfDialog?.dismiss()
        gameOffShelfDialog = null
        gameQueueDialog?.dismiss()
        gameQueueDialog = null
        unidleDialog?.dismiss()
        unidleDialog = null
        gameLeaveOutDialog?.dismiss()
        gameLeaveOutDialog = null
    }



    /**
     * 游戏下架弹窗
     * @return Unit
     */
    fun showGameOffShelfDialog() {
        // Runs only in the foreground. If an off-shelf dialog is already showing, the method
        // returns before the cleanup, so the other dialogs stay open.
        var currentActivity = AppLifecycleCallbacks.getTopActivity()
        DLogan.THREE("DialogUtil-showGameOffShelfDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        // 检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        if (appState) {
            if(gameOffShelfDialog?.isShowing==true){
                DLogan.THREE("DialogUtil-showGameOffShelfDialog,return")
                return
            }else{
                DLogan.THREE("DialogUtil showGameOffShelfDialog")
                gameOffShelfDialog = GameOffShelfDialog(currentActivity).apply {
                    show()
                }
            }
            //隐藏其他弹窗
            gameQueueSuccDialog?.cancelTimer()
            gameQueueSuccDialog?.dismiss()
            gameQueueSuccDialog = null
            gameQueueOverTimeDialog?.dismiss()
            gameQueueOverTimeDialog = null
            gameQuitQueueDialog?.dismiss()
            gameQuitQueueDialog = null
            // The no-operation dialog is closed through cancelDialog rather than dismiss before
            // its field is reset.
            gameNoOperationDialog?.cancelDialog()
            gameNoOperationDialog = null
            gameStartFailDialog?.dismiss()
            gameStartFailDialog = null
            gameAbortDialog?.dismiss()
            gameAbortDialog = null
            gameQueueDialog?.dismiss()
            gameQueueDialog = null
            unidleDialog?.dismiss()
            unidleDialog = null
            gameLeaveOutDialog?.dismiss()
            gameLeaveOutDialog = null
        }
    }


    /**
     * 开始游戏失败、超时弹窗，在前台只显示一个
     * @return Unit
     */
    fun showGameStartFailedDialog() {
        // The duplicate check sits inside the foreground branch. In the background no dialog is
        // shown, but the cleanup below still runs.
        var currentActivity = AppLifecycleCallbacks.getTopActivity()
        DLogan.THREE("DialogUtil-showGameStartFailedDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        // 检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        if (appState) {
            if(gameStartFailDialog?.isShowing==true){
                DLogan.THREE("DialogUtil-showGameStartFailedDialog,return")
                return
            }else{
                DLogan.THREE("DialogUtil-show-gameStartFailDialog")
                gameStartFailDialog = GameStartFailDialog(currentActivity).apply {
                    show()
                }
                // As in showGameLeaveOutDialog, backNeedShowLeaveOut is cleared only when a new
                // failure dialog is actually shown.
                GameHelper.backNeedShowLeaveOut = false
            }
        }
        //超时、开始失败时，直接关闭相关dialog
        gameQueueSuccDialog?.cancelTimer()
        gameQueueSuccDialog?.dismiss()
        gameQueueSuccDialog = null
        gameQueueOverTimeDialog?.dismiss()
        gameQueueOverTimeDialog = null
        gameAbortDialog?.dismiss()
        gameAbortDialog = null
        gameQueueDialog?.dismiss()
        gameQueueDialog = null
        unidleDialog?.dismiss()
        unidleDialog = null
        gameLeaveOutDialog?.dismiss()
        gameLeaveOutDialog = null
    }

    /**
     * 游戏脚本异常终止，只显示一个
     * @return Unit
     */
    fun showGameAbortDialog() {
        // The foreground state is read but not used to decide anything. The abort dialog is shown
        // in the background too, as long as none is already showing.
        var currentActivity = AppLifecycleCallbacks.getTopActivity()
        DLogan.THREE("DialogUtil-showGameAbortDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        val appState = AndroidUtil.isTopActivity(currentActivity)
        if(gameAbortDialog?.isShowing==true){
            DLogan.THREE("DialogUtil-showGameAbortDialog,return")
            return
        }else{
            DLogan.THREE("DialogUtil-showGameAbortDialog")
            gameAbortDialog = GameAbortDialog(currentActivity).apply {
                show()
            }
            GameHelper.backNeedShowLeaveOut = false
        }
        //异常终止时，直接关闭相关dialog
        gameQueueSuccDialog?.cancelTimer()
        gameQueueSuccDialog?.dismiss()
        gameQueueSuccDialog = null
        gameQueueOverTimeDialog?.dismiss()
        gameQueueOverTimeDialog = null
        gameQuitQueueDialog?.dismiss()
        gameQuitQueueDialog = null
        gameNoOperationDialog?.cancelDialog()
        gameNoOperationDialog = null
        gameOffShelfDialog?.dismiss()
        gameOffShelfDialog = null
        gameStartFailDialog?.dismiss()
        gameStartFailDialog = null
        gameQueueDialog?.dismiss()
        gameQueueDialog = null
        unidleDialog?.dismiss()
        unidleDialog = null
        gameLeaveOutDialog?.dismiss()
        gameLeaveOutDialog = null
    }

    /**
     * 主动离开房间-关闭所有相关弹窗
     * @params isCloseStartFail  是否关闭游戏开始失败弹窗
     * @params isCloseAbort   是否关闭游戏异常终止弹窗
     * @params isCloseGameQueueSucc   是否关闭排队成功弹窗
     * @return Unit
     */
    fun closeAllDialog(isCloseStartFail:Boolean? = true,isCloseAbort:Boolean? = true,isCloseGameQueueSucc:Boolean? = true) {
        // The flags are nullable and compared with == true, so passing null behaves like passing
        // false. The default of true closes everything.
        var currentActivity = AppLifecycleCallbacks.getTopActivity()
        // 检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        DLogan.THREE("DialogUtil-closeAllDialog,currentActivity:${currentActivity?.let { it::class.java?.name }}")
        // In the background only the queue dialog is removed. Every other dialog and its reference
        // survive until a later call.
        if (!appState) {
            //只关闭游戏排队弹窗
            gameQueueDialog?.dismiss()
            gameQueueDialog = null
        }else{
            // For example, closeAllDialog(isCloseAbort = false) closes the success, start-fail and
            // other dialogs in the foreground but leaves the abort dialog on screen.
            if (isCloseGameQueueSucc == true) {
                gameQueueSuccDialog?.cancelTimer()
                gameQueueSuccDialog?.dismiss()
                gameQueueSuccDialog = null
            }
            gameQueueOverTimeDialog?.dismiss()
            gameQueueOverTimeDialog = null
            gameQueueDialog?.dismiss()
            gameQueueDialog = null
            unidleDialog?.dismiss()
            unidleDialog = null
            gameQuitQueueDialog?.dismiss()
            gameQuitQueueDialog = null
            // The no-operation dialog is cancelled, but its field is not reset here.
            gameNoOperationDialog?.cancelDialog()
            gameOffShelfDialog?.dismiss()
            gameOffShelfDialog = null
            if (isCloseStartFail == true) {
                DLogan.THREE("DialogUtil-closeAllDialog,isCloseStartFail:true")
                gameStartFailDialog?.dismiss()
                gameStartFailDialog = null
            }
            if (isCloseAbort == true) {
                DLogan.THREE("DialogUtil-closeAllDialog,isCloseAbort:true")
                gameAbortDialog?.dismiss()
                gameAbortDialog = null
            }
            gameLeaveOutDialog?.dismiss()
            gameLeaveOutDialog = null
        }

    }


    /**
     * 游戏中退出弹窗，只可能在前台显示
     * @return Unit
     */
    fun showGameQuitDialog(quitListener: QuitGameListener? = null) {
        // The top activity must be a non-null FragmentActivity; otherwise this as cast throws
        // before any check runs.
        var currentActivity = AppLifecycleCallbacks.getTopActivity() as FragmentActivity
        // 检查当前页面是否在前台
        val appState = AndroidUtil.isTopActivity(currentActivity)
        if (appState) { // 如果当前页面在前台
            if(gameQuitDialog?.isShowing==true){
                DLogan.THREE("DialogUtil-showGameStartFailedDialog,return")
                return
            }else{
                gameQuitDialog = GameQuitDialog(currentActivity,quitListener).apply {
                    show()
                }
            }
            //关闭其他弹窗
            gameNoOperationDialog?.dismiss()
            gameNoOperationDialog = null
            gameLeaveOutDialog?.dismiss()
            gameLeaveOutDialog = null
            gameQueueOverTimeDialog?.dismiss()
            gameQueueOverTimeDialog = null
            gameOffShelfDialog?.dismiss()
            gameOffShelfDialog = null
            loginOfflineDialog?.dismiss()
            loginOfflineDialog = null
            gameAbortDialog?.dismiss()
            gameAbortDialog = null
        }
    }


}
