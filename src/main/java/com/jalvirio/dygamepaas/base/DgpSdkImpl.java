/*
 * Wraps a builder's settings and turns each public SDK call into a call on the static DManager,
 * logging most calls through DLogan. The constructor sets up DManager with the context, base URL
 * and the subclass's platform type. start pushes the builder's identity and token fields into
 * DManager, then starts in standard mode. reconnect restarts in back-game mode, or reports a start
 * failure when no appId is set. The send methods wrap caller strings in JSON envelopes tagged
 * "gameMsg". The builder is mutable shared state: replaceView swaps its gameView, and later start
 * or reconnect calls use the new view.
 */
package com.jalvirio.dygamepaas.base;

import android.content.Context;
import android.text.TextUtils;

import com.jalvirio.dygamepaas.constant.DStaticConstants;
import com.jalvirio.dygamepaas.denum.DefinitionEnum;
import com.jalvirio.dygamepaas.denum.StartGameModeEnum;
import com.jalvirio.dygamepaas.inf.DgpCallBack;
import com.jalvirio.dygamepaas.inf.DgpEventListener;
import com.jalvirio.dygamepaas.logan.DLogan;
import com.jalvirio.dygamepaas.manager.DManager;
import com.jalvirio.dygamepaas.platform.emum.PlatformType;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DgpSdkImpl implements IDgpSdkBase {
    /**
     * Kept for the instance's whole life; gameView is the only field this class changes after
     * construction, through replaceView.
     */
    private final Builder mBuilder;

    /**
     * DManager.init runs once per instance, before any start or reconnect. getPlatformType is
     * called from this constructor, before subclass field initializers run, so an implementation
     * must not rely on the subclass's own fields.
     */
    protected DgpSdkImpl(Builder builder) {
        mBuilder = builder;
        //初始化相关配置
        DManager.init(builder.context, builder.baseUrl, getPlatformType());
    }

    protected abstract PlatformType getPlatformType();

    /**
     * 开始游戏
     */
    @Override
    public void start() {
        DLogan.THREE("DgpSdkImpl:start():" +
                "appId:" + mBuilder.appId + " " +
                "userId:" + mBuilder.userId + " " +
                "gameCode:" + mBuilder.gameCode + " " +
                "uuid:" + mBuilder.uuid + " " +
                "screenOrientation:" + mBuilder.screenOrientation);
        // Must come before DManager.start so the session starts with this builder's appId, userId,
        // gameCode, tokens and uuid.
        DManager.setConfig(mBuilder.appId, mBuilder.userId, mBuilder.gameCode, mBuilder.gameToken, mBuilder.playToken, mBuilder.uuid);
        //普通开始游戏
        DManager.start(mBuilder.gameView, StartGameModeEnum.STANDARD, mBuilder.screenOrientation);
        // Both start and reconnect call startGuardEnter right after DManager.start.
        DManager.startGuardEnter();
    }

    /**
     * 注册监听
     */
    @Override
    public void registerStateListener(DgpEventListener listener) {
        DManager.setGameStatusCallBack(listener);
    }

    /**
     * 重连
     */
    @Override
    public void reconnect() {
        DLogan.THREE("DgpSdkImpl:reconnect()," +
                "mBuilder.appId:" + mBuilder.appId);
        // TextUtils.isEmpty is true for both null and "", so a builder whose setAppId was never
        // called takes the failure branch. The else branch reads the orientation from
        // DStaticConstants (default 1), not from mBuilder.screenOrientation.
        if (TextUtils.isEmpty(mBuilder.appId)) {
            //没有appId，不能调用后台闪回
            DManager.msgGameStartFail();
        } else {
            //调用后台闪回
            DManager.start(mBuilder.gameView, StartGameModeEnum.BACK_GAME, DStaticConstants.getScreenOrientation());
            DManager.startGuardEnter();
        }
    }

    /**
     * 切换 GameView
     */
    @Override
    public void replaceView(BaseGameView gameView) {
        // Only the reference changes; the new view takes effect on the next start or reconnect,
        // which read mBuilder.gameView.
        mBuilder.gameView = gameView;
    }

    /**
     * 与页面生命周期同步 onPause
     */
    @Override
    public void onPause() {
        DLogan.THREE("DgpSdkImpl:onPause()");
        DManager.onPause();
    }

    /**
     * 与页面生命周期同步 onResume
     */
    @Override
    public void onResume() {
        DLogan.THREE("DgpSdkImpl:onResume()");
        DManager.onResume();
    }

    /**
     * 停止
     */
    @Override
    public void stop() {
        DLogan.THREE("DgpSdkImpl:stop()");
        DManager.stop();
    }

    /**
     * 根据传参，显示或隐藏游戏设置视图
     */
    @Override
    public void showGameSettingView(boolean show) {
        DLogan.THREE("DgpSdkImpl:showNetIcon():" + show);
        DManager.showGameSettingView(show);
    }

    /**
     * 主动退出游戏
     */
    @Override
    public void exitGame() {
        DLogan.THREE("DgpSdkImpl:exitGame()");
        DManager.exitGame();
    }

    @Override
    public void resetTouchTimer() {
        DLogan.THREE("DgpSdkImpl:resetTouchTimer()");
        // Always passes the fixed argument 1 to DManager.resetTouchTimer.
        DManager.resetTouchTimer(1);
    }

    @Override
    public long getUnTouchTime() {
        return DManager.getUnTouchTime();
    }

    @Override
    public boolean getCurrentStreamState() {
        return DManager.getCurrentStreamState();
    }

    @Override
    public boolean isEnterStreamPage() {
        return DManager.isEnterStreamPage();
    }

    @Override
    public void restoreEnterGame() {
        DManager.restoreEnterGame();
    }

    @Override
    public long getDelayTime() {
        return DManager.getDelayTime();
    }

    @Override
    public void setDefinition(DefinitionEnum definition) {
        DLogan.THREE("DgpSdkImpl:setDefinition():" + definition);
        DManager.setDefinition(definition);
    }

    @Override
    public void silenceAudio(boolean isMute) {
        DLogan.THREE("DgpSdkImpl:silenceAudio():" + isMute);
        DManager.silenceAudio(isMute);
    }

    @Override
    public void sendDataToGameServer(String msg, DgpCallBack<Void> callBack) {
        // For msg "hi" the payload is {"type":"gameMsg","msg":"hi"}. If put throws, the error is
        // logged and swallowed, and callBack is never handed to DManager, so it is not invoked on
        // that path.
        JSONObject obj = new JSONObject();
        try {
            DLogan.THREE("DgpSdkImpl:sendDataToGameServer:msg:" + msg);
            obj.put("type", "gameMsg");
            obj.put("msg", msg);
            DManager.sendData(obj.toString(), callBack);
        } catch (JSONException e) {
            DLogan.THREE("DgpSdkImpl:sendDataToGameServer-fail:msg:" + msg + "," +
                    "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void sendFloatTipData(String msg, DgpCallBack<Void> callBack) {
        try {
            DLogan.THREE("DgpSdkImpl:sendFloatTipData:msg:" + msg);
            JSONObject dataObj = new JSONObject();
            dataObj.put("msg", msg);
            // sourceId is the fixed value 112 for every float tip.
            dataObj.put("sourceId", 112);
            JSONObject obj = new JSONObject();
            obj.put("type", "floatTip");
            obj.put("data", dataObj);
            // The result nests objects: msg "x" gives
            // {"type":"gameMsg","msg":{"type":"floatTip","data":{"msg":"x","sourceId":112}}}. Here
            // "msg" holds a JSON object, while sendDataToGameServer puts a plain string there.
            JSONObject topObj = new JSONObject();
            topObj.put("type", "gameMsg");
            topObj.put("msg", obj);
            DLogan.THREE("DgpSdkImpl:sendFloatTipData:topChannelObj:" + topObj.toString());
            DManager.sendData(topObj.toString(), callBack);
        } catch (JSONException e) {
            DLogan.THREE("DgpSdkImpl:sendFloatTipData-fail:msg:" + msg + "," +
                    "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void sendTokenData(String msg, DgpCallBack<Void> callBack) {
        // Builds the same envelope as sendDataToGameServer but sends it through
        // DManager.sendTokenData.
        JSONObject obj = new JSONObject();
        try {
            DLogan.THREE("DgpSdkImpl:sendDataToGameServer:msg:" + msg);
            obj.put("type", "gameMsg");
            obj.put("msg", msg);
            DManager.sendTokenData(obj.toString(), callBack);
        } catch (JSONException e) {
            DLogan.THREE("DgpSdkImpl:sendDataToGameServer-fail:msg:" + msg + "," +
                    "exception:" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Sends {"event":"cursor","cursor":cursor} to the game.
     */
    @Override
    public void showCursor(String cursor) {
        try {
            DLogan.THREE("DgpSdkImpl:showCursor:" + cursor);
            // Unlike the other send methods, this payload has no "gameMsg" envelope. No callback
            // is passed, so the caller gets no result.
            JSONObject obj = new JSONObject();
            obj.put("event", "cursor");
            obj.put("cursor", cursor);
            DManager.sendData(obj.toString(), null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Subclasses implement build() and read the protected fields. Each setter returns this for
     * chaining. Unset strings stay null, and screenOrientation stays 0.
     */
    public static abstract class Builder {
        protected String appId;
        protected String userId;
        protected String baseUrl;
        protected String gameCode;
        protected String playToken;
        protected String gameToken;
        protected String uuid;
        protected DgpEventListener eventListener;
        protected Context context;
        protected int screenOrientation;

        /**
         * Public, so replaceView on the built SDK can reassign it directly.
         */
        public BaseGameView gameView;

        /**
         * The context is the only required argument; it later goes to DManager.init.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setGameView(BaseGameView gameView) {
            this.gameView = gameView;
            return this;
        }

        public Builder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder setGameCode(String code) {
            this.gameCode = code;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setGameToken(String gameToken) {
            this.gameToken = gameToken;
            return this;
        }

        public Builder setPlayToken(String playToken) {
            this.playToken = playToken;
            return this;
        }

        public Builder setUuid(String uuid) {
            this.uuid = uuid;
            return this;
        }

        public Builder setScreenOrientation(int screenOrientation) {
            this.screenOrientation = screenOrientation;
            return this;
        }

        public abstract DgpSdkImpl build();
    }
}
