/*
 * Holds a nullable RSA public exponent and modulus, modulus defaulting to null.
 */
package com.jalvirio.common.http.bean

data class AppSecretBean(
        var publicExponent: String?,
        var modulus: String?=null
)
