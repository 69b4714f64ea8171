// Stand-in for the cloud-game back end's device endpoints (outer/platform/device/...): it hands out device uuids
// and an RSA-1024 public key whose private half it keeps, and reads the request envelope that the app's
// EncryptInterceptor builds, {"header":{..., "uuid", "dk"}, "body": fields or AES text}; the other back-end
// endpoints read the same envelope through readEnvelope and answer through Envelope.reply.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.interfaces.RSAPublicKey;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class BackendDeviceStub {
    /** The gateway's codes: the header's uuid is not one this back end issued; the key or the body cannot be read. */
    public static final String UNKNOWN_DEVICE = "GW10020";
    public static final String BAD_SECRET = "GW10022";

    private static final KeyPair KEYS;
    /** Issued uuids by device (its utdid). */
    private static final Map<String, String> UUIDS = new ConcurrentHashMap<>();

    static {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KEYS = generator.generateKeyPair();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private BackendDeviceStub() {
    }

    static void register(HttpServer server) {
        server.createContext("/outer/platform/device/getAppDeviceUuid", exchange -> {
            Envelope envelope = readEnvelope(exchange, false);
            JSONObject body = envelope.body == null ? new JSONObject() : envelope.body;
            String uuid = UUIDS.computeIfAbsent(String.valueOf(body.getString("utdid")),
                    device -> UUID.randomUUID().toString().replace("-", ""));
            send(exchange, envelope.reply(Map.of("uuid", uuid)));
        });
        server.createContext("/outer/platform/device/getAppSecret", exchange -> {
            RSAPublicKey key = (RSAPublicKey) KEYS.getPublic();
            send(exchange, readEnvelope(exchange, false).reply(Map.of("modulus", key.getModulus().toString(),
                    "publicExponent", key.getPublicExponent().toString())));
        });
    }

    /** One request's envelope: its header, its body as sent or decrypted, and the error that it gives, if any. */
    public static final class Envelope {
        public final JSONObject header;
        public final JSONObject body;
        /** The request's AES key (the "dk" header opened with the private key); null when the body came plain. */
        public final String aesKey;
        /** UNKNOWN_DEVICE, BAD_SECRET, or null when the request can be served. */
        public final String error;

        Envelope(JSONObject header, JSONObject body, String aesKey, String error) {
            this.header = header;
            this.body = body;
            this.aesKey = aesKey;
            this.error = error;
        }

        /** The reply: the envelope's error, or code 200 with the data, AES-encrypted when the request was. */
        public String reply(Object data) {
            JSONObject reply = new JSONObject();
            reply.put("code", error == null ? "200" : error);
            reply.put("message", error == null ? "ok" : "device or secret invalid");
            if (error == null) {
                reply.put("data", aesKey == null ? data : aes(Cipher.ENCRYPT_MODE, aesKey, JSON.toJSONString(data)));
            }
            return reply.toJSONString();
        }
    }

    /**
     * Reads the request's envelope; checkDevice: whether the header's uuid must be one that getAppDeviceUuid issued.
     */
    public static Envelope readEnvelope(HttpExchange exchange, boolean checkDevice) throws IOException {
        JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JSONObject header = request.getJSONObject("header");
        Object body = request.get("body");
        if (checkDevice && !UUIDS.containsValue(String.valueOf(header.getString("uuid")))) {
            return new Envelope(header, null, null, UNKNOWN_DEVICE);
        }
        if (!(body instanceof String)) {
            return new Envelope(header, (JSONObject) body, null, null);
        }
        try {
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.DECRYPT_MODE, KEYS.getPrivate());
            String aesKey = new String(rsa.doFinal(Base64.getDecoder().decode(header.getString("dk"))), StandardCharsets.UTF_8);
            return new Envelope(header, JSON.parseObject(aes(Cipher.DECRYPT_MODE, aesKey, (String) body)), aesKey, null);
        } catch (Exception e) {
            return new Envelope(header, null, null, BAD_SECRET);
        }
    }

    /** Sends a JSON answer with status 200. */
    public static void send(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String aes(int mode, String key, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return mode == Cipher.ENCRYPT_MODE
                    ? Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                    : new String(cipher.doFinal(Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
