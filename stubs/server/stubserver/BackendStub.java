// Stand-in for the cloud-game back end that the app calls through ApiGameService (/cgame/…, /outer/user/…):
// free-play tokens, splash info, the version check with a downloadable update, start game, the queue
// (waiting, then success, then playing), enter, exit, cancel queue and the withdrawal of a game. A game's
// server is not rebuilt here: each player's game is a state kept in memory, moved on by the requests.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BackendStub {
    /** The game the small package opens. */
    public static final String GAME_CODE = "g1001";
    /** Players ahead of a new start: each status poll moves the queue on by one. */
    public static volatile int queueAhead;
    /** The newest app version on offer; the check offers it to an app with a lower versionCode. */
    public static volatile int latestVersionCode;
    public static volatile int updateType = 1;
    /** Seconds without a touch after which the app counts the player idle (hangUpSec). */
    public static volatile int hangUpSec = 300;
    /** The containers that games can start on; a start finding none free answers DSP10001. */
    public static volatile int containers;
    /** The update's file is gone from the server: its download answers 404. */
    public static volatile boolean updateMissing;
    /** Games taken off the shelf. */
    public static final Set<String> offShelf = ConcurrentHashMap.newKeySet();
    /** The exit statuses the app reported, and the tokens whose queue it cancelled. */
    public static final List<Integer> exits = new CopyOnWriteArrayList<>();
    public static final List<String> cancels = new CopyOnWriteArrayList<>();
    /** The start-game requests that reached the back end, oldest first. */
    public static final List<JSONObject> starts = new CopyOnWriteArrayList<>();

    private static final String BASE = "http://" + StubServer.HOST + ":" + StubServer.PORT + "/";
    private static final long LOCK_MILLIS = 30_000;
    private static final Map<String, String> players = new ConcurrentHashMap<>();
    private static final Map<String, Game> games = new ConcurrentHashMap<>();

    /** One player's game: 1 queueing, 5 queue success, 2 started, 3 playing. */
    private static final class Game {
        String code;
        String gameToken = UUID.randomUUID().toString();
        String playToken = UUID.randomUUID().toString();
        int state;
        int waitNumber;
        long lockUntil;
    }

    private interface Answer {
        Object answer(JSONObject header, JSONObject body) throws Failure;
    }

    private static final class Failure extends Exception {
        final String code;

        Failure(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendStub() {
    }

    static void register(HttpServer server) {
        on(server, "/outer/user/creat/free/try/play/token", (h, b) -> {
            String uniqueId = b.getString("uniqueId");
            if (uniqueId == null || uniqueId.isEmpty()) {
                throw new Failure("API10001", "uniqueId为空");
            }
            String token = "tk" + UUID.randomUUID().toString().replace("-", "");
            players.put(token, uniqueId);
            return token;
        });
        on(server, "/cgame/3399/adv/samll/getSamllInfo", (h, b) -> {
            JSONObject info = new JSONObject();
            info.put("smallPackage", b.getString("smallPackage"));
            info.put("gameCode", GAME_CODE);
            info.put("orgAndroidUrl", BASE + "cgame/download/cloud_app_wd.apk");
            return info;
        });
        on(server, "/cgame/front/version/check", (h, b) -> {
            int current = h.getIntValue("versionCode");
            JSONObject version = new JSONObject();
            version.put("hasNew", latestVersionCode > current);
            version.put("updateType", updateType);
            version.put("version", String.valueOf(latestVersionCode));
            version.put("description", "新版本 " + latestVersionCode);
            version.put("url", BASE + "cgame/download/cloud_app_wd-" + latestVersionCode + ".apk");
            version.put("orgAndroidUrl", BASE + "cgame/download/cloud_app_wd.apk");
            return version;
        });
        on(server, "/cgame/front/game/micro/startGame", (h, b) -> {
            starts.add(b);
            String token = player(b);
            String code = b.getString("gameCode");
            if (offShelf.contains(code)) {
                throw new Failure("API10031", "游戏已下架");
            }
            Game game = games.get(token);
            if (game == null || !code.equals(game.code)) {
                if (queueAhead == 0 && games.values().stream().filter(g -> g.state != 1).count() >= containers) {
                    throw new Failure("DSP10001", "没有空闲容器");
                }
                game = new Game();
                game.code = code;
                game.waitNumber = queueAhead;
                game.state = queueAhead > 0 ? 1 : 2;
                games.put(token, game);
            } else if (game.state == 5) {
                game.state = 2;
            }
            if (game.state == 2) {
                PaasStub.admit(game.gameToken, game.playToken);
            }
            JSONObject start = new JSONObject();
            start.put("gameCode", code);
            start.put("gameToken", game.gameToken);
            start.put("playToken", game.playToken);
            start.put("startStatus", game.state == 1 ? 0 : 1);
            start.put("queueNum", game.waitNumber);
            start.put("screenMode", 0);
            start.put("terminalType", 0);
            start.put("pointerMode", 0);
            start.put("hangUpSec", hangUpSec);
            start.put("userCode", "u" + Integer.toHexString(players.get(token).hashCode()));
            return start;
        });
        on(server, "/cgame/front/game/userGameState", (h, b) -> {
            Game game = games.get(player(b));
            JSONObject status = new JSONObject();
            status.put("appCode", h.getString("appId"));
            status.put("requestTime", System.currentTimeMillis());
            status.put("remainderTime", 3600);
            if (game == null) {
                status.put("gameState", 0);
                return status;
            }
            if (game.state == 1 && --game.waitNumber <= 0) {
                game.state = 5;
                game.lockUntil = System.currentTimeMillis() + LOCK_MILLIS;
            }
            status.put("gameState", game.state);
            status.put("gameCode", game.code);
            status.put("gameToken", game.gameToken);
            status.put("playToken", game.playToken);
            status.put("waitNumber", Math.max(game.waitNumber, 0));
            status.put("lockPodRemainderTime", Math.max(game.lockUntil - System.currentTimeMillis(), 0));
            status.put("isPublished", offShelf.contains(game.code) ? 0 : 1);
            return status;
        });
        on(server, "/cgame/front/game/enter", (h, b) -> {
            Game game = games.get(player(b));
            if (game == null || !game.playToken.equals(b.getString("playToken"))) {
                throw new Failure("API10009", "游戏不存在");
            }
            game.state = 3;
            return new JSONObject();
        });
        on(server, "/cgame/front/game/exitGame", (h, b) -> {
            games.remove(player(b));
            exits.add(b.getIntValue("exitStatus"));
            return new JSONObject();
        });
        on(server, "/cgame/front/game/userCancelGameWaitQueue", (h, b) -> {
            String token = player(b);
            games.remove(token);
            cancels.add(token);
            return new JSONObject();
        });
        server.createContext("/cgame/download/", ex -> {
            // The update (or the original game) as a file of its own name's length times 1 KB.
            byte[] apk = new byte[ex.getRequestURI().getPath().length() * 1024];
            ex.getResponseHeaders().add("Content-Type", "application/vnd.android.package-archive");
            ex.sendResponseHeaders(updateMissing ? 404 : 200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk);
            }
        });
        reset();
    }

    /**
     * Forgets every player and game (between tests); the settings start as the start command's system properties
     * give them: -Dqueue, -Dversion, -DupdateType, -DhangUpSec, -DoffShelf, -Dcontainers.
     */
    public static void reset() {
        players.clear();
        games.clear();
        offShelf.clear();
        exits.clear();
        cancels.clear();
        starts.clear();
        updateMissing = false;
        queueAhead = Integer.getInteger("queue", 0);
        latestVersionCode = Integer.getInteger("version", 0);
        updateType = Integer.getInteger("updateType", 1);
        hangUpSec = Integer.getInteger("hangUpSec", 300);
        containers = Integer.getInteger("containers", 100);
        if (Boolean.getBoolean("offShelf")) {
            offShelf.add(GAME_CODE);
        }
    }

    private static String player(JSONObject body) throws Failure {
        String token = body.getString("token");
        if (token == null || !players.containsKey(token)) {
            throw new Failure("GW401", "登录已失效");
        }
        return token;
    }

    /** An endpoint: its answer to the request that the device stand-in's envelope carries. */
    private static void on(HttpServer server, String path, Answer answer) {
        server.createContext(path, ex -> {
            BackendDeviceStub.Envelope envelope = BackendDeviceStub.readEnvelope(ex, true);
            String reply;
            try {
                reply = envelope.error != null ? envelope.reply(null)
                        : envelope.reply(answer.answer(envelope.header, envelope.body == null ? new JSONObject() : envelope.body));
            } catch (Failure f) {
                reply = new JSONObject().fluentPut("code", f.code).fluentPut("message", f.getMessage()).toJSONString();
            }
            BackendDeviceStub.send(ex, reply);
        });
    }
}
