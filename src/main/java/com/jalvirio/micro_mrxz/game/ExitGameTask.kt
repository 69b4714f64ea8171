/*
 * Starts the exit-game flow. It needs a stored login token, resets the SDK's enter-game state and
 * hides loading. It then launches the exit request with the success, error and finish handlers
 * defined alongside it.
 */
package com.jalvirio.micro_mrxz.game

import android.text.TextUtils

import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.util.launchRequestBackAll

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.exitGameTask(succ:()->Unit){
    val token = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "login_token")
    // Without a login token the flow stops here, so nothing is reset and succ is never called.
    if (TextUtils.isEmpty(token)) {
        DLogan.THREE("GameHelper:exitGame():token为空,return")
        return
    }
    GameHelper.mSdk?.restoreEnterGame()
    GameHelper.hideLoading()
    DLogan.THREE("GameHelper-exitGame-begin")
    // succ is handed only to the finish step, so it runs there and not in the success handler.
    launchRequestBackAll({exitGameRequest(token)}, {exitGameSuccess(it)}, { exitGameError(it) },
        {exitGameFinish(succ)},
        true)
}
