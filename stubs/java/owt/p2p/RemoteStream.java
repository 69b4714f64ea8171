// Stand-in for OWT's RemoteStream (Open WebRTC Toolkit for Android, not served here): the peer's stream,
// of which it counts the video packets that arrive (seq, send time, size, frame size) and the answered
// messages of the connection, and reports them as WebRTC stats; each packet is a frame for the attached
// renderers. Audio is only switched on and off.
package owt.p2p;

import org.json.JSONObject;
import org.webrtc.RTCStats;
import org.webrtc.RTCStatsReport;
import org.webrtc.SurfaceViewRenderer;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class RemoteStream {
    private static final int RTP_HEADER = 12;
    private final String origin;
    private final List<SurfaceViewRenderer> sinks = new CopyOnWriteArrayList<>();
    private final ArrayDeque<Long> frameTimes = new ArrayDeque<>();
    private volatile boolean audioEnabled = true;
    private long packets, bytes, highestSeq = -1, width, height, responses;
    private double jitter, lastTransit = -1, jitterBufferDelay, totalRoundTripTime;

    RemoteStream(String origin) {
        this.origin = origin;
    }

    public void attach(SurfaceViewRenderer sink) {
        if (!sinks.contains(sink)) sinks.add(sink);
    }

    public void detach(SurfaceViewRenderer sink) {
        sinks.remove(sink);
    }

    public void enableAudio() {
        audioEnabled = true;
    }

    public void disableAudio() {
        audioEnabled = false;
    }

    public boolean isAudioEnabled() {
        return audioEnabled;
    }

    synchronized void onPacket(JSONObject packet) {
        long now = System.currentTimeMillis();
        packets++;
        bytes += packet.optLong("bytes");
        highestSeq = Math.max(highestSeq, packet.optLong("seq"));
        width = packet.optLong("width");
        height = packet.optLong("height");
        double transit = (now - packet.optLong("t", now)) / 1000.0;
        if (lastTransit >= 0) jitter += (Math.abs(transit - lastTransit) - jitter) / 16;
        lastTransit = transit;
        jitterBufferDelay += transit;
        frameTimes.addLast(now);
        while (frameTimes.peekFirst() < now - 1000) frameTimes.removeFirst();
        // Renderers get only the frame's width and height here, unlike WebRTC, whose
        // SurfaceViewRenderer.onFrame takes a VideoFrame with the picture.
        for (SurfaceViewRenderer sink : sinks) sink.onFrame((int) width, (int) height);
    }

    synchronized void onResponse(double roundTripSeconds) {
        responses++;
        totalRoundTripTime += roundTripSeconds;
    }

    synchronized RTCStatsReport stats() {
        long now = System.currentTimeMillis();
        while (!frameTimes.isEmpty() && frameTimes.peekFirst() < now - 1000) frameTimes.removeFirst();
        Map<String, Object> video = new HashMap<>();
        video.put("kind", "video");
        video.put("packetsReceived", packets);
        video.put("packetsLost", Math.max(0, highestSeq + 1 - packets));
        video.put("bytesReceived", bytes);
        video.put("headerBytesReceived", packets * RTP_HEADER);
        video.put("frameWidth", width);
        video.put("frameHeight", height);
        video.put("framesPerSecond", (double) frameTimes.size());
        // Dropped frames, decode time and decoder name are fixed values here, unlike WebRTC, which
        // fills them from the decoder it runs.
        video.put("framesDropped", 0L);
        video.put("jitter", jitter);
        video.put("jitterBufferDelay", jitterBufferDelay);
        video.put("jitterBufferEmittedCount", packets);
        video.put("totalDecodeTime", 0.0);
        video.put("decoderImplementation", "none");
        Map<String, Object> pair = new HashMap<>();
        pair.put("nominated", true);
        pair.put("state", responses > 0 ? "succeeded" : "in-progress");
        pair.put("writable", responses > 0);
        pair.put("totalRoundTripTime", totalRoundTripTime);
        pair.put("responsesReceived", responses);
        pair.put("remoteCandidateId", "RTCIceCandidate_remote");
        Map<String, Object> remote = new HashMap<>();
        remote.put("isRemote", true);
        remote.put("candidateType", "host");
        remote.put("ip", "127.0.0.1");
        Map<String, RTCStats> report = new HashMap<>();
        long us = now * 1000;
        report.put("RTCInboundRTPVideoStream_1", new RTCStats(us, "inbound-rtp", "RTCInboundRTPVideoStream_1", video));
        report.put("RTCIceCandidatePair_1", new RTCStats(us, "candidate-pair", "RTCIceCandidatePair_1", pair));
        report.put("RTCIceCandidate_remote", new RTCStats(us, "remote-candidate", "RTCIceCandidate_remote", remote));
        return new RTCStatsReport(report);
    }
}
