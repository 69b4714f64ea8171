/*
 * Serializable holder of appCode, time and deviceName; toString leaves out deviceName.
 */
package com.jalvirio.micro_mrxz.bean

import java.io.Serializable

class OtherLoginTipBean(var appCode: String? = null, var time: String? = null, var deviceName: String? = null) : Serializable {
    override fun toString(): String {
        return "OtherLoginTipBean(appCode=$appCode, time=$time)"
    }

}
