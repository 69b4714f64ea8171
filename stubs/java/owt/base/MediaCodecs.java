// Stand-in for OWT's MediaCodecs (Open WebRTC Toolkit for Android, not served here).
package owt.base;

public class MediaCodecs {
    public enum VideoCodec { VP8, VP9, H264, H265 }

    public enum H264Profile { CONSTRAINED_BASELINE, BASELINE, MAIN, HIGH }

    public enum AudioCodec { OPUS, PCMU, PCMA, G722, ISAC, ILBC, AAC, AC3, ASAO }
}
