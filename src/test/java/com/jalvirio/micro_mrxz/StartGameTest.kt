package com.jalvirio.micro_mrxz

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
        await("the splash info") { Constants.GAME_CODE_DEFAULT == BackendStub.GAME_CODE }
    }

    @Test
    fun tapToStartLogsInAndStreams() {
        startAndLogIn()
        awaitStream()
    }
}
