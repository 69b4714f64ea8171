/*
 * A title bar view that inflates its own layout into itself and sizes a status-bar spacer to the
 * system status bar height. Clicks on the back area go to a listener that is set later. Setters
 * then change the title text and colour, the background colour and the back icon.
 */
package com.jalvirio.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.jalvirio.common.R
import com.jalvirio.common.utils.BarUtils

class CommonTitle : LinearLayout {

    /**
     * Stays null until setOnBackListener is called, so the safe call ignores back clicks made
     * before that.
     */
    private var mBackListener: (() -> Unit)? = null
    private lateinit var mBackIcon: ImageView
    private lateinit var mStatusBar: View

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    /**
     * Every shorter constructor chains here, so initView runs once per instance, after super.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.common_title, this)
        mBackIcon = findViewById(R.id.common_title_back_icon)
        //获取到状态栏根布局使用状态栏高度作为实高,不能getHeight(),因为此时还未测量高度为0
        mStatusBar = findViewById(R.id.common_title_status_bar)
        // The height is changed on the layout params inflated from XML, and the params are
        // reassigned so the view is laid out again with the new height.
        val layoutParams = mStatusBar.layoutParams
        layoutParams.height = BarUtils.getStatusBarHeight()
        mStatusBar.layoutParams = layoutParams
        initEvent()
    }

    private fun initEvent() {
        findViewById<View>(R.id.common_title_back_v).setOnClickListener { mBackListener?.invoke() }
    }

    fun setOnBackListener(backListener: (() -> Unit)) {
        mBackListener = backListener
    }

    /**
     * color defaults to 0, and both null and 0 fall back to R.color.white; any other value is read
     * as a colour resource id and resolved through ContextCompat.
     */
    fun setTitle(titleStr: String, @ColorRes color: Int? = 0) {
        findViewById<TextView>(R.id.common_title_mid_tv).text = titleStr
        if (null != color && color != 0) {
            findViewById<TextView>(R.id.common_title_mid_tv)
                .setTextColor(ContextCompat.getColor(context, color))
        } else {
            findViewById<TextView>(R.id.common_title_mid_tv)
                .setTextColor(ContextCompat.getColor(context, R.color.white))
        }
    }

    /**
     * Takes an already resolved colour value, not a resource id as setTitle does.
     */
    fun setBgColor(@ColorInt color: Int) {
        findViewById<ConstraintLayout>(R.id.common_title_root_cl).setBackgroundColor(color)
    }

    /**
     * Changes only the image; clicks are still handled by the separate common_title_back_v view.
     */
    fun setBackIcon(backIconType: BackIconType) {
        when (backIconType) {
            BackIconType.BACK -> mBackIcon.setImageResource(R.mipmap.title_icon_back)
            BackIconType.CLOSE -> mBackIcon.setImageResource(R.mipmap.title_icon_close_gray)
            BackIconType.GAME_DETAIL_BACK -> mBackIcon.setImageResource(R.mipmap.ic_back_round)
        }
    }

    enum class BackIconType {
        BACK,
        CLOSE,
        GAME_DETAIL_BACK
    }

}
