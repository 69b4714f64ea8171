/*
 * Holds version update details as nullable, mutable, defaulted fields, and is Serializable so an
 * instance can be written out whole.
 */
package com.jalvirio.micro_mrxz.bean

import java.io.Serializable

class VersionUpdateBean(
    var versionName: String? = null,
    var versionTitle: String? = null,
    var version: String? = null,
    var miniVersion: String? = null,
    var url: String? = null,
    var description: String? = null,
    var updateType: Int? = 0,
    var hasNew: Boolean? = false,
    var orgAndroidUrl: String? = null
) : Serializable
