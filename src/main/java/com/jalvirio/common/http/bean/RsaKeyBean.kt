/*
 * Read-only pair of nullable RSA public exponent and modulus strings.
 */
package com.jalvirio.common.http.bean

data class RsaKeyBean(
        val publicExponent: String?,
        val modulus: String?
)
