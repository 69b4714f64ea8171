/*
 * Shows a loading screen whose percentage creeps forward on a main-thread coroutine, as a
 * scrolling image bar in portrait or a progress bar in landscape. setScreenOrientation picks the
 * layout, and startAnim starts the matching loop at stage 1. setCurrentStatus raises the stage,
 * which lifts the percentage at which the loop slows and then stalls. Stage 5 cancels the loop and
 * runs a quick fill to 100%, after which the view hides itself and calls the finish callback,
 * while exit only stops the loop.
 */
package com.jalvirio.micro_mrxz.view

import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.jalvirio.common.utils.getDimenPixelSize
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.game.GameHelper
import com.dradetia.mori.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Views are bound by init() during construction, so every method may touch them straight away.
 */
class RtcLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private lateinit var mSplash: ConstraintLayout

    private lateinit var mPortraitLayout: ConstraintLayout
    private lateinit var mLoadingBarPortrait: ImageView
    private lateinit var mTvPerPortrait: TextView

    private lateinit var mLandscapeLayout: ConstraintLayout
    private lateinit var progressBar: ProgressBar
    private lateinit var mTvPerLandscape: TextView

    /**
     * Delays in milliseconds between one-step advances of the bar; the pause value stalls the bar
     * for 100 seconds per step.
     */
    private val mPauseSpeed = 100000L
    private val mSlowSpeed = 1000L
    private val mNormalSpeed = 10L
    private val mQuickSpeed = 1L

    // 加载阶段：1-4 过渡中，5 完成
    private var mCurrentStatus: Int = 0

    /**
     * "1" shows the portrait layout and loop, "2" the landscape ones; any other value starts
     * neither.
     */
    private var mScreenOrientation = "1"
    private var mPortraitBarAnimFlag = false

    private var mLandBarAnimFlag = false
    var metrics: DisplayMetrics
    /**
     * Pixel size of dp_500, the landscape divisor: percent is moveDef / defaultProcessWidth * 100.
     */
    var defaultProcessWidth = 0
    /**
     * Both loops store their job here, so starting either one cancels the other, and exit or stage
     * 5 cancels whichever is running.
     */
    private var portraitBarAnimJob: Job? = null

    init {
        metrics = Resources.getSystem().displayMetrics
        defaultProcessWidth = R.dimen.dp_500.getDimenPixelSize()
        init()
    }

    /**
     * Landscape progress in pixels; setCurrentStatus(5) reads it to resume the fill, while the
     * portrait loop keeps its own local counter.
     */
    private var moveDef = 0f


    private var mFinishCallBack: (() -> Unit)? = null

    fun init() {
        inflate(context, R.layout.view_rtc_loading, this)
        mSplash = findViewById(R.id.rtc_loading_splash)

        mPortraitLayout = findViewById(R.id.rtc_loading_page_portrait)
        mLoadingBarPortrait = findViewById(R.id.rtc_loading_bar_red_portrait)
        mTvPerPortrait = findViewById(R.id.rtc_loading_bar_per_portrait)

        mLandscapeLayout = findViewById(R.id.rtc_loading_page_land)
        progressBar = findViewById(R.id.progressBar)
        mTvPerLandscape = findViewById(R.id.rtc_loading_bar_per_land)
    }

    /**
     * Only shows a layout; it never hides one.
     */
    fun setScreenOrientation(screenOrientation: String) {
        mScreenOrientation = screenOrientation

        if ("1" == mScreenOrientation) {
            mPortraitLayout.visibility = View.VISIBLE
        }

        if ("2" == mScreenOrientation) {
            mLandscapeLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Clearing the flags and cancelling the bar job ends the loops at once. The status-5 completion
     * coroutine is not stopped by this.
     */
    fun exit() {
        mPortraitBarAnimFlag = false
        mLandBarAnimFlag = false
        portraitBarAnimJob?.cancel()
    }

    private fun closeSplash() {
        CoroutineScope(Dispatchers.Main).launch {
            delay(600L)
            mSplash.visibility = View.GONE
        }
    }

    private fun startPortraitBarAnim() {
        portraitBarAnimJob?.cancel()
        portraitBarAnimJob = null
        // The image starts scrolled by the whole bar width and is scrolled back one dp per tick,
        // revealing the bar.
        portraitBarAnimJob = CoroutineScope(Dispatchers.Main).launch {
            var time = mNormalSpeed
            var moveDef = 0
            val defPt = R.dimen.dp_327.getDimenPixelSize()
            val defPt1 = R.dimen.dp_1.getDimenPixelSize()
            mLoadingBarPortrait.scrollBy(defPt, 0)
            mPortraitBarAnimFlag = true
            while (mPortraitBarAnimFlag) {
                delay(time)
                moveDef += defPt1
                // With dp_327 as 327 px and dp_1 as 1 px, 65 ticks give 65 / 327 * 100 = 19.9,
                // truncated to 19%.
                val perNum = (moveDef.toFloat() / defPt * 100).toInt()

                // 过渡状态时 暂停、减速
                time = when (mCurrentStatus) {
                    1 -> if (perNum < 20) mNormalSpeed
                    else if (perNum >= 40) mPauseSpeed else mSlowSpeed
                    2 -> if (perNum < 40) mNormalSpeed
                    else if (perNum >= 60) mPauseSpeed else mSlowSpeed
                    3 -> if (perNum < 60) mNormalSpeed
                    else if (perNum >= 80) mPauseSpeed else mSlowSpeed
                    4 -> if (perNum < 80) mNormalSpeed
                    else if (perNum >= 90) mPauseSpeed else mSlowSpeed
                    5 -> mQuickSpeed
                    else -> mPauseSpeed
                }

                if (perNum <= 100) {
                    mLoadingBarPortrait.scrollBy(-defPt1, 0)
                    mTvPerPortrait.text = "$perNum%"
                } else {
                    mPortraitBarAnimFlag = false
                    visibility = View.GONE
                    mFinishCallBack?.invoke()
                }
            }
        }
    }

    private fun startLandBarAnim() {
        portraitBarAnimJob?.cancel()
        portraitBarAnimJob = null

        portraitBarAnimJob = CoroutineScope(Dispatchers.Main).launch {
            var time =100L

            moveDef = 0f // 横屏模式 dp_500、竖直模式，dp_327
            DLogan.THREE("RtcLoadingView:startLandBarAnim()：width：${metrics.widthPixels},height:${metrics.heightPixels}")
            val defPt1 = R.dimen.dp_1.getDimenPixelSize()

            mLandBarAnimFlag = true

            while (mLandBarAnimFlag) {
                delay(time)
                moveDef += defPt1
                // Float division keeps the fraction: 250 px of 500 gives exactly 50%.
                val perNum = (moveDef / defaultProcessWidth * 100).toInt()

                // 过渡状态时 暂停、减速
                time = when (mCurrentStatus) {
                    1 -> if (perNum < 20) mNormalSpeed
                    else if (perNum >= 40) mPauseSpeed else mSlowSpeed
                    2 -> if (perNum < 40) mNormalSpeed
                    else if (perNum >= 60) mPauseSpeed else mSlowSpeed
                    3 -> if (perNum < 60) mNormalSpeed
                    else if (perNum >= 80) mPauseSpeed else mSlowSpeed
                    4 -> if (perNum < 80) mNormalSpeed
                    else if (perNum >= 90) mPauseSpeed else mSlowSpeed
                    5 -> mQuickSpeed
                    else -> mPauseSpeed
                }

                DLogan.THREE("RtcLoadingView:startLandBarAnim()：perNum：${perNum},moveDef:${moveDef},defPt1:${defPt1}")
                if (perNum <= 100) {
                    val progressPercent = (perNum / 100.0 * defaultProcessWidth).toInt()
                    DLogan.THREE("RtcLoadingView:startLandBarAnim()：progressPercent：${progressPercent}")
                    progressBar.setProgress(perNum)
                    mTvPerLandscape.text = "$perNum%"
                    // While the bar is below the top, backGameState is held at 2; it becomes 3
                    // when the bar completes.
                    GameHelper.backGameState = 2
                } else {
                    DLogan.THREE("RtcLoadingView:startLandBarAnim()：gone")
                    mLandBarAnimFlag = false
                    visibility = GONE
                    GameHelper.backGameState = 3
                    mFinishCallBack?.invoke()
                }
            }
        }
    }

    /**
     * Starts from stage 1, so the bar stops near 40% until setCurrentStatus moves the stage on.
     * Unless the orientation is "1" or "2", it only stores the callback.
     */
    fun startAnim(finishCallBack: () -> Unit) {
        mFinishCallBack = finishCallBack
        mCurrentStatus = 1
        // 当前竖直安卓
        if ("1" == mScreenOrientation) {
            startPortraitBarAnim()
        }


        // 当前横屏安卓
        if ("2" == mScreenOrientation) {
            startLandBarAnim()
        }

    }

    /**
     * Stages 2 to 4 only change the cap that is read after the current delay ends, so a bar
     * already in a 100-second pause keeps waiting. isGetStream is only logged.
     */
    fun setCurrentStatus(process: Int, isGetStream: Boolean? = false) {

        mCurrentStatus = process
        if (5 == process) {
            DLogan.THREE("RtcLoadingView:setCurrentStatus()：process：$process,isGetStream:${isGetStream}")

            portraitBarAnimJob?.cancel()
            portraitBarAnimJob = null

            mLandBarAnimFlag = false

            // Reads the landscape counter even after a portrait run, where it stays 0, and then
            // drives the landscape text and bar.
            var percentNum = (moveDef / defaultProcessWidth * 100).toInt()
            var progressPercent = 0
            DLogan.THREE("RtcLoadingView:setCurrentStatus()：percentNum：$percentNum,moveDef：$moveDef,isGetStream:${isGetStream}")
            CoroutineScope(Dispatchers.Main).launch {
                // Advances 10% every 100 ms, clamped at 100: from 45% it shows 55, 65, 75, 85, 95
                // and 100, then hides and calls back. If the counter is already at 100% or more,
                // it finishes at once.
                while (percentNum < 100) {
                    percentNum += 10
                    progressPercent = (percentNum / 100.0 * defaultProcessWidth).toInt()
                    DLogan.THREE(
                        "RtcLoadingView:setCurrentStatus()：perNum：$percentNum" +
                                ",progressPercent:${progressPercent},defPt:${defaultProcessWidth}"
                    )
                    if (percentNum >= 100) {
                        percentNum = 100
                    }
                    mTvPerLandscape.text = "$percentNum%"
                    progressBar.progress = percentNum

                    delay(100L)
                    if (percentNum >= 100) {
                        break
                    }
                }
                visibility = GONE
                mFinishCallBack?.invoke()
            }

        }



    }

}
