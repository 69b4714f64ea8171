/*
 * Carries a single nullable uuid string returned by the server.
 */
package com.jalvirio.common.http.bean

data class UUIDBean(val uuid: String?)
