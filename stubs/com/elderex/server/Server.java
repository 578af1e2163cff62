package com.elderex.server;

// Stand-in for the app's server: a small HTTP server on the JDK's com.sun.net.httpserver that keeps
// its own state (seeded from seed.json) and answers the endpoints of app.api.ApiUrls that the app
// calls, under /api3, plus the images under /img and the version file version_app.ini.

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Server {
    public static final String API = "/api3";
    public static final String IMG = "/img";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    /** One endpoint: does its work on the store and returns the JSON answer. */
    interface Handler {
        JsonElement handle(Req req) throws Exception;
    }

    /** One outside host's page: does its work on the store and returns the page's text. */
    interface Page {
        String handle(Req req, String rest) throws Exception;
    }

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Outside pages by the start of their path; the rest of the path is handed to the page. */
    private final Map<String, Page> pages = new LinkedHashMap<>();

    private Server(HttpServer http, Store store) {
        this.http = http;
        this.store = store;
        this.executor = Executors.newFixedThreadPool(8, r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        UserApi.register(this);
        AppApi.register(this);
        PostApi.register(this);
        MessageApi.register(this);
        CloudDriveApi.register(this);
        OutsidePages.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts on 127.0.0.1; port 0 takes any free port. */
    public static Server start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            Server server = new Server(http, Store.seeded());
            server.store.address = server.address();
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("server did not start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String address() {
        return "http://127.0.0.1:" + port();
    }

    public String baseUrl() {
        return address() + API;
    }

    public String imageUrl() {
        return address() + IMG;
    }

    /** The version file's URL on this server. */
    public String versionUrl() {
        return address() + "/version_app.ini";
    }

    public Store state() {
        return store;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    // ---- The app's literal outside hosts ----
    // The version file's host, the cloud drive's pages, the app-store pages and the picture searches
    // are fixed hosts in the app. The run's hosts file (stubs/hosts, given as -Djdk.net.hosts.file)
    // points them at this machine, where one listener per run answers them on port 443 (and one on
    // port 80 for the http:// ones), with a certificate made for those names that the run trusts
    // (javax.net.ssl.trustStore), by handing each request on to the server started last. Robolectric
    // loads this class once per sandbox, so what the run shares is kept in system properties.

    static final String[] OUTSIDE_HOSTS = {"app-config.example", "pc.woozooo.com", "up.woozooo.com", "yybadaccess.3g.qq.com",
            "app.mi.com", "sj.qq.com", "www.appchina.com", "www.coolapk.com", "pic.sogou.com", "image.baidu.com",
            "weread.qq.com", "search.douban.com"};
    private static final String FRONT_PORT = "stand-in.front.port";
    private static final String LISTENER = "stand-in.outside.listener";

    /**
     * Answers the outside hosts for this server from now on; starts the listeners the first time.
     * Where port 443 or 80 is taken (another run holds it) only the outside hosts go unanswered.
     */
    public static synchronized void answerOutsideHosts(Server server) {
        // This is set before the early return, so a server started later takes over the listeners
        // that are already running.
        System.setProperty(FRONT_PORT, String.valueOf(server.port()));
        if (System.getProperty(LISTENER) != null) {
            return;
        }
        System.setProperty(LISTENER, "started");
        try {
            char[] password = "stand-in".toCharArray();
            Path dir = Files.createTempDirectory("stand-in-tls");
            Path keys = dir.resolve("keys.p12");
            StringBuilder names = new StringBuilder();
            for (String host : OUTSIDE_HOSTS) {
                names.append(names.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
            }
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stand-in", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                    "-dname", "CN=" + OUTSIDE_HOSTS[0], "-ext", names.toString(), "-storetype", "PKCS12",
                    "-keystore", keys.toString(), "-storepass", new String(password)).inheritIO().start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keys)) {
                keyStore.load(in, password);
            }
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("stand-in", keyStore.getCertificate("stand-in"));
            Path trustFile = dir.resolve("trust.p12");
            try (OutputStream out = Files.newOutputStream(trustFile)) {
                trust.store(out, password);
            }
            System.setProperty("javax.net.ssl.trustStore", trustFile.toString());
            System.setProperty("javax.net.ssl.trustStorePassword", new String(password));
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");

            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, password);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer listener = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
            listener.setHttpsConfigurator(new HttpsConfigurator(tls));
            listen(listener);
        } catch (java.net.BindException e) {
            System.err.println("stand-in: port 443 is taken; the outside hosts go unanswered in this run");
        } catch (IOException | GeneralSecurityException | InterruptedException e) {
            throw new IllegalStateException("the outside hosts' listener did not start on port 443", e);
        }
        try {
            listen(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0));
        } catch (java.net.BindException e) {
            System.err.println("stand-in: port 80 is taken; the http:// outside hosts go unanswered in this run");
        } catch (IOException e) {
            throw new IllegalStateException("the outside hosts' listener did not start on port 80", e);
        }
    }

    private static void listen(HttpServer listener) {
        listener.createContext("/", Server::handOn);
        listener.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-outside");
            t.setDaemon(true);
            return t;
        }));
        listener.start();
    }

    // One request to an outside host, handed on to the server started last and its answer back.
    private static void handOn(HttpExchange ex) throws IOException {
        URL url = new URL("http://127.0.0.1:" + System.getProperty(FRONT_PORT) + ex.getRequestURI());
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setRequestMethod(ex.getRequestMethod());
        for (Map.Entry<String, List<String>> header : ex.getRequestHeaders().entrySet()) {
            for (String value : header.getValue()) {
                c.addRequestProperty(header.getKey(), value);
            }
        }
        byte[] body = readAll(ex.getRequestBody());
        if (body.length > 0) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        int status = c.getResponseCode();
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        byte[] answer = in == null ? new byte[0] : readAll(in);
        for (Map.Entry<String, List<String>> header : c.getHeaderFields().entrySet()) {
            String name = header.getKey();
            // HttpServer frames the answer itself from sendResponseHeaders, so the copied length
            // and chunking headers are dropped to avoid conflicting framing.
            if (name != null && !name.equalsIgnoreCase("Transfer-encoding") && !name.equalsIgnoreCase("Content-length")) {
                ex.getResponseHeaders().put(name, header.getValue());
            }
        }
        // A length of -1 tells HttpServer there is no body; 0 would mean a chunked body of unknown
        // length.
        ex.sendResponseHeaders(status, answer.length == 0 ? -1 : answer.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(answer);
        }
    }

    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    void page(String start, Page page) {
        pages.put(start, page);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Server server = start(port);
        answerOutsideHosts(server);
        System.out.println("stand-in server: " + server.baseUrl() + "  images: " + server.imageUrl()
                + "  version file: " + server.versionUrl());
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        Thread.currentThread().join();
    }

    // ---- HTTP plumbing ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.equals("/version_app.ini") || path.equals(API + "/version_app.ini")) {
                send(ex, 200, "text/plain; charset=utf-8", GSON.toJson(versionFile()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith(IMG + "/") || path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            for (Map.Entry<String, Page> page : pages.entrySet()) {
                if (path.startsWith(page.getKey())) {
                    Req req = new Req(ex, readAll(ex.getRequestBody()), store);
                    String rest = URLDecoder.decode(path.substring(page.getKey().length()), StandardCharsets.UTF_8);
                    String answer;
                    // Every page and handler runs while holding the store's lock, so requests are
                    // served one at a time even though eight threads accept them. A page or
                    // handler that blocks stalls all other requests.
                    synchronized (store) {
                        answer = page.getValue().handle(req, rest);
                    }
                    send(ex, 200, "text/html; charset=utf-8", answer.getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            // A route outside /api3 is an outside host's path, matched whole.
            if (path.startsWith(API + "/") || routes.containsKey(path)) {
                String sub = path.startsWith(API + "/") ? path.substring(API.length()) : path;
                Handler handler = routes.get(sub);
                if (handler == null) {
                    send(ex, 404, "application/json; charset=utf-8", json(Store.fail(404, "接口不存在")));
                    return;
                }
                Req req = new Req(ex, readAll(ex.getRequestBody()), store);
                JsonElement answer;
                synchronized (store) {
                    answer = handler.handle(req);
                }
                // Handler answers always go out with status 200, so a failure shows only in the
                // JSON body. Only an unknown /api3 path gets 404.
                send(ex, 200, "application/json; charset=utf-8", json(answer));
                return;
            }
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", json(Store.fail(500, "服务器错误：" + e)));
        }
    }

    /** version_app.ini: the app stores host, host_img, share_url and prices from it. */
    JsonObject versionFile() {
        JsonObject v = new JsonObject();
        v.addProperty("versionName", store.config("versionName", "1.1.0"));
        v.addProperty("versionCode", Integer.parseInt(store.config("versionCode", "110")));
        v.addProperty("isForceUpdate", 0);
        v.addProperty("updateLog", store.config("updateLog", "修复一些问题"));
        v.addProperty("downurl", address() + "/files/app-release.apk");
        v.addProperty("money_month", 3);
        v.addProperty("money_quarter", 8);
        v.addProperty("money_half", 15);
        v.addProperty("money_year", 28);
        v.addProperty("coin_vip", 300);
        v.addProperty("share_url", address() + "/share");
        v.addProperty("host", baseUrl());
        v.addProperty("host_img", imageUrl());
        v.addProperty("broadcast_id", store.config("broadcast_id", ""));
        v.addProperty("broadcast_title", store.config("broadcast_title", ""));
        v.addProperty("broadcast_content", store.config("broadcast_content", ""));
        v.addProperty("broadcast_button", store.config("broadcast_button", ""));
        v.addProperty("broadcast_type", store.config("broadcast_type", "text"));
        v.addProperty("broadcast_browse", store.config("broadcast_browse", "inner"));
        v.addProperty("broadcast_url", store.config("broadcast_url", ""));
        return v;
    }

    // Uploads (PUT/POST of the raw bytes) are stored under their path; GET serves them back, and an
    // image path never uploaded gets a generated placeholder picture.
    private void serveFile(HttpExchange ex, String path) throws IOException {
        String key = URLDecoder.decode(path, StandardCharsets.UTF_8);
        String method = ex.getRequestMethod();
        if (method.equals("PUT") || method.equals("POST")) {
            byte[] body = readAll(ex.getRequestBody());
            synchronized (store) {
                store.files.put(key, body);
            }
            JsonObject data = new JsonObject();
            data.addProperty("url", address() + key);
            send(ex, 200, "application/json; charset=utf-8", json(Store.ok("上传成功", data)));
            return;
        }
        byte[] bytes;
        synchronized (store) {
            bytes = store.files.get(key);
        }
        if (bytes == null && key.startsWith(IMG + "/")) {
            bytes = Store.placeholderPng(key);
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = key.endsWith(".apk") ? "application/vnd.android.package-archive"
                : key.endsWith(".jpg") || key.endsWith(".jpeg") ? "image/jpeg"
                : key.endsWith(".gif") ? "image/gif"
                : key.startsWith(IMG + "/") ? "image/png" : "application/octet-stream";
        send(ex, 200, type, bytes);
    }

    private static byte[] json(JsonElement e) {
        return GSON.toJson(e).getBytes(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /**
     * The app passes some answers through AppUtils.decode before parsing them. Those answers carry
     * every text value URL-encoded (UTF-8, space as %20), after escaping it for a JSON string, so
     * decoding the whole JSON text gives back the plain JSON.
     */
    static JsonElement encoded(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return e;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), encoded(entry.getValue()));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(encoded(item));
            }
            return out;
        }
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isString()) {
            return new JsonPrimitive(encodeText(p.getAsString()));
        }
        return p;
    }

    static String encodeText(String text) {
        String escaped = GSON.toJson(text);
        escaped = escaped.substring(1, escaped.length() - 1);
        return URLEncoder.encode(escaped, StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** One request: query, form and JSON fields in one map, and the signed-in user from "token". */
    static final class Req {
        final String method;
        final Map<String, String> params = new LinkedHashMap<>();
        final JsonObject user;
        final byte[] body;
        final String cookie;

        Req(HttpExchange ex, byte[] body, Store store) {
            this.method = ex.getRequestMethod();
            this.body = body;
            parseQuery(ex.getRequestURI().getRawQuery(), params);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                // A body that looks like a JSON object is parsed as JSON whatever its
                // Content-Type. If it fails to parse, the raw text is kept under "_body" instead.
                if (type != null && type.contains("json") || text.trim().startsWith("{")) {
                    try {
                        JsonObject o = JsonParser.parseString(text).getAsJsonObject();
                        for (Map.Entry<String, JsonElement> entry : o.entrySet()) {
                            JsonElement v = entry.getValue();
                            params.put(entry.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? "" : GSON.toJson(v));
                        }
                    } catch (RuntimeException e) {
                        params.put("_body", text);
                    }
                } else if (type == null || type.contains("x-www-form-urlencoded")) {
                    parseQuery(text, params);
                }
            }
            String token = ex.getRequestHeaders().getFirst("token");
            this.user = store.userByToken(token);
            this.cookie = String.valueOf(ex.getRequestHeaders().getFirst("Cookie"));
        }

        String get(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        int getInt(String name, int fallback) {
            try {
                return Integer.parseInt(get(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }

        int page() {
            return Math.max(1, getInt("page", 1));
        }

        String userId() {
            return user == null ? "" : user.get("userId").getAsString();
        }

        /** A filter value that means "no filter". */
        boolean any(String name) {
            String v = get(name).trim();
            return v.isEmpty() || v.equals("全部") || v.equals("null") || v.equals("不限") || v.equals("-1") || v.equals("总");
        }

        private static void parseQuery(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }
    }
}
