// Stand-in for the streaming platform, a game's server that cannot be had here: /open/game/process (start
// stages, then the signalling address and peer ids), /open/game/linkStatus and /open/game/reconnect on the stub
// server, and the Socket.IO signalling on 127.0.0.1:18081, whose peer plays the game's side for the SDK's
// P2PClient: once the client is authenticated it announces its stream and sends video packets (10 a second),
// answers heartbeats with its time, and records every data-channel message that reaches it. Also the streaming
// SDK's log upload (/logan/upload.json), which keeps each uploaded day file by user.
package stubserver;

import com.corundumstudio.socketio.AckRequest;
import com.corundumstudio.socketio.AuthorizationResult;
import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Tracks each admitted game as a Session found by play token, game token or current self id, so
 * the HTTP calls and the Socket.IO peer share its state. Each /process poll raises polls, so
 * stages run 1, 2, 3 and stay at 3 until linkStatus is "2", which gives 4. /reconnect makes fresh
 * ids and sets polls to 2, so the next poll answers stage 3 with the new ids. A socket connects
 * only with a known self id. Its 100 ms video task sends only while the session is not stalled and
 * its peer id is current, so a reconnect silences old sockets and clears the stall.
 */
public final class PaasStub {
    public static final int SIGNAL_PORT = 18081;
    private static final int POD_WIDTH = 720;
    private static final int POD_HEIGHT = 1280;
    private static final Map<String, Session> byPlayToken = new ConcurrentHashMap<>();
    private static final Map<String, Session> byGameToken = new ConcurrentHashMap<>();
    private static final Map<String, Session> bySelfId = new ConcurrentHashMap<>();
    private static final Map<String, List<String>> logs = new ConcurrentHashMap<>();
    private static final ScheduledExecutorService video = Executors.newScheduledThreadPool(1);
    private static final Map<SocketIOClient, Session> connected = new ConcurrentHashMap<>();

    /** A game admitted by the cloud-game back end, and its current stream. */
    private static final class Session {
        final String gameToken;
        final String playToken;
        final List<String> received = new CopyOnWriteArrayList<>();
        int polls;
        int reconnects;
        String selfId;
        String peerId;
        String signalCode;
        volatile String linkStatus = "";
        volatile boolean stalled;

        Session(String gameToken, String playToken) {
            this.gameToken = gameToken;
            this.playToken = playToken;
            newStream();
        }

        void newStream() {
            String n = UUID.randomUUID().toString().substring(0, 8);
            selfId = "client-" + n;
            peerId = "game-" + n;
            signalCode = "sc-" + n;
            linkStatus = "";
            stalled = false;
            bySelfId.put(selfId, this);
        }
    }

    private PaasStub() {
    }

    /** The cloud-game back end started a game: its tokens may now start and reconnect a stream. */
    public static void admit(String gameToken, String playToken) {
        Session s = new Session(gameToken, playToken);
        byPlayToken.put(playToken, s);
        byGameToken.put(gameToken, s);
    }

    /** The data-channel messages of the game's player that reached the game, oldest first ("chat-closed" when the player left). */
    public static List<String> received(String playToken) {
        return byPlayToken.get(playToken).received;
    }

    /** The game's video stops arriving (the stream stalls) until the stream is reconnected. */
    public static void stall(String playToken) {
        byPlayToken.get(playToken).stalled = true;
    }

    /** Every connected stream stalls until it is reconnected. */
    public static void stall() {
        connected.values().forEach(s -> s.stalled = true);
    }

    /** The game sends a data-channel message to every connected player. */
    public static void send(String message) {
        connected.forEach((client, s) -> sendToClient(client, s.peerId, "chat-data", message));
    }

    public static int reconnects(String playToken) {
        return byPlayToken.get(playToken).reconnects;
    }

    /** The log files uploaded for a user, oldest first. */
    public static List<String> uploadedLogs(String userId) {
        return logs.computeIfAbsent(userId, k -> new CopyOnWriteArrayList<>());
    }

