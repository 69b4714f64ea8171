/*
 * Polls WebRTC stats for one peer connection, shows a text summary of the video stream on a game
 * view and forwards averaged delay figures to a Monitor. show requests a stats report; in its
 * callback the selected candidate pair yields the RTT, passed to DManager.showDelayTime, and the
 * connection type, while the inbound video entry yields size, fps, jitter, loss, decoder and
 * throughput. Several figures are differences from the previous call, kept in the mLast* fields,
 * so the same instance has to be reused across polls for them to be per-interval. The text reaches
 * the view through DManager's handler; lifetime averages go to Monitor.publishStatus.
 */
package com.jalvirio.dygamepaas.performancedata;

import android.text.TextUtils;

import com.jalvirio.dygamepaas.base.BaseGameView;
import com.jalvirio.dygamepaas.logan.DLogan;
import com.jalvirio.dygamepaas.manager.DManager;
import com.jalvirio.dygamepaas.utils.DgpLog;

import java.text.DecimalFormat;
import java.util.Map;

import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;

import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.p2p.P2PClient;

public class PerformanceDataShow {
    /**
     * "#.00" always prints two decimals but no leading zero, so 0.5 shows as ".50".
     */
    private final DecimalFormat mDf = new DecimalFormat("#.00");
    /**
     * Cumulative counters from the previous report; they are zero before the first call, which
     * makes the first shown values lifetime figures rather than per-interval ones.
     */
    private double mLastjitterBufferDelay=0;
    private double mLastjitterBufferEmittedCount=0;
    private long mLastbytesReceived=0;
    private String mSignalPeerId = "";
    private final Monitor mMonitor;

    /**
     * 构造函数
     *
     * @param signalPeerId  监控流ID
     * @param signalSelfId  本地Id
     */
    public PerformanceDataShow(String signalPeerId,String signalSelfId){
        this.mSignalPeerId = signalPeerId;
        // The peer id fills Monitor's localId parameter and the self id its remoteId.
        mMonitor = new Monitor("203.0.113.10",5672, signalPeerId, signalSelfId);
        DgpLog.d("selfId:" + signalSelfId + "----peerId:" + signalPeerId);

    }

