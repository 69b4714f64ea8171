package com.jalvirio.micro_mrxz.view

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dradetia.mori.R

/**
 * The hover ball over the game; RtcActivity opens the settings menu when it is tapped.
 */
class GameHoveringView(context: Context) : FrameLayout(context) {

    init {
        // The layout is attached to this view itself, so its children sit directly inside it.
        inflate(context, R.layout.item_game_hovering_bg, this)
    }

    /**
     * With no ViewGroup parent this does nothing, so a second call has no effect.
     */
    fun destroy() {
        (parent as? ViewGroup)?.removeView(this)
    }
}
