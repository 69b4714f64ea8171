/*
 * Bridges OWT's P2P client to a Socket.IO connection. connect builds the socket from a JSON login
 * text and reports through the stored connect callback. sendMessage maps the server's
 * acknowledgement to the action callback. Incoming messages and disconnects go to every registered
 * observer. The volatile fields are read once into locals because listener threads may differ from
 * the caller's.
 */
package com.jalvirio.dygamepaas.rtc;

import com.jalvirio.dygamepaas.logan.DLogan;

import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.socket.client.IO;
import io.socket.client.Socket;
import owt.base.ActionCallback;
import owt.base.OwtError;
import owt.p2p.SignalingChannelInterface;

/**
 * OWT P2P signalling over Socket.IO: connects to {"host","token"}, is authenticated by the server
 * ("server-authenticated" with the uid), and carries messages both ways as "owt-message" ({to, data}
 * out, acknowledged by the server; {from, data} in). The data is read from the last argument: the
 * client library hands on an event that came before its connect packet with the event's name first.
 */
public class SocketSignalingChannel implements SignalingChannelInterface {
    private static final String MESSAGE = "owt-message";
    /**
     * Copy-on-write, so observers can be added or removed while an event is being delivered.
     */
    private final List<SignalingChannelObserver> mObservers = new CopyOnWriteArrayList<>();
    private volatile ActionCallback<String> mConnectCallback;
    private volatile Socket mSocket;

    @Override
    public void addObserver(SignalingChannelObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void removeObserver(SignalingChannelObserver observer) {
        mObservers.remove(observer);
    }

    @Override
    public void connect(String userInfo, ActionCallback<String> callback) {
        mConnectCallback = callback;
        try {
            JSONObject login = new JSONObject(userInfo);
            IO.Options options = new IO.Options();
            // Each connect gets a fresh manager and no automatic reconnect. After a drop, a new
            // connect call is needed.
            options.forceNew = true;
            options.reconnection = false;
            // The token goes into the query string, so it is URL-encoded. A login text missing
            // host or token throws and reaches the catch below.
            options.query = "token=" + URLEncoder.encode(login.getString("token"), "UTF-8") + "&clientType=Android";
            Socket socket = IO.socket(login.getString("host"), options);
            socket.on("server-authenticated", args -> {
                // Read into a local so that resetCallBack on another thread can't null it between
                // the check and the call.
                ActionCallback<String> cb = mConnectCallback;
                if (cb != null) {
                    cb.onSuccess(((JSONObject) args[args.length - 1]).optString("uid"));
                }
            }).on(Socket.EVENT_CONNECT_ERROR, args -> {
                ActionCallback<String> cb = mConnectCallback;
                if (cb != null) {
                    cb.onFailure(new OwtError(args.length > 0 ? String.valueOf(args[0]) : "connect error"));
                }
            }).on(Socket.EVENT_DISCONNECT, args -> {
                // Each observer is told of the disconnect. mSocket is left in place, so
                // sendMessage then fails on its not-connected check.
                for (SignalingChannelObserver o : mObservers) o.onServerDisconnected();
            }).on(MESSAGE, args -> {
                JSONObject msg = (JSONObject) args[args.length - 1];
                for (SignalingChannelObserver o : mObservers) o.onMessage(msg.optString("from"), msg.optString("data"));
            });
            mSocket = socket;
            socket.connect();
        } catch (Exception e) {
            DLogan.SIX("SocketSignalingChannel:connect:" + e.getMessage());
            callback.onFailure(new OwtError(String.valueOf(e.getMessage())));
        }
    }

    @Override
    public void disconnect() {
        // Taken and cleared first, so a repeated disconnect or a later sendMessage finds no
        // socket.
        Socket socket = mSocket;
        mSocket = null;
        if (socket != null) {
            socket.disconnect();
        }
    }

    @Override
    public void sendMessage(String peerId, String message, ActionCallback<Void> callback) {
        Socket socket = mSocket;
        if (socket == null || !socket.connected()) {
            if (callback != null) callback.onFailure(new OwtError("signalling not connected"));
            return;
        }
        try {
            JSONObject msg = new JSONObject().put("to", peerId).put("data", message);
            socket.emit(MESSAGE, new Object[]{msg}, args -> {
                if (callback == null) return;
                // An ack with no arguments, or with a null first argument, counts as success.
                // Anything else in the first slot is reported as the error text.
                if (args.length == 0 || args[0] == null) {
                    callback.onSuccess(null);
                } else {
                    callback.onFailure(new OwtError(String.valueOf(args[0])));
                }
            });
        } catch (Exception e) {
            if (callback != null) callback.onFailure(new OwtError(String.valueOf(e.getMessage())));
        }
    }

    /**
     * Drops the connect callback, so the connection's later events don't reach it again.
     */
    public void resetCallBack() {
        mConnectCallback = null;
    }
}