    public void show(P2PClient p2PClient, final BaseGameView dgpPlayView) {
        //获取视频流性能参数
        final StringBuilder sb = new StringBuilder();
        // The report arrives in the callback below; on failure nothing is displayed, only logged.
        p2PClient.getStats(mSignalPeerId, new ActionCallback<RTCStatsReport>() {
            @Override
            public void onSuccess(RTCStatsReport result) {
                String remoteStreamId = null;
                for (Map.Entry<String, RTCStats> entry : result.getStatsMap().entrySet()) {
                    RTCStats value = entry.getValue();
                    // The inbound video entry is only remembered here; reading it after the loop
                    // puts the ICE line first in the text.
                    if (value.getType().equals("inbound-rtp") && value.getMembers().get("kind").equals("video")) {
                        remoteStreamId = value.getId();
                        continue;
                    }
                    // Only a pair that is nominated, succeeded and writable is reported; each such
                    // pair adds one ICE line.
                    if ("candidate-pair".equals(value.getType())
                            && "true".equals(value.getMembers().get("nominated").toString())
                            && value.getMembers().get("state").toString().equals("succeeded")
                            && value.getMembers().get("writable").toString().equals("true")) {
                        RTCStats pair = result.getStatsMap().get(value.getId());
                        // Average round trip in ms: total seconds over responses, e.g. 2.4 / 60 =
                        // 0.04 s, times 1000 and cast to 40.
                        long rtt = (long) (Double
                                .parseDouble(pair.getMembers().get("totalRoundTripTime").toString())
                                / Long.parseLong(pair.getMembers().get("responsesReceived").toString()) * 1000.0);
                        DManager.showDelayTime(rtt);
                        RTCStats local = result.getStatsMap()
                                .get(pair.getMembers().get("localCandidateId").toString());
                        String candidateType = local.getMembers().get("candidateType").toString();
                        // host, srflx and prflx candidates show as the direct-connection label,
                        // relay as the relayed one, anything else as unknown.
                        switch (candidateType) {
                            case "host":
                            case "srflx":
                            case "prflx":
                                candidateType = "直连";
                                break;
                            case "relay":
                                candidateType = "转发";
                                break;
                            default:
                                candidateType = "未知";
                                break;
                        }
                        sb.append("ICE").append(":").append(candidateType).append("\r\n");
                    }
                }
                if (remoteStreamId != null) {
                    RTCStats videoReportStats = result.getStatsMap().get(remoteStreamId);
                    // A missing video entry ends the callback before anything is displayed or
                    // published.
                    if (videoReportStats == null) {
                        return;
                    }
                    sb.append("Width").append(":").append(videoReportStats.getMembers().get("frameWidth")).append("\r\n");
                    sb.append("Height").append(":").append(videoReportStats.getMembers().get("frameHeight")).append("\r\n");
                    sb.append("fps").append(":").append(videoReportStats.getMembers().get("framesPerSecond")).append("\r\n");
                    sb.append("jitter").append(":").append(videoReportStats.getMembers().get("jitter")).append("\r\n");


                    double jitterBufferDelay = Double.parseDouble(videoReportStats.getMembers().get("jitterBufferDelay").toString());
                    // Dividing the count by 1000 makes the ratio below milliseconds per frame:
                    // delay 10.0 to 12.0 s over count 1000 to 1100 gives 2.0 / (1.1 - 1.0) = 20.00
                    // ms.
                    double jitterBufferEmittedCount = Double.parseDouble(videoReportStats.getMembers().get("jitterBufferEmittedCount").toString()) / 1000;
                    sb.append("jitterBufferDelay").append(":").append(mDf.format((jitterBufferDelay-mLastjitterBufferDelay)/(jitterBufferEmittedCount-mLastjitterBufferEmittedCount))).append("\n");
                    mLastjitterBufferDelay=jitterBufferDelay;
                    mLastjitterBufferEmittedCount=jitterBufferEmittedCount;

                    sb.append("packetsReceived").append(":").append(videoReportStats.getMembers().get("packetsReceived")).append("\r\n");
                    sb.append("packetsLost").append(":").append(videoReportStats.getMembers().get("packetsLost")).append("\r\n");
                    sb.append("framesDropped").append(":").append(videoReportStats.getMembers().get("framesDropped")).append("\r\n");

                    // String.valueOf turns a missing member into "null", which matches neither
                    // name below and is shown as it is.
                    String decoder_name = String.valueOf(videoReportStats.getMembers().get("decoderImplementation")).toLowerCase();
                    // A name containing "avc" or "vp8" anywhere, its start included, is mapped;
                    // unmatched names are shown lowercased as they are.
                    if (decoder_name.indexOf("avc")>=0){
                        decoder_name = "H264";
                    } else if (decoder_name.indexOf("vp8")>=0){
                        decoder_name = "VP8";
                    }

                    sb.append("decoder").append(":").append(decoder_name).append("\r\n");

                    long headerBytesReceived =Long.parseLong(String.valueOf(videoReportStats.getMembers().get("headerBytesReceived")));
                    long bytesReceived = Long.parseLong(String.valueOf(videoReportStats.getMembers().get("bytesReceived")));
                    long totalByte = headerBytesReceived + bytesReceived;
                    // Header plus payload bytes since the previous call, in whole KiB by integer
                    // division: (2,150,400 - 1,126,400) / 1024 = 1000. The KBps label is a
                    // per-second rate only if show runs once a second.
                    sb.append("bytesReceived").append(":").append((totalByte - mLastbytesReceived) / 1024).append("KBps");
                    mLastbytesReceived = totalByte;
                    final String statusMsg = sb.toString();
                    // The view is updated through the handler from DManager rather than directly
                    // from this callback; a null view just skips the update.
                    DManager.getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (dgpPlayView != null) {
                                dgpPlayView.showVideoInfo(statusMsg);
                            }
                        }
                    });
                    DLogan.THREE("PerformanceDataShow:性能参数: " + statusMsg);

                    // Unlike the displayed figures, these are lifetime averages from the
                    // cumulative counters, not differences since the last call.
                    float jitterBufferDelaySum = 0;
                    int emittedCount = 0;
                    float totalDecodeTime = 0;
                    float framesDecoded = 0;
                    String _jitterBufferDelay = String.valueOf(videoReportStats.getMembers().get("jitterBufferDelay"));
                    if (!TextUtils.isEmpty(_jitterBufferDelay)) {
                        jitterBufferDelaySum = Float.parseFloat(_jitterBufferDelay);
                    }
                    String _jitterBufferEmittedCount = String.valueOf(videoReportStats.getMembers().get("jitterBufferEmittedCount"));
                    if (!TextUtils.isEmpty(_jitterBufferEmittedCount)) {
                        emittedCount = Integer.parseInt(_jitterBufferEmittedCount);
                    }
                    String _totalDecodeTime = String.valueOf(videoReportStats.getMembers().get("totalDecodeTime"));
                    if (!TextUtils.isEmpty(_totalDecodeTime)) {
                        totalDecodeTime = Float.parseFloat(_totalDecodeTime);
                    }
                    String _framesDecoded = String.valueOf(videoReportStats.getMembers().get("framesDecoded"));
                    if (!TextUtils.isEmpty(_framesDecoded)) {
                        // A missing framesDecoded reads as "null"; this check leaves it at 0,
                        // which the zero guard below turns into an average of 0.
                        if (!_framesDecoded.equals("null")) {
                            framesDecoded = Float.parseFloat(_framesDecoded);
                        }
                    }
                    String _fps = String.valueOf(videoReportStats.getMembers().get("framesPerSecond"));
                    float averageJitterBufferDelay = 0;
                    if (emittedCount != 0) {
                        // jitterBufferDelay is in seconds, e.g. 30.0 / 1500 = 0.02, sent below
                        // times 1000 as 20.0 ms; a zero count leaves 0.
                        averageJitterBufferDelay = jitterBufferDelaySum / emittedCount;
                    }
                    String jitterbuffer_delay = "" + averageJitterBufferDelay * 1000;

                    float averageDecodeTime = 0;
                    if (framesDecoded != 0) {
                        // Seconds per frame, not scaled: 6.0 / 1500 = 0.004.
                        averageDecodeTime = totalDecodeTime / framesDecoded;
                    }
                    String decode = "" + averageDecodeTime + "";

                    if (null != mMonitor) {
                        mMonitor.publishStatus(jitterbuffer_delay, decode, _fps);
                    }

                    sb.delete(0,sb.length()); // 清空
                }
            }

            @Override
            public void onFailure(OwtError owtError) {
                DLogan.THREE("PerformanceDataShow:onFailure: "+owtError.errorMessage);
            }
        });
    }
}
