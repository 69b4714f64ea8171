/*
 * Keeps app-wide values in a companion object. The const vals are fixed at compile time. The var
 * entries (download path, delay, default game code, login type) can be changed at runtime and are
 * shared by every caller.
 */
package com.jalvirio.micro_mrxz.constant

class Constants {
    companion object {

        const val SUCCESS_CODE = 200
        const val PRIVACY_POLICY = "/#/privacy-policy"
        const val USER_AGREEMENT = "/#/user-agreement"

        const val APIVERSION = "1.0.0"
        const val APP_NAME = "cloud_app_wd"

        const val TOAST_DOING = "功能正在开发中"

        const val DOWNLOAD_APK = "apk"

        var MRXZ_DOWNLOAD = ""

        const val SP_SEARCH_HISTORY = "sp_search_history_game"

        var DELAY_TIME = 500L

        var GAME_CODE_DEFAULT: String? = null

        const val ONELOGIN_FLOAT_MODE = 0
        const val ONELOGIN_DIALOG_MODE = 1
        const val ONELOGIN_FULLSCREEN_MODE = 2

        const val ONELOGIN_LANDSCAPE_MODE = 3

        var LOGIN_TYPE: Int = 0

    }
}
