/*
 * Keeps the in-game settings (video quality, delay display, silence, mouse and key modes) as
 * singleton state, and shows the UI that changes them. There are two UI paths. A GameSettingDialog
 * on the top activity pushes each change straight to the SDK and records it. A chain of left-edge
 * PopupWindows (menu, then either the settings panel or the leaving panel) reports changes through
 * caller lambdas. Each popup slides in from off-screen. Because the state lives in an object, it
 * survives between dialogs and screens until init or restoreState resets it, and synRemoteSetting
 * replays it to the remote side.
 */
package com.jalvirio.micro_mrxz.game

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView
import com.jalvirio.common.base.app.AppLifecycleCallbacks
import com.jalvirio.common.utils.DateUtlis
import com.jalvirio.common.utils.SharedPreferencesUtils
import com.jalvirio.common.utils.getDimenPixelSize
import com.jalvirio.dygamepaas.base.IDgpSdkBase
import com.jalvirio.dygamepaas.denum.DefinitionEnum
import com.jalvirio.dygamepaas.helper.DataChannelMsgHelper
import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.dialog.GameSettingDialog
import com.dradetia.mori.R

/*
* 游戏内设置工具类
* */
object GameSettingHelper {

    //清晰度
    const val definition_auto = "1"
    /**
     * Quality codes are compared by string value in every when block; codes "1" to "4" line up
     * with the panel's tvQuality1 to tvQuality4.
     */
    const val definition_standard = "2"
    const val definition_high = "3"
    const val definition_super = "4"

    //按键设置
    private var mIsKeyVibrate = false
    private var mIsShowKeyName = false

    //鼠标模式
    const val mouse_mode_forbidden = "1"
    /**
     * Mouse mode codes; the current mode defaults to touch, and init restores that default.
     */
    const val mouse_mode_touch = "2"
    const val mouse_mode_slide = "3"

    //键盘模式
    const val key_mode_hidden = "1"
    /**
     * Keyboard mode codes; the current mode defaults to keyboard-and-mouse.
     */
    const val key_mode_k_and_m = "2"
    const val key_mode_game_pad = "3"

    //游戏设置
    internal var mIsSilence = false
    /**
     * Read-only view of the silence flag; writes come from the dialog and panel callbacks,
     * restoreState, or the internal setter.
     */
    val silenceStatus: Boolean get() = mIsSilence

    /**
     * Defaults to auto, and synRemoteSetting re-sends whatever value is stored here.
     */
    internal var mCurrentVideoQuality = definition_auto
    val currentVideoQuality: String get() = mCurrentVideoQuality
    /**
     * Defaults to true, matching the value init restores.
     */
    internal var mIsShowDelay = true

    private var mCurrentMouseMode = mouse_mode_touch
    private var mCurrentKeyMode = key_mode_k_and_m
    private var mCurrentKeyTransparence = 50
    /**
     * Both default to 50; synRemoteSetting sends the mouse sensitivity on every call.
     */
    private var mCurrentMouseSensitivity = 50
    val switchDelay: Boolean get() = mIsShowDelay
    /**
     * Only records and logs the flag; unlike the dialog's delay callback, it does not call
     * showGameSettingView on the SDK.
     */
    fun resetDelay(state: Boolean) {
        mIsShowDelay = state
        DLogan.THREE("GameSettingHelper:mIsShowDelay:$mIsShowDelay")
    }

    /**
     * Resets every setting to its default. It sets the key-name and vibrate flags to true,
     * although their initializers are false, so their values differ before and after the first
     * init.
     */
    fun init() {
        mCurrentVideoQuality = definition_auto
        mIsShowDelay = true
        mCurrentMouseMode = mouse_mode_touch
        mCurrentKeyMode = key_mode_k_and_m
        mCurrentKeyTransparence = 50
        mCurrentMouseSensitivity = 50
        mIsSilence = false
        mIsShowKeyName = true
        mIsKeyVibrate = true
    }

