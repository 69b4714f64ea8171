// Stand-in for OWT's P2PClient (Open WebRTC Toolkit for Android, not served here). It holds no media
// stack: it reaches each peer only through the signalling channel it is given. The peer announces its
// stream ("chat-stream-info"), sends its video packets ("chat-video", counted by the RemoteStream) and
// its data-channel messages ("chat-data"); this client's data-channel messages and its "chat-closed"
// travel to the peer the same way.
package owt.p2p;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.RTCStatsReport;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import owt.base.ActionCallback;
import owt.base.OwtError;

public class P2PClient implements SignalingChannelInterface.SignalingChannelObserver {
    public interface P2PClientObserver {
        void onServerDisconnected();

        void onStreamAdded(RemoteStream remoteStream);

        void onDataReceived(String peerId, String message);
    }

    private final P2PClientConfiguration configuration;
    private final SignalingChannelInterface channel;
    private final List<P2PClientObserver> observers = new CopyOnWriteArrayList<>();
    private final Set<String> allowedPeers = ConcurrentHashMap.newKeySet();
    private final Map<String, RemoteStream> streams = new ConcurrentHashMap<>();

    public P2PClient(P2PClientConfiguration configuration, SignalingChannelInterface signalingChannel) {
        this.configuration = configuration;
        this.channel = signalingChannel;
        channel.addObserver(this);
    }

    public void addObserver(P2PClientObserver observer) {
        observers.add(observer);
    }

    public void removeObserver(P2PClientObserver observer) {
        observers.remove(observer);
    }

    public void addAllowedRemotePeer(String peerId) {
        allowedPeers.add(peerId);
    }

    public void removeAllowedRemotePeer(String peerId) {
        allowedPeers.remove(peerId);
    }

    public void connect(String token, ActionCallback<String> callback) {
        channel.connect(token, callback);
    }

    public void disconnect() {
        streams.clear();
        channel.disconnect();
    }

    /** Ends the session with the peer and tells it so. */
    public void stop(String peerId) {
        if (peerId != null && streams.remove(peerId) != null) {
            channel.sendMessage(peerId, message("chat-closed", ""), null);
        }
    }

    public void send(String peerId, String message, ActionCallback<Void> callback) {
        RemoteStream stream = streams.get(peerId);
        if (stream == null) {
            callback.onFailure(new OwtError(0, "No session with " + peerId));
            return;
        }
        long sent = System.nanoTime();
        channel.sendMessage(peerId, message("chat-data", message), new ActionCallback<Void>() {
            @Override
            public void onSuccess(Void result) {
                stream.onResponse((System.nanoTime() - sent) / 1e9);
                callback.onSuccess(null);
            }

            @Override
            public void onFailure(OwtError error) {
                callback.onFailure(error);
            }
        });
    }

    public void getStats(String peerId, ActionCallback<RTCStatsReport> callback) {
        RemoteStream stream = streams.get(peerId);
        if (stream == null) {
            callback.onFailure(new OwtError(0, "No session with " + peerId));
        } else {
            // Stats come from the RemoteStream's own counts here, not from a WebRTC peer
            // connection as in the real client.
            callback.onSuccess(stream.stats());
        }
    }

    @Override
    public void onMessage(String peerId, String message) {
        if (!allowedPeers.contains(peerId)) {
            return;
        }
        try {
            JSONObject msg = new JSONObject(message);
            switch (msg.optString("type")) {
                case "chat-stream-info":
                    // The stream is announced as soon as its info message arrives, with no peer
                    // connection or media tracks behind it, unlike the real client.
                    RemoteStream stream = new RemoteStream(peerId);
                    streams.put(peerId, stream);
                    for (P2PClientObserver o : observers) o.onStreamAdded(stream);
                    break;
                // Video reaches this client only as signalling messages; the real P2PClient
                // receives media over the WebRTC peer connection.
                case "chat-video":
                    RemoteStream s = streams.get(peerId);
                    if (s != null) s.onPacket(msg.getJSONObject("data"));
                    break;
                case "chat-data":
                    for (P2PClientObserver o : observers) o.onDataReceived(peerId, msg.getString("data"));
                    break;
                case "chat-closed":
                    streams.remove(peerId);
                    break;
                default:
                    break;
            }
        } catch (JSONException ignored) {
        }
    }

    @Override
    public void onServerDisconnected() {
        streams.clear();
        for (P2PClientObserver o : observers) o.onServerDisconnected();
    }

    private static String message(String type, String data) {
        try {
            return new JSONObject().put("type", type).put("data", data).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
