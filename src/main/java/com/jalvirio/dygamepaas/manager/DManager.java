/*
 * Static entry point that ties the cloud-game session together. init stores the context, base URL
 * and platform and creates the shared MsgCenter, RtcManager and helper objects once; most later
 * calls forward to these objects and do nothing while they are null. setConfig has to store a game
 * code before start, or start reports a start failure through MsgCenter. quickStart decides
 * between a fresh standard start and resuming or rebuilding an existing stream, using
 * mStreamAdded. Lifecycle, network and user settings are kept in static fields, and the user's
 * mute choice is applied again on resume.
 */
package com.jalvirio.dygamepaas.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jalvirio.dygamepaas.base.BaseGameView;
import com.jalvirio.dygamepaas.constant.DSpConstants;
import com.jalvirio.dygamepaas.constant.DStaticConstants;
import com.jalvirio.dygamepaas.constant.PageLifeStatus;
import com.jalvirio.dygamepaas.denum.DefinitionEnum;
import com.jalvirio.dygamepaas.denum.StartGameModeEnum;
import com.jalvirio.dygamepaas.helper.CountDownTimerHelper;
import com.jalvirio.dygamepaas.helper.GuardGamePlayHelper;
import com.jalvirio.dygamepaas.helper.HeartBeatHelper;
import com.jalvirio.dygamepaas.htttp.DNet;
import com.jalvirio.dygamepaas.inf.DgpCallBack;
import com.jalvirio.dygamepaas.inf.DgpEventListener;
import com.jalvirio.dygamepaas.logan.DLogan;
import com.jalvirio.dygamepaas.message.MsgCenter;
import com.jalvirio.dygamepaas.platform.emum.PlatformType;
import com.jalvirio.dygamepaas.rtc.RtcManager;
import com.jalvirio.dygamepaas.utils.DNetworkUtils;
import com.jalvirio.dygamepaas.utils.DPreferencesUtil;

import org.json.JSONObject;

/**
 * 交互类
 */
public class DManager {

    /**
     * Main-looper handler that is passed to HeartBeatHelper and returned by getHandler.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Last data-channel delay in milliseconds measured by parseDelayTime; it stays 0 until the
     * first measurement.
     */
    private static long mDelayTime = 0;
    private static MsgCenter mMsgCenter = null;
    private static RtcManager mRtcManager = null;
    private static HeartBeatHelper mHeartBeatHelper = null;
    private static CountDownTimerHelper mCountDownTimerHelper = null;
    private static GuardGamePlayHelper mGuardGamePlayHelper = null;
    /**
     * Set by start just before quickStart passes it to preInitRtc; reconnects through reConnect
     * reuse the last one stored.
     */
    private static BaseGameView mBaseGameView = null;

    /**
     * 用户设置静音模式
     */
    private static boolean mUserSilenceAudioModel = false;
    /**
     * 用户设置的分辨率
     */
    private static DefinitionEnum mUserDefinitionModel = DefinitionEnum.AUTO;
    /**
     * 用户设置码率设置模式
     */
    private static DefinitionEnum mUserBitrateModel = DefinitionEnum.AUTO;

    /**
     * 网络监测
     */
    public static boolean mIsNetEnable = true;
    /**
     * 监听无视频情况
     */
    public static boolean mStreamAdded = false;
    /**
     * 生命周期设置
     */
    private static boolean mPauseStatus = false;
    /**
     * Kept so that init registers the network listener only on its first call.
     */
    private static DNetworkUtils.OnNetworkStatusChangedListener mNetworkListener = null;

    private static PlatformType mCurrentPlatformType;

    /**
     * Raw value stored by updateNetworkType and not interpreted here; 0 until it is set.
     */
    private static int networkType = 0;

    /**
     * Every call overwrites the context, base URL and platform. Each helper and the network
     * listener are created only when still null, so a second init keeps the existing session
     * objects.
     */
    public static void init(Context context, String env, PlatformType currentPlatformType) {
        // Stores the application context, not the caller's context, so the static store does not
        // depend on an Activity that was passed in.
        DStaticConstants.setAppContext(context.getApplicationContext());
        DNet.BASE_URL = env;
        mCurrentPlatformType = currentPlatformType;
        if (mMsgCenter == null) {
            mMsgCenter = new MsgCenter();
        }
        if (mRtcManager == null) {
            mRtcManager = new RtcManager();
        }
        if (mCountDownTimerHelper == null) {
            mCountDownTimerHelper = new CountDownTimerHelper();
        }
        // Created after CountDownTimerHelper because it takes that instance along with the main
        // handler.
        if (mHeartBeatHelper == null) {
            mHeartBeatHelper = new HeartBeatHelper(mHandler, mCountDownTimerHelper);
        }
        if (mGuardGamePlayHelper == null) {
            mGuardGamePlayHelper = new GuardGamePlayHelper();
        }
        if(mNetworkListener == null){
            registerNetChange();
        }
    }