    /**
     * Kept between calls so showGameSettingDialog and judgeGameSettingDialog can tell whether a
     * dialog is already on screen.
     */
    private var gameSettingDialog: GameSettingDialog? = null
    fun judgeGameSettingDialog(): Boolean {
        return gameSettingDialog?.isShowing() == true
    }

    //游戏设置dialog
    fun showGameSettingDialog(
            ctx: Context,
            sdk: IDgpSdkBase?
    ) {
        DLogan.THREE("GameSettingHelper showGameSettingDialog:gameSettingDialog?.isShowing:${gameSettingDialog?.isShowing()}")
        // Returns early while a dialog is showing, so a second tap cannot stack a second dialog or
        // replace the tracked reference.
        if (gameSettingDialog?.isShowing() == true) {
            return
        }
        DLogan.THREE("GameSettingHelper showGameSettingDialog:begin show")

        // The dialog is attached to the activity that AppLifecycleCallbacks reports as topmost.
        val currentActivity = AppLifecycleCallbacks.getTopActivity()
        gameSettingDialog = GameSettingDialog(
                currentActivity,
                {
                    // Each callback first resets the SDK touch timer, then applies the change. Any
                    // code other than "1", "2" or "3" falls to the else branch, so "4" or an
                    // unknown value like "9" both request SUPER_HIGH.
                    sdk?.resetTouchTimer()
                    mCurrentVideoQuality = it
                    when (mCurrentVideoQuality) {
                        definition_auto -> {
                            sdk?.setDefinition(DefinitionEnum.AUTO)
                        }
                        definition_standard -> {
                            sdk?.setDefinition(DefinitionEnum.STANDARD)
                        }
                        definition_high -> {
                            sdk?.setDefinition(DefinitionEnum.HIGH)
                        }
                        else -> {
                            sdk?.setDefinition(DefinitionEnum.SUPER_HIGH)
                        }
                    }
                },
                { open ->
                    sdk?.resetTouchTimer()
                    // Shows or hides the SDK's delay view and records the choice, so the popup
                    // panel later opens with its switch in the same position.
                    sdk?.showGameSettingView(open)
                    mIsShowDelay = open
                },
                { open ->
                    sdk?.resetTouchTimer()
                    // Mutes or unmutes the stream, then records the state for silenceStatus and
                    // the panel's switch.
                    sdk?.silenceAudio(open)
                    mIsSilence = open
                }
        )
        gameSettingDialog?.show()

    }


    //同步设置到远端
    fun synRemoteSetting(sdk: IDgpSdkBase?) {
        // Unlike the dialog callback, this when has no else. An unrecognized code such as "9"
        // sends no definition at all, while mouse sensitivity is still sent below.
        when (mCurrentVideoQuality) {
            definition_auto -> {
                sdk?.setDefinition(DefinitionEnum.AUTO)
            }
            definition_standard -> {
                sdk?.setDefinition(DefinitionEnum.STANDARD)
            }
            definition_high -> {
                sdk?.setDefinition(DefinitionEnum.HIGH)
            }
            definition_super -> {
                sdk?.setDefinition(DefinitionEnum.SUPER_HIGH)
            }
        }
        DataChannelMsgHelper.sendPcMouseSensitivity(mCurrentMouseSensitivity)
    }


    /**
     * Each show replaces the held reference with a new PopupWindow; the dismiss helpers check
     * isShowing before dismissing.
     */
    private var mSettingPopup: PopupWindow? = null
    private var mSettingPanelPopup: PopupWindow? = null
    private var mSharePopup: PopupWindow? = null
    private var mLeavingPopup: PopupWindow? = null