    static void register(HttpServer server) {
        server.createContext("/open/game/", PaasStub::handle);
        server.createContext("/logan/upload.json", exchange -> {
            String day = exchange.getRequestHeaders().getFirst("fileDate");
            byte[] file = exchange.getRequestBody().readAllBytes();
            uploadedLogs(exchange.getRequestHeaders().getFirst("unionId")).add(day + "\n" + new String(file, StandardCharsets.UTF_8));
            reply(exchange, result(day == null ? "400" : "200", day == null ? "no day" : "ok"));
        });
        startSignalling();
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JsonObject req = JsonParser.parseString(
                new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        synchronized (PaasStub.class) {
            if (path.endsWith("/process")) {
                reply = process(byPlayToken.get(text(req, "playToken")));
            } else if (path.endsWith("/linkStatus")) {
                Session s = byPlayToken.get(text(req, "playToken"));
                if (s == null || !s.signalCode.equals(text(req, "signalCode"))) {
                    reply = result("4002", "unknown stream");
                } else {
                    s.linkStatus = text(req, "signalStatus");
                    reply = result("200", "ok");
                }
            } else if (path.endsWith("/reconnect")) {
                Session s = byGameToken.get(text(req, "gameToken"));
                if (s == null) {
                    reply = result("4001", "unknown game token");
                } else {
                    s.reconnects++;
                    s.newStream();
                    s.polls = 2;
                    reply = result("200", "ok");
                }
            } else {
                reply = result("404", "no such call");
            }
        }
        reply(exchange, reply);
    }

    private static void reply(HttpExchange exchange, JsonObject reply) throws IOException {
        byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Stages 1 and 2, then 3 with the signalling address and ids, then 4 once the client reported the link up. */
    private static JsonObject process(Session s) {
        if (s == null) {
            return result("4001", "unknown play token");
        }
        s.polls++;
        JsonObject data = new JsonObject();
        int stage = "2".equals(s.linkStatus) ? 4 : Math.min(s.polls, 3);
        data.addProperty("process", String.valueOf(stage));
        if (stage >= 3) {
            data.addProperty("signalUrl", "http://" + StubServer.HOST + ":" + SIGNAL_PORT);
            data.addProperty("signalSelfId", s.selfId);
            data.addProperty("signalPeerId", s.peerId);
            data.addProperty("signalCode", s.signalCode);
            data.addProperty("podWidth", POD_WIDTH);
            data.addProperty("podHeight", POD_HEIGHT);
        }
        JsonObject reply = result("200", "ok");
        reply.add("data", data);
        return reply;
    }

    private static void startSignalling() {
        Configuration config = new Configuration();
        config.setHostname(StubServer.HOST);
        config.setPort(SIGNAL_PORT);
        config.getSocketConfig().setReuseAddress(true);
        config.setAuthorizationListener(handshake -> new AuthorizationResult(
                bySelfId.containsKey(String.valueOf(handshake.getSingleUrlParam("token")))));
        SocketIOServer signal = new SocketIOServer(config);
        Map<SocketIOClient, ScheduledFuture<?>> streams = new ConcurrentHashMap<>();
        signal.addConnectListener(client -> {
            Session s = bySelfId.get(client.getHandshakeData().getSingleUrlParam("token"));
            String peerId = s.peerId;
            connected.put(client, s);
            client.sendEvent("server-authenticated", Map.of("uid", s.selfId));
            sendToClient(client, peerId, "chat-stream-info", "");
            AtomicLong seq = new AtomicLong();
            streams.put(client, video.scheduleAtFixedRate(() -> {
                if (!s.stalled && peerId.equals(s.peerId)) {
                    JsonObject packet = new JsonObject();
                    packet.addProperty("seq", seq.getAndIncrement());
                    packet.addProperty("t", System.currentTimeMillis());
                    packet.addProperty("bytes", 1200);
                    packet.addProperty("width", POD_WIDTH);
                    packet.addProperty("height", POD_HEIGHT);
                    sendToClient(client, peerId, "chat-video", packet);
                }
            }, 100, 100, TimeUnit.MILLISECONDS));
        });
        signal.addDisconnectListener(client -> {
            connected.remove(client);
            ScheduledFuture<?> stream = streams.remove(client);
            if (stream != null) stream.cancel(false);
        });
        signal.addEventListener("owt-message", Map.class, (SocketIOClient client, Map msg, AckRequest ack) -> {
            Session s = bySelfId.get(client.getHandshakeData().getSingleUrlParam("token"));
            JsonObject data = JsonParser.parseString(String.valueOf(msg.get("data"))).getAsJsonObject();
            String type = text(data, "type");
            if ("chat-closed".equals(type)) {
                s.received.add(type);
                connected.remove(client);
                ScheduledFuture<?> stream = streams.remove(client);
                if (stream != null) stream.cancel(false);
            } else if ("chat-data".equals(type)) {
                String message = text(data, "data");
                s.received.add(message);
                if ("heartBeat".equals(text(JsonParser.parseString(message).getAsJsonObject(), "type"))) {
                    JsonObject delayBean = new JsonObject();
                    delayBean.addProperty("time", System.currentTimeMillis());
                    JsonObject beat = new JsonObject();
                    beat.addProperty("type", "heartBeat");
                    beat.add("delayBean", delayBean);
                    sendToClient(client, String.valueOf(msg.get("to")), "chat-data", beat.toString());
                }
            }
            if (ack.isAckRequested()) ack.sendAckData();
        });
        signal.start();
    }

    private static void sendToClient(SocketIOClient client, String from, String type, Object data) {
        JsonObject msg = new JsonObject();
        msg.addProperty("type", type);
        if (data instanceof JsonObject) msg.add("data", (JsonObject) data);
        else msg.addProperty("data", String.valueOf(data));
        client.sendEvent("owt-message", Map.of("from", from, "data", msg.toString()));
    }

    private static String text(JsonObject obj, String key) {
        return obj.has(key) && !obj.get(key).isJsonNull() ? obj.get(key).getAsString() : "";
    }

    private static JsonObject result(String code, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("message", message);
        return reply;
    }
}
