/*
 * Tests in-game flows of the whole app on AppTestBase. Each test logs in through the SDK dialogs
 * and waits for the stream page and its hover ball. It then acts through taps, back presses or SDK
 * calls, and checks the text on screen, GameSettingHelper state, or what BackendStub recorded.
 * BackendStub fields set before login shape the server's answers.
 */
package com.jalvirio.micro_mrxz

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dradetia.mori.R
import com.jalvirio.micro_mrxz.game.GameSettingHelper
import com.sdk.openapi.CloudGame3399SDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.BackendStub
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class InGameTest : AppTestBase() {

    @Test
    fun theHoverBallOpensTheSettings() {
        startAndLogIn()
        awaitStream()
        // A click on the hover ball opens the settings menu, whose items are then tapped by
        // resource id name.
        rtc!!.mHoveringView!!.performClick()
        tap("game_setting_setting_rl")
        tap("game_setting_quality_3")
        tap("game_setting_silence_switch")
        // Tapping the third quality item selects definition_high.
        assertEquals(GameSettingHelper.definition_high, GameSettingHelper.currentVideoQuality)
        assertTrue(GameSettingHelper.silenceStatus)
    }

    @Test
    fun theShareEntryClosesTheMenuAndBringsTheHoverBallBack() {
        startAndLogIn()
        awaitStream()
        rtc!!.mHoveringView!!.performClick()
        tap("game_setting_share_rl")
        await("the hover ball") { rtc!!.mHoveringView!!.visibility == View.VISIBLE }
    }

    @Test
    fun quittingTheGameEndsItAndReturnsToTheSplash() {
        startAndLogIn()
        awaitStream()
        rtc!!.onBackPressed()
        await("the quit question") { shows("确定要退出游戏吗") }
        tap("game_dialog_exit")
        await("the splash") { rtc == null }
        await("the exit on the server") { BackendStub.exits.isNotEmpty() }
    }

    @Test
    fun anIdlePlayerIsWarnedThenLeavesTheGame() {
        // With hangUpSec at 31, advancing the main looper by 31 s below runs past the idle limit
        // after the warning.
        BackendStub.hangUpSec = 31
        startAndLogIn()
        awaitStream()
        await("the idle warning") { shows("秒后自动退出游戏") }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31))
        await("the leave-out notice") { shows("您离开游戏太久") }

        // Exactly one exit is recorded, and its value is 5.
        assertEquals(listOf(5), BackendStub.exits)
    }

    @Test
    fun loggingOutInTheSdkEndsTheGameAndAsksForALogin() {
        startAndLogIn()
        awaitStream()
        // Logging out from the SDK must both bring up the login again and close the stream page.
        CloudGame3399SDK.getInstance().logout(rtc, false)
        await("the login again") { driver.texts().contains("快速登录") }
        await("the splash") { rtc == null }
        assertTrue(BackendStub.exits.isNotEmpty())
    }

    @Test
    fun losingTheNetworkInGameTellsThePlayer() {
        startAndLogIn()
        awaitStream()
        // With the network cut, the offline message has to appear in the custom toast's text view.
        driver.network(false)
        await("the offline notice") {
            ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.g3367_toast_tip_tv)?.text == "网络已断开，请检查网络"
        }
    }
}
