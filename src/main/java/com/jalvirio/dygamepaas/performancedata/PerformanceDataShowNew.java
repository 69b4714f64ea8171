/*
 * Turns one WebRTC stats snapshot for a peer into displayed, logged and published performance
 * figures. Each call to show asks the P2P client for stats. The callback finds the inbound video
 * stream and the nominated, succeeded and writable candidate pair. From them it derives the
 * round-trip time, the frame size, per-call changes in jitter buffer delay, bytes and packet loss,
 * and whole-stream averages of jitter buffer delay and decode time. The last-value fields keep the
 * previous call's totals, so each call's figures depend on the call before it on the same
 * instance. View updates are posted through the DManager handler, and the averages go to the
 * Monitor built in the constructor.
 */
package com.jalvirio.dygamepaas.performancedata;

import android.text.TextUtils;

import com.jalvirio.dygamepaas.base.BaseGameView;
import com.jalvirio.dygamepaas.constant.DStaticConstants;
import com.jalvirio.dygamepaas.logan.DLogan;
import com.jalvirio.dygamepaas.manager.DManager;
import com.jalvirio.dygamepaas.utils.DUtils;
import com.jalvirio.dygamepaas.utils.DgpLog;

import java.text.DecimalFormat;
import java.util.Map;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.p2p.P2PClient;

/**
 * 展示性能参数通路 类
 */
public class PerformanceDataShowNew {
    /**
     * These three are static and shared by every instance; the frame size is compared against
     * remoteScreenWidth and remoteScreenHeight only while isPcGame is set.
     */
    public static boolean isPcGame = false;//是否PC游戏
    public static int remoteScreenWidth;
    public static int remoteScreenHeight;

    /**
     * Two fixed decimals with no digit before the point below 1, so 0.5 prints ".50".
     */
    private final DecimalFormat mDf = new DecimalFormat("#.00");
    /**
     * Totals from the previous successful call; they start at zero, so the first call's changes
     * cover everything since the stream began.
     */
    private double mLastjitterBufferDelay = 0;
    private double mLastjitterBufferEmittedCount = 0;
    private long mLastbytesReceived=0;
    private String mSignalPeerId = "";


    /**
     * Previous packet totals, used the same way for the loss rate.
     */
    private long lastPacketsLost = 0;
    private long lastPacketsReceived = 0;
    private final Monitor mMonitor;

    /**
     * The peer id is kept for every later stats request made by show.
     */
    public PerformanceDataShowNew(String peerId,String userid) {
        mSignalPeerId = peerId;

        // The monitor is created once per instance with the broker host of the manifest's
        // MONITOR_HOST (else the fixed one) and a fixed port; the peer and user ids label what it
        // publishes.
        mMonitor = new Monitor(DUtils.getMetaData(DStaticConstants.getAppContext(), "MONITOR_HOST", "203.0.113.10"), 5672,peerId,userid);

        DgpLog.d( "selfId:" + userid + "----peerId:" + peerId);
    }

