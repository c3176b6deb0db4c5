/*
 * Stand-in for the app's backend (test scope). A small HTTP server on 127.0.0.1 that answers
 * the app's calls: ApiEndpoints2.baseUrl + method name (?m=lanvonia.app.user.login&v=648) with a
 * body made by api/RequestParams. It decodes the body as the app encodes it (the app's own
 * ApiSigner / UrlSigner / Md5Utils), checks the signature and the session (uid + tok), routes by
 * the m parameter to a Handler, and replies in the shape net/callback parses: code / msg /
 * message (the data, encrypted with ApiSigner.encrypt) / url / servertime, with the fields of an
 * object result also at the top level (for ApiNewCallback / GsonTypedCallback).
 * start() returns the base URL and sets the system property lanvonia.api.base to it.
 * It also stands in for the object storage photo posts are uploaded to: start() sets
 * lanvonia.oss.endpoint and lanvonia.resource.base to this server, which keeps the bytes of each
 * signed PUT (the OSS SDK's put object) in memory under its path and serves them back on GET.
 * And for Qiniu: start() sets lanvonia.qiniu.upload to this server's /qiniu, where the Qiniu SDK's
 * form upload with a token from qiniuToken stores the file under its key, served back on GET.
 * And for the Meizu store server: start() sets lanvonia.meizu.base to this server, where a path
 * without m (pay/order/place) is the method name.
 * Adding a method: one handlers.put("lanvonia.app.x.y", call -> ...) in the install(Map) of a
 * com.lanvonia.server.<Part>Methods class (Part one of PARTS); start() installs each that exists.
 */
