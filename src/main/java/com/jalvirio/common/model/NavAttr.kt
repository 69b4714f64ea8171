package com.jalvirio.common.model

import java.io.Serializable

/**
 * What NavHostActivity shows: the navigation graph, and the code that it returns to the page that opened it.
 */
data class NavAttr(val graphId: Int, val resultCode: Int = 0) : Serializable
