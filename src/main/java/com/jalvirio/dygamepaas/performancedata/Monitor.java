/*
 * Samples delay and loss figures from MonitorWapper on a Timer and publishes them through a
 * RabbitmqClient as dash-joined strings, and also publishes one-off client-side status on request.
 * start connects the client if needed and schedules the sampling task; stop disconnects and
 * cancels it. bRuning, shared by start, stop and the task, keeps start from scheduling a second
 * timer while one runs.
 */
package com.jalvirio.dygamepaas.performancedata;

import android.util.Log;

import com.jalvirio.dygamepaas.logan.DLogan;

import java.util.Timer;
import java.util.TimerTask;

import org.webrtc.MonitorWapper;

public class Monitor {

    private final RabbitmqClient client;
    private final TimeLapse lapse;

    public static final int MOUDLE_PC_CHROME = 0;
    public static final int MOUDLE_PC_WEBRTC = 1;
    public static final int MOUDLE_PC_CHROME_LAUNCH = 2;
    public static final int MMOUDLE_PC_WEBRTC_LAUNCH = 3;
    public static final int MOUDLE_MOBILE_APP = 6;
    public static final int MOUDLE_MOBILE_WEBRTC = 7;
    public static final int MOUDLE_MOBILE_APP_LAUNCH = 8;
    public static final int MOUDLE_MOBILE_WEBRTCLAUNCH = 9;
    public static final int MOUDLE_WEB_LAUNCH = 11;
    public static final int MOUDLE_MOBILE_CARD_APP = 12;
    private Timer monitor;
    /**
     * Set only after the timer is scheduled and cleared in stop; the task checks it at every run,
     * so a run that starts after stop has cleared it publishes nothing.
     */
    private Boolean bRuning = false;


    /**
     * @param ip      ip位置
     * @param port    端口
     * @param localId 本地流Id
     * @param remoteId 对端用户Id
     */
    public Monitor(String ip, int port, String localId, String remoteId) {
        client = new RabbitmqClient(ip, port);
        client.setSessionParam(localId, remoteId);
        lapse = Singleton.getInstance().getTimeLapse();
    }

    /* 开始监控 */
    public void start() {
        if (!client.bIsConnect()) {
            client.connect();
        }
        if (!bRuning) {
            //监控
            monitor = new Timer();
            // schedule(task, 1000, 200) makes the first sample wait one second, then repeats every
            // 200 ms measured from the end of the previous run (fixed-delay).
            monitor.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!bRuning) {//防止未释放
                        return;
                    }
                    long capture_lapse = MonitorWapper.CreateMonitorWapper().getCaptrueDelay();
                    long tranfer_lapse = MonitorWapper.CreateMonitorWapper().getRGBToYUVLDelay();
                    long encode_lapse = MonitorWapper.CreateMonitorWapper().getEncodeDelay();
                    long packet_lapse = MonitorWapper.CreateMonitorWapper().getPacketDelay();
                    long sender_lapse = MonitorWapper.CreateMonitorWapper().getSendDelay();
                    long rtt_lapse = MonitorWapper.CreateMonitorWapper().getRttDelay();
                    long bps = MonitorWapper.CreateMonitorWapper().getBpsDelay();
                    long lost = MonitorWapper.CreateMonitorWapper().getFractionLost();
                    // Module id 12 leads, then bps, lost and the six delays, e.g.
                    // "12-800-0-5-2-8-1-3-40"; this field order is what the published message
                    // carries.
                    String msg = String.format("%d-%d-%d-%d-%d-%d-%d-%d-%d",
                            MOUDLE_MOBILE_CARD_APP, bps,lost, capture_lapse, tranfer_lapse, encode_lapse, packet_lapse, sender_lapse, rtt_lapse);
                    boolean suc = client.publishMessage(msg);

                    if (suc) {
                        Log.d(TAG, "run: " + msg);
                    } else {
                        Log.e(TAG, "run: publishMessage failed!!!!!!!!!!!!!!!!!");
                    }

                }
            }, 1000, 200);
            bRuning = true;
        } else {
            System.out.println("Task is runing!!!!!");
        }
    }

    /* 停止监控 */
    public void stop() {
        // Disconnects before cancelling; the bRuning check keeps a second stop, or a stop without
        // start, from touching a null timer.
        if (client.bIsConnect()) {
            client.disconnect();
        }
        if (bRuning) {
            monitor.cancel();
            monitor = null;
            bRuning = false;
        }
    }
    public void publishStatus(String jiter_delay,String decode_delay,String fps){
        // Each call starts its own thread, so connecting and publishing never block the caller,
        // such as a stats callback; ordering between separate calls is not guaranteed.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!client.bIsConnect()) {
                    client.connect();
                }
                // Produces module id 6 followed by the three given strings, e.g.
                // "6-20.0-0.004-60".
                String msg = String.format("%d-%s-%s-%s",
                        Monitor.MOUDLE_MOBILE_APP,
                        jiter_delay, decode_delay, fps);
                DLogan.THREE("monitor:publishStatus:msg:"+msg);
                client.publishStatus("Monitor-ROUTE-MOBILE",msg);
            }
        }).start();
    }

    private static final String TAG = "Monitor";
}
