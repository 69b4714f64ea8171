/*
 * Sends JSON POST requests to game-service endpoints under BASE_URL and runs a polling loop, on
 * the main-thread Handler, that tracks game start progress. preGetGameStartProgress posts a
 * Runnable that calls getGameStartProgress, and the request's data goes to parseGameStartProgress.
 * parseGameStartProgress opens a signal connection through DManager.startConn when the signalCode
 * changes, forwards the numeric stage to the message center, and calls back to keep polling for
 * any stage other than 4, 5 and -1. Two static fields hold shared state, the active loop Runnable
 * and the last connected signal code, and stopCheckGameStartProgress clears both. With mode 1,
 * failures are also reported through msgGameStartFail; reConnect restarts polling with mode 2.
 */
package com.jalvirio.dygamepaas.htttp;

import android.os.Handler;
import android.os.Looper;

import com.jalvirio.dygamepaas.constant.DStaticConstants;
import com.jalvirio.dygamepaas.htttp.core.DDisposeDataHandle;
import com.jalvirio.dygamepaas.htttp.core.DDisposeDataListener;
import com.jalvirio.dygamepaas.htttp.core.DHttpClient;
import com.jalvirio.dygamepaas.htttp.core.DRequest;
import com.jalvirio.dygamepaas.inf.DgpCallBack;
import com.jalvirio.dygamepaas.logan.DLogan;
import com.jalvirio.dygamepaas.manager.DManager;
import com.jalvirio.dygamepaas.utils.DScreenUtils;
import com.jalvirio.dygamepaas.utils.DUtils;
import com.jalvirio.dygamepaas.utils.DgpLog;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class DNet {

    /**
     * Every endpoint path is appended to this value. It starts empty, so it must be set before any
     * request, or the URL is only the bare path.
     */
    public static String BASE_URL = "";
    /**
     * Bound to the main looper, so each poll Runnable runs on the main thread.
     * stopCheckGameStartProgress must remove callbacks through this same handler.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * The poll loop that is currently active, or null when polling is stopped. It is replaced on
     * each preGetGameStartProgress and compared by identity when a reply arrives.
     */
    private static Runnable mGameStartProgressRunnable;
    /**
     * The signalCode last passed to DManager.startConn. A reply carrying the same code does not
     * reconnect.
     */
    private static String mSignalCode = "";

    /**
     * After this, the next reply with a signal URL and a non-empty signalCode starts a connection
     * again. A reply whose signalCode is missing reads as "", which equals the reset value, so it
     * does not connect.
     */
    public static void resetSignalUrl() {
        mSignalCode = "";
    }

    /**
     *
     *获取游戏启动阶段
     *
     */
    public static void preGetGameStartProgress(final int mode) {
        // Stops any earlier loop so only one Runnable stays posted. This also resets mSignalCode,
        // so the new loop connects on its first reply that carries a signal.
        stopCheckGameStartProgress();

        mGameStartProgressRunnable = new Runnable() {
            @Override
            public void run() {
                // Inside the anonymous DgpCallBack, "this" would be the callback, so the Runnable
                // is captured here for the identity check and the repost.
                final Runnable self = this;
                // The loop continues only through onSuccess, which parseGameStartProgress calls
                // for stages other than 4, 5 and -1. On a missing app id, a transport error, a
                // non-200 code, bad JSON, or stage 4, 5 or -1, no callback runs and the loop ends
                // without a repost.
                getGameStartProgress(mode, new DgpCallBack<String>() {
                    @Override
                    public void onSuccess(String gameProcessData) {
                        DgpLog.d("preGetGameStartProgress");
                        // Re-posts only while this loop is still the current one, so a reply to a
                        // stopped or replaced loop does not start a second one.
                        if (self == mGameStartProgressRunnable) {
                            // The 500 ms delay counts from the reply, not from the previous
                            // request, so requests of one loop never overlap.
                            mHandler.postDelayed(self, 500);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errmsg) {

                    }
                });
            }
        };
        // The first poll runs on a later pass of the main looper, not inside this call.
        mHandler.post(mGameStartProgressRunnable);
    }

    /**
     * Builds the identity payload, posts it to /open/game/process, and hands "data" to
     * parseGameStartProgress when the code is "200". callBack is forwarded only to that parse and
     * is never called from here. When mode is 1, every failure path here also calls
     * msgGameStartFail.
     */
    public static void getGameStartProgress(final int mode, final DgpCallBack<String> callBack) {
        JSONObject jsonObject = new JSONObject();
        // Without an app id, nothing is sent and callBack is never called, so a poll loop started
        // by preGetGameStartProgress stops here.
        if (DUtils.isEmpty(DStaticConstants.getAppId())) {
            if (mode == 1) {
                DManager.getMsgCenter().msgGameStartFail();
            }
            return;
        }
        try {
            jsonObject.put("appCode", DStaticConstants.getAppId());
            jsonObject.put("terminalID", DStaticConstants.getUuidC());
            jsonObject.put("terminalType", DStaticConstants.getTerminalType());
            // A fresh random UUID on every request, with its four dashes removed, leaving 32 hex
            // characters.
            jsonObject.put("keepId", UUID.randomUUID().toString().replace("-", ""));
            jsonObject.put("userCode", DStaticConstants.getUserId());
            jsonObject.put("playToken", DStaticConstants.getPlayToken());

            // EncryptHelper.encrypt returns the object it is given, so the body is posted as
            // built.
            jsonObject = EncryptHelper.encrypt(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DLogan.THREE(BASE_URL + "/open/game/process :请求: " + "mode: " + mode +" " + jsonObject.toString());
        DHttpClient.post(DRequest.createPostJsonRequest(BASE_URL + "/open/game/process", jsonObject.toString()), new DDisposeDataHandle(new DDisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                try {
                    // responseObj is cast to String. A body that is not JSON, or that has no
                    // "code", throws JSONException and lands in the catch below.
                    JSONObject jsObjRes = new JSONObject((String) responseObj);
                    String code = jsObjRes.getString("code");
                    if ("200".equals(code)) {
                        DLogan.THREE(BASE_URL + "/open/game/process :成功:" + jsObjRes);
                        // getJSONObject throws when "data" is missing or is not an object, which
                        // also ends in the catch branch.
                        parseGameStartProgress(mode, jsObjRes.getJSONObject("data"), callBack);
                    } else {
                        DLogan.THREE(BASE_URL + "/open/game/process :失败:" + jsObjRes);
                        if (mode == 1) {
                            DManager.getMsgCenter().msgGameStartFail();
                        }
                    }
                } catch (JSONException e) {
                    DLogan.THREE(BASE_URL + "/open/game/process :失败2:" + e.getMessage());
                    if (mode == 1) {
                        DManager.getMsgCenter().msgGameStartFail();
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                DLogan.THREE(BASE_URL + "/open/game/process :失败3:" + responseObj.toString());
                if (mode == 1) {
                    DManager.getMsgCenter().msgGameStartFail();
                }
            }
        }));
    }

    //解析游戏启动阶段
    public static void parseGameStartProgress(final int mode, JSONObject dataObj, final DgpCallBack<String> callBack) {
        if (dataObj != null) {
            // optString returns "" for a missing key. A missing process therefore falls to the
            // default case, and a missing signalUrl blocks the connection.
            String process = dataObj.optString("process");
            String signalUrl = dataObj.optString("signalUrl");

            String signalSelfId = dataObj.optString("signalSelfId");
            String signalPeerId = dataObj.optString("signalPeerId");
            String signalLinkToken = dataObj.optString("signalLinkToken");
            // optInt gives 0 when the size fields are missing.
            int podWidth = dataObj.optInt("podWidth");
            int podHeight = dataObj.optInt("podHeight");

            String stunPath = dataObj.optString("stunPath");
            String turnPath = dataObj.optString("turnPath");
            String turnUser = dataObj.optString("turnUser");
            String turnPwd = dataObj.optString("turnPwd");
            String iceLinkToken = dataObj.optString("iceLinkToken");

            String signalCode=dataObj.optString("signalCode");

            // mSignalCode is updated only after startConn, so repeated polls with the same code
            // connect once. For example, replies carrying "abc", then "abc", then "def" connect
            // twice: once for "abc" and once for "def".
            if (!signalCode.equals(mSignalCode) && !DUtils.isEmpty(signalUrl)) {
                DManager.startConn(signalUrl, signalSelfId, signalPeerId, signalLinkToken, podWidth, podHeight, stunPath, turnPath, turnUser, turnPwd, iceLinkToken,signalCode);
                mSignalCode=signalCode;
            }

            JSONObject resultObj = new JSONObject();
            // Maps the stage string to 1 through 5 or -1. Any other value, including a missing
            // one, stays 0.
            int processInt = 0;
            switch (process) {
                case "1":
                    processInt = 1;
                    break;
                case "2":
                    processInt = 2;
                    break;
                case "3":
                    processInt = 3;
                    break;
                case "4":
                    processInt = 4;
                    break;
                case "5":
                    processInt = 5;
                    break;
                case "-1": //游戏启动失败
                    processInt = -1;
                    break;
                default:
                    break;
            }
            // Stages 4, 5 and -1 skip the callback, which ends the poll loop. Every other value,
            // including an unknown one, keeps polling. callBack must therefore be non-null.
            if (!("4".equals(process)||"5".equals(process)||"-1".equals(process))) {
                DgpLog.d("gameStartProgress");
                callBack.onSuccess("");
            }
            DLogan.THREE("Dnet:gameStartProgress:" + processInt);

            // Stage -1 reports failure and sends no loading message. Every other stage, including
            // 0, is sent as, for example, {"process":3} for process "3".
            if ("-1".equals(process)) {
                msgGameStartOrReconnectFail(mode);
            } else {
                try {
                    resultObj.put("process", processInt);
                    DManager.getMsgCenter().msgGameLoadingProcess(resultObj.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                    msgGameStartOrReconnectFail(mode);
                }
            }
        } else {
            // A null data object is handled like stage -1, and callBack is not called.
            msgGameStartOrReconnectFail(mode);
        }
    }

    /**
     * Every call is logged, but only mode 1 forwards msgGameStartFail. Mode 2 failures, from the
     * loop that reConnect starts, are only logged.
     */
    public static void msgGameStartOrReconnectFail(final int mode) {
        DLogan.THREE("DNet:msgGameStartOrReconnectFail:mode:" + mode);
        if (mode == 1) { //游戏启动失败
            DManager.getMsgCenter().msgGameStartFail();
        }
    }

    //停止查询游戏启动状态
    public static void stopCheckGameStartProgress() {
        DgpLog.d("stopCheckGameStartProgress");
        DLogan.THREE("DNet:stopCheckGameStartProgress:");
        if (mGameStartProgressRunnable != null) {
            mHandler.removeCallbacks(mGameStartProgressRunnable);
            mGameStartProgressRunnable = null;
        }
        resetSignalUrl();
    }

    //信令链接状态
    public static void linkStatus(final String signalStatus,final String signalCode){
        JSONObject jsonObject = new JSONObject();
        // Returns silently when no app id is set, and nothing is sent.
        if (DUtils.isEmpty(DStaticConstants.getAppId())) {
            return;
        }
        try {
            jsonObject.put("appCode", DStaticConstants.getAppId());
            jsonObject.put("terminalID", DStaticConstants.getUuidC());
            jsonObject.put("terminalType", DStaticConstants.getTerminalType());
            jsonObject.put("keepId", UUID.randomUUID().toString().replace("-", ""));
            jsonObject.put("userCode", DStaticConstants.getUserId());
            jsonObject.put("playToken", DStaticConstants.getPlayToken());
            jsonObject.put("signalStatus", signalStatus);
            jsonObject.put("signalCode", signalCode);
            // Logged before encrypt, so the log shows the body exactly as it is posted.
            DLogan.THREE("DNet:linkStatus:jsonObject:"+jsonObject.toString());
            jsonObject = EncryptHelper.encrypt(jsonObject);
        } catch (Exception e) {
            DLogan.SIX("DNet:linkStatus():"+e.getMessage());
            e.printStackTrace();
        }
        DLogan.THREE(BASE_URL + "/open/game/linkStatus :请求:" + jsonObject.toString());
        DHttpClient.post(DRequest.createPostJsonRequest(BASE_URL + "/open/game/linkStatus", jsonObject.toString()), new DDisposeDataHandle(new DDisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                try {
                    JSONObject jsObjRes = new JSONObject((String) responseObj);
                    String code = jsObjRes.getString("code");
                    if ("200".equals(code)) {
                        DLogan.THREE(BASE_URL + "/open/game/linkStatus :成功:" + jsObjRes);
                    } else {
                        DLogan.THREE(BASE_URL + "/open/game/linkStatus :失败:" + jsObjRes);
                    }
                } catch (JSONException e) {
                    DLogan.THREE(BASE_URL + "/open/game/linkStatus :失败2:" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                DLogan.THREE(BASE_URL + "/open/game/linkStatus :失败1:" + responseObj.toString());
            }
        }));
    }

    //重连
    public static void reConnect(){
        JSONObject jsonObject = new JSONObject();
        if (DUtils.isEmpty(DStaticConstants.getAppId())) {
            return;
        }
        try {
            jsonObject.put("appCode", DStaticConstants.getAppId());
            jsonObject.put("terminalID", DStaticConstants.getUuidC());
            jsonObject.put("terminalType", DStaticConstants.getTerminalType());
            jsonObject.put("keepId", UUID.randomUUID().toString().replace("-", ""));
            jsonObject.put("userCode", DStaticConstants.getUserId());
            jsonObject.put("gameCode", DStaticConstants.getGameCode());
            // Width and height come from the screen of the app context at the moment of the call.
            jsonObject.put("width", DScreenUtils.getScreenWidth(DStaticConstants.getAppContext()));
            jsonObject.put("height", DScreenUtils.getScreenHeight(DStaticConstants.getAppContext()));
            jsonObject.put("scope", "force");
            jsonObject.put("gameToken", DStaticConstants.getGameToken());
            DLogan.THREE("DNet:reConnect:jsonObject:"+jsonObject.toString());
            jsonObject = EncryptHelper.encrypt(jsonObject);
        } catch (Exception e) {
            DLogan.SIX("DNet:reConnect():"+e.getMessage());
            e.printStackTrace();
        }
        DLogan.THREE(BASE_URL + "/open/game/reconnect :请求:" + jsonObject.toString());
        DHttpClient.post(DRequest.createPostJsonRequest(BASE_URL + "/open/game/reconnect", jsonObject.toString()), new DDisposeDataHandle(new DDisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                try {
                    JSONObject jsObjRes = new JSONObject((String) responseObj);
                    String code = jsObjRes.getString("code");
                    if ("200".equals(code)) {
                        DLogan.THREE(BASE_URL + "/open/game/reconnect :成功:" + jsObjRes);
                        // This stops any running loop and resets mSignalCode, so the new loop
                        // connects to the signal the server returns next.
                        preGetGameStartProgress(2);
                    } else {
                        DLogan.THREE(BASE_URL + "/open/game/reconnect :失败3:");
                    }
                } catch (JSONException e) {
                    DLogan.THREE(BASE_URL + "/open/game/reconnect :失败2:" + e.getMessage());
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                DLogan.THREE(BASE_URL + "/open/game/reconnect :失败1:"+responseObj.toString());
            }
        }));
    }

    //获取公共按键
    public static void getCommonKeyConfig(){
        // The body is an empty object, "{}", with no identifiers and no encrypt step.
        final JSONObject jsonObject = new JSONObject();
        DHttpClient.post(DRequest.createPostJsonRequest(BASE_URL + "/open/game/commonConfig", jsonObject.toString()), new DDisposeDataHandle(new DDisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                try {
                    JSONObject jsObjRes = new JSONObject((String) responseObj);
                    String code = jsObjRes.optString("code");
                    if ("200".equals(code)) {
                        JSONObject dataObj = jsObjRes.optJSONObject("data");
                        if (dataObj != null) {
                            dataObj.optString("commonConfig");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Object responseObj) {

            }
        }));
    }

    //获取用户自定义配置（键盘）
    public static void getUserConfigKeyboard(final DNetCallBack netCallBack){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userCode", DStaticConstants.getUserId());
            jsonObject.put("gameCode", DStaticConstants.getGameCode());
            jsonObject = EncryptHelper.encrypt(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String url = BASE_URL + "/open/game/userConfig";
        DHttpClient.post(DRequest.createPostJsonRequest(url, jsonObject.toString()), new DDisposeDataHandle(new DDisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                try {
                    JSONObject jsObjRes = new JSONObject((String) responseObj);
                    // optString turns a missing code into "", which goes to onFail instead of
                    // throwing.
                    String code = jsObjRes.optString("code");
                    if ("200".equals(code)) {
                        JSONObject dataObj = jsObjRes.optJSONObject("data");
                        if (dataObj != null) {
                            netCallBack.onSuccess(dataObj);
                        } else {
                            netCallBack.onFail();
                        }
                    } else {
                        netCallBack.onFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    netCallBack.onFail();
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                netCallBack.onFail();
            }
        }));
    }

    //更新用户自定义配置（键盘）
    public static void updateUserConfigKeyboard(final String configJson,final DNetCallBack netCallBack){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userCode", DStaticConstants.getUserId());
            jsonObject.put("gameCode", DStaticConstants.getGameCode());
            // configJson is stored as a string value, so it is sent escaped inside the body, not
            // as a nested object.
            jsonObject.put("configJson", configJson);
            jsonObject.put("appCode", DStaticConstants.getAppId());
            jsonObject = EncryptHelper.encrypt(jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        DHttpClient.post(DRequest.createPostJsonRequest(BASE_URL + "/open/game/userConfigCommit", jsonObject.toString()), new DDisposeDataHandle(new DDisposeDataListener() {

            @Override
            public void onSuccess(Object responseObj) {
                try {
                    JSONObject jsObjRes = new JSONObject((String) responseObj);
                    String code = jsObjRes.optString("code");
                    if ("200".equals(code)) {
                        JSONObject dataObj = jsObjRes.optJSONObject("data");
                        if (dataObj != null) {
                            netCallBack.onSuccess(dataObj);
                        } else {
                            netCallBack.onFail();
                        }
                    } else {
                        netCallBack.onFail();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    netCallBack.onFail();
                }
            }

            @Override
            public void onFailure(Object responseObj) {
                netCallBack.onFail();
            }
        }));
    }
}
