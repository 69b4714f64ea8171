/*
 * Runs one remote game stream session over an OWT peer-to-peer WebRTC client. startConn tears down
 * the previous client and signaling channel, builds new ones and connects. The observer then
 * attaches the remote stream to the game view's renderer and starts a one-second stats poll. The
 * poll treats the stream as flowing only while the inbound video packet count rises. That state
 * gates sendData and sendTokenData, runs the first-frame work in streamSucc once, and calls
 * DManager.reConnect when packets stall or the renderer has no size. Data-channel JSON from the
 * remote side is turned into orientation, input-view, mouse and game-message updates, with view
 * work posted through DManager.getHandler() or the view.
 */
package com.jalvirio.dygamepaas.rtc;

import android.content.Context;
import android.media.AudioManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.jalvirio.dygamepaas.base.BaseGameView;
import com.jalvirio.dygamepaas.constant.DSpConstants;
import com.jalvirio.dygamepaas.constant.DStaticConstants;
import com.jalvirio.dygamepaas.constant.PageLifeStatus;
import com.jalvirio.dygamepaas.denum.DefinitionEnum;
import com.jalvirio.dygamepaas.htttp.DNet;
import com.jalvirio.dygamepaas.inf.DgpCallBack;
import com.jalvirio.dygamepaas.inf.DgpOneResultCallBack;
import com.jalvirio.dygamepaas.logan.DLogan;
import com.jalvirio.dygamepaas.manager.DManager;
import com.jalvirio.dygamepaas.performancedata.PerformanceDataShowNew;
import com.jalvirio.dygamepaas.utils.DNetworkUtils;
import com.jalvirio.dygamepaas.utils.DPreferencesUtil;
import com.jalvirio.dygamepaas.utils.DgpLog;
import com.jalvirio.dygamepaas.utils.ThreadManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.webrtc.EglBase;
import org.webrtc.Logging;
import org.webrtc.PeerConnection;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.webrtc.RendererCommon;
import org.webrtc.SurfaceViewRenderer;

import owt.base.ActionCallback;
import owt.base.AudioEncodingParameters;
import owt.base.ContextInitialization;
import owt.base.MediaCodecs;
import owt.base.OwtError;
import owt.base.VideoCodecParameters;
import owt.base.VideoEncodingParameters;
import owt.p2p.P2PClient;
import owt.p2p.P2PClientConfiguration;
import owt.p2p.RemoteStream;

/**
 * Keeps all session state in plain fields. These fields are read and written from the caller's
 * thread, from runnables posted to the handler, from the stats Timer thread, from the send
 * executor and from SDK callbacks.
 */
public class RtcManager {

    /**
     * Set by preInitRtc. initAudioVoice and checkNetworkState read it, so preInitRtc has to run
     * before either is reached.
     */
    private  Context context;
    private BaseGameView mBaseGameView;
    private SurfaceViewRenderer mSurfaceViewRenderer;
    private P2PClient mP2PClient;
    private EglBase mEglBase;
    /**
     * Becomes true only in streamAdded and false in onServerDisconnected. sendData and
     * sendTokenData refuse to send while it is false.
     */
    private boolean mIsServerConnect = false;
    /**
     * Cleared by streamAdded. sendData, sendTokenData, showStatus and getStats each return early
     * while it is true.
     */
    private boolean mIsStreamEnded = false;
    /**
     * The user's mute choice, kept so streamAdded can apply it again to every new remote stream.
     */
    private boolean mUserSilenceAudioModel = false;
    private boolean mCurrentIsShowFrame = false;
    /**
     * The user's chosen definition, kept so streamSucc can resend it each time a stream starts
     * flowing.
     */
    private DefinitionEnum mUserDefinitionEnum = DefinitionEnum.AUTO;
    // 用户设置的码率
    private DefinitionEnum mUserBitrateMode = DefinitionEnum.AUTO;
    /**
     * The remembered setting-view choice. streamAdded reapplies it, and checkNetworkState hands it
     * to the view on every flowing poll.
     */
    private boolean showGameDelayView = false;
    /**
     * Starts as onPause, so a stream that arrives before setCurrentPageLifeMode reports any other
     * state is muted by checkCurrentPageMode.
     */
    private String mPageLifePageMode = PageLifeStatus.onPause;
    /**
     * Counts the reconnects requested by checkCurrentConnectStatus. It returns to 0 after the
     * third failure is reported, and is also reset by getStats, exit, stop, stopSignal,
     * resetReconnectTimes and checkCurrentEnterStatus.
     */
    private int  mReconnectTimes = 0;
    /**
     * Counts the signaling connect failures retried by mSignalConnectCallBack. exit, stop and
     * stopSignal reset it.
     */
    private int  mSignalReconnectTimes = 0;
    private PerformanceDataShowNew mPerformanceDataShowNew;
    /**
     * The remote peer of the current session. startConn reads the old value to tear down the
     * previous session before it overwrites it.
     */
    private String mSignalPeerId;
    private String mSignalSelfId;
    /**
     * Passed to DNet.linkStatus when signaling succeeds or finally fails.
     */
    private String mSignalCode;
    /**
     * The stream currently attached or detachable. It is cleared on server disconnect and when
     * checkCurrentEnterStatus reports failure, which stops later attach and detach calls from
     * touching it.
     */
    private RemoteStream mCurrentRemoteStream;
    /**
     * The signaling channel owned by the current P2PClient. startConn disconnects the old one
     * before it creates the next.
     */
    private SocketSignalingChannel mCurrentSignalChannel;
    /**
     * A single thread, so queued sends go out in submission order. A sendTokenData retry loop
     * blocks every send queued behind it until it finishes.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    /**
     * The repeating stats poll. Every place that cancels it also sets it to null, except stop().
     */
    Timer statsTimer = null;  // 定时器
    /**
     * The id of the inbound-rtp video entry in the stats report. It is found on the first poll
     * that has one and reused after that; getStats clears it.
     */
    String localStreamId = null;
    /**
     * Counts consecutive reconnects caused by a stalled packet count. getStats does not reset it,
     * so it carries across the reconnects it triggers until a rising poll or the third attempt
     * clears it.
     */
    int lostStreamReconnect = 0;
    /**
     * The packetsReceived value from the previous poll. The current value is compared with it to
     * tell flowing, stalled and idle apart.
     */
    long lastPacketsReceived = 0L;
    /**
     * True only after a stats poll sees packetsReceived rise. It is the last gate in sendData and
     * sendTokenData and the condition for resumeGame to succeed.
     */
    boolean isGetStream = false;
    // 这个变量用来标记，是否进入流播放页面
    boolean isEnterStreamPage = false;
    // 这个变量用来标记，渲染SurfaceViewRenderer时，宽高为空的次数
    int checkWhCount = 0;
    /**
     * Set and cleared by the startInputView and finishInputView messages. It is also cleared on
     * preInitRtc, startConn, the first rendered frame and server disconnect.
     */
    boolean isShowInputView = false;

