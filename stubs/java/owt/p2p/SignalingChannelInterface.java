// Stand-in for OWT's SignalingChannelInterface (Open WebRTC Toolkit for Android, not served here): the
// channel through which a P2PClient reaches its peers; the app supplies the implementation.
package owt.p2p;

import owt.base.ActionCallback;

public interface SignalingChannelInterface {
    interface SignalingChannelObserver {
        void onMessage(String peerId, String message);

        void onServerDisconnected();
    }

    void addObserver(SignalingChannelObserver observer);

    void removeObserver(SignalingChannelObserver observer);

    void connect(String userInfo, ActionCallback<String> callback);

    void disconnect();

    void sendMessage(String peerId, String message, ActionCallback<Void> callback);
}
