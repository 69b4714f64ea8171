/*
 * Tests queue flows on AppTestBase. BackendStub.queueAhead sets the player's place in line: with 3
 * the test waits for the success dialog and enters, and with 50 it acts while still queued.
 * BackendStub also records exits and cancels for the checks.
 */
package com.jalvirio.micro_mrxz

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.BackendStub

@RunWith(RobolectricTestRunner::class)
class QueueTest : AppTestBase() {

    @Test
    fun queueShowsThePlaceThenTheSuccessAndEnters() {
        BackendStub.queueAhead = 3
        startAndLogIn()
        await("the queue dialog") { shows("当前排在第") }
        await("the queue success dialog") { shows("秒后自动放弃") }
        tap("game_dialog_ok")
        awaitStream()
    }

    @Test
    fun quittingTheQueueEndsItAndTheNextTapQueuesWithoutLogin() {
        BackendStub.queueAhead = 50
        startAndLogIn()
        await("the queue dialog") { shows("当前排在第") }
        tap("game_dialog_exit")
        await("the quit question") { shows("确定要退出排队吗") }
        // The exit button is tapped twice: once on the queue dialog and once to confirm the quit
        // question.
        tap("game_dialog_exit")
        await("the exit on the server") { BackendStub.exits.isNotEmpty() }
        await("the splash alone") { !shows("当前排在第") && !shows("确定要退出排队吗") }
        // Tapping start again goes straight back to the queue without a login.
        tap("click_txt")
        await("the queue again") { shows("当前排在第") }
        // Queuing again must not record a second exit.
        assertEquals(1, BackendStub.exits.size)
    }

    @Test
    fun aGameWithdrawnWhileQueueingEndsTheQueueWithANotice() {
        BackendStub.queueAhead = 50
        startAndLogIn()
        await("the queue dialog") { shows("当前排在第") }
        // Adding the game code to offShelf withdraws the game mid-queue; the server must then hold
        // a cancel for the current login token.
        BackendStub.offShelf += BackendStub.GAME_CODE
        await("the off-shelf notice") { shows("该游戏已下架") }
        assertTrue(BackendStub.cancels.contains(token))
        tap("dialog_ok")
        await("the splash alone") { !shows("该游戏已下架") }
    }
}
