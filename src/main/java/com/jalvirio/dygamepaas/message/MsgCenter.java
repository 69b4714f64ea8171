/*
 * Turns SDK status changes into (eventType, eventCode, message) calls on one registered
 * DgpEventListener. Each msg* or helper method logs, then hands fixed type and code numbers to
 * notifyEvent, which drops the event while no listener is set. firstFrame chains two of these: a
 * loading-progress event, then first-frame success.
 */
package com.jalvirio.dygamepaas.message;

import android.content.res.Configuration;

import com.jalvirio.dygamepaas.inf.DgpEventListener;
import com.jalvirio.dygamepaas.logan.DLogan;
import com.jalvirio.dygamepaas.utils.DgpLog;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgCenter {
    /**
     * Sole receiver of events; a later setGameStatusCallBack replaces it, and setting null
     * silences all events.
     */
    private DgpEventListener mGameStatusCallBack;

    /**
     * 设置事件回调
     *
     * @param listener
     */
    public void setGameStatusCallBack(DgpEventListener listener) {
        mGameStatusCallBack = listener;
    }

    public void notifyEvent(int eventType, int eventCode, String eventMessage) {
        // Events raised before a listener is set are dropped, not queued.
        if (mGameStatusCallBack != null)
            mGameStatusCallBack.onMessage(eventType, eventCode, eventMessage);
    }

    /**
     * 方向切换
     *
     * @param screenOrientation
     */
    public void msgScreenOrientationChange(int screenOrientation) {
        // Only the two orientation constants raise an event; any other value, such as
        // Configuration.ORIENTATION_UNDEFINED, is ignored without even logging.
        if (screenOrientation == Configuration.ORIENTATION_PORTRAIT) {
            DgpLog.d("msgScreenOrientationChange:" + screenOrientation);
            notifyEvent(10, 10001, "竖屏");
        } else if (screenOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            DgpLog.d("msgScreenOrientationChange:" + screenOrientation);
            notifyEvent(10, 10002, "横屏");
        }
    }

    public void msgGameLoadingProcess(String msg) {
        DgpLog.d("msgGameLoadingProcess:" + msg);
        notifyEvent(50, 50101, msg);
    }

    public void msgFirstFrameSuccess() {
        DgpLog.d("msgFirstFrameSuccess");
        notifyEvent(50, 50102, "");
    }

    public void msgGameStartFail() {
        DgpLog.d("msgGameStartFail");
        notifyEvent(50, 50110, "");
    }

    public void msgReconnectFail() {
        DgpLog.d("msgReconnectFail");
        notifyEvent(50, 50111, "");
    }

    public void msgStreamDisconnected() {
        DgpLog.d("msgStreamDisconnected");
        notifyEvent(50, 50120, "");
    }

    public void msgToTipsExitGame() {
        DgpLog.d("msgToTipsExitGame");
        notifyEvent(50, 50305, "");
    }

    /**
     * 收到游戏消息
     */
    public void msgReceiveGameMsg(String msg) {
        DgpLog.d("msgReceiveGameMsg");
        // Game messages use event type 20 and pass the raw text through unchanged.
        notifyEvent(20, 10003, msg);

    }

    //收到第一帧数据
    public void firstFrame() {
        DLogan.THREE("MsgCenter:firstFrame()");

        JSONObject result = new JSONObject();

        try {
            // The payload becomes {"process":5}; if put throws, the trace is printed and the event
            // is still sent with whatever the object holds.
            result.put("process", 5);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Progress goes out before first-frame success, so a listener sees the loading update
        // first.
        msgGameLoadingProcess(result.toString());
        msgFirstFrameSuccess();
    }

    public void reconnectShowLoading() {
        DgpLog.d("msgReceiveGameMsg");
        notifyEvent(20, 10004, "");
    }

    public void reconnectHideLoading() {
        DgpLog.d("msgReceiveGameMsg");
        notifyEvent(20, 10005, "");
    }

    public void showDelayDialog() {
        DgpLog.d("resetDelayState");
        notifyEvent(20, 10007, "");
    }

}
