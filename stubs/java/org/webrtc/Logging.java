// Stand-in for WebRTC's Logging (org.webrtc for Android, not served here): keeps the chosen level.
package org.webrtc;

public class Logging {
    public enum Severity { LS_VERBOSE, LS_INFO, LS_WARNING, LS_ERROR, LS_NONE }

    static Severity severity = Severity.LS_NONE;

    /**
     * Only records the level in this stub, whereas WebRTC sends its native logs to the debug
     * output.
     */
    public static void enableLogToDebugOutput(Severity level) {
        severity = level;
    }
}