package com.lanvonia.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lanvonia.lanvonia.net.callback.ApiSigner;
import com.lanvonia.lanvonia.net.callback.UrlSigner;
import com.lanvonia.lanvonia.utils.Md5Utils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StandInServer {
    public static final String BASE_PROPERTY = "lanvonia.api.base";

    /** Method name (the m query parameter) to its handler. */
    public static final Map<String, Handler> HANDLERS = new ConcurrentHashMap<>();

    /** The parts whose com.lanvonia.server.<Part>Methods.install(Map) start() calls, when present. */
    static final String[] PARTS = {"Core", "PracticeLesson", "Practice", "Mine", "Discover", "Classroom",
            "Live", "User", "Shop", "More", "Start"};

    private static StandInServer running;

    private static final String QINIU_ACCESS_KEY = "stand-in-qiniu";
    private static final byte[] QINIU_SECRET = new java.security.SecureRandom().generateSeed(20);

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String rootUrl;
    private volatile Store store;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();

    private StandInServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        rootUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        store = Store.seeded(rootUrl);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /**
     * Starts the server once per class loader, and gives each call (each test) a store fresh from
     * the seed; returns the base URL (ending in "?m=").
     */
    public static synchronized String start() {
        if (running != null) {
            running.store = Store.seeded(running.rootUrl);
        } else {
            for (String part : PARTS) {
                installPart(part);
            }
            try {
                running = new StandInServer();
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server did not start", e);
            }
        }
        String base = running.rootUrl + "/REST?m=";
        System.setProperty(BASE_PROPERTY, base);
        // By name, not IP: the OSS SDK sends a custom domain's requests as http://host/key.
        System.setProperty("lanvonia.oss.endpoint", running.rootUrl.replace("127.0.0.1", "localhost"));
        System.setProperty("lanvonia.resource.base", running.rootUrl + "/");
        System.setProperty("lanvonia.qiniu.upload", running.rootUrl.substring("http://".length()) + "/qiniu");
        System.setProperty("lanvonia.meizu.base", running.rootUrl + "/");
        return base;
    }

    private static void installPart(String part) {
        Class<?> methods;
        try {
            methods = Class.forName("com.lanvonia.server." + part + "Methods");
        } catch (ClassNotFoundException e) {
            return;
        }
        try {
            methods.getMethod("install", Map.class).invoke(null, HANDLERS);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot install " + methods.getName(), e);
        }
    }

    public static synchronized void stop() {
        if (running != null) {
            running.server.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    public static Store store() {
        return running == null ? null : running.store;
    }

    /** Width over height of a picture that this server serves (a static file or an upload); 0 when it has none. */
    static float pictureRatio(String url) {
        try {
            String path = new java.net.URL(url).getPath();
            InputStream in = path.startsWith("/static/") && !path.contains("..")
                    ? StandInServer.class.getClassLoader().getResourceAsStream(path.substring(1))
                    : running == null || !running.objects.containsKey(path) ? null : new java.io.ByteArrayInputStream(running.objects.get(path));
            java.awt.image.BufferedImage image = in == null ? null : javax.imageio.ImageIO.read(in);
            return image == null ? 0 : (float) image.getWidth() / image.getHeight();
        } catch (IOException e) {
            return 0;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/static/")) {
                serveStatic(exchange, path.substring("/static/".length()));
                return;
            }
            if (path.startsWith("/qiniu")) {
                serveQiniuUpload(exchange);
                return;
            }
            if ("PUT".equals(exchange.getRequestMethod()) || objects.containsKey(path)) {
                serveObject(exchange, path);
                return;
            }
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            String body = readBody(exchange.getRequestBody());
            // The Meizu store SDK's calls name their method by the path (pay/order/place).
            String method = query.getOrDefault("m", path.substring(1));
            JsonObject reply;
            try {
                if (method == null || !HANDLERS.containsKey(method)) {
                    throw new ApiError(4040, "unknown method " + method);
                }
                ApiCall call = decode(method, query, body, exchange.getRequestHeaders().getFirst("Content-Type"));
                reply = success(HANDLERS.get(method).handle(call));
            } catch (ApiError e) {
                reply = failure(e.code, e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                reply = failure(5000, "server error: " + e);
            }
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private ApiCall decode(String method, Map<String, String> query, String body, String contentType) {
        Map<String, JsonElement> params = new LinkedHashMap<>();
        boolean encrypted = false;
        String text = body.trim();
        if (text.startsWith("{")) {
            JsonObject json = new JsonParser().parse(text).getAsJsonObject();
            if (json.has("post") && json.get("post").isJsonPrimitive()) {
                String plain = ApiSigner.decrypt(json.get("post").getAsString());
                if (!plain.trim().startsWith("{")) {
                    throw new ApiError(4001, "请求无法解密");
                }
                json = new JsonParser().parse(plain).getAsJsonObject();
                encrypted = true;
            }
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                params.put(entry.getKey(), entry.getValue());
            }
        } else if (!text.isEmpty()) {
            for (Map.Entry<String, String> entry : parseForm(text).entrySet()) {
                params.put(entry.getKey(), new com.google.gson.JsonPrimitive(entry.getValue()));
            }
        }
        checkSign(params, encrypted);
        for (Map.Entry<String, String> entry : query.entrySet()) {
            if (!"m".equals(entry.getKey()) && !params.containsKey(entry.getKey())) {
                params.put(entry.getKey(), new com.google.gson.JsonPrimitive(entry.getValue()));
            }
        }
        ApiCall call = new ApiCall(method, params, encrypted, store);
        String uid = call.param("uid");
        String tok = call.param("tok");
        if (uid != null && !uid.isEmpty() && !"0".equals(uid)) {
            JsonObject user = store.first("users", "id", uid);
            if (user != null && user.has("token") && user.get("token").getAsString().equals(tok)) {
                call.user = user;
            }
        }
        return call;
    }

    /** Checks "sign" the way the app made it: RequestParams.encodeSignedBody or signAndSerialize / signObjectBody. */
    private void checkSign(Map<String, JsonElement> params, boolean encrypted) {
        JsonElement sign = params.get("sign");
        if (sign == null) {
            return;
        }
        Map<String, String> strings = new HashMap<>();
        Map<String, Object> objects = new HashMap<>();
        for (Map.Entry<String, JsonElement> entry : params.entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            JsonElement value = entry.getValue();
            String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            strings.put(entry.getKey(), text);
            objects.put(entry.getKey(), value.isJsonPrimitive() && value.getAsJsonPrimitive().isString() ? text : value);
        }
        String expected;
        if (encrypted) {
            strings.put("v", "648");
            strings.put("site", "_2");
            try {
                expected = Md5Utils.md5Hex(UrlSigner.buildSignString(strings));
            } catch (Exception e) {
                throw new ApiError(5000, "sign: " + e);
            }
            if (expected.equals(sign.getAsString())) {
                return;
            }
        } else {
            if (ApiSigner.md5(ApiSigner.signParams(strings)).equals(sign.getAsString())
                    || ApiSigner.md5(ApiSigner.signObjectParams(objects)).equals(sign.getAsString())) {
                return;
            }
        }
        throw new ApiError(4001, "签名错误");
    }

    private JsonObject success(Object data) {
        JsonElement tree = data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data);
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "ok");
        if (tree != null && tree.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : tree.getAsJsonObject().entrySet()) {
                if (!"code".equals(entry.getKey())) {
                    reply.add(entry.getKey(), entry.getValue());
                }
            }
        }
        reply.addProperty("message", ApiSigner.encrypt(gson.toJson(tree)));
        if (!reply.has("url")) {
            reply.addProperty("url", "");
        }
        reply.addProperty("servertime", System.currentTimeMillis() / 1000);
        return reply;
    }

    private JsonObject failure(int code, String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.addProperty("message", msg);
        reply.addProperty("url", "");
        reply.addProperty("servertime", System.currentTimeMillis() / 1000);
        return reply;
    }

    private void serveStatic(HttpExchange exchange, String name) throws IOException {
        InputStream in = name.contains("..") ? null : StandInServer.class.getClassLoader().getResourceAsStream("static/" + name);
        if (in == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = readAll(in);
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(exchange, 200, type, data);
    }

    /**
     * Object storage: a PUT signed with an access key id that assumeRole issued, carrying that
     * credential's security token, stores the bytes; a GET reads them back.
     */
    private void serveObject(HttpExchange exchange, String path) throws IOException {
        if (!"PUT".equals(exchange.getRequestMethod())) {
            send(exchange, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", objects.get(path));
            return;
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        JsonObject sts = auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0 ? null
                : store.first("stsTokens", "accessKeyId", auth.substring(4, auth.indexOf(':')));
        if (sts == null || !sts.get("securityToken").getAsString().equals(exchange.getRequestHeaders().getFirst("x-oss-security-token"))) {
            send(exchange, 403, "application/xml", "<Error><Code>AccessDenied</Code></Error>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = readAll(exchange.getRequestBody());
        objects.put(path, data);
        exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(data)) + "\"");
        exchange.getResponseHeaders().set("x-oss-request-id", Integer.toHexString(objects.size()));
        exchange.sendResponseHeaders(200, -1);
    }

    /** A Qiniu upload token, access key:signature:policy, for the bucket; valid for an hour. */
    public static String qiniuToken(String bucket) {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", bucket);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = Base64.getUrlEncoder().encodeToString(policy.toString().getBytes(StandardCharsets.UTF_8));
        return QINIU_ACCESS_KEY + ":" + qiniuSign(encoded) + ":" + encoded;
    }

    private static String qiniuSign(String encodedPolicy) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(QINIU_SECRET, "HmacSHA1"));
            return Base64.getUrlEncoder().encodeToString(mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Qiniu form upload (multipart token, key, file): a token of qiniuToken, still valid, stores the file under "/" + key. */
    private void serveQiniuUpload(HttpExchange exchange) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1);
        Map<String, String> parts = new HashMap<>();
        for (String part : text.split(java.util.regex.Pattern.quote("--" + type.substring(type.indexOf("boundary=") + "boundary=".length())))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (head > 0 && name.find() && name.start() < head) {
                parts.put(name.group(1), part.substring(head + 4, part.length() - 2));
            }
        }
        String[] token = parts.getOrDefault("token", "").split(":");
        exchange.getResponseHeaders().set("X-Reqid", Integer.toHexString(objects.size() + 1));
        JsonObject reply = new JsonObject();
        if (token.length != 3 || !token[0].equals(QINIU_ACCESS_KEY) || !qiniuSign(token[2]).equals(token[1])
                || new JsonParser().parse(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8))
                        .getAsJsonObject().get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            reply.addProperty("error", "bad token");
            send(exchange, 401, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!parts.containsKey("key") || !parts.containsKey("file")) {
            reply.addProperty("error", "file or key missing");
            send(exchange, 400, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] data = parts.get("file").getBytes(StandardCharsets.ISO_8859_1);
        objects.put("/" + parts.get("key"), data);
        reply.addProperty("key", parts.get("key"));
        reply.addProperty("hash", Integer.toHexString(java.util.Arrays.hashCode(data)));
        send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(readAll(in), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
