// Stand-in for OWT's VideoCodecParameters (Open WebRTC Toolkit for Android, not served here).
package owt.base;

public class VideoCodecParameters {
    public final MediaCodecs.VideoCodec name;
    public final MediaCodecs.H264Profile profile;

    public VideoCodecParameters(MediaCodecs.VideoCodec name, MediaCodecs.H264Profile profile) {
        this.name = name;
        this.profile = profile;
    }
}
