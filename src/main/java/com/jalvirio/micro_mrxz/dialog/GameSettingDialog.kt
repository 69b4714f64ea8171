/*
 * Builds a settings panel with four mutually exclusive quality options and two switches, seeding
 * each from GameSettingHelper and reporting user changes through the three lambdas passed to the
 * constructor. The dialog itself writes nothing back to GameSettingHelper; it only updates its own
 * views and invokes the callbacks.
 */
package com.jalvirio.micro_mrxz.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.Switch
import android.widget.TextView
import android.view.View

import com.jalvirio.dygamepaas.logan.DLogan
import com.jalvirio.micro_mrxz.game.GameSettingHelper
import com.dradetia.mori.R

/**
 * description : 游戏设置
 */
class GameSettingDialog(context: Context?,imageQuality: (String) -> Unit, delay: (Boolean) -> Unit,silence: (Boolean) -> Unit) : Dialog(context!!, R.style.bottom_dialog) {

    var ctx:Context ?= null

    init {
        ctx = context
        init(imageQuality,delay,silence)
    }

    /**
     * Runs once from the constructor. Each quality tap first redraws the selection and then passes
     * the same value string to imageQuality.
     */
    fun init(imageQuality: (String) -> Unit, delay: (Boolean) -> Unit,silence: (Boolean) -> Unit) {
        setContentView(R.layout.dialog_game_setting)

        val tvQuality1 = findViewById<TextView>(R.id.game_setting_quality_1)
        val tvQuality2 = findViewById<TextView>(R.id.game_setting_quality_2)
        val tvQuality3 = findViewById<TextView>(R.id.game_setting_quality_3)
        val tvQuality4 = findViewById<TextView>(R.id.game_setting_quality_4)
        val closeImg = findViewById<View>(R.id.closeImg)
        // Highlights the stored quality before any listener exists; a stored value other than "1"
        // to "4" leaves all four options unselected.
        qualityClick(tvQuality1,tvQuality2,tvQuality3,tvQuality4,GameSettingHelper.currentVideoQuality)
        tvQuality1.setOnClickListener {
            qualityClick(tvQuality1,tvQuality2,tvQuality3,tvQuality4, "1")
            imageQuality("1")
        }

        tvQuality2.setOnClickListener {
            qualityClick(tvQuality1,tvQuality2,tvQuality3,tvQuality4, "2")
            imageQuality("2")
        }

        tvQuality3.setOnClickListener {
            qualityClick(tvQuality1,tvQuality2,tvQuality3,tvQuality4, "3")
            imageQuality("3")
        }

        tvQuality4.setOnClickListener {
            qualityClick(tvQuality1,tvQuality2,tvQuality3,tvQuality4, "4")
            imageQuality("4")
        }

        closeImg.setOnClickListener { dismiss() }

        val switchDelay = findViewById<Switch>(R.id.game_setting_delay_switch)
        DLogan.THREE("GameSettingDialog init:switchDelay:${switchDelay}")
        // The saved state is applied before the listener is attached, so restoring it does not
        // call delay; only later user toggles do.
        switchDelay.isChecked = GameSettingHelper.switchDelay
        switchDelay.setOnCheckedChangeListener { _, isChecked ->
            delay(isChecked)
        }

        val switchSilence = findViewById<Switch>(R.id.game_setting_silence_switch)
        // The same ordering applies here, so the initial value does not call silence.
        switchSilence.isChecked = GameSettingHelper.silenceStatus
        switchSilence.setOnCheckedChangeListener { _, isChecked ->
            silence(isChecked)
        }

        window?.setGravity(Gravity.CENTER)
        setCanceledOnTouchOutside(false)
        // Outside taps and back presses are ignored, so the close image is the only way to dismiss
        // the panel.
        setCancelable(false)
    }

    /**
     * Clears all four selections, then selects the one matching type; for example "3" leaves only
     * tv3 selected, and an unmatched type leaves none selected.
     */
    private fun qualityClick(tv1:TextView,tv2:TextView,tv3:TextView,tv4:TextView, type:String) {
        tv1.isSelected = false
        tv2.isSelected = false
        tv3.isSelected = false
        tv4.isSelected = false
        when (type) {
            "1" -> {
                tv1.isSelected = true
            }
            "2" -> {
                tv2.isSelected = true
            }
            "3" -> {
                tv3.isSelected = true
            }
            "4" -> {
                tv4.isSelected = true
            }
        }
    }

}
