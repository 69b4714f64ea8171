/*
 * Dialog shown when the queue offer has timed out. Give up sets GameHelper.exitStatus to 2 and
 * then clears GameHelper's state. Restart calls restartGameQueue with the gameCode given to the
 * constructor. A null gameCode makes restart only close the dialog.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.game.restartGameQueue
import com.dradetia.mori.R

class GameQueueOverTimeDialog(context: Context?, var gameCode:String?=null) : Dialog(context!!, R.style.bottom_dialog) {
    var ctx: Context?
    init{
        ctx = context
        init()
    }

    fun init(){
        setContentView(R.layout.dialog_queue_over_time)
        findViewById<TextView>(R.id.game_dialog_exit)?.setOnClickListener { giveUpClick(it)}
        findViewById<View>(R.id.game_dialog_ok)?.setOnClickListener { restartClick(it) }
        val width = (ctx?.resources?.displayMetrics?.widthPixels ?: 0.0).toInt()
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
    }

    private fun giveUpClick(view: View){
        DLogan.THREE("GameQueueOverTimeDialog:放弃")
        cancel()
        // exitStatus is set before clearAll runs.
        GameHelper.exitStatus = 2
        GameHelper.clearAll()
    }

    private fun restartClick(view: View){
        DLogan.THREE("GameQueueOverTimeDialog:重新排队:gameCode:$gameCode")
        cancel()
        // gameCode is fixed when the dialog is built and is not re-read from GameHelper here.
        gameCode?.let { restartGameQueue(it) }
    }
}
