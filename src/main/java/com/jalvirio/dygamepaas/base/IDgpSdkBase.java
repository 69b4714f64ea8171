package com.jalvirio.dygamepaas.base;

import com.jalvirio.dygamepaas.denum.DefinitionEnum;
import com.jalvirio.dygamepaas.inf.DgpCallBack;
import com.jalvirio.dygamepaas.inf.DgpEventListener;

/**
 * Public contract of the SDK; DgpSdkImpl implements everything except showPcKeyboardSetting and
 * showLedControlPop, which are left to subclasses.
 */
public interface IDgpSdkBase {

    /**
     * 开始游戏
     */
    void start();

    /**
     * 停止
     */
    void stop();

    /**
     * 根据传参，显示或隐藏游戏设置视图
     *
     * @param show true:显示，false:隐藏
     */
    void showGameSettingView(boolean show);

    /**
     * 切换 GameView
     */
    void replaceView(BaseGameView gameView);

    /**
     * 与页面生命周期同步 onPause
     */
    void onPause();

    /**
     * 与页面生命周期同步 onResume
     */
    void onResume();

    /**
     * 主动退出游戏
     */
    void exitGame();

    /**
     * 重置距离上次操作时间
     */
    void resetTouchTimer();

    /**
     * 获取距离上次操作时间
     */
    long getUnTouchTime();

    /**
     * 获取当前是否是视频流状态
     */
    boolean getCurrentStreamState();

    /**
     * 获取当前是否处于游戏中
     */
    boolean isEnterStreamPage();

    /**
     * 恢复进入游戏
     */
    void restoreEnterGame();

    /**
     * 获取游戏内延迟
     */
    long getDelayTime();

    /**
     * 设置清晰度
     */
    void setDefinition(DefinitionEnum definition);

    /**
     * 静音
     */
    void silenceAudio(boolean isMute);

    /**
     * 向游戏服务器发送消息
     *
     * @param msg      字符串
     * @param callBack 回调
     */
    void sendDataToGameServer(String msg, DgpCallBack<Void> callBack);

    /**
     * Sends msg to the game as a floating tip, wrapped inside a gameMsg envelope.
     */
    void sendFloatTipData(String msg, DgpCallBack<Void> callBack);

    /**
     * Sends msg in a gameMsg envelope over the token data channel.
     */
    void sendTokenData(String msg, DgpCallBack<Void> callBack);

    void showPcKeyboardSetting();

    /**
     * 显示灯效控制面板
     */
    void showLedControlPop();

    /**
     * 设置鼠标光标
     */
    void showCursor(String cursor);


    /**
     * Registers the listener that receives game status callbacks.
     */
    void registerStateListener(DgpEventListener listener);

    /**
     * Resumes the game in background-return mode; with no appId it reports a start failure
     * instead.
     */
    void reconnect();


}
