package com.jalvirio.common.utils

object DateUtlis {
    /** Seconds as hours, minutes and seconds, e.g. 3725 is "1小时2分5秒" and 125 is "2分5秒". */
    fun formatLongToTimeStrs(seconds: Long): String {
        val hours = seconds / 3600
        val minutes = seconds % 3600 / 60
        // Minutes show whenever hours do, e.g. 3605 is "1小时0分5秒". Seconds always show, so 0 is
        // "0秒".
        return (if (hours > 0) "${hours}小时" else "") + (if (hours > 0 || minutes > 0) "${minutes}分" else "") + "${seconds % 60}秒"
    }
}
