// Stand-in for OWT's P2PClientConfiguration (Open WebRTC Toolkit for Android, not served here).
package owt.p2p;

import org.webrtc.PeerConnection;

import java.util.ArrayList;
import java.util.List;

import owt.base.AudioEncodingParameters;
import owt.base.VideoEncodingParameters;

public class P2PClientConfiguration {
    public final List<VideoEncodingParameters> videoEncodings = new ArrayList<>();
    public final List<AudioEncodingParameters> audioEncodings = new ArrayList<>();
    public PeerConnection.RTCConfiguration rtcConfiguration;

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private final P2PClientConfiguration configuration = new P2PClientConfiguration();

        public Builder addVideoParameters(VideoEncodingParameters parameters) {
            configuration.videoEncodings.add(parameters);
            return this;
        }

        public Builder addAudioParameters(AudioEncodingParameters parameters) {
            configuration.audioEncodings.add(parameters);
            return this;
        }

        public Builder setRTCConfiguration(PeerConnection.RTCConfiguration rtcConfiguration) {
            configuration.rtcConfiguration = rtcConfiguration;
            return this;
        }

        public P2PClientConfiguration build() {
            return configuration;
        }
    }
}
