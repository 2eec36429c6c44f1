/*
 * Runs an HTTP server on a free loopback port, created once per process by start(), which then
 * publishes its base URL in a system property. Route tables are filled by the static register
 * methods of whichever *Routes classes exist, found by reflection before the server starts. serve
 * handles /img/ and /oss/ itself, then picks the first registered route whose method and segment
 * pattern both match, copying the {name} values into the call. answer resolves the caller from
 * headers, runs the handler while holding the Db lock so that handlers never overlap, and then
 * wraps the result in the envelope for its kind or returns it as HTML. Uploaded files sit in a map
 * guarded by the server object's own lock.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the app's own server, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the endpoints the app calls from its in-memory tables (seeded from stubs/server/seed).
 *
 * v1 answers: {"success":1|0,"description":..,"response_data":..}; the caller is known by the
 * X-Client-Id header. Signed (HMAC) answers: {"error_code":"0","description":"","response_data":..}, a
 * failure with an HTTP error status; the caller is known by X-User-Id, X-Timestamp and X-Signature (the
 * lower-case hex HMAC-SHA256, keyed with the user's client secret, of "METHOD\nPATH?QUERY\nTIMESTAMP\nBODY").
 * Every answer carries the server time in X-Server-Time (seconds).
 * Also: GET /img/NAME.png draws a plain colour square, PUT/GET /oss/KEY stores and serves uploaded files.
 */
public class StubServer {

    private static StubServer sInstance;

    private final HttpServer server;
    private final String base;
    private final Db db;
    private final List<Object[]> routes = new ArrayList<>();
    private final Map<String, byte[]> files = new HashMap<>();