    public static void updateNetworkType(int networkTypes) {
        DLogan.THREE("DManager updateNetworkType:" + networkTypes);
        networkType = networkTypes;
    }

    public static int getNetworkType() {
        return networkType;
    }

    public static Handler getHandler() {
        return mHandler;
    }

    public static MsgCenter getMsgCenter() {
        return mMsgCenter;
    }

    /**
     * If init has not run yet, the callback is dropped and never stored.
     */
    public static void setGameStatusCallBack(DgpEventListener callBack) {
        if (mMsgCenter != null) {
            mMsgCenter.setGameStatusCallBack(callBack);
        }
    }

    /**
     * uuid is stored as UuidC; the mouse is always reset to visible.
     */
    public static void setConfig(String currentAppId, String currentUserId
            , String currentGameCode, String gameToken, String playToken, String uuid) {

        DStaticConstants.setAppId(currentAppId);
        DStaticConstants.setUserId(currentUserId);
        DStaticConstants.setGameCode(currentGameCode);
        DStaticConstants.setGameToken(gameToken);
        DStaticConstants.setPlayToken(playToken);
        DStaticConstants.setUuidC(uuid);
        DStaticConstants.setPcIsMouseVisible(true);
    }

    /**
     * Goes ahead only when init created RtcManager and a game code was stored; in every other case
     * it reports a start failure through MsgCenter. The view is stored before quickStart so that
     * later reconnects can reuse it.
     */
    public static void start(BaseGameView baseGameView, final StartGameModeEnum startGameMode, final int screenOrientation) {
        DLogan.THREE("DManager:start()1");
        if (mRtcManager != null) {
            if (DStaticConstants.getGameCode() != null) {
                DLogan.THREE("DManager:start()4");
                mBaseGameView = baseGameView;
                quickStart(startGameMode,screenOrientation);
            } else {
                DLogan.THREE("DManager:start()7");
                msgGameStartFail();
            }
        } else {
            DLogan.THREE("DManager:start()8");
            msgGameStartFail();
        }
    }

    /**
     * 开启守护进程
     */
    public static void startGuardEnter() {
        // Without init, this reports a game-start failure, just as start does.
        if (mRtcManager != null) {
            mRtcManager.startGuardEnter();
        } else {
            DLogan.THREE("DManager:start()8");
            msgGameStartFail();
        }
    }

    /**
     * preInitRtc runs first in every mode. STANDARD stores the orientation, resets the signal URL
     * and starts the start-progress check that firstFrame later stops. Every other mode shows the
     * reconnect loading view, restores the remote screen size saved in preferences, and then
     * either resumes the live stream when mStreamAdded is true or cancels the state timer and
     * reconnects through DNet.
     */
    public static void quickStart(final StartGameModeEnum startGameMode, int screenOrientation) {
        DLogan.THREE("DManager:quickStart()1:mode:"+startGameMode+" screenOrientation:"+screenOrientation);
        mRtcManager.preInitRtc(DStaticConstants.getAppContext(), mBaseGameView);
        if (startGameMode == StartGameModeEnum.STANDARD) {
            DLogan.THREE("DManager:quickStart()2,showGameDelayView:"+showGameDelayView);
            DStaticConstants.setScreenOrientation(screenOrientation);

            DNet.resetSignalUrl();

            DNet.preGetGameStartProgress(1);
        } else {
            reconnectShowLoading();
            DLogan.THREE("DManager:quickStart()3");
            if (mRtcManager != null) {
                // getParam returns Object, so each value is cast to Integer. If no size was ever
                // saved, both values are 0 and the remote size becomes 0x0.
                mRtcManager.setRemoteScreenSize((Integer) DPreferencesUtil.getParam(DStaticConstants.getAppContext(), DSpConstants.SCREEN_WIDTH_INT, 0),
                        (Integer) DPreferencesUtil.getParam(DStaticConstants.getAppContext(), DSpConstants.SCREEN_HEIGHT_INT, 0));
            }

            DLogan.THREE("DManager:quickStart()1:mStreamAdded:" + mStreamAdded);

            if (mStreamAdded) {
                DLogan.THREE("DManager:quickStart()4");
                // Keeps the existing stream. On success, screenOrientationChange stores the
                // orientation and notifies MsgCenter, and then the loading view is hidden.
                mRtcManager.resumeGame(new DgpCallBack<Void>() {
                    @Override
                    public void onSuccess(Void data) {

                        DLogan.THREE("DManager:quickStart()6");

                        screenOrientationChange(screenOrientation);

                        if (mMsgCenter != null) {
                            mMsgCenter.reconnectHideLoading();
                        }
                    }

                    // On failure it falls back to the same full reconnect used when no stream was
                    // added, and it also hides the loading view that was shown earlier.
                    @Override
                    public void onFailure(int errCode, String errMsg) {
                        DLogan.THREE("DManager:quickStart()7");
                        DStaticConstants.setScreenOrientation(screenOrientation);
                        // Cancels RtcManager's state timer before DNet.reConnect starts the
                        // connection over.
                        stopTimerState();
                        DNet.reConnect();
                        if (mMsgCenter != null) {
                            mMsgCenter.reconnectHideLoading();
                        }
                    }
                });
            } else {
                // In this branch the loading view shown at the start of the mode stays visible;
                // this method does not hide it.
                DLogan.THREE("DManager:quickStart()5");
                DStaticConstants.setScreenOrientation(screenOrientation);
                stopTimerState();
                DNet.reConnect();
            }
        }
    }

