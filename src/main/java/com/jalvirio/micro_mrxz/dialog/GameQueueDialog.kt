/*
 * Dialog that shows the user's place in the queue while they wait. Its exit button does not leave
 * the queue. It closes this dialog and opens the quit confirmation through DialogUtil instead. The
 * download button starts a silent download of Constants.MRXZ_DOWNLOAD, or shows a toast if
 * UpdateUtil reports a download already running. updateGameQueueDialog is called from outside with
 * each new position and rewrites the text using a coloured span.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.jalvirio.common.utils.ToastUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.constant.Constants
import com.jalvirio.micro_mrxz.util.DialogUtil
import com.jalvirio.micro_mrxz.util.UpdateUtil
import com.dradetia.mori.R

class GameQueueDialog(context: Context?) : Dialog(context!!, R.style.bottom_dialog) {
    var ctx : Context?
    var queueTxt: TextView?=null

    init {
        ctx = context
        init()
    }

    fun init(){
        setContentView(R.layout.dialog_queue_game)
        val width = (ctx?.resources?.displayMetrics?.widthPixels ?: 0.0).toInt()
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        setCancelable(false)
        // Kept in a field so updateGameQueueDialog can rewrite the text after construction.
        queueTxt = findViewById(R.id.game_num)
        findViewById<TextView>(R.id.game_dialog_exit)?.setOnClickListener { cancelClick(it)}
        findViewById<TextView>(R.id.game_download)?.setOnClickListener { downloadClick(it) }
    }

    /**
     * Leaving the queue is confirmed or rejected in the dialog that DialogUtil opens.
     */
    private fun cancelClick(view: View){
        cancel()
        DLogan.THREE("GameQueueDialog:取消排队")
        DialogUtil.showGameQuitQueueDialog()
    }

    private fun downloadClick(view: View){
        DLogan.THREE("GameQueueDialog:下载")
        // The isDownloading check stops a second download from being started while one is running.
        if (UpdateUtil.isDownloading) {
            DLogan.THREE("GameQueueDialog:游戏正在下载中")
            ToastUtils.getInstance(ctx).showToast("游戏正在下载中....")
        } else {
            DLogan.THREE("GameQueueDialog:开始下载")
            UpdateUtil.silentDownload(Constants.MRXZ_DOWNLOAD)
        }
    }

    fun updateGameQueueDialog(number:Int){
        // A zero position is ignored, so the text keeps its last value.
        if(number == 0)
            return
        val tipsStr = SpannableString(ctx?.getString(R.string.queue_num_str,number))
        // The colour span is null only when ctx is null.
        val spanColor = ctx?.resources?.getColor(R.color.color_0CCA86)?.let { ForegroundColorSpan(it) }
        // The span runs from fixed index 4 up to, but not including, the first "位" in the
        // formatted string. With EXCLUSIVE_INCLUSIVE, text inserted at the span's end would take
        // the colour.
        val firstIndexTipsUnit = tipsStr.toString().indexOf("位")
        tipsStr.setSpan(spanColor, 4,firstIndexTipsUnit, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        queueTxt?.setText(tipsStr)
    }
}