    /**
     * Stats arrive in the callback, not on return, so every view change is posted through
     * DManager's handler; sb is filled in the callback and read again by the last posted runnable.
     */
    public void show(P2PClient p2PClient, final BaseGameView dgpPlayView) {
        final StringBuilder sb = new StringBuilder();
        p2PClient.getStats(mSignalPeerId, new ActionCallback<RTCStatsReport>() {
            @Override
            public void onSuccess(RTCStatsReport result) {
                // The loop records the video stream id, keeping the last one it meets, and handles
                // the active candidate pair; the per-stream figures are worked out after the loop.
                String remoteStreamId = null;
                double jitterBufferDelay = 0.0;
                double jitterBufferEmittedCount = 0.0;
                Map<String, RTCStats> statsMap = result.getStatsMap();
                for (Map.Entry<String, RTCStats> item : statsMap.entrySet()) {
                    RTCStats stats = item.getValue();
                    if (stats.getType().equals("inbound-rtp")
                            && stats.getMembers().get("kind").equals("video")) {
                        remoteStreamId = stats.getId();
                    } else if ("remote-candidate".equals(stats.getType())
                            && "true".equals(stats.getMembers().get("isRemote").toString())) {
                        if ("host".equals(stats.getMembers().get("candidateType").toString())) {
                            stats.getMembers().get("ip").toString();
                        } else if ("srflx".equals(stats.getMembers().get("candidateType").toString())) {
                            stats.getMembers().get("ip").toString();
                        }
                    } else if ("candidate-pair".equals(stats.getType())
                            && "true".equals(stats.getMembers().get("nominated").toString())
                            && stats.getMembers().get("state").toString().equals("succeeded")
                            && stats.getMembers().get("writable").toString().equals("true")) {
                        RTCStats candidatePair = statsMap.get(stats.getId());//具体的类型是candidate-pair

                        // Average round trip in ms: a totalRoundTripTime of 1.2 s over 40
                        // responses gives 0.03 s, which is 30. With zero responses the double
                        // division gives Infinity, which the cast turns into Long.MAX_VALUE.
                        final long rtt = (long) ((Double.parseDouble(candidatePair.getMembers().get("totalRoundTripTime").toString()) / Long.parseLong(candidatePair.getMembers().get("responsesReceived").toString())) * 1000);//把s转化成约等于ms，用于显示

                        // rtt is final so the runnable can read it once the handler runs it.
                        DManager.getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                DManager.showDelayTime(rtt);
                            }
                        });
                        RTCStats remoteCandidate = statsMap.get(candidatePair.getMembers().get("remoteCandidateId").toString());//具体的类型是remote-candidate
                        String candidateType = remoteCandidate.getMembers().get("candidateType").toString();
                        switch (candidateType) {
                            case "relay":
                            case "host":
                            case "srflx":
                            case "prflx":
                            default:
                                break;
                        }
                    }
                }
                if (remoteStreamId != null) {
                    RTCStats stats = statsMap.get(remoteStreamId);
                    // A stream id without a matching entry ends the callback with no updates and
                    // no change to the stored totals.
                    if(null == stats){
                        return;
                    }
                    Object frameWidthObj = stats.getMembers().get("frameWidth");
                    Object frameHeightObj = stats.getMembers().get("frameHeight");
                    // The size is parsed from the members' text and forwarded only when it differs
                    // from the stored size, so an unchanged size does not call setRemoteScreenSize
                    // each time.
                    if (isPcGame && frameWidthObj != null && frameHeightObj != null){
                        int w = Integer.parseInt(String.valueOf(frameWidthObj));
                        int h = Integer.parseInt(String.valueOf(frameHeightObj));
                        if((w != remoteScreenWidth || h != remoteScreenHeight)){
                            DLogan.THREE("PerformanceDataShow:w:" + w + " h:" + h);
                            DManager.setRemoteScreenSize(w,h);
                        }
                    }

                    sb.append("fps:").append(stats.getMembers().get("framesPerSecond")).append("\r\n");
                    sb.append("jitter:").append(stats.getMembers().get("jitter")).append("\r\n");

                    jitterBufferDelay = Double.parseDouble(stats.getMembers().get("jitterBufferDelay").toString());
                    // The count is kept divided by 1000 and the quotient is divided by 1000 again,
                    // so the two cancel: 2.0 s more delay over 100 more frames prints ".02", in
                    // seconds per frame. With no new frames the divisor is 0 and the division
                    // gives NaN or an infinity.
                    jitterBufferEmittedCount = Double.parseDouble(stats.getMembers().get("jitterBufferEmittedCount").toString()) / 1000;
                    sb.append("jitterBufferDelay:").append(mDf.format((jitterBufferDelay - mLastjitterBufferDelay) / (jitterBufferEmittedCount - mLastjitterBufferEmittedCount) / 1000)).append("\n");
                    // Saved only after formatting, so the next call measures from here.
                    mLastjitterBufferDelay = jitterBufferDelay;
                    mLastjitterBufferEmittedCount = jitterBufferEmittedCount;
                    sb.append("packetsReceived:").append(stats.getMembers().get("packetsReceived")).append("\r\n");
                    sb.append("packetsLost:").append(stats.getMembers().get("packetsLost")).append("\r\n");
                    sb.append("framesDropped:").append(stats.getMembers().get("framesDropped")).append("\r\n");

                    // A missing member becomes the text "null", which is shown as it is.
                    String decoder_name = String.valueOf(stats.getMembers().get("decoderImplementation")).toLowerCase();
                    // A name containing "avc" or "vp8" anywhere, its start included, is mapped.
                    if(decoder_name.indexOf("avc") >= 0){
                        decoder_name = "H264";
                    }else if(decoder_name.indexOf("vp8") >= 0){
                        decoder_name = "VP8";
                    }
                    sb.append("decoder:").append(decoder_name).append("\r\n");

                    long headerBytesReceived = Long.parseLong(String.valueOf(stats.getMembers().get("headerBytesReceived")));
                    long bytesReceived = Long.parseLong(String.valueOf(stats.getMembers().get("bytesReceived")));
                    long totalBytes = headerBytesReceived+bytesReceived;
                    // Bytes including headers since the previous call, in KB. For example,
                    // 2,097,152 more bytes gives 2048, which is KBps only if calls are about one
                    // second apart. The totals are longs, so they keep counting past 2 GB.
                    long byteSec = (totalBytes-mLastbytesReceived)/1024;
                    sb.append("bytesReceived:").append(byteSec).append("KBps").append("\r\n");
                    // Saved as the base for the next call's change.
                    mLastbytesReceived = totalBytes;

                    // Taken before the decode line is added, so the log below leaves it out, while
                    // the later log and the panel include it.
                    String statusMsg = sb.toString();

                    //丢包率计算
                    long packetsLost = Long.valueOf(String.valueOf(stats.getMembers().get("packetsLost")));
                    long packetsReceived = Long.valueOf(String.valueOf(stats.getMembers().get("packetsReceived")));


                    // The changes since the previous call are narrowed to int.
                    int packetsLostDelta = (int) (packetsLost - lastPacketsLost);
                    int packetsReceivedDelta = (int) (packetsReceived - lastPacketsReceived);

                    lastPacketsLost = packetsLost;
                    lastPacketsReceived = packetsReceived;


                    // Loss is a percent of the packets sent, lost plus received: 5 lost and 95
                    // received gives 5. With no loss it is 0.
                    double loss = packetsLostDelta > 0 ? (Double.valueOf(packetsLostDelta) / Double.valueOf(packetsLostDelta + packetsReceivedDelta)) * 100 : 0;
                    // loss is effectively final, so the runnable can use it; the view argument may
                    // be null, hence the check.
                    DManager.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(null != dgpPlayView){
                                dgpPlayView.updateGameSettingLossRate(loss);
                            }
                        }
                    });
                    DLogan.THREE("PerformanceDataShowNew:性能参数:" + statusMsg);
                    // Unlike the per-call changes above, these figures average the stream's whole
                    // totals.
                    float totalJitterBufferDelay = 0;
                    int totalEmittedCount = 0;
                    float totalDecodeTime = 0.0f;
                    float fps =0.0f;
                    String str_jitterBufferDelay = String.valueOf(stats.getMembers().get("jitterBufferDelay"));
                    // isEmpty rejects only empty text, not the "null" that String.valueOf gives
                    // for a missing member.
                    if (!TextUtils.isEmpty(str_jitterBufferDelay)){
                        totalJitterBufferDelay = Float.parseFloat(str_jitterBufferDelay);
                    }

                    String str_jitterBufferEmittedCount = String.valueOf(stats.getMembers().get("jitterBufferEmittedCount"));
                    if (!TextUtils.isEmpty(str_jitterBufferEmittedCount)){
                        totalEmittedCount = Integer.parseInt(str_jitterBufferEmittedCount);
                    }


                    String str_totalDecodeTime = String.valueOf(stats.getMembers().get("totalDecodeTime"));
                    if (!TextUtils.isEmpty(str_totalDecodeTime)){
                        totalDecodeTime = Float.parseFloat(str_totalDecodeTime);
                    }

                    String str_framesPerSecond = String.valueOf(stats.getMembers().get("framesPerSecond"));
                    // String.valueOf turns a missing member into "null", so that text is also
                    // skipped, as for framesDecoded below; the other members are parsed without
                    // this check.
                    if (!TextUtils.isEmpty(str_framesPerSecond) && !str_framesPerSecond.equals("null")){
                        fps = Float.parseFloat(str_framesPerSecond);
                    }
                    // A final copy for the runnable; it stays 0 when the member is missing.
                    float finalFramesPerSecond = fps;
                    DManager.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if(null != dgpPlayView) {
                                dgpPlayView.updateGameSettingFps(finalFramesPerSecond,DManager.getGameDelayState());
                            }
                        }
                    });

                    float averageJitterBufferDelay;
                    // With no emitted frames the average is 0 instead of a division by zero.
                    if(totalEmittedCount != 0){
                        averageJitterBufferDelay = totalJitterBufferDelay / totalEmittedCount;
                    }else{
                        averageJitterBufferDelay=0;
                    }

                    // Seconds turned to ms as text: 3.0 s over 150 frames gives 0.02, shown as
                    // about 20.
                    String jitterbuffer_delay =""+ averageJitterBufferDelay*1000;
                    // Total decode time divided by the decoded frame count; a missing count reads as 0.
                    String str_framesDecoded = String.valueOf(stats.getMembers().get("framesDecoded"));
                    float framesDecoded = "null".equals(str_framesDecoded) ? 0 : Float.parseFloat(str_framesDecoded);
                    // Seconds per decoded frame: 1.5 s over 300 frames gives "0.005". A zero count
                    // gives "0.0", because the int 0 is promoted to float.
                    String decode = (framesDecoded!=0?totalDecodeTime/framesDecoded:0)+"" ;
                    sb.append("decode:").append(decode);
                    DLogan.THREE("PerformanceDataShowNew:" + "show: " + sb.toString() );

                    DManager.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The panel is only updated when DUtils.isShowMonitor allows it, and
                            // it reads sb when it runs, after the decode line was added.
                            if(null != dgpPlayView && DUtils.isShowMonitor(DStaticConstants.getAppContext())){
                                dgpPlayView.updatePerformanceData(sb.toString());
                            }
                        }
                    });

                    if(null != mMonitor){
                        // The fps text passed here can be "null" when the member is missing.
                        mMonitor.publishStatus(jitterbuffer_delay,decode,str_framesPerSecond);
                    }
                }
            }

            @Override
            public void onFailure(OwtError owtError) {
                // A failure is only logged and leaves the stored totals alone, so the next
                // successful call's changes cover both intervals.
                DLogan.THREE("PerformanceDataShow:" + "onFailure: " + owtError.errorMessage);
            }
        });
    }

}
