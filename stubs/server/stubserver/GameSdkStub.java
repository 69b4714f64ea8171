// Stand-in for the game SDK's server (sign-in and billing, com.sdk): the domain list, device activation,
// fast/phone/account/token login with SMS codes, phone binding, real-name check, user info, heartbeat, logout,
// app update, orders (always unpaid), the TopSense analytics receiver and the Logan log upload. Every answer is
// computed from what the request carries; accounts, codes and tokens live in memory.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class GameSdkStub {
    /** The newest app version the update check knows of. */
    static final int LATEST_VERSION_CODE = 1;
    static final Map<String, String> devices = new ConcurrentHashMap<>();      // mobileID|gameId -> uuid
    static final Map<String, Account> accounts = new ConcurrentHashMap<>();   // userName -> account
    static final Map<String, Account> tokens = new ConcurrentHashMap<>();     // token -> account
    static final Map<String, String> smsCodes = new ConcurrentHashMap<>();    // phone -> last code sent
    /** Every request path, in order; and the events the analytics receiver got. */
    public static final List<String> paths = Collections.synchronizedList(new ArrayList<>());
    public static final List<JsonObject> trackedEvents = Collections.synchronizedList(new ArrayList<>());
    public static final Map<String, Integer> uploadedLogs = new ConcurrentHashMap<>();
    private static final Random random = new Random();
    private static final Gson gson = new Gson();

    static final class Account {
        String userName, pwd, mobile, realName;
    }

    private GameSdkStub() {
    }

    /** The code of the last SMS sent to any phone. */
    public static volatile String lastSmsCode;

    /** The last SMS code sent to the phone, as the player reads it on the phone. */
    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** How many codes wait to be entered. */
    public static Map<String, String> smsCodes() {
        return smsCodes;
    }

    static void register(HttpServer server) {
        server.createContext("/statics/", GameSdkStub::domainList);
        server.createContext("/view/", GameSdkStub::page);
        server.createContext("/getAppUpdate", ex -> handle(ex, GameSdkStub::appUpdate));
        server.createContext("/v1/", ex -> handle(ex, GameSdkStub::api));
        server.createContext("/topsense/receiver/", GameSdkStub::topSense);
        server.createContext("/Server/logan/upload.json", GameSdkStub::logUpload);
    }

    interface Api {
        Object answer(String path, JsonObject req) throws Refused;
    }

    static final class Refused extends Exception {
        final String code;

        Refused(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static void handle(HttpExchange ex, Api api) throws IOException {
        String path = ex.getRequestURI().getPath();
        paths.add(path);
        String text = body(ex);
        JsonObject req = JsonParser.parseString(text.isEmpty() ? "{}" : text).getAsJsonObject();
        Map<String, Object> res = new LinkedHashMap<>();
        try {
            if (!req.has("sign")) {
                throw new Refused("100002", "请求参数不合法");
            }
            Object data = api.answer(path, req);
            res.put("code", "200");
            res.put("message", "");
            res.put("data", data);
        } catch (Refused r) {
            res.put("code", r.code);
            res.put("message", r.getMessage());
        }
        send(ex, 200, gson.toJson(res));
    }

    private static Object api(String path, JsonObject req) throws Refused {
        if (path.equals("/v1/init/doActiviationInit")) {
            return activate(req);
        }
        if (!devices.containsValue(str(req, "uuid"))) {
            throw new Refused("100005", "缺失设备信息");
        }
        switch (path) {
            case "/v1/user/cloud/generateAcct":
                return Collections.singletonMap("userName", newUserName());
            case "/v1/user/cloud/generateLogin":
                return fastLogin(str(req, "account"));
            case "/v1/user/acctReg":
                return accountRegister(str(req, "account"), str(req, "pwd"));
            case "/v1/user/acctLogin":
                return accountLogin(str(req, "account"), str(req, "pwd"));
            case "/v1/send/sms":
                return sendSms(str(req, "account"));
            case "/v1/user/cloud/mobileLogin":
                return mobileLogin(str(req, "account"), str(req, "yzm"));
            case "/v1/order/pay/res":
                return orderStatus(str(req, "orderNo"));
            default:
                return userApi(path, req, user(req));
        }
    }

    /** The calls of a logged-in user (by the token the request carries). */
    private static Object userApi(String path, JsonObject req, Account account) throws Refused {
        switch (path) {
            case "/v1/user/tokenLogin":
                return login(account, str(req, "token"), false);
            case "/v1/user/getUserInfo":
                return user(account);
            case "/v1/user/bindMobile":
                return bindMobile(account, str(req, "mobile"), str(req, "smsCode"));
            case "/v1/realname/check":
                return realNameCheck(account, str(req, "realName"), str(req, "idCard"));
            case "/v1/heartBeat/info":
            case "/v1/heartBeat/cloud/info":
                Map<String, Object> beat = new LinkedHashMap<>();
                beat.put("healthyLimit", healthyLimit(account));
                beat.put("user", user(account));
                return beat;
            case "/v1/user/loginOut":
                tokens.remove(str(req, "token"));
                return null;
            case "/v1/order/toBuyH5":
                Map<String, Object> pay = new LinkedHashMap<>();
                pay.put("status", 1);
                pay.put("orderNo", "P" + System.nanoTime());
                pay.put("h5Url", "/view/pay.html?orderNo=" + pay.get("orderNo"));
                return pay;
            default:
                throw new Refused("100000", "接口不存在");
        }
    }

    private static Object activate(JsonObject req) throws Refused {
        String gameId = str(req, "gameId");
        if (gameId.isEmpty()) {
            throw new Refused("600001", "初始化参数错误");
        }
        String uuid = devices.computeIfAbsent(str(req, "mobileID") + "|" + gameId, k -> UUID.randomUUID().toString());
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uuid", uuid);
        data.put("mainGame", Integer.parseInt(gameId.replaceAll("\\D", "0")) + 1000);
        data.put("subGame", gameId);
        data.put("mainChl", "main-" + gameId);
        data.put("subChl", "sub-" + gameId);
        data.put("baseChl", "base");
        return data;
    }

    private static String newUserName() {
        String name;
        do {
            name = "g" + (100000 + random.nextInt(900000));
        } while (accounts.containsKey(name));
        return name;
    }

    private static Account create(String userName, String pwd, String mobile) {
        Account account = new Account();
        account.userName = userName;
        account.pwd = pwd;
        account.mobile = mobile;
        accounts.put(userName, account);
        return account;
    }

    private static Object fastLogin(String userName) throws Refused {
        if (userName.isEmpty()) {
            throw new Refused("200008", "账号不能为空");
        }
        Account account = accounts.get(userName);
        boolean made = account == null;
        return login(made ? create(userName, UUID.randomUUID().toString(), "") : account, null, made);
    }

    private static Object accountRegister(String userName, String pwd) throws Refused {
        if (!userName.matches("[A-Za-z][A-Za-z0-9_]{3,19}")) {
            throw new Refused("200014", "账号必须是4~20位且不能包含特殊字符");
        }
        if (!pwd.matches("[A-Za-z0-9]{6,20}")) {
            throw new Refused("200033", "密码必须是6-20位字母或数字");
        }
        if (accounts.putIfAbsent(userName, new Account()) != null) {
            throw new Refused("200009", "账号已存在");
        }
        return login(create(userName, pwd, ""), null, true);
    }

    private static Object accountLogin(String userName, String pwd) throws Refused {
        Account account = accounts.get(userName);
        if (account == null || !account.pwd.equals(pwd)) {
            throw new Refused("200007", "账号或密码错误");
        }
        return login(account, null, false);
    }

    private static Object sendSms(String phone) throws Refused {
        if (!phone.matches("1\\d{10}")) {
            throw new Refused("200015", "手机号格式不正确");
        }
        lastSmsCode = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, lastSmsCode);
        return null;
    }

    private static void checkSms(String phone, String code) throws Refused {
        if (code.isEmpty() || !code.equals(smsCodes.get(phone))) {
            throw new Refused("200026", "短信验证码错误");
        }
        smsCodes.remove(phone);
    }

    private static Object mobileLogin(String phone, String code) throws Refused {
        checkSms(phone, code);
        for (Account account : accounts.values()) {
            if (phone.equals(account.mobile)) {
                return login(account, null, false);
            }
        }
        return login(create(phone, UUID.randomUUID().toString(), phone), null, true);
    }

    private static Object bindMobile(Account account, String phone, String code) throws Refused {
        checkSms(phone, code);
        for (Account other : accounts.values()) {
            if (other != account && phone.equals(other.mobile)) {
                throw new Refused("200016", "该手机号已绑定其他账号");
            }
        }
        account.mobile = phone;
        return phone;
    }

    private static Object realNameCheck(Account account, String realName, String idCard) {
        Map<String, Object> data = new LinkedHashMap<>();
        boolean valid = !realName.isEmpty() && idCard.matches("\\d{17}[\\dXx]");
        if (valid) {
            account.realName = realName;
        }
        data.put("status", valid ? 0 : 1);
        data.put("content", valid ? "实名认证成功" : (idCard.isEmpty() ? "身份证号不能为空" : "身份证号格式不正确"));
        return data;
    }

    /** Orders are never paid here: each one stays "not yet handled". */
    private static Object orderStatus(String orderNo) throws Refused {
        if (orderNo.isEmpty()) {
            throw new Refused("100002", "请求参数不合法");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderid", orderNo);
        data.put("status", 1);
        data.put("is_success", false);
        data.put("effectiveTime", 300);
        return data;
    }

    private static Account user(JsonObject req) throws Refused {
        Account account = tokens.get(str(req, "token"));
        if (account == null) {
            throw new Refused("200001", "账号登录超时或者未登录");
        }
        return account;
    }

    private static Map<String, Object> user(Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("userName", account.userName);
        user.put("mobile", account.mobile);
        return user;
    }

    /** The token (a new one, unless the request's own token is kept), the user and the real-name demand. */
    private static Object login(Account account, String token, boolean made) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(token, account);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("token", token);
        data.put("user", user(account));
        data.put("userMark", made ? "1" : "0");
        data.put("healthyLimit", healthyLimit(account));
        return data;
    }

    /** A user with no real name must give one before playing. */
    private static Object healthyLimit(Account account) {
        Map<String, Object> limit = new LinkedHashMap<>();
        limit.put("status", account.realName == null ? 1 : 0);
        if (account.realName == null) {
            limit.put("title", view("实名认证", 0));
            limit.put("content", view("根据国家规定，游戏用户需要进行实名认证", 0));
            limit.put("endContent", view("", 0));
            limit.put("button", view("提交", 3));
        }
        return limit;
    }

    private static Object view(String text, int buttonType) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("buttonTxt", text);
        view.put("show", true);
        view.put("buttonType", buttonType);
        return view;
    }

    private static Object appUpdate(String path, JsonObject req) {
        Map<String, Object> data = new HashMap<>();
        if (req.has("versionCode") && req.get("versionCode").getAsInt() < LATEST_VERSION_CODE) {
            data.put("url", "/view/download.html");
            data.put("versionName", "1." + LATEST_VERSION_CODE);
        }
        return data;
    }

    /** The domain list: every domain is this server, as the request reached it. */
    private static void domainList(HttpExchange ex) throws IOException {
        paths.add(ex.getRequestURI().getPath());
        String base = "http://" + ex.getRequestHeaders().getFirst("Host");
        Map<String, Object> backup = new LinkedHashMap<>();
        backup.put("domain", base);
        backup.put("domainAnalyse", base + "/topsense");
        backup.put("wxReferer", base);
        backup.put("logan", base);
        backup.put("loganTest", base);
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", "200");
        res.put("data", Collections.singletonMap("backups", Collections.singletonList(backup)));
        send(ex, 200, gson.toJson(res));
    }

    private static void page(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().replaceAll(".*/", "");
        send(ex, 200, "<html><head><title>" + name + "</title></head><body>" + name + "</body></html>");
    }

    /** TopSense: device and user registration (each version "1"), and the events. */
    private static void topSense(HttpExchange ex) throws IOException {
        String step = ex.getRequestURI().getPath().replaceAll(".*/", "");
        paths.add(ex.getRequestURI().getPath());
        JsonObject req = JsonParser.parseString(body(ex)).getAsJsonObject();
        Map<String, Object> res = new LinkedHashMap<>();
        res.put("code", 200);
        switch (step) {
            case "deviceVersion":
            case "userVersion":
                res.put("data", "1");
                break;
            case "initDevice":
                res.put("data", Collections.singletonMap("#device_union_id", "d" + UUID.nameUUIDFromBytes(
                        (str(req, "appKey") + str(req, "androidid")).getBytes(StandardCharsets.UTF_8))));
                break;
            case "initUser":
                res.put("data", Collections.singletonMap("userId", "u" + random.nextInt(1000000)));
                break;
            case "track":
                trackedEvents.add(req);
                break;
            default:
                res.put("code", 404);
                res.put("msg", "unknown " + step);
        }
        send(ex, 200, gson.toJson(res));
    }

    private static void logUpload(HttpExchange ex) throws IOException {
        paths.add(ex.getRequestURI().getPath());
        String appId = ex.getRequestHeaders().getFirst("appId");
        if (appId == null) {
            send(ex, 400, "missing appId");
            return;
        }
        uploadedLogs.merge(appId + "/" + ex.getRequestHeaders().getFirst("fileDate"), ex.getRequestBody().readAllBytes().length, Integer::sum);
        send(ex, 200, "{\"code\":200}");
    }

    private static String str(JsonObject req, String key) {
        return req.has(key) && !req.get(key).isJsonNull() ? req.get(key).getAsString() : "";
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", text.startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