    /**
     * The previous header-plus-payload byte total, so that each poll's difference gives the rate
     * shown by showBrandRate.
     */
    private long mLastbytesReceived = 0;
    public RtcManager() {
    }

    /**
     * The last connection values handed to startConn, stored on the instance so that later code in
     * this class can read them.
     */
    String signalUrl;
    String signalLinkToken;
    int podWidth;
    int podHeight;
    String stunPath;
    String turnPath;
    String turnUser;
    String turnPwd;
    String iceLinkToken;

    /**
     * Binds the manager to a game view. All EGL and renderer work is posted through
     * DManager.getHandler(), so it runs after this method returns, and the surrounding try only
     * covers the post call itself.
     */
    public void preInitRtc(Context context , BaseGameView baseGameView){
        this.context = context;
        isShowInputView = false;
        try {
            DLogan.THREE("RtcManager:preInitRtc");
            DLogan.THREE("RtcManager-mEglBase:" + mEglBase);
            DLogan.THREE("RtcManager-mSurfaceViewRenderer:" + mSurfaceViewRenderer);
            DManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    // An existing EglBase only drops its surface and keeps its context.
                    // EglBase.create and ContextInitialization run only while mEglBase is null, so
                    // the SDK is initialized once per manager.
                    if (mEglBase != null){
                        mEglBase.releaseSurface();
                    }
                    if (mEglBase == null){
                        mEglBase = EglBase.create();
                        ContextInitialization.create()
                                .setApplicationContext(context)
                                .setVideoHardwareAccelerationOptions(mEglBase.getEglBaseContext(),
                                        mEglBase.getEglBaseContext())
                                .initialize();
                        Logging.enableLogToDebugOutput(Logging.Severity.LS_INFO);
                        DLogan.THREE("RtcManager:preInitRtc:initialize");
                    }
                    // The current stream is detached from the old renderer before that renderer is
                    // released, so frames are not delivered to a released renderer.
                    pauseGame();
                    if (mSurfaceViewRenderer != null){
                        mSurfaceViewRenderer.release();
                    }
                    mBaseGameView = baseGameView;
                    mSurfaceViewRenderer = mBaseGameView.getViewRenderer();
                    // The new renderer shares the same EGL context and reports to mRenderEvents. A
                    // renderer must be released before another one is initialized in its place.
                    mSurfaceViewRenderer.init(mEglBase.getEglBaseContext(), mRenderEvents);
                    // 设置退出按钮点击事件监听
                    mBaseGameView.setOnExitListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            DLogan.THREE("RtcManager:preInitRtc:点击了退出按钮");
                            DManager.toTipsExitGame();
                        }
                    });
                }
            });
        }catch (Exception e){
            DLogan.SIX("RtcManager:preInitRtc:Egl初始化失败:" + e.getMessage());
        }
    }

    // 打开关闭音视
    private void initAudioVoice(boolean speakerOn){
        AudioManager audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
        // Turning the speaker on only enables the speakerphone. Turning it off also routes audio
        // to the earpiece and switches to in-call mode, and a later call with true does not undo
        // those two changes.
        if (speakerOn) {
            // 开启外音
            audioManager.setSpeakerphoneOn(true);
        } else {
            // 关闭外音
            audioManager.setSpeakerphoneOn(false);
            // 设置路由
            audioManager.setRouting(AudioManager.MODE_NORMAL,
                    AudioManager.ROUTE_EARPIECE,AudioManager.ROUTE_ALL);
            // 打开通话模式
            audioManager.setMode(AudioManager.MODE_IN_CALL);
        }
    }

    /**
     * Hands a callback to the guard helper. When the helper fires it, checkCurrentEnterStatus
     * decides whether entering has failed.
     */
    public void startGuardEnter(){
        DLogan.THREE("RtcManager:startGuardEnter:mReconnectTimes:" + mReconnectTimes
                + ",mSignalReconnectTimes:" + mSignalReconnectTimes);
        DManager.getGuardGamePlayHelper().startGuardEnter(new DgpOneResultCallBack<Void>() {
            @Override
            public void onResult(Void result) {
                checkCurrentEnterStatus();
            }
        });
    }

    /**
     * Started from streamSucc once the stream flows. The helper's callback ends the enter guard
     * and runs the reconnect check in checkCurrentConnectStatus.
     */
    private void startRunGuard(){
        DLogan.THREE("RtcManager:startRunGuard");
        DManager.getGuardGamePlayHelper().startRunGuard(new DgpOneResultCallBack<Void>() {
            @Override
            public void onResult(Void result) {
                DManager.getGuardGamePlayHelper().stopGuardEnter();
                checkCurrentConnectStatus();
            }
        });
    }

    /**
     * 检查当前进入房间状态,有网和没有来流的状态下，提示重连失败
     */
    private void checkCurrentEnterStatus(){
        // Both getters return Boolean, so the condition below unboxes them, and a null from either
        // would throw a NullPointerException.
        Boolean netStatus = DManager.getNetStatus();
        Boolean pauseStatus = DManager.getPauseStatus();
        DLogan.THREE("RtcManager:checkCurrentEnterStatus:"
                + "isGetStream:" + isGetStream
                + ",pauseStatus:" + pauseStatus
                + ",netStatus:" + netStatus);
        // Reports failure only when the network is up, no stream is flowing and the game is not
        // paused. Clearing mCurrentRemoteStream stops a later checkCurrentConnectStatus from
        // reattaching a dead stream.
        if (netStatus && !isGetStream && !pauseStatus) {
            DManager.msgReconnectFail();
            mReconnectTimes = 0;
            mCurrentRemoteStream = null;
        }
    }

    public void resetReconnectTimes(){
        mReconnectTimes = 0;
    }
    /**
     * Reattaches any current stream, then caps reconnects. For example, with the network up and
     * nothing flowing, the first three calls request a reconnect with the counter at 0, 1 and 2.
     * The fourth call reports failure and sets the counter back to 0.
     */
    public void checkCurrentConnectStatus(){
        Boolean netStatus = DManager.getNetStatus();
        Boolean pauseStatus = DManager.getPauseStatus();
        if (mCurrentRemoteStream != null){
            mCurrentRemoteStream.attach(mSurfaceViewRenderer);
        }
        DLogan.THREE("RtcManager:guardGame: netStatus:" + netStatus
                + " pauseStatus:" + pauseStatus
                + " isGetStream:" + isGetStream
                + ",isEnterStreamPage:" + isEnterStreamPage);
        if (netStatus && !isGetStream && !pauseStatus ){
            if (mReconnectTimes < 3){
                DLogan.THREE("RtcManager:guardGame:reconnect");
                DManager.reConnect();
                mReconnectTimes++;
            }else {
                DManager.msgReconnectFail();
                mReconnectTimes = 0;
            }
        }
    }

    private void stopGuardGamePlay() {
        DLogan.THREE("RtcManager:stopGuardGamePlay");
        DManager.getGuardGamePlayHelper().stopGuard();
    }

    /**
     * Besides stopping the poll, it clears the flowing flag and reports it to DManager, so sends
     * are refused until a new poll sees packets rise.
     */
    public void cancelStateTimer() {
        DLogan.THREE("RtcManager:cancelStateTimer");
        isGetStream = false;
        DManager.setStreamAdded(false);
        if (null != statsTimer) {
            statsTimer.cancel();
            statsTimer = null;
        }
    }

    /**
     * 开始音视频连接
     */
    public void startConn(String signalUrl, String signalSelfId, String signalPeerId,String signalLinkToken,
                          int podWidth, int podHeight,
                          String stunPath, String turnPath, String turnUser, String turnPwd, String iceLinkToken,String signalCode) {
        this.signalUrl = signalUrl;
        this.signalLinkToken = signalLinkToken;
        this.podWidth = podWidth;
        this.podHeight = podHeight;
        this.stunPath = stunPath;
        this.turnPath = turnPath;
        this.turnUser = turnUser;
        this.turnPwd = turnPwd;
        this.iceLinkToken = iceLinkToken;
        isShowInputView = false;
        DLogan.SEVEN("RtcManager:startConn():客户端信令ID:"
                + signalSelfId + "GameService信令ID:" + signalPeerId);
        DLogan.THREE("RtcManager:startConn():"
                + " signalUrl:" + signalUrl
                + " signalSelfId:" + signalSelfId
                + " signalPeerId:" + signalPeerId
                + " signalLinkToken:" + signalLinkToken
                + " podWidth:" + podWidth
                + " podHeight:" + podHeight
                + " turnPath:" + turnPath
                + " turnUser:" + turnUser + " turnPwd:" + (TextUtils.isEmpty(turnPwd) ? "" : "***")
                + " iceLinkToken:" + iceLinkToken
                + " signalCode:" + signalCode
        );
        // Teardown has to finish before any new state is assigned, because every step reads the
        // previous mSignalPeerId, client and channel.
        try {
            // The old peer is removed from the allowed list only when the peer id changes. A
            // reconnect to the same peer skips this step.
            if(!TextUtils.isEmpty(mSignalPeerId)){
                if (!mSignalPeerId.equals(signalPeerId)){
                    if (mP2PClient != null){
                        mP2PClient.removeAllowedRemotePeer(mSignalPeerId);
                        DLogan.THREE("RtcManager:startConn():removeAllowedRemotePeer:"+mSignalPeerId);
                    }
                }
            }
            // The observer is removed before the old client is stopped, so callbacks from the old
            // session do not reach this manager's fields during the new one.
            if (mP2PClient != null){
                mP2PClient.removeObserver(mClientObserver);
                DLogan.THREE("RtcManager:startConn():mP2PClient.removeObserver");
            }
            if (mSignalPeerId != null && mP2PClient != null){
                mP2PClient.stop(mSignalPeerId);
                DLogan.THREE("RtcManager:startConn():stop：" + mSignalPeerId);
            }
            if (mCurrentSignalChannel != null){
                mCurrentSignalChannel.disconnect();
                DLogan.THREE("RtcManager:startConn():mCurrentSignalChannel.disconnect()");
            }
            // The new ids are stored only after teardown, because stop(mSignalPeerId) above needs
            // the previous peer.
            mSignalPeerId = signalPeerId;
            mSignalSelfId = signalSelfId;
            mSignalCode = signalCode;
            // The pod size goes to the view and PerformanceDataShowNew and is also saved to
            // preferences under the screen width and height keys.
            setRemoteScreenSize(this.podWidth, this.podHeight);
            DPreferencesUtil.setParam(DStaticConstants.getAppContext(),DSpConstants.SCREEN_WIDTH_INT,this.podWidth);
            DPreferencesUtil.setParam(DStaticConstants.getAppContext(),DSpConstants.SCREEN_HEIGHT_INT,this.podHeight);

            // The TURN entry, with its credentials, is added before the STUN entry. An empty path
            // skips its entry, and if both paths are empty the configuration gets an empty list.
            ArrayList<PeerConnection.IceServer> iceServers = new ArrayList<>();
            // 填入turn服务
            if (!TextUtils.isEmpty(this.turnPath)) {
                PeerConnection.IceServer turnServer = PeerConnection.IceServer.builder(this.turnPath)
                        .setUsername(this.turnUser)
                        .setPassword(this.turnPwd)
                        .createIceServer();
                iceServers.add(turnServer);
            }
            // 填入stun服务
            if (!TextUtils.isEmpty(this.stunPath)) {
                PeerConnection.IceServer stunServer =
                        PeerConnection.IceServer.builder(this.stunPath).createIceServer();
                iceServers.add(stunServer);
            }
            PeerConnection.RTCConfiguration configuration =
                    new PeerConnection.RTCConfiguration(iceServers);

            // Offers H264 Baseline and then VP8 for video, and Opus for audio, through one
            // builder.
            final VideoEncodingParameters videoEncodingParameters = new VideoEncodingParameters(new VideoCodecParameters(MediaCodecs.VideoCodec.H264, MediaCodecs.H264Profile.BASELINE));
            final VideoEncodingParameters videoEncodingParameters2 = new VideoEncodingParameters(MediaCodecs.VideoCodec.VP8);
            final AudioEncodingParameters audioEncodingParameters = new AudioEncodingParameters(MediaCodecs.AudioCodec.OPUS);
            final P2PClientConfiguration.Builder builder = P2PClientConfiguration.builder();
            builder.addVideoParameters(videoEncodingParameters);
            builder.addVideoParameters(videoEncodingParameters2).addAudioParameters(audioEncodingParameters).setRTCConfiguration(configuration);
            final P2PClientConfiguration p2pClientConfiguration = builder.build();

            // 创建SocketSignalingChannel,并且本地保存
            mCurrentSignalChannel = new SocketSignalingChannel();

            // A fresh client is made on every call and owns the channel created just above. The
            // shared observer is registered on it.
            mP2PClient = new P2PClient(p2pClientConfiguration, mCurrentSignalChannel);
            mP2PClient.addObserver(mClientObserver);
            // 信令服务连接配置
            JSONObject loginObj = new JSONObject();
            // The login JSON carries the signal URL as host and the self id as token. A put
            // failure is only logged, so connect still runs with whatever was added.
            try {
                loginObj.put("host", this.signalUrl);
                loginObj.put("token", mSignalSelfId);
            }catch (Exception e){
                DLogan.THREE("RtcManager:startconn exception," + e.getMessage());
                e.printStackTrace();
            }

            // 建立本地SDK和SignalService之间的连接

            mP2PClient.addAllowedRemotePeer(mSignalPeerId);
            // The peer must be on the allowed list before connecting. The connect outcome reaches
            // mSignalConnectCallBack through a TimeOutActionCallBack built with 5000L.
            mP2PClient.connect(loginObj.toString(),
                    new TimeOutActionCallBack<>(mSignalConnectCallBack, 5000L));
            DLogan.THREE("RtcManager:startConn(): mP2PClient.connect:"+loginObj);
        }catch (Exception e){
            e.printStackTrace();
            DLogan.SIX("RtcManager:startConn():开始游戏错误："+e.getMessage());
        }
    }
    // 填充surface
    private void streamAdded(RemoteStream remoteStream){
        DLogan.THREE("RtcManager:streamAdded()");
        // Marks the server as connected and the stream as not ended. Sends still wait until the
        // stats poll sets isGetStream.
        mIsServerConnect = true;
        mIsStreamEnded = false;
        mCurrentRemoteStream = remoteStream;
        try {
            // A failed attach is only logged, and the rest of the setup continues with the stream
            // already stored.
            remoteStream.attach(mSurfaceViewRenderer);
            DLogan.THREE("RtcManager:streamAdded():attach成功");
        }catch (Exception e){
            DLogan.SIX("RtcManager:streamAdded():启动失败："+e.getMessage());
        }
        // Applies the page-life mute check first, then the user's saved mute choice, then the
        // setting-view choice.
        checkCurrentPageMode();
        doSilenceAudio(mUserSilenceAudioModel);
        doShowDelay(showGameDelayView);
        // A new performance display is made for each stream, using the current peer and self ids.
        mPerformanceDataShowNew = new PerformanceDataShowNew(mSignalPeerId,mSignalSelfId);
    }

    // 退出操作
    public void exit(){
        DLogan.THREE("RtcManager:exit()");
        // Both reconnect counters are reset so that the next session starts its retry limits from
        // zero.
        mReconnectTimes = 0;
        mSignalReconnectTimes = 0;
        stopGuardGamePlay();
        // 更新当前网络状态
        DManager.updateNetworkType(0);

        // Stops the enter guard as well as the run guard stopped above.
        DManager.getGuardGamePlayHelper().exit();
        DManager.getGuardGamePlayHelper().stopGuardEnter();
        // The view cleanup and the renderer release are posted. The detach in pauseGame and the
        // client shutdown below run on the calling thread.
        DManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mBaseGameView != null){
                    mBaseGameView.removeGameSettingView();
                }
                if (mSurfaceViewRenderer != null){
                    mSurfaceViewRenderer.release();
                }
            }
        });
        pauseGame();

        // The peer session is stopped before the client disconnects from signaling.
        if (mP2PClient != null) {
            mP2PClient.stop(mSignalPeerId);
            mP2PClient.disconnect();
        }
        DNet.stopCheckGameStartProgress();
        if (null != statsTimer) {
            statsTimer.cancel();
            statsTimer = null;
        }
        DManager.stopHeartBeat();
        // Resets the stall and packet counters and the flowing flag, so a new getStats poll starts
        // its comparisons from zero.
        lostStreamReconnect = 0;
        lastPacketsReceived = 0L;
        isGetStream = false;
    }

    /**
     * 停止游戏服务，非exit
     */
    public void stop() {
        // Lighter than exit. The renderer, view, heartbeat and start-progress check are left
        // alone, and the timer is cancelled but its field is kept.
        DLogan.THREE("RtcManager:stop()");
        mReconnectTimes = 0;
        mSignalReconnectTimes = 0;
        stopGuardGamePlay();
        if (mP2PClient != null) {
            mP2PClient.stop(mSignalPeerId);
            mP2PClient.disconnect();
        }
        pauseGame();
        if (null != statsTimer) {
            statsTimer.cancel();
        }
    }

    /**
     * 停止信令服务，非exit
     */
    public void stopSignal() {
        // Called after the third signaling failure. It shuts down the client, heartbeat and
        // progress check but leaves the stats timer and the renderer in place.
        DLogan.THREE("RtcManager:stopSignal()");
        mReconnectTimes = 0;
        mSignalReconnectTimes = 0;
        stopGuardGamePlay();
        pauseGame();
        if (mP2PClient != null) {
            mP2PClient.stop(mSignalPeerId);
            mP2PClient.disconnect();
        }
        DNet.stopCheckGameStartProgress();
        DManager.stopHeartBeat();
    }

    /**
     * 设置屏幕大小
     */
    public void setRemoteScreenSize(int width,int height){
        // The static size on PerformanceDataShowNew is set at once. The view update is posted and
        // is skipped while no view is bound.
        DLogan.THREE("RtcManager:setRemoteScreenSize(): " +
                "width:" + width +
                " height:" + height +
                " SCREEN_ORIENTATION:" + DStaticConstants.getScreenOrientation());
        PerformanceDataShowNew.remoteScreenWidth = width;
        PerformanceDataShowNew.remoteScreenHeight = height;
        DManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mBaseGameView != null){
                    mBaseGameView.setRemoteScreenSize(width,height,DStaticConstants.getScreenOrientation());
                }
            }
        });
    }

    /**
     * 恢复游戏服务, 需要判断目前是否已经连接成功过
     */
    public void resumeGame(DgpCallBack<Void> callBack){
        // Succeeds only when a poll has marked the stream as flowing, and then reattaches it.
        // Otherwise it reports code -1 with an empty message.
        DLogan.THREE("RtcManager:resumeGame()");
        if (isGetStream){
            mCurrentRemoteStream.attach(mSurfaceViewRenderer);
            callBack.onSuccess(null);
        }else {
            callBack.onFailure(-1,"");
        }
    }

    /**
     * 停止游戏服务，只是暂停，资源不进行释放
     */
    public void pauseGame() {
        // Only detaches the stream from the renderer. The stream, the client and the timer stay,
        // so resumeGame or checkCurrentConnectStatus can attach it again.
        DLogan.THREE("RtcManager:pauseGame(),mCurrentRemoteStream:" + mCurrentRemoteStream +
                ",mSurfaceViewRenderer:" + mSurfaceViewRenderer);
        if (mCurrentRemoteStream != null){
            mCurrentRemoteStream.detach(mSurfaceViewRenderer);
        }
    }

    /**
     * Checks four gates in order: a client exists, signaling is connected, the stream has not
     * ended, and packets are flowing. Each refusal reports -1 with a null message to a non-null
     * callback.
     */
    public void sendData(String msg, DgpCallBack<Void> callBack, boolean isTouch){
        if (mP2PClient == null) {
            DLogan.THREE("RtcManager:sendData:mP2PClient == null");
            if (callBack != null) callBack.onFailure(-1, null);
            return;
        }
        if (!mIsServerConnect) {
            DLogan.THREE("RtcManager:sendData:mIsServerConnect == false");
            if (callBack != null) callBack.onFailure(-1, null);
            return;
        }
        if (mIsStreamEnded) {
            DLogan.THREE("RtcManager:sendData:mIsStreamEnded == true");
            if (callBack != null) callBack.onFailure(-1, null);
            return;
        }
        if (!isGetStream){
            DLogan.THREE("RtcManager:sendData:没有来流之前不发消息,showGameDelayView:" + showGameDelayView);
            if (callBack != null) callBack.onFailure(-1, null);
            return;
        }
        // The send runs on the single executor thread. The result then arrives on whatever thread
        // the SDK uses for ActionCallback.
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // 发送数据
                DLogan.THREE("RtcManager:sendData:msg:" + msg);
                mP2PClient.send(mSignalPeerId, msg, new ActionCallback<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        DLogan.THREE("RtcManager:sendData():onSuccess(): " + msg);
                        if (callBack != null) callBack.onSuccess(aVoid);
                    }
                    @Override
                    public void onFailure(OwtError error) {
                        // A null OwtError is reported to the caller as code -1 with a null
                        // message.
                        if (error != null) {
                            DLogan.THREE("RtcManager:sendData():onFailure(): " + error.errorMessage + msg);
                        } else {
                            DLogan.THREE("RtcManager:sendData():onFailure(): error为空 " + msg);
                        }
                        if (callBack != null) {
                            if (error != null) {
                                callBack.onFailure(error.errorCode, error.errorMessage);
                            } else {
                                callBack.onFailure(-1, null);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Uses the same four gates as sendData, then tries the send up to three times.
     */
    public void sendTokenData(String msg, DgpCallBack<Void> callBack) {
        if (mP2PClient == null) {
            DLogan.THREE("RtcManager:sendTokenData：sendData:mP2PClient == null");
            if (callBack != null) callBack.onFailure(-1, null);
            return;
        }
        if (!mIsServerConnect) {
            DLogan.THREE("RtcManager:sendTokenData：sendData:mIsServerConnect == false");
            if (callBack != null) callBack.onFailure(-1, null);
            return;
        }
        if (mIsStreamEnded) {
            DLogan.THREE("RtcManager:sendTokenData：sendData:mIsStreamEnded == true");
            if (callBack != null) callBack.onFailure(-1, null);
            return;
        }
        if (!isGetStream){
            DLogan.THREE("RtcManager:sendTokenData：sendData:没有来流之前不发消息");
            if (callBack != null) callBack.onFailure(-1, null);
            return;
        }
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The semaphore starts with one permit and acquire takes it, so tryAcquire can
                // only succeed once onSuccess releases it. For example, if no success arrives
                // within 500 ms, retryCnt goes from 3 to 2 and the permit is given back so the
                // next acquire does not block. After three such timeouts the loop ends. A success
                // within the wait sets retryCnt to 0.
                int retryCnt = 3;
                Semaphore semaphore = new Semaphore(1);
                while (retryCnt > 0) {
                    try {
                        semaphore.acquire();
                        // 发送数据
                        DLogan.THREE("RtcManager:sendTokenData：sendData():semaphore.acquire(): " + msg);
                        mP2PClient.send(mSignalPeerId, msg, new ActionCallback<Void>() {
                            @Override
                            public void onSuccess(Void aVoid) {
                                semaphore.release();
                                DLogan.THREE("RtcManager:sendTokenData：sendData():onSuccess(): " + msg);
                                if (callBack != null) callBack.onSuccess(aVoid);
                            }

                            @Override
                            public void onFailure(OwtError error) {
                                if (error != null) {
                                    DLogan.THREE("RtcManager:sendTokenData：sendData():onFailure(): " + error.errorMessage + msg);
                                } else {
                                    DLogan.THREE("RtcManager:sendTokenData：sendData():onFailure(): error为空 " + msg);
                                }
                                if (callBack != null) {
                                    if (error != null) {
                                        callBack.onFailure(error.errorCode, error.errorMessage);
                                    } else {
                                        callBack.onFailure(-1, null);
                                    }
                                }
                            }
                        });

                        long waitStart = System.currentTimeMillis();
                        DLogan.THREE("RtcManager:sendTokenData：sendData():semaphore.acquire():wait before" + waitStart);
                        // Blocks this executor thread for up to 500 ms per attempt, which also
                        // delays any sends queued behind it.
                        boolean isOk = semaphore.tryAcquire(500, TimeUnit.MILLISECONDS);
                        long waitEnd = System.currentTimeMillis();
                        DLogan.THREE("RtcManager:sendTokenData：sendData():semaphore.acquire():wait after" + waitEnd);
                        DLogan.THREE("RtcManager:sendTokenData：sendData():两次时间差" + ((waitEnd - waitStart) / 1000.0));

                        if (isOk) {
                            retryCnt = 0;
                        }else{
                            retryCnt = retryCnt - 1;
                            semaphore.release();
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }
        });
    }

    /**
     * 解析 RTC-datachannel回传的数据
     * @param dataStr 回传的字符串
     */
    private void parseDataChannelData(final String dataStr) {

        try {
            DLogan.THREE("RtcManager parseDataChannelData dataStr" + dataStr);
            // Input that is not JSON, or a missing msg1 or ip (getString throws), is caught below.
            // The rest of this parse, including the event checks, is then skipped.
            final JSONObject jsonObject = new JSONObject(dataStr);
            String ori = jsonObject.optString("type","");
            //  收到时扰帧数据
            if ("heartBeat".equals(ori)) {
                // delayBean is read with optJSONObject, so a message without it passes null to
                // DManager.parseDelayTime.
                JSONObject jsDelayBean = jsonObject.optJSONObject("delayBean");
                DManager.parseDelayTime(jsDelayBean);
            } else if ("screenOrientation".equals(ori)) {
                // Any value other than portrait or landscape keeps the default of 1.
                // changeOrientation is called directly on the current thread, unlike the branches
                // below that post to the view.
                ori = jsonObject.getString("msg1");
                int orientation = 1;
                // 2:水平横向，1：竖向
                if ("portrait".equals(ori)) {
                    orientation = 1;
                } else if ("landscape".equals(ori)) {
                    orientation = 2;
                }
                DManager.screenOrientationChange(orientation);
                if (mBaseGameView != null) {
                    mBaseGameView.changeOrientation(orientation);
                }
            }  else if ("getGSDeviceID".equals(ori)){
                DLogan.SEVEN("gameServiceDeviceID(设备ID): " +
                        jsonObject.optString("gameServiceDeviceId"));
            } else  if ("gameMsg".equals(ori)){
                // An empty or missing msg is dropped and is not forwarded to DManager.
                String msg = jsonObject.optString("msg","");
                if (!msg.isEmpty()){
                    DManager.receiveGameMsg(msg);
                }
            }else if ("ip".equals(ori)){
                final String ip = jsonObject.getString("ip");
                if (mBaseGameView != null){
                    mBaseGameView.post(new Runnable() {
                        @Override
                        public void run() {
                            mBaseGameView.setIpInfo(ip);
                        }
                    });
                }
            }else if("startInputView".equals(ori)){
                // The flag changes immediately, while the view change is posted to the view's own
                // queue.
                isShowInputView = true;
                if (mBaseGameView != null) {
                    mBaseGameView.post(new Runnable() {
                        @Override
                        public void run() {
                            mBaseGameView.showInputView(jsonObject.optJSONObject("data"));
                        }
                    });
                }
            } else if("finishInputView".equals(ori)){
                isShowInputView = false;
                if (mBaseGameView != null) {
                    mBaseGameView.post(new Runnable() {
                        @Override
                        public void run() {
                            mBaseGameView.hideInputView();
                        }
                    });
                }
            }
            // event is checked separately from type, so one message can take both a type branch
            // and an event branch.
            String event = jsonObject.optString("event");
            if ("mouse".equals(event)){
                String mouse = jsonObject.optString("mouse");
                if ("visible".equals(mouse)){
                    DStaticConstants.setPcIsMouseVisible(true);
                }else if("hidden".equals(mouse)){
                    DStaticConstants.setPcIsMouseVisible(false);
                }
            }else if ("cursor".equals(event)){
                Log.e("hong cursor","cursor");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户的视频清晰度
     */
    public void setUserDefinitionMode(DefinitionEnum definitionEnum) {
        // The value is saved and sent at once. Before packets flow, sendData refuses it without
        // telling anyone (the callback is null), and streamSucc sends the saved value later.
        DLogan.THREE("RtcManager:setUserDefinitionMode(): " + definitionEnum);
        mUserDefinitionEnum = definitionEnum;
        doSetDefinition(definitionEnum);
    }
    public void doSetDefinition(DefinitionEnum definitionEnum){
        // 根据definitionEnum去确定播放视频的清晰度
        int screenResolution = 1;
        switch (definitionEnum) {
            case AUTO:
                screenResolution = 1;
                break;
            case STANDARD:
                screenResolution = 2;
                break;
            case HIGH:
                screenResolution = 3;
                break;
            case SUPER_HIGH:
                screenResolution = 4;
                break;
        }
        try {
            JSONObject definitionMsg = new JSONObject();
            definitionMsg.put("type","definition");
            definitionMsg.put("screen_resolution",screenResolution);
            sendData(definitionMsg.toString(),null,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setUserBitrateMode(DefinitionEnum bitrate) {
        DLogan.THREE("RtcManager:setUserBitrateMode(): " + bitrate);
        mUserBitrateMode = bitrate;
        doSetBitrate(bitrate);
    }
    /**
     * For example, SUPER_HIGH sends {"event":"bitrate_change","bitrate":8000}, and AUTO sends -1.
     * Unlike the definition message, it uses an event key, not type.
     */
    public void doSetBitrate(DefinitionEnum bitrate){
        int bitrateNum = -1;
        switch (bitrate) {
            case AUTO:
                bitrateNum = -1;
                break;
            case STANDARD:
                bitrateNum = 3000;
                break;
            case HIGH:
                bitrateNum = 5000;
                break;
            case SUPER_HIGH:
                bitrateNum = 8000;
                break;
        }
        DLogan.THREE("RtcManager:doSetBitrate(): " + bitrateNum);
        try {
            JSONObject bitrateMsg = new JSONObject();
            bitrateMsg.put("event","bitrate_change");
            bitrateMsg.put("bitrate",bitrateNum);
            sendData(bitrateMsg.toString(),null,false);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 设置声音
     */
    public void setUserSilenceMode(boolean isSilence){
        // Stored so that streamAdded can apply it to the next stream. It is applied now only if a
        // stream is current.
        mUserSilenceAudioModel = isSilence;
        doSilenceAudio(isSilence);
    }
    /**
     * Has no effect when no stream is current. The choice takes effect through
     * setUserSilenceMode's stored value or through the page check.
     */
    private void doSilenceAudio(boolean isSilence){
        if (mCurrentRemoteStream != null){
            if (isSilence){
                mCurrentRemoteStream.disableAudio();
            }else {
                mCurrentRemoteStream.enableAudio();
            }
        }
    }


    /**
     * Stored for streamAdded and checkNetworkState, then shown or hidden now.
     */
    public void showGameSettingView(boolean isShow){
        showGameDelayView = isShow;
        doShowDelay(isShow);
    }
    private void doShowDelay(boolean isShow){
        // With no view bound, nothing is posted, but the choice is already stored by the caller.
        if (mBaseGameView == null) return;
        if (isShow){
            DManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mBaseGameView.showGameSettingView();
                }
            });
        }else {
            DManager.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    mBaseGameView.removeGameSettingView();
                }
            });
        }
    }
    /**
     * Posted through the handler and skipped when no view is bound.
     */
    public void showDelayTime(final long delayTime){
        DManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mBaseGameView != null){
                    mBaseGameView.updateGameSettingDelay(delayTime);
                }
            }
        });
    }
    /**
     * The rate comes from getStats as the byte difference since the previous poll divided by 1024.
     */
    public void showBrandRate(final int rate){
        DManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mBaseGameView != null) {
                    DLogan.THREE("RtcManager showBrandRate rate:$rate");
                    mBaseGameView.updateGameSettingBrand(rate);
                }
            }
        });
    }

    /**
     * Only stores the state. It is checked when the next stream is added, not on every change.
     */
    public void setCurrentPageLifeMode(String pageLifeMode){
        DLogan.THREE("RtcManager:setCurrentPageLifeMode(): " + pageLifeMode);
        mPageLifePageMode = pageLifeMode;
    }
    /**
     * Only mutes for onPause. Unmuting is left to the user's mute choice applied after it in
     * streamAdded.
     */
    private void checkCurrentPageMode(){
        DLogan.THREE("RtcManager:checkCurrentPageMode(): " + mPageLifePageMode);
        if (PageLifeStatus.onPause.equals(mPageLifePageMode)){
            doSilenceAudio(true);
        }
    }

    /**
     * Goes out through sendData, so it is sent only once packets flow. A getGSDeviceID message
     * from the remote side is handled in parseDataChannelData by logging gameServiceDeviceId.
     */
    private void getGameServiceDeviceId() {
        try {
            JSONObject deviceIdRequest = new JSONObject();
            deviceIdRequest.put("type", "getGSDeviceID");
            sendData(deviceIdRequest.toString(), null,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs showStatus on the normal pool, and logs any exception it throws.
     */
    public void showStatusBg(){
        ThreadManager.getNormalPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    showStatus();
                }catch (Exception e){
                    DLogan.SIX("RtcManager:showStatusBg()" + e.getMessage());
                }
            }
        });
    }
    /**
     * Returns early without a client, without a peer id, or once the stream has ended. The display
     * runs on the handler and is skipped until streamAdded has created it.
     */
    public void showStatus() {
        if (mP2PClient == null) return;
        if (TextUtils.isEmpty(mSignalPeerId)) return;
        if (mIsStreamEnded) return;
        DManager.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mPerformanceDataShowNew != null){
                    mPerformanceDataShowNew.show(mP2PClient,mBaseGameView);
                }
            }
        });
    }
    /**
     * Counts the polls on which the renderer has not been measured. The counter only goes back to
     * zero in getStats, so the three zero-size polls that trigger a reconnect need not be
     * consecutive.
     */
    private void checkSurfaceViewWidthAndHeight(){
        int width = mSurfaceViewRenderer.getMeasuredWidth();
        int height = mSurfaceViewRenderer.getMeasuredHeight();
        DLogan.THREE("RtcManager:checkSurfaceViewWidthAndHeight:checkWhCount:"+checkWhCount);
        if (width == 0 || height == 0){
            checkWhCount = checkWhCount + 1;
        }
    }
    /**
     * Restarts the stats poll for the current peer. It cancels any earlier timer and clears every
     * per-poll value except lostStreamReconnect.
     */
    private void getStats(){
        DLogan.THREE("mP2PClient:"+mP2PClient);
        if (mP2PClient == null) return;
        DLogan.THREE("getStats1");
        if (TextUtils.isEmpty(mSignalPeerId)) return;
        DLogan.THREE("getStats2");
        if (mIsStreamEnded) return;
        DLogan.THREE("getStats3");
        if (null != statsTimer) {
            statsTimer.cancel();
            statsTimer = null;
        }
        isGetStream = false;
        localStreamId = null;
        checkWhCount = 0;
        mReconnectTimes = 0;
        lastPacketsReceived = 0L;
        mLastbytesReceived = 0;
        statsTimer = new Timer();
        DLogan.THREE("RtcManager getStats");
        // The first poll runs one second after scheduling, then once every second on the Timer
        // thread. Each poll asks the client for a fresh report.
        statsTimer.schedule(new TimerTask() {
            public void run() {
                mP2PClient.getStats(mSignalPeerId, new ActionCallback<RTCStatsReport>() {
                    @Override
                    public void onSuccess(RTCStatsReport results) {
                        // The report is scanned only while no id is known. The first inbound-rtp
                        // video entry is kept and the loop breaks, while audio entries are only
                        // logged.
                        if (localStreamId == null){
                            for (Map.Entry<String, RTCStats> entry : results.getStatsMap().entrySet()) {
                                RTCStats report = entry.getValue();
                                if (report.getType().equals("inbound-rtp") && report.getMembers().get("kind").equals("audio")) {
                                    DLogan.THREE("RtcManager:getStats-audio：有音频");
                                }
                                if (report.getType().equals("inbound-rtp") && report.getMembers().get("kind").equals("video")) {
                                    localStreamId = report.getId();
                                    break;
                                }
                            }
                        }
                        long newpacketsReceived = 0;
                        if (localStreamId != null && results.getStatsMap() != null){
                            RTCStats stats = results.getStatsMap().get(localStreamId);
                            if (stats != null){
                                Map<String, Object> members = stats.getMembers();
                                DLogan.THREE("RtcManager members:" + members.toString());
                                if (members != null && members.size() > 0){
                                    // packetsReceived is cast to Long. headerBytesReceived and
                                    // bytesReceived are parsed as long through their string form,
                                    // so totals past 2 GB still parse. An exception here ends this
                                    // poll's callback.
                                    newpacketsReceived = (Long)stats.getMembers().get("packetsReceived");
                                    long headerBytesReceived = Long.parseLong(String.valueOf(stats.getMembers().get("headerBytesReceived")));
                                    long bytesReceived = Long.parseLong(String.valueOf(stats.getMembers().get("bytesReceived")));
                                    // For example, a previous total of 1,048,576 and a current
                                    // total of 1,572,864 give a rate of 524,288 / 1024 = 512. The
                                    // first poll after getStats compares with 0, so it reports the
                                    // whole total / 1024.
                                    long currentBytes = headerBytesReceived + bytesReceived;
                                    int rate = (int) ((currentBytes - mLastbytesReceived) / 1024);
                                    showBrandRate(rate);
                                    mLastbytesReceived = currentBytes;
                                    DLogan.THREE("RtcManager-cpacketsReceived:" + newpacketsReceived +
                                            ",lastPacketsReceived:" + lastPacketsReceived +
                                            ",bytesReceived:" + bytesReceived
                                    );
                                    // For example, 100 after 40 counts as flowing. 100 after 100
                                    // counts as a stall. A value that is 0 or lower than the last
                                    // one matches neither branch and is only recorded.
                                    if (newpacketsReceived > lastPacketsReceived){
                                        lostStreamReconnect = 0;
                                        if (!isEnterStreamPage){
                                            isEnterStreamPage = true;
                                        }
                                        // Only the first rising poll after a reset runs
                                        // streamSucc, so its setup and its definition and bitrate
                                        // resend happen once per start.
                                        if (!isGetStream){
                                            isGetStream = true;
                                            DManager.getHandler().post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    if (mSurfaceViewRenderer != null){
                                                        mSurfaceViewRenderer.postInvalidate();
                                                    }
                                                }
                                            });
                                            streamSucc();
                                        }
                                        // Runs on every rising poll, so network-type changes are
                                        // noticed within about a second.
                                        checkNetworkState();
                                        DManager.hideShowLoading();
                                        checkSurfaceViewWidthAndHeight();
                                        // Treats a renderer without size as broken. The poll is
                                        // stopped and a reconnect requested, and the next getStats
                                        // resets the count.
                                        if (checkWhCount >= 3){
                                            isGetStream = false;
                                            if (null != statsTimer) {
                                                statsTimer.cancel();
                                                statsTimer = null;
                                            }
                                            DManager.reConnect();
                                        }
                                    }else if (newpacketsReceived > 0 && (newpacketsReceived == lastPacketsReceived)){
                                        DLogan.THREE("RtcManager lostStreamReconnect:" + lostStreamReconnect);
                                        isGetStream = false;
                                        DManager.reconnectShowLoading();
                                        if (lostStreamReconnect < 3){
                                            DManager.setStreamAdded(isGetStream);
                                            lostStreamReconnect = lostStreamReconnect + 1;
                                            if (null != statsTimer) {
                                                statsTimer.cancel();
                                                statsTimer = null;
                                            }
                                            DManager.reConnect();
                                        }else {
                                            DLogan.THREE("----------------rtcmanager getStats:重连3次失败");
                                            DManager.msgReconnectFail();
                                            lostStreamReconnect = 0;
                                            if (null != statsTimer) {
                                                statsTimer.cancel();
                                                statsTimer = null;
                                            }
                                        }
                                    }
                                    // Recorded on every poll with usable stats, and the current
                                    // flowing state is pushed to DManager each time.
                                    lastPacketsReceived = newpacketsReceived;
                                    DManager.setStreamAdded(isGetStream);
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(OwtError owtError) {
                        DLogan.THREE("----------------rtcmanager getStats:onFailure:"+owtError.errorMessage);
                        // A failed stats request marks the stream as not flowing, but the timer
                        // keeps running, so a later success can restore it.
                        isGetStream = false;
                        DManager.setStreamAdded(isGetStream);
                    }
                });
            }
        }, 1000L, 1000L);
    }

    /**
     * Reads both network types before posting. Types 1 and 2 choose the flow view, and any other
     * pair only refreshes the setting view.
     */
    private void checkNetworkState() {
        int currentType = DNetworkUtils.decideConnetType(context);
        int networkType = DManager.getNetworkType();
        DLogan.THREE("RtcManager checkNetworkState:当前:" + currentType +
                ",之前networkType:" + networkType + ",showGameDelayView:" + showGameDelayView);
        DManager.getHandler().post(new Runnable() {
            public void run() {
                if (networkType == 1 && currentType == 2) {
                    // 由wifi切换到5G或者4g
                    mBaseGameView.showFlowState(showGameDelayView);
                } else if (networkType == 2 && currentType == 1) {
                    // 由5g或者4g切换到wifi
                    mBaseGameView.removeFlowView();
                    mBaseGameView.judgeSettingView(showGameDelayView);
                }else {
                    mBaseGameView.judgeSettingView(showGameDelayView);
                }
                DLogan.THREE("RtcManager updateNetworkType:begin");
                // A current type of 0 is never stored, so the last known type remains for the next
                // comparison.
                if (currentType != 0){
                    DManager.updateNetworkType(currentType);
                }
            }
        });
    }
    /**
     * The same flag that gates sends and resumeGame.
     */
    public boolean getCurrentStreamState(){
        return isGetStream;
    }
    public boolean isEnterStreamPage(){
        return isEnterStreamPage;
    }
    /**
     * The only place that clears isEnterStreamPage.
     */
    public void restoreEnterGame(){
        isEnterStreamPage  = false;
    }

    // 开始播放视频
    private void streamSucc(){
        // 开始播放视频
        DManager.firstFrame();
        // 获取游戏服务设备的ID
        getGameServiceDeviceId();
        // 启动运行守护检查
        startRunGuard();
        // The heartbeat is stopped before it is started, so a repeated stream start restarts it
        // instead of calling start twice in a row.
        DManager.stopHeartBeat();
        DManager.startHeartBeat();
        // The enter guard's job ends once packets flow, and startRunGuard above takes over.
        DManager.getGuardGamePlayHelper().stopGuardEnter();
        checkKeyboardStatus();
        // The saved definition and bitrate go out here, once isGetStream lets sendData send.
        doSetDefinition(mUserDefinitionEnum);
        doSetBitrate(mUserBitrateMode);
    }
    /**
     * Sent through DManager.sendData, not this class's sendData directly.
     */
    private void checkKeyboardStatus(){
        try {
            JSONObject keyboard_obj = new JSONObject();
            keyboard_obj.put("type","checkKeyboardStatus");
            DManager.sendData(keyboard_obj.toString(),null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // SDK内部显示渲染回调
    private final RendererCommon.RendererEvents mRenderEvents = new RendererCommon.RendererEvents() {
        @Override
        public void onFirstFrameRendered() {
            DLogan.THREE("RtcManager:onFirstFrameRendered");
            // A newly rendered stream starts with the input-view flag cleared until the remote
            // side asks to show the view again.
            isShowInputView = false;
        }
        @Override
        public void onFrameResolutionChanged(int videoWidth, int videoHeight, int rotation) {
            DLogan.THREE("RtcManager:onFrameResolutionChanged:videoWidth:" + videoWidth + "--videoHeight:" + videoHeight + "--rotation:" + rotation);
        }
    };
    // P2P客户端回调
    private final P2PClient.P2PClientObserver mClientObserver = new P2PClient.P2PClientObserver() {
        @Override
        public void onServerDisconnected() {
            DLogan.THREE("RtcManager:onServerDisconnected");
            // The client and the stats timer are kept. The cleared flags block sends and
            // resumeGame, and a null stream turns the attach and detach calls into no-ops.
            mIsServerConnect = false;
            mCurrentRemoteStream = null;
            isGetStream = false;
            isShowInputView = false;
            DManager.setStreamAdded(isGetStream);
        }
        @Override
        public void onStreamAdded(RemoteStream remoteStream) {
            DLogan.THREE("RtcManager:onStreamAdded");
            // Catches exceptions from both steps. A throw inside streamAdded skips getStats, so no
            // poll starts for that stream.
            try {
                streamAdded(remoteStream);
                // The stats poll starts only after the stream is attached and the audio and
                // delay settings are applied.
                getStats();
            }catch (Exception e){
                DgpLog.e(e.getMessage());
            }
        }
        @Override
        public void onDataReceived(String peerId, String message) {
            DLogan.THREE("RtcManager:收到的DataChannel数据: message:" + message + " peerId:" + peerId);
            // The peer id is only logged. Every message is parsed the same way regardless of
            // sender.
            parseDataChannelData(message);
        }
    };
    // 信令服务连接回调
    private final ActionCallback<String> mSignalConnectCallBack = new ActionCallback<String>(){
        @Override
        public void onSuccess(final String peerId) {
            DLogan.THREE("RtcManager:信令连接成功:"+peerId);
            // Signaling is up, but the stream counts as flowing only after the stats poll sees
            // packets. Link status "2" is reported with the signal code.
            isGetStream = false;
            DNet.linkStatus("2",mSignalCode);
            if (mCurrentSignalChannel != null){
                mCurrentSignalChannel.resetCallBack();
            }
        }
        @Override
        public void onFailure(OwtError owtError) {
            DLogan.THREE("RtcManager:信令连接失败:"
                    + owtError.errorMessage
                    + ",mSignalReconnectTimes:"
                    + mSignalReconnectTimes);
            // Every failure marks the stream as not flowing and resets the channel's callback
            // before deciding whether to retry.
            isGetStream = false;
            DManager.setStreamAdded(isGetStream);
            if (mCurrentSignalChannel != null){
                mCurrentSignalChannel.resetCallBack();
            }
            // Each of the first three failures schedules a reconnect 500 ms later. For example,
            // counts 0, 1 and 2 schedule retries, and the fourth failure reports "3" and stops
            // signaling. The count rises only when the delayed runnable runs, so a failure that
            // arrives before then still sees the old count.
            if (mSignalReconnectTimes < 3){
                DManager.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        DManager.reConnect();
                        mSignalReconnectTimes++;
                    }
                },500);
            }else {
                DNet.linkStatus("3",mSignalCode);
                DManager.msgReconnectFail();
                // The counter is reset before stopSignal, which also resets it, so a later
                // startConn begins with three retries again.
                mSignalReconnectTimes = 0;
                stopSignal();
            }
        }
    };
}
