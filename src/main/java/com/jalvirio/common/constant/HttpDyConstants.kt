/*
 * Holds one string key name, inlined as a compile-time constant wherever it is read.
 */
package com.jalvirio.common.constant

object HttpDyConstants {
    const val KEY_IS_NEED_ENCRYPT = "key_is_need_encrypt"
}
