package com.jalvirio.micro_mrxz

import android.Manifest
import android.app.Activity
import android.widget.EditText
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.helper.ActivityHelper
import com.jalvirio.common.utils.NetworkUtils
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.dygamepaas.denum.DefinitionEnum
import com.jalvirio.dygamepaas.manager.DManager
import com.jalvirio.micro_mrxz.game.GameHelper
import com.jalvirio.micro_mrxz.start.AppDriver
import com.jalvirio.micro_mrxz.ui.home.RtcActivity
import com.jalvirio.micro_mrxz.ui.splash.SplashActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.sdk.openapi.SdkTestBase
import stubserver.BackendStub
import stubserver.StubServer

/**
 * Runs the app as a phone does (AppDriver: CloudApp, the launcher activity, the activities it starts) against
 * the stand-in servers; each test is a new process.
 */
abstract class AppTestBase {
    protected lateinit var driver: AppDriver
    protected lateinit var splash: SplashActivity

    companion object {
        @JvmStatic
        @BeforeClass
        fun startServer() {
            StubServer.start()
            forgetNetworkListeners()
        }

        /** The listeners of an earlier process go: the next process's application registers its own receiver. */
        private fun forgetNetworkListeners() =
            (NetworkUtils::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(null) as MutableSet<*>).clear()
    }

    @Before
    fun launchApp() {
        // The server's settings go back to their defaults here. Tests set their own values after
        // this @Before and before they start the game.
        BackendStub.reset()
        // the permissions that the SDK asks for, allowed
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        driver = AppDriver()
        // launch() returns the first activity started, so this cast fails if the manifest's
        // launcher is not SplashActivity.
        splash = driver.launch() as SplashActivity
    }

    /** The process ends: its activities close, and the singletons start empty in the next test. */
    @After
    fun endProcess() {
        // The game is ended first, while its activities still exist. The activities are finished
        // next, and the singletons are cleared last.
        GameHelper.mSdk?.exitGame()
        GameHelper.cancelTimer()
        ActivityHelper.finishAll()
        // Runs the main looper so AppDriver destroys the finishing activities before their
        // singletons are emptied.
        driver.settle(100)
        SdkTestBase.clearSingletons()
        // the streaming SDK's settings start from their defaults too
        mapOf("mUserSilenceAudioModel" to false, "mPauseStatus" to false, "mStreamAdded" to false, "mIsNetEnable" to true,
            "mUserDefinitionModel" to DefinitionEnum.AUTO, "mUserBitrateModel" to DefinitionEnum.AUTO, "mDelayTime" to 0L,
            "mCountDownTimerHelper" to null, "mRtcManager" to null).forEach { (name, value) ->
            DManager::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, value)
        }
        forgetNetworkListeners()
        GameHelper.apply {
            isLogging = false; isLogOut = false; isQuitQueue = false; queueSuccShow = false; isGwForceQuit = false
            gameStatusBean = null; tempGameStatusBean = null; mSdk = null; backNeedShowLeaveOut = false; exitStatus = 2
        }
    }

    /**
     * Polls the condition for up to 30 seconds, running the main looper 50 ms at a time. The last
     * check is the assertion, so a condition that turns true at the deadline still passes.
     */
    protected fun await(what: String, condition: () -> Boolean) {
        // 30_000_000_000 ns is 30 s. nanoTime is used because it does not jump with the wall
        // clock.
        val end = System.nanoTime() + 30_000_000_000L
        while (!condition() && System.nanoTime() < end) driver.settle(50)
        assertTrue("timed out waiting for $what; the top window shows: ${driver.texts()}", condition())
    }

    /**
     * Waits up to 30 s for the view to show in the top window before tapping it.
     */
    protected fun tap(id: String) = driver.tap(id, 30_000)

    protected fun shows(text: String) = driver.texts().any { it.contains(text) }

    /**
     * Null while no activity is on top.
     */
    protected val top: Activity? get() = AppLifecycleCallbacks.topActivity
    /**
     * Null when the top activity is not the stream page; tests read that as having left the game.
     */
    protected val rtc get() = top as? RtcActivity
    protected val token: String? get() = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "login_token")

    /** The game SDK's privacy agreement accepted, as the first start asks. */
    protected fun agree() {
        tap("btn_agree")
        // isInit is compared with true, so a null value counts as not yet done.
        await("the end of the SDK's init") { splash.isInit == true }
    }

    /** Tap to start, and a quick login in the SDK's dialogs. */
    protected fun startAndLogIn() {
        // The agreement is only run while the init has not finished, so a test may call agree()
        // first or leave it to this method.
        if (splash.isInit != true) agree()
        tap("click_txt")
        tap("check_agree")
        tap("btn_login")
        (driver.waitFor("fxsdk_realnamet_edt", 30_000) as EditText).setText("张三")
        (driver.waitFor("fxsdk_realnamet_idcard_edt", 30_000) as EditText).setText("11010519491231002X")
        tap("fxsdk_btn_loginright")
        tap("g3367_bindphone_unbind")
    }

    /** Through the loading to the first frame of the stream. */
    protected fun awaitStream() {
        await("the stream page") { rtc != null }
        await("the game's first frame") { rtc?.mHoveringView != null }
    }
}
