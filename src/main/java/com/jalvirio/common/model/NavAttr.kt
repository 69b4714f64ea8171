package com.jalvirio.common.model

import java.io.Serializable

/**
 * What NavHostActivity shows: the navigation graph; resultCode is the request code NavigationUtils starts it with.
 */
data class NavAttr(val graphId: Int, val resultCode: Int = 0) : Serializable