    /**
     * Does nothing before init.
     */
    public static void stopTimerState() {
        if (mRtcManager != null) {
            mRtcManager.cancelStateTimer();
        }
    }

    public static void pauseGame() {
        DLogan.THREE("DManager:pauseGame()1");
        if (mRtcManager != null) {
            DLogan.THREE("DManager:pauseGame()2");
            mRtcManager.pauseGame();
        }
    }

    /**
     * Marks the page as paused, tells RtcManager, and mutes audio whatever the user chose; the
     * user's choice is left untouched so that onResume can restore it.
     */
    public static void onPause() {
        DLogan.THREE("DManager:onPause()1");
        mPauseStatus = true;
        if (mRtcManager != null) {
            DLogan.THREE("DManager:onPause()2");
            mRtcManager.setCurrentPageLifeMode(PageLifeStatus.onPause);
        }
        doSilenceAudio(true);
    }

    /**
     * Restores the user's own mute choice. Example: if the user had muted, pausing keeps audio
     * muted and resuming leaves it muted; if the user had not muted, resuming unmutes.
     */
    public static void onResume() {
        DLogan.THREE("DManager:onResume()1");
        mPauseStatus = false;
        if (mRtcManager != null) {
            DLogan.THREE("DManager:onResume()2");
            mRtcManager.setCurrentPageLifeMode(PageLifeStatus.onResume);
        }
        doSilenceAudio(mUserSilenceAudioModel);
    }

    /**
     * Only pauses the game through RtcManager; it does not exit or stop the heartbeat.
     */
    public static void stop() {
        DLogan.THREE("DManager:stop()");
        pauseGame();
    }

    /**
     * Exits RtcManager first, then stops the heartbeat, then pauses. The heartbeat is stopped even
     * when RtcManager was never created.
     */
    public static void exitGame() {
        DLogan.THREE("DManager:exitGame()1");
        if (mRtcManager != null) {
            DLogan.THREE("DManager:exitGame()2");
            mRtcManager.exit();
        }
        stopHeartBeat();
        stop();
    }

    public static void startHeartBeat() {
        if (mHeartBeatHelper != null) {
            DLogan.THREE("DManager:startHeartBeat()");
            mHeartBeatHelper.startHeartBeat();
        }
    }

    public static void stopHeartBeat() {
        if (mHeartBeatHelper != null) {
            DLogan.THREE("DManager:stopHeartBeat()");
            mHeartBeatHelper.stopHeartBeat();
        }
    }

    /**
     * 解析数据通道延时
     *
     */
    public static void parseDelayTime(JSONObject jsDelayBean) {
        // The delay equals the current epoch milliseconds minus the "time" field, so it depends on
        // the sender's clock matching the device clock. Example: a time of 1000 ms before now
        // gives 1000. A missing field makes optLong return 0, so the delay becomes the whole
        // current epoch value.
        if (jsDelayBean != null) {
            long timeStart = jsDelayBean.optLong("time");
            long currentTime = System.currentTimeMillis();
            mDelayTime = currentTime - timeStart;
            // This check only decides whether the value is logged; mDelayTime is stored either
            // way.
            if (mRtcManager != null) {
                DLogan.THREE("DManager:parseDelayTime():DataChannelDelayTime:" + mDelayTime);
            }
        }
    }

    /**
     * Displays the value the caller passes, not the stored mDelayTime.
     */
    public static void showDelayTime(long delayTime) {
        if (mRtcManager != null) {
            mRtcManager.showDelayTime(delayTime);
        }
    }

