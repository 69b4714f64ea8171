package com.jalvirio.micro_mrxz.game

import android.content.Context
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * Forwards the click to GameSettingHelper.onSettingClick, together with the clicked view.
 */
class GameSettingHelperClickListener(
    val flag: Ref.BooleanRef,
    val context: Context,
    val anchor: View,
    val action1: () -> Unit,
    val action2: (yearNoticeBean: GetuideP?) -> Unit,
    val action3: (yearNoticeBean: GetuideP?) -> Unit,
    val action4: (yearNoticeBean: GetuideP?) -> Unit,
    val action5: () -> Unit
) : View.OnClickListener {
    override fun onClick(it: View) {
        GameSettingHelper.onSettingClick(
            flag,
            context,
            anchor,
            action1, action2, action3, action4,
            action5, it
        )
    }
}
