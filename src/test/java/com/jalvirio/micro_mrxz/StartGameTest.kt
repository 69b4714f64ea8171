/*
 * Tests that drive the app through the AppTestBase helpers against BackendStub: the splash
 * start-up, login and streaming, a key typed into a hidden dialog that must reach the start
 * request, and the notice shown when no container is free. Where a test needs a particular backend
 * answer, it sets the stub's fields before acting. It then acts on the screen and uses await to
 * poll a condition over the stub's recorded requests or the texts shown until it holds.
 */
package com.jalvirio.micro_mrxz

import android.widget.EditText
import com.jalvirio.micro_mrxz.constant.Constants
import com.jalvirio.micro_mrxz.game.GameHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.BackendStub

@RunWith(RobolectricTestRunner::class)
class StartGameTest : AppTestBase() {

    @Test
    fun splashInitsTheSdkAndLearnsTheGame() {
        agree()
        // Polls until the app's default game code equals the code the stub serves, which happens
        // only after agreeing lets the splash go on.
        await("the splash info") { Constants.GAME_CODE_DEFAULT == BackendStub.GAME_CODE }
    }

    @Test
    fun tapToStartLogsInAndStreams() {
        startAndLogIn()
        awaitStream()
    }

    @Test
    fun keyTypedAfterQuickTapsOnTheSplashGoesWithTheStartRequest() {
        agree()
        // two seconds after the splash opened, the first tap starts the count; five more within two seconds each open the dialog
        driver.settle(2_000)
        repeat(6) { tap("splash_iv") }
        (driver.waitFor("android_id_input_et", 30_000) as EditText).setText("key-7")
        tap("android_id_dialog_ok")
        startAndLogIn()
        // The stub keeps each start request as JSON, so any of them carrying allocateKey "key-7"
        // proves the typed key went with the start.
        await("the start request with the key") { BackendStub.starts.any { it.getString("allocateKey") == "key-7" } }
    }

    @Test
    fun noFreeContainerAsksToTryAgainLater() {
        // With zero free containers set before starting, the start request cannot get one.
        BackendStub.containers = 0
        startAndLogIn()
        await("the no-free-container notice") { shows("当前没有空闲的游戏资源") }
    }
}
