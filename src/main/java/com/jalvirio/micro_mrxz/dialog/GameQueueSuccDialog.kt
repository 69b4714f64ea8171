/*
 * Dialog shown once a queue slot opens, counting down the seconds until the offer is given up.
 * Time can reach zero in three ways: autoCountDown, called repeatedly from outside, takes one
 * second off per call; updateQueueSuccDialog replaces the time; or the CountDownTimer runs out.
 * Every path to zero calls finishCountDown, which shows the overtime dialog and cancels
 * GameHelper's queue and timer. Enter starts the game with the stored gameCode, while give up
 * cancels the queue directly.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.util.DialogUtil
import com.dradetia.mori.R

class GameQueueSuccDialog(context: Context?, vtime:Long) : Dialog(context!!, R.style.bottom_dialog) {
    var ctx: Context?
    var overTimeDialog: GameQueueOverTimeDialog?=null
    var gameDesc: TextView?=null
    //倒计时
    var countDownTimer: CountDownTimer?=null
    /**
     * The default of 30 is always replaced by the constructor's vtime.
     */
    var time = 30L

    /**
     * Bound to the main looper, so finishCountDown can show the overtime dialog from any calling
     * thread.
     */
    var handler: Handler = Handler(Looper.getMainLooper())
    init{
        ctx = context
        time = vtime
        init()
    }

    fun init(){
        // Built up front with the gameCode current at construction; later changes to
        // gameStatusBean do not reach it.
        overTimeDialog = GameQueueOverTimeDialog(ctx, GameHelper.gameStatusBean?.gameCode)
        setContentView(R.layout.dialog_queue_succ)
        gameDesc = findViewById(R.id.game_desc)
        gameDesc?.setText(time.toString()+"秒后自动放弃")
        findViewById<TextView>(R.id.game_dialog_exit)?.setOnClickListener { giveUpClick(it) }
        findViewById<View>(R.id.game_dialog_ok)?.setOnClickListener { enterGameClick(it) }
        val width = (ctx?.resources?.displayMetrics?.widthPixels ?: 0.0).toInt()
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun giveUpClick(view: View){
        cancel()
        DLogan.THREE("GameQueueSuccDialog:放弃排队排队成功")
        GameHelper.isQuitQueue = true
        GameHelper.cancelQueue()
        GameHelper.cancelTimer()
    }

    private fun enterGameClick(view: View){
        DLogan.THREE("GameQueueSuccDialog:立即进入")
        // Dismisses whichever instance DialogUtil holds, which may be this one, before this dialog
        // cancels itself.
        DialogUtil.gameQueueSuccDialog?.dismiss()
        cancel()
        if (null != GameHelper.gameStatusBean) {
            GameHelper.startGame(GameHelper.gameStatusBean?.gameCode,true)
        }
        DialogUtil.closeGameQueueSuccRelate()
    }

    fun autoCountDown(){
        // A hidden dialog does not count down.
        if (isShowing) {
            DLogan.THREE("GameQueueSuccDialog:autoCountDown：time:$time")
            // Pre-decrement: with time 3 this becomes 2 and starts the timer, while with time 1 it
            // becomes 0 and the offer is given up.
            if (--time > 0L) {
                initCountDown()
            } else {
                cancel()
                GameHelper.isQuitQueue = true
                finishCountDown()
            }
        }
    }

    fun initCountDown(){
        // An existing timer is never replaced here, so repeated autoCountDown calls do not restart
        // it.
        if (countDownTimer != null) {
            DLogan.THREE("GameQueueSuccDialog:countDownTimer：return")
            return
        }
        DLogan.THREE("GameQueueSuccDialog:initCountDown：time:$time")
        // Total length is time seconds with one tick per second; for example, time 5 gives 5000
        // ms.
        countDownTimer = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Integer division: 4999 ms left shows as 4 seconds.
                val tmp = millisUntilFinished / 1000
                //更新对话框倒计时
                if (tmp != 0L) {
                    gameDesc?.setText("${tmp}秒后自动放弃")
                } else {
                    // When less than one second remains, the tick dismisses the dialog before
                    // onFinish runs.
                    dismiss()
                }
            }

            override fun onFinish() {
                    GameHelper.isQuitQueue = true
                    finishCountDown()
                    dismiss()
            }
        }
        countDownTimer?.start()
    }

    fun updateQueueSuccDialog(vtime:Long){
        DLogan.THREE("GameQueueSuccDialog:updateQueueSuccDialog：vtime:$vtime")
        // Cancelling and nulling the timer lets the next initCountDown build a new one from the
        // new time.
        countDownTimer?.cancel()
        countDownTimer = null
        time = vtime
        if (time != 0L) {
            gameDesc?.setText(time.toString()+ "秒后自动放弃")
        }else{
            cancel()
            GameHelper.isQuitQueue = true
            finishCountDown()
        }
    }

    fun finishCountDown(){
        DLogan.THREE("GameQueueSuccDialog:finishCountDown")
        // Skipped if the overtime dialog is already showing, so two expiry paths cannot show it
        // twice.
        if(overTimeDialog != null && !overTimeDialog!!.isShowing){
            handler.post {
                overTimeDialog?.show()
                GameHelper.isQuitQueue = true
                GameHelper.isLogging = false
                GameHelper.cancelTimer()
                GameHelper.cancelQueue()
            }
        }
    }

    fun cancelTimer(){
        // This only stops the timer and leaves the field set, so initCountDown keeps returning
        // early afterwards.
        countDownTimer?.cancel()
    }
}
