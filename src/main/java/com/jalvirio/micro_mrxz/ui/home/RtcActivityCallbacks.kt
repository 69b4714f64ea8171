package com.jalvirio.micro_mrxz.ui.home

import com.jalvirio.common.helper.LoadingDialogHelper
import com.jalvirio.common.model.GameStatusBean
import com.jalvirio.dygamepaas.inf.DgpCallBack
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.listener.QuitGameListener

/**
 * Back from the background: a game the server no longer runs ends with the dialog of the state
 * the page was left in; a running one shows the loading while the network is poor.
 */
fun preGetGameStatusCallback(noNetState: Boolean, act: RtcActivity): (GameStatusBean?) -> Unit = {
    DLogan.THREE("RtcActivity:preGetGameStatus:gameState:${it?.gameState},noNetState:$noNetState")
    if (it?.gameState == 0) {
        // A null bean, as from a failed request, never takes this branch.
        GameHelper.rtcBackToFront()
    } else if (noNetState) {
        // A running or unknown state with no network shows the loading; with a network nothing
        // happens.
        act.showCusLoading()
    }
}

/**
 * The quit dialog's exit: ends the game on the server and closes the stream page.
 */
fun quitGameCallback() = object : QuitGameListener {
    override fun quitGame() {
        GameHelper.clearAll()
    }
}

/**
 * The outcome is only logged; neither success nor failure changes any state.
 */
fun sendTokenDataCallback() = object : DgpCallBack<Void> {
    override fun onSuccess(data: Void?) {
        DLogan.THREE("RtcActivity:sendTokenData:success")
    }

    override fun onFailure(errCode: Int, errMsg: String?) {
        DLogan.THREE("RtcActivity:sendTokenData:fail:$errCode,$errMsg")
    }
}

/**
 * The tip is sent once a page: a success marks it sent.
 */
fun sendFloatTipCallback(act: RtcActivity) = object : DgpCallBack<Void> {
    // After a failure hasSendTipData stays false, so the tip can be sent again.
    override fun onSuccess(data: Void?) {
        act.hasSendTipData = true
    }

    override fun onFailure(errCode: Int, errMsg: String?) {
        DLogan.THREE("RtcActivity:sendFloatTipData:fail:$errCode,$errMsg")
    }
}

suspend fun showCusLoadingCoroutine(act: RtcActivity) {
    LoadingDialogHelper.showCusLoading(act)
}
