/*
 * Lists the kinds of event an EventMessage can carry, so subscribers tell posts apart by this
 * value; the comments beside groups of entries describe the flow each group signals, such as the
 * idle-in-game sequence from queueing to being kicked back to the list.
 */
package com.jalvirio.common.event

/**
 * desc   : 事件类型枚举类
 */
enum class EventTypeEnum {

    LOGIN_HELPER_LOGIN_OUT,                                                                  //掉线回到登录页

    APP_FOREGROUND,APP_BACKGROUND,                                                           //app 前后台切换

    GAME_SCREEN_PORTRAIT,GAME_SCREEN_LANDSCAPE,                                              //游戏中横竖屏切换

    GAME_QUEUE_ING,GAME_LONGTIME_UNOPER,GAME_LONGTIME_UNOPER_QUIT,                          //游戏中长时间不操作->排队->踢出房间->回到排队列表
    NET_CHANGE_CONNECTED,NET_CHANGE_DISCONNECTED,
    GAME_CLOSE_RTCACTIVITY,

    EXCEPTION_LOGOUT,//游戏异常回到游戏选择界面

    SDK_INIT_SUCC,//SDK初始化成功

    GAME_QUIT_QUEUE,

    CHECK_RECONN,

    GAME_DIALOG_SETTING,

    SPLASH_BG,

    GAME_BACK_TO_JOIN, SDK_OFFSHELF_GAME, SDK_LOGOUT, SDK_FORCEQUIT_GAME, NETWORK_NOT_AVAIBLE,
    GAME_START_FAILED_BUT_BACK, SDK_CHARGE_SUCCESS, GAME_STREAM_OVER
}