    private StubServer(File seedDir) throws IOException {
        db = new Db(seedDir);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        for (String area : new String[]{"Auth", "Core", "Concert", "Account", "LiveShot", "Search", "Msg", "MusicScan"}) {
            try {
                Class.forName("stubserver." + area + "Routes").getDeclaredMethod("register", StubServer.class).invoke(null, this);
            } catch (ClassNotFoundException ignored) {
            } catch (ReflectiveOperationException e) {
                throw new IOException(e);
            }
        }
        server.createContext("/", this::serve);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /**
     * Starts the server once per process (seed folder: property stubserver.seed, else stubs/server/seed)
     * and points the app at it through the system property cyraro.host.
     */
    public static synchronized StubServer start() {
        if (sInstance == null) {
            try {
                System.setProperty("java.awt.headless", "true");
                sInstance = new StubServer(new File(System.getProperty("stubserver.seed", "stubs/server/seed")));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("cyraro.host", sInstance.base);
        }
        return sInstance;
    }

    public String base() {
        return base;
    }

    public Db db() {
        return db;
    }

    /** Registers a v1 endpoint; path is relative to /api/v1 and may hold {name} segments. */
    public void v1(String method, String path, Route route) {
        routes.add(new Object[]{method, "/api/v1" + path, route, "v1"});
    }

    /** Registers a signed endpoint; path is the whole path, e.g. /api/v1/sessions. */
    public void hmac(String method, String path, Route route) {
        routes.add(new Object[]{method, path, route, "hmac"});
    }

    /** Registers a web page: the route returns the HTML. */
    public void page(String path, Route route) {
        routes.add(new Object[]{"GET", path, route, "page"});
    }

    /** The URL of a placeholder picture served by this server. */
    public String image(String name) {
        return base + "/img/" + name + ".png";
    }

    /** A stored upload, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getRawPath();
            byte[] body = readAll(exchange.getRequestBody());
            exchange.getResponseHeaders().add("X-Server-Time", String.valueOf(System.currentTimeMillis() / 1000));
            if (path.startsWith("/img/")) {
                send(exchange, 200, "image/png", placeholder(path.substring(5)));
                return;
            }
            if (path.startsWith("/oss/")) {
                String key = Call.decode(path.substring(5));
                synchronized (this) {
                    if ("PUT".equals(method) || "POST".equals(method)) {
                        files.put(key, body);
                        send(exchange, 200, "text/plain", new byte[0]);
                        return;
                    }
                }
                byte[] file = file(key);
                send(exchange, file == null ? 404 : 200, "application/octet-stream", file == null ? new byte[0] : file);
                return;
            }
            for (Object[] route : routes) {
                Map<String, String> params = match((String) route[1], Call.decode(path));
                if (params == null || !route[0].equals(method)) {
                    continue;
                }
                Call call = new Call(exchange, method, exchange.getRequestURI().getRawQuery(), new String(body, StandardCharsets.UTF_8));
                call.pathParams.putAll(params);
                answer(exchange, call, (Route) route[2], (String) route[3]);
                return;
            }
            send(exchange, 404, "application/json", json(error("v1", "not_found", "No such endpoint: " + method + " " + path)));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private void answer(HttpExchange exchange, Call call, Route route, String kind) throws IOException {
        call.user = "hmac".equals(kind) ? signedUser(call) : clientUser(call);
        try {
            Object payload;
            synchronized (db) {
                payload = route.handle(call);
            }
            if ("page".equals(kind)) {
                send(exchange, 200, "text/html; charset=utf-8", String.valueOf(payload).getBytes(StandardCharsets.UTF_8));
                return;
            }
            JSONObject envelope = new JSONObject();
            if ("hmac".equals(kind)) {
                envelope.put("error_code", "0");
            } else {
                envelope.put("success", 1);
            }
            envelope.put("description", "");
            envelope.put("response_data", payload);
            send(exchange, 200, "application/json", json(envelope));
        } catch (ApiError e) {
            // v1 answers report a failure in the envelope; only a missing login is an HTTP error there.
            int status = "hmac".equals(kind) || e.status == 401 ? e.status : 200;
            send(exchange, status, "application/json", json(error(kind, e.code, e.getMessage())));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "application/json", json(error(kind, "server_error", String.valueOf(e))));
        }
    }

    private static JSONObject error(String kind, String code, String description) {
        JSONObject envelope = new JSONObject();
        if ("hmac".equals(kind)) {
            envelope.put("error_code", code);
        } else {
            envelope.put("success", 0);
        }
        envelope.put("description", description);
        return envelope;
    }

    private JSONObject clientUser(Call call) {
        String clientId = call.header("X-Client-Id");
        return clientId == null ? null : db.first("users", u -> clientId.equals(u.getString("client_id")));
    }

    private JSONObject signedUser(Call call) {
        String userId = call.header("X-User-Id");
        String timestamp = call.header("X-Timestamp");
        String signature = call.header("X-Signature");
        if (userId == null || timestamp == null || signature == null) {
            return null;
        }
        JSONObject user = db.byId("users", userId);
        if (user == null || user.getString("client_secret") == null) {
            return null;
        }
        String rawQuery = call.exchange.getRequestURI().getRawQuery();
        String signed = call.method + "\n" + call.exchange.getRequestURI().getRawPath() + (rawQuery == null ? "" : "?" + rawQuery)
                + "\n" + timestamp + "\n" + call.rawBody;
        return signature.equals(hmacSha256(user.getString("client_secret"), signed)) ? user : null;
    }

    static String hmacSha256(String key, String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The {name} values when path fits the pattern (segment by segment), else null. */
    private static Map<String, String> match(String pattern, String path) {
        String[] want = pattern.split("/");
        String[] got = path.split("/");
        if (want.length != got.length) {
            return null;
        }
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].startsWith("{") && want[i].endsWith("}")) {
                params.put(want[i].substring(1, want[i].length() - 1), got[i]);
            } else if (!want[i].equals(got[i])) {
                return null;
            }
        }
        return params;
    }

    private static byte[] placeholder(String name) throws IOException {
        // One solid colour per name, from its hash, so that different pictures look different.
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.5f, 0.8f));
        g.fillRect(0, 0, 64, 64);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] json(Object value) {
        return JSON.toJSONString(value, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
