// Stand-in for OWT's VideoEncodingParameters (Open WebRTC Toolkit for Android, not served here).
package owt.base;

public class VideoEncodingParameters {
    public final VideoCodecParameters codec;

    public VideoEncodingParameters(VideoCodecParameters codec) {
        this.codec = codec;
    }

    public VideoEncodingParameters(MediaCodecs.VideoCodec codec) {
        this(new VideoCodecParameters(codec, null));
    }
}