    public static long getDelayTime() {
        return mDelayTime;
    }


    public static void toTipsExitGame() {
        if (mMsgCenter != null) {
            mMsgCenter.msgToTipsExitGame();
        }
    }

    public static void reconnectShowLoading() {
        if (mMsgCenter != null) {
            mMsgCenter.reconnectShowLoading();
        }
    }

    public static void hideShowLoading() {
        if (mMsgCenter != null) {
            mMsgCenter.reconnectHideLoading();
        }
    }

    /**
     * Stops the start-progress check begun by a STANDARD quickStart, then notifies MsgCenter.
     * Before init both steps are skipped.
     */
    public static void firstFrame() {
        if (mMsgCenter != null) {
            DLogan.THREE("DManager:firstFrame()");
            DNet.stopCheckGameStartProgress();
            mMsgCenter.firstFrame();
        }
    }

    /**
     * Set by showGameSettingView, returned by getGameDelayState, and written to the log by
     * quickStart.
     */
    private static boolean showGameDelayView = false;

    public static boolean getGameDelayState() {
        return showGameDelayView;
    }

    public static void receiveGameMsg(String msgInfo) {
        if (mMsgCenter != null) {
            mMsgCenter.msgReceiveGameMsg(msgInfo);
        }
    }

    /**
     * The orientation is stored even without MsgCenter; only the notification depends on
     * MsgCenter.
     */
    public static void screenOrientationChange(int oriInt) {
        DStaticConstants.setScreenOrientation(oriInt);
        if (mMsgCenter != null) {
            DLogan.THREE("DManager:screenOrientationChange():" + oriInt);
            mMsgCenter.msgScreenOrientationChange(oriInt);
        }
    }

    /**
     * Passes all twelve connection values to RtcManager unchanged. Before init nothing happens and
     * no failure is reported.
     */
    public static void startConn(String signalUrl, final String signalSelfId, String signalPeerId, final String signalLinkToken, final int podWidth, final int podHeight,
                                 String stunPath, String turnPath, String turnUser, String turnPwd, String iceLinkToken, String signalCode) {
        if (mRtcManager != null) {
            mRtcManager.startConn(signalUrl, signalSelfId, signalPeerId, signalLinkToken, podWidth, podHeight,
                    stunPath, turnPath, turnUser, turnPwd, iceLinkToken, signalCode);
        }
    }

    /**
     * Differs from sendTouchData only in the false third argument. Without RtcManager the callback
     * gets onFailure with code 0; a null callback means the data is dropped silently.
     */
    public static void sendData(final String data, final DgpCallBack<Void> callBack) {
        if (mRtcManager != null) {
            mRtcManager.sendData(data, callBack, false);
        } else if (callBack != null) {
            callBack.onFailure(0, "mRtcManager == null");
        }
    }

    /**
     * Same as sendData, but passes true as the third argument to RtcManager.sendData.
     */
    public static void sendTouchData(final String data, final DgpCallBack<Void> callBack) {
        if (mRtcManager != null) {
            mRtcManager.sendData(data, callBack, true);
        } else if (callBack != null) {
            callBack.onFailure(0, "mRtcManager == null");
        }
    }

    /**
     * Uses the same failure handling as sendData when RtcManager is missing.
     */
    public static void sendTokenData(final String data, final DgpCallBack<Void> callBack) {
        if (mRtcManager != null) {
            mRtcManager.sendTokenData(data, callBack);
        } else if (callBack != null) {
            callBack.onFailure(0, "mRtcManager == null");
        }
    }

    public static void resetTouchTimer(int type) {
        if (mCountDownTimerHelper != null) {
            mCountDownTimerHelper.resetTouchTime(type);
        }
    }

    /**
     * Returns 0 before init, which callers cannot tell apart from a real value of zero.
     */
    public static long getUnTouchTime() {
        if (mCountDownTimerHelper != null) {
            return mCountDownTimerHelper.getUnTouchTime();

        }
        return 0;
    }

    /**
     * 获取当前视频流状态
     */
    public static boolean getCurrentStreamState() {
        // Returns false before init.
        if (mRtcManager != null) {
            return mRtcManager.getCurrentStreamState();
        }
        return false;
    }

    public static boolean isEnterStreamPage() {
        if (mRtcManager != null) {
            return mRtcManager.isEnterStreamPage();
        }
        return false;
    }

    public static void restoreEnterGame() {
        if (mRtcManager != null) {
            mRtcManager.restoreEnterGame();
        }
    }