    fun showSettingPopup(
            context: Context,
            view: View,
            onHide: () -> Unit,
            shareType: (id: String) -> Unit,
            delay: (isChecked: Boolean) -> Unit,
            silence: (isChecked: Boolean) -> Unit,
            imageQuality: (id: String) -> Unit,
            toBuy: () -> Unit,
            exitGame: () -> Unit,
            backHome: () -> Unit
    ) {
        // Set before the menu is dismissed for a transition, so its dismiss listener skips onHide.
        // The next popup's own dismiss listener calls onHide instead.
        var isShowOtherPopup = false
        mSettingPopup = PopupWindow()
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_game_setting, null)
        mSettingPopup?.height = WindowManager.LayoutParams.MATCH_PARENT
        // The width matches the -dp_104 start offset of the slide-in animation, so the menu starts
        // just off the left edge.
        mSettingPopup?.width = getDimenPixelSize(R.dimen.dp_104)
        mSettingPopup?.contentView = contentView
        mSettingPopup?.isOutsideTouchable = true
        // A background drawable is needed for isOutsideTouchable to dismiss the popup on older
        // Android versions.
        mSettingPopup?.setBackgroundDrawable(BitmapDrawable())
        // With clipping off, the popup may draw over the system bars, which the MATCH_PARENT
        // height relies on.
        mSettingPopup?.setClippingEnabled(false)

        val settingRl =
                contentView.findViewById<RelativeLayout>(R.id.game_setting_setting_rl)
        val shareRl =
                contentView.findViewById<RelativeLayout>(R.id.game_setting_share_rl)
        val leavingRl =
                contentView.findViewById<RelativeLayout>(R.id.game_setting_leaving_rl)

