// Stand-in for OWT's AudioEncodingParameters (Open WebRTC Toolkit for Android, not served here).
package owt.base;

public class AudioEncodingParameters {
    public final MediaCodecs.AudioCodec codec;

    public AudioEncodingParameters(MediaCodecs.AudioCodec codec) {
        this.codec = codec;
    }
}
