package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.jalvirio.common.event.EventMessage
import com.jalvirio.common.event.EventTypeEnum
import com.jalvirio.common.event.EventUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.dradetia.mori.R

/**
 * Warns an idle player that the game will quit, counting down from time seconds. The timer starts
 * as soon as the constructor runs init. Each tick rewrites the message, and when the timer
 * finishes the dialog closes and GAME_LONGTIME_UNOPER_QUIT is posted. Pressing OK stops the timer,
 * cancels the dialog and posts GAME_LONGTIME_UNOPER instead. cancelDialog stops it from outside
 * without posting anything.
 */
class GameNoOperationDialog(context: Context?) : Dialog(context!!,R.style.bottom_dialog) {
    var ctx: Context? = context
    var gameDesc: TextView? = null
    /**
     * Read only when countDownTimer is built, which happens right after this line. Changing it
     * later does not change the countdown length. With 30, the timer runs 30000 ms.
     */
    var time: Long = 30

    // Counts down the remaining seconds once per second, then quits the game
    private val countDownTimer: CountDownTimer = object : CountDownTimer(time*1000, 1000) {
        override fun onTick(l: Long) {
            // Whole seconds are found by truncation, so 29400 ms shows 29. A tick under 1000 ms
            // gives 0 and closes the dialog without posting, which leaves onFinish to post the
            // quit event.
            val ts = l / 1000
            DLogan.THREE("GameNoOperationDialog:countDownTimer-onTick，将在${ts}秒后自动退出游戏")

            if (ts != 0L) {
                gameDesc?.text = "将在${ts}秒后自动退出游戏"
            }else{
                DLogan.THREE("GameNoOperationDialog:countDownTimer-onTick，dismiss")
                dismiss()
            }
        }

        override fun onFinish() {
            DLogan.THREE("GameNoOperationDialog:countDownTimer-onFinish，倒计时结束")
            dismiss()
            EventUtils.post(EventMessage(EventTypeEnum.GAME_LONGTIME_UNOPER_QUIT))
        }
    }

    init {
        init()
    }


    fun init() {
        setContentView(R.layout.dialog_no_operation)

        gameDesc = findViewById(R.id.game_desc)
        gameDesc?.text = "将在${time}秒后自动退出游戏"

        // Cancelling first means a repeated call to init restarts the same timer from the full
        // time instead of continuing the old count.
        try {
            countDownTimer.cancel()
        }catch (e:Exception){

        }
        countDownTimer.start()

        findViewById<View>(R.id.game_dialog_ok)?.setOnClickListener {
            DLogan.THREE("GameNoOperationDialog:点击确定")
            // The timer is stopped before closing, so onFinish cannot post the quit event
            // afterwards.
            countDownTimer.cancel()
            cancel()
            EventUtils.post(EventMessage(EventTypeEnum.GAME_LONGTIME_UNOPER))
        }

        val dm = ctx?.resources?.displayMetrics
        val width = dm?.widthPixels ?: 0
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)

        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    /**
     * Stops the countdown as well as closing, so no quit event follows once the caller has
     * dismissed the warning.
     */
    fun cancelDialog(){
        countDownTimer.cancel()
        cancel()
    }

}
