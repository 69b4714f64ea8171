/*
 * Shows a non-cancelable, full-width dialog with two actions. Retry dismisses the dialog and
 * restarts the game with Constants.GAME_CODE_DEFAULT. Download starts a silent download of
 * Constants.MRXZ_DOWNLOAD unless UpdateUtil reports that one is already in progress.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import com.jalvirio.common.utils.ToastUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.constant.Constants
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.util.UpdateUtil
import com.dradetia.mori.R

class GameUnIdleDialog(context: Context?) : Dialog(context!!, R.style.bottom_dialog) {

    var ctx:Context ?= null

    init {
        ctx = context
        init()
    }

    fun init() {
        setContentView(R.layout.dialog_unidle_game)
        val width = (ctx?.resources?.displayMetrics?.widthPixels ?: 0.0).toInt()
        window?.attributes?.width = width
        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        setCancelable(false)

        findViewById<View>(R.id.game_refresh)?.setOnClickListener {
            // Dismissed first, so the dialog is closed before startGame runs.
            dismiss()
            DLogan.THREE("GameUnIdleDialog:重试")
            GameHelper.startGame(Constants.GAME_CODE_DEFAULT)
        }

        findViewById<View>(R.id.game_download)?.setOnClickListener {
            //判断是否正在下载
            if (UpdateUtil.isDownloading) {
                DLogan.THREE("GameUnIdleDialog:游戏正在下载中")
                ToastUtils.getInstance(ctx).showToast("游戏正在下载中....")
            } else {
                DLogan.THREE("GameUnIdleDialog:开始下载")
                ToastUtils.getInstance(ctx).showToast("开始下载....")
                UpdateUtil.silentDownload(Constants.MRXZ_DOWNLOAD)
            }
        }
    }

}
