// Stand-in for MonitorWapper of the custom WebRTC build (not served here): the sender-side delays, all
// zero because this client sends no video.
package org.webrtc;

public class MonitorWapper {
    private static final MonitorWapper INSTANCE = new MonitorWapper();

    public static MonitorWapper CreateMonitorWapper() {
        return INSTANCE;
    }

    public long getCaptrueDelay() { return 0; }

    public long getRGBToYUVLDelay() { return 0; }

    public long getEncodeDelay() { return 0; }

    public long getPacketDelay() { return 0; }

    public long getSendDelay() { return 0; }

    public long getRttDelay() { return 0; }

    public long getBpsDelay() { return 0; }

    public long getFractionLost() { return 0; }
}
