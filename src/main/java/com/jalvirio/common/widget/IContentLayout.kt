/*
 * A contract for a container that switches between layered views, such as loading, content, empty
 * and error states, chosen by the Layout enum.
 */
package com.jalvirio.common.widget

import android.view.View

interface IContentLayout {
    fun setViewLayer(layer: Layout?)

    fun showViewLayer(layer: Layout)

    fun hideViewLayer(layer: Layout)

    fun getView(layer: Layout): View?

    val currentLayer: Layout?

    enum class Layout {
        LAYER_LOADING, LAYER_CONTENT, LAYER_EMPTY, LAYER_SERVER_ERROR, LAYER_NETWORK_ERROR, LAYER_NO_NETWORK
    }
}