    /**
     * A disconnect clears mIsNetEnable and stops RtcManager. A reconnect only sets the flag back
     * and does not restart the stream. The onConnected parameter hides the static networkType
     * field, which this listener does not change.
     */
    public static void registerNetChange() {
        mNetworkListener = new DNetworkUtils.OnNetworkStatusChangedListener() {
            @Override
            public void onDisconnected() {
                DLogan.THREE("DManager:registerNetChange():onDisconnected()");
                mIsNetEnable = false;
                mRtcManager.stop();
            }

            @Override
            public void onConnected(DNetworkUtils.NetworkType networkType) {
                DLogan.THREE("DManager:registerNetChange():onConnected():" + networkType);
                mIsNetEnable = true;
            }
        };
        DNetworkUtils.registerNetworkStatusChangedListener(mNetworkListener);
    }

    /**
     * 重新连接
     */
    public static void reConnect() {
        // Clears mStreamAdded first so that quickStart takes the full reconnect branch instead of
        // trying to resume, using the orientation stored last.
        DLogan.THREE("DManager:reConnect:");
        mStreamAdded = false;
        quickStart(StartGameModeEnum.BACK_GAME, DStaticConstants.getScreenOrientation());
    }

    /**
     * The flag is stored even before init; only forwarding it to RtcManager needs init.
     */
    public static void showGameSettingView(boolean isShow) {
        showGameDelayView = isShow;
        if (mRtcManager != null) {
            mRtcManager.showGameSettingView(isShow);
        }
    }

    public static DefinitionEnum getDefinition() {
        return mUserDefinitionModel;
    }

    /**
     * Stores the value and applies it to RtcManager only if it exists. init does not apply a
     * stored value, so a choice made before init is only returned by getDefinition.
     */
    public static void setDefinition(DefinitionEnum definitionModel) {
        mUserDefinitionModel = definitionModel;
        doSetDefinition(mUserDefinitionModel);
    }

    private static void doSetDefinition(DefinitionEnum definitionModel) {
        if (mRtcManager != null) {
            mRtcManager.setUserDefinitionMode(definitionModel);
        }
    }

    /**
     * Follows the same store-then-apply rule as setDefinition, for the bitrate mode.
     */
    public static void setBitrate(DefinitionEnum bitrateMode) {
        mUserBitrateModel = bitrateMode;
        doSetBitrateMode(mUserBitrateModel);
    }

    private static void doSetBitrateMode(DefinitionEnum bitrateMode) {
        if (mRtcManager != null) {
            mRtcManager.setUserBitrateMode(bitrateMode);
        }
    }

    /**
     * Records the user's choice, which onResume applies again after the forced mute in onPause.
     */
    public static void silenceAudio(boolean isMute) {
        mUserSilenceAudioModel = isMute;
        doSilenceAudio(isMute);
    }

    /**
     * Applies mute without recording it, so onPause and onResume can change audio without
     * overwriting the user's choice.
     */
    private static void doSilenceAudio(boolean isMute) {
        if (mRtcManager != null) {
            mRtcManager.setUserSilenceMode(isMute);
        }
    }

    public static void showVideoInf() {
        if (mRtcManager != null) {
            mRtcManager.showStatusBg();
        }
    }

    public static void setRemoteScreenSize(int width, int height) {
        if (mRtcManager != null) {
            mRtcManager.setRemoteScreenSize(width, height);
        }
    }

    public static void msgStreamDisconnected() {
        if (mMsgCenter != null) {
            mMsgCenter.msgStreamDisconnected();
        }
    }

    public static void msgReconnectFail() {
        if (mMsgCenter != null) {
            mMsgCenter.msgReconnectFail();
        }
    }

    public static void msgGameStartFail() {
        if (mMsgCenter != null) {
            mMsgCenter.msgGameStartFail();
        }
    }

    /**
     * Decides which branch quickStart takes in non-standard mode: resume when true, full reconnect
     * when false.
     */
    public static void setStreamAdded(boolean streamAdded) {
        mStreamAdded = streamAdded;
    }

    /**
     * Creates the helper lazily, so this works before init; a later init finds it non-null and
     * keeps it.
     */
    public static GuardGamePlayHelper getGuardGamePlayHelper() {
        if (mGuardGamePlayHelper == null) {
            mGuardGamePlayHelper = new GuardGamePlayHelper();
        }
        return mGuardGamePlayHelper;
    }

    /**
     * Boxes the primitive flag, so the result is never null.
     */
    public static Boolean getNetStatus() {
        return mIsNetEnable;
    }

    public static Boolean getPauseStatus() {
        return mPauseStatus;
    }

    public static PlatformType getCurrentPlatformType() {
        return mCurrentPlatformType;
    }

}
