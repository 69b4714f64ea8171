// Stand-in for WebRTC's PeerConnection (org.webrtc for Android, not served here): ICE server list and
// configuration, as plain values.
package org.webrtc;

import java.util.List;

public class PeerConnection {
    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String uri) {
            return new Builder(uri);
        }

        public static class Builder {
            private final String uri;
            private String username = "";
            private String password = "";

            Builder(String uri) {
                this.uri = uri;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(uri, username, password);
            }
        }
    }

    /**
     * Only the ICE server list is kept here; the real RTCConfiguration also holds many other
     * connection settings, each with a default.
     */
    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }
}
