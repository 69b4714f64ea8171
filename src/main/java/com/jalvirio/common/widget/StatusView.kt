/*
 * Switches a FrameLayout between a content layer and status layers. getView maps each layer to a
 * view: content is the first child, and each other layer is built on its first request, added on
 * top and cached. setViewLayer hides every layer that already exists except the chosen one, then
 * shows that one and records it.
 */
package com.jalvirio.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar

import com.jalvirio.common.databinding.StatusEmptyLayoutBinding
import com.jalvirio.common.databinding.StatusErrLayoutBinding
import com.jalvirio.common.databinding.StatusNetworkerrLayoutBinding
import com.jalvirio.common.widget.IContentLayout.Layout

/**
 * The page body of layout_common_act: its first child is the content layer; the loading, empty, error and
 * network-error layers are made when first asked for and laid over it.
 */
class StatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IContentLayout {

    /**
     * Status layers built so far. A layer that has not been asked for is absent, so hiding it
     * costs nothing and builds nothing.
     */
    private val layers = HashMap<Layout, View>()

    override var currentLayer: Layout? = null
        private set

    override fun getView(layer: Layout): View? {
        if (layer == Layout.LAYER_CONTENT) return getChildAt(0)
        return layers.getOrPut(layer) {
            val inflater = LayoutInflater.from(context)
            when (layer) {
                Layout.LAYER_LOADING -> ProgressBar(context)
                Layout.LAYER_EMPTY -> StatusEmptyLayoutBinding.inflate(inflater, this, false).root
                Layout.LAYER_SERVER_ERROR -> StatusErrLayoutBinding.inflate(inflater, this, false).root
                else -> StatusNetworkerrLayoutBinding.inflate(inflater, this, false).root
            }.also { addView(it) }
        }
    }

    override fun setViewLayer(layer: Layout?) {
        // Only the content layer and layers already in the map are hidden, so switching never
        // inflates a layer just to hide it. A null layer hides all of them and shows none.
        Layout.values().forEach { if (it != layer && (it == Layout.LAYER_CONTENT || layers.containsKey(it))) hideViewLayer(it) }
        layer?.let { showViewLayer(it) }
        currentLayer = layer
    }

    override fun showViewLayer(layer: Layout) {
        getView(layer)?.visibility = VISIBLE
    }

    override fun hideViewLayer(layer: Layout) {
        getView(layer)?.visibility = GONE
    }
}