        mSettingPopup?.setOnDismissListener {
            if (!isShowOtherPopup) {
                onHide()
            }
        }
        //设置
        settingRl.setOnClickListener {
            isShowOtherPopup = true
            dismissSettingPopup()
            showSettingPanel(context, view, onHide, delay, silence, imageQuality, toBuy)
        }
        // Share only closes the menu; isShowOtherPopup stays false, so onHide runs.
        shareRl.setOnClickListener {
            dismissSettingPopup()
        }
        leavingRl.setOnClickListener {
            isShowOtherPopup = true
            dismissSettingPopup()
            showLeaving(context, view, onHide, exitGame, backHome)
        }
        // Called after every listener is attached, so a tap cannot arrive before its handler
        // exists.
        showSettingMenuPopup(view, contentView)
    }

    private fun showSettingMenuPopup(view: View, contentView: View) {
        mSettingPopup?.showAtLocation(
                view, Gravity.LEFT,
                0, 0
        )
        // Slides the content from -dp_104 to 0 over 300 ms while the window itself sits at the
        // left edge.
        val moveIn = ObjectAnimator.ofFloat(
                contentView, "translationX",
                -getDimenPixelSize(R.dimen.dp_104).toFloat(), 0f
        )
        moveIn.duration = 300
        moveIn.start()
    }

    private fun dismissSettingPopup() {
        if (mSettingPopup?.isShowing() == true) {
            mSettingPopup?.dismiss()
        }
    }

    //设置面板:延迟、静音、画质、剩余时长
    private fun showSettingPanel(
            context: Context,
            view: View,
            onHide: () -> Unit,
            delay: (isChecked: Boolean) -> Unit,
            silence: (isChecked: Boolean) -> Unit,
            imageQuality: (id: String) -> Unit,
            toBuy: () -> Unit
    ) {
        mSettingPanelPopup = PopupWindow()
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_game_setting_setting, null)
        val switchDelay = contentView.findViewById<Switch>(R.id.game_setting_delay_switch)
        // The checked state is set before the listener is attached, so restoring it does not fire
        // the delay callback.
        switchDelay.isChecked = mIsShowDelay
        switchDelay.setOnCheckedChangeListener { _, isChecked ->
            mIsShowDelay = isChecked
            delay(isChecked)
        }
        val switchSilence = contentView.findViewById<Switch>(R.id.game_setting_silence_switch)
        switchSilence.isChecked = mIsSilence
        // Notifies the caller first, then records the state the switch will show next time.
        switchSilence.setOnCheckedChangeListener { _, isChecked ->
            silence(isChecked)
            mIsSilence = isChecked
        }

        val tvQuality1 = contentView.findViewById<TextView>(R.id.game_setting_quality_1)
        val tvQuality2 = contentView.findViewById<TextView>(R.id.game_setting_quality_2)
        val tvQuality3 = contentView.findViewById<TextView>(R.id.game_setting_quality_3)
        val tvQuality4 = contentView.findViewById<TextView>(R.id.game_setting_quality_4)
        // Highlights the stored quality. qualityClick also writes mCurrentVideoQuality, so each
        // button tap below updates the shared state before the caller is told.
        qualityClick(tvQuality1, tvQuality2, tvQuality3, tvQuality4, mCurrentVideoQuality)
        tvQuality1.setOnClickListener {
            qualityClick(tvQuality1, tvQuality2, tvQuality3, tvQuality4, definition_auto)
            imageQuality(definition_auto)
        }
        tvQuality2.setOnClickListener {
            qualityClick(tvQuality1, tvQuality2, tvQuality3, tvQuality4, definition_standard)
            imageQuality(definition_standard)
        }
        tvQuality3.setOnClickListener {
            qualityClick(tvQuality1, tvQuality2, tvQuality3, tvQuality4, definition_high)
            imageQuality(definition_high)
        }
        tvQuality4.setOnClickListener {
            qualityClick(tvQuality1, tvQuality2, tvQuality3, tvQuality4, definition_super)
            imageQuality(definition_super)
        }

        val tvRemainderTime =
                contentView.findViewById<TextView>(R.id.game_setting_remainderTime_tv)
        // The remaining time is stored as a string of seconds. An empty value shows "0秒", "45"
        // shows "45秒", and "90" or more goes to DateUtlis.formatLongToTimeStrs.
        val remainderTimeStr = SharedPreferencesUtils.getStringParam(SharedPreferencesUtils.SHARED_PREF, "remainderTimeGame")
        if (TextUtils.isEmpty(remainderTimeStr)) {
            tvRemainderTime.text = "0秒"
        } else {
            val remainderTime = remainderTimeStr!!.toLong()
            if (remainderTime >= 60) {
                tvRemainderTime.text = DateUtlis.formatLongToTimeStrs(remainderTime)
            } else {
                tvRemainderTime.text = remainderTime.toString() + "秒"
            }
        }
        val buyTv = contentView.findViewById<TextView>(R.id.game_setting_buy_tv)
        buyTv.setOnClickListener {
            toBuy()
            dismissSettingPopup()
        }

        mSettingPanelPopup?.height = WindowManager.LayoutParams.MATCH_PARENT
        mSettingPanelPopup?.width = getDimenPixelSize(R.dimen.dp_255)
        mSettingPanelPopup?.contentView = contentView
        mSettingPanelPopup?.isOutsideTouchable = true
        mSettingPanelPopup?.setBackgroundDrawable(BitmapDrawable())
        mSettingPanelPopup?.setClippingEnabled(false)

        // Shown before the dismiss listener is set; any later dismissal, including an outside
        // touch, calls onHide.
        showSettingPanelPopup(view, contentView)


        mSettingPanelPopup?.setOnDismissListener {
            onHide()
        }
    }

    /**
     * Clears all four selections, then selects the one matching type. An unknown type leaves none
     * selected but is still stored as the current quality.
     */
    private fun qualityClick(
            tv1: TextView,
            tv2: TextView,
            tv3: TextView,
            tv4: TextView,
            type: String
    ) {
        tv1.isSelected = false
        tv2.isSelected = false
        tv3.isSelected = false
        tv4.isSelected = false
        when (type) {
            definition_auto -> {
                tv1.isSelected = true
            }
            definition_standard -> {
                tv2.isSelected = true
            }
            definition_high -> {
                tv3.isSelected = true
            }
            definition_super -> {
                tv4.isSelected = true
            }
        }

        mCurrentVideoQuality = type
    }

    private fun showSettingPanelPopup(view: View, contentView: View) {
        mSettingPanelPopup?.showAtLocation(
                view, Gravity.LEFT,
                0, 0
        )
        // Slides the panel in from -dp_255, its own width, over 400 ms.
        val moveIn = ObjectAnimator.ofFloat(
                contentView, "translationX",
                -getDimenPixelSize(R.dimen.dp_255).toFloat(), 0f
        )
        moveIn.duration = 400
        moveIn.start()
    }

    private fun dismissSettingPanelPopup() {
        if (mSettingPanelPopup?.isShowing() == true) {
            mSettingPanelPopup?.dismiss()
        }
    }

    private fun dismissSharePopup() {
        if (mSharePopup?.isShowing() == true) {
            mSharePopup?.dismiss()
        }
    }
    private fun showSharePopup(view: View, contentView: View) {
        mSharePopup?.showAtLocation(
                view, Gravity.LEFT,
                0, 0
        )
        val moveIn = ObjectAnimator.ofFloat(
                contentView, "translationX",
                -getDimenPixelSize(R.dimen.dp_206).toFloat(), 0f
        )
        moveIn.duration = 400
        moveIn.start()
    }

    //离开
    fun showLeaving(context: Context, view: View, onHide: () -> Unit, exitGame: () -> Unit, backHome: () -> Unit) {
        // Closes every other popup first so only the leaving panel is on screen. When it is
        // reached from the menu, isShowOtherPopup is already true, so the menu's dismissal does
        // not call onHide.
        dismissSettingPanelPopup()
        dismissSettingPopup()
        dismissSharePopup()
        mLeavingPopup = PopupWindow()
        val contentView = LayoutInflater.from(context).inflate(R.layout.popup_game_setting_leaving, null)

        val exitGameRl = contentView.findViewById<RelativeLayout>(R.id.game_setting_exit_rl)
        // Dismissing first fires the dismiss listener, so onHide runs before exitGame or backHome.
        exitGameRl.setOnClickListener {
            dismissLeavingPopup()
            exitGame()
        }
        val homeGameRl = contentView.findViewById<RelativeLayout>(R.id.game_setting_home_rl)
        homeGameRl.setOnClickListener {
            dismissLeavingPopup()
            backHome()
        }

        mLeavingPopup?.height = WindowManager.LayoutParams.MATCH_PARENT
        mLeavingPopup?.width = getDimenPixelSize(R.dimen.dp_104)
        mLeavingPopup?.contentView = contentView
        mLeavingPopup?.isOutsideTouchable = true
        mLeavingPopup?.setBackgroundDrawable(BitmapDrawable())
        mLeavingPopup?.setClippingEnabled(false)

        // Every dismissal of the leaving panel ends with onHide, whether it comes from a button or
        // an outside touch.
        mLeavingPopup?.setOnDismissListener {
            onHide()
        }
        showLeavingPopup(view, contentView)
    }

    private fun dismissLeavingPopup() {
        if (mLeavingPopup?.isShowing() == true) {
            mLeavingPopup?.dismiss()
        }
    }

    private fun showLeavingPopup(view: View, contentView: View) {
        mLeavingPopup?.showAtLocation(
                view, Gravity.LEFT,
                0, 0
        )
        val moveIn = ObjectAnimator.ofFloat(
                contentView, "translationX",
                -getDimenPixelSize(R.dimen.dp_255).toFloat(), 0f
        )
        moveIn.duration = 400
        moveIn.start()
    }
    /**
     * Resets only quality and silence; delay display, modes, transparence and sensitivity keep
     * their current values.
     */
    fun restoreState() {
        mCurrentVideoQuality = definition_auto
        mIsSilence = false
    }

    /**
     * Reports only the leaving panel, not the menu or the settings panel.
     */
    fun isShowLeaving(): Boolean {
        return mLeavingPopup?.isShowing() == true
    }
}
