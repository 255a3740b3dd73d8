/*
 * Stand-in for the course platform's server, which can't be had here: a small JDK HTTP server
 * holding the platform's data in memory, seeded from stubs/resources/seed/*.json. Each part of
 * the app has its endpoints in one Part class; every endpoint is the path that the app's URL
 * string names. A session cookie tells the accounts apart, as the real server does.
 */
package com.welravel.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    /** One endpoint: answers a request with a Map or List (sent as JSON) or a String (sent as it is). */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** The endpoints of one part of the app, registered when the server starts. */
    public interface Part {
        void register(StubServer server);
    }

    static final Part[] PARTS = {new AccountPart(), new HomePart(), new MePart(), new ProfilePart(),
            new CoursePart(), new OrderPart(), new NoticePart(), new TeacherPart()};

    public static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    /** Sessions: cookie value to the account's map. */
    private final Map<String, Map<String, Object>> sessions = new ConcurrentHashMap<>();
    /** Uploaded files by path, e.g. "/files/3.png"; the images in stubs/resources/files are served too. */
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** The whole state: every seed file's top-level keys, each part's collections under its own keys. */
    public final Map<String, Object> db = new ConcurrentHashMap<>();
    private int nextId = 1000;

    public StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        for (Part part : PARTS) {
            part.register(this);
        }
    }

    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    /** The address the app is pointed at, e.g. http://127.0.0.1:8800. */
    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void on(String path, Handler handler) {
        routes.put(path, handler);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }

    /** Loads stubs/resources/seed/NAME.json, with {host} standing for this server's address, into db. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> seed(String name) {
        try (InputStream in = StubServer.class.getResourceAsStream("/seed/" + name + ".json")) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", base());
            Map<String, Object> seed = GSON.fromJson(text, Map.class);
            db.putAll(seed);
            return seed;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String key) {
        return (List<Map<String, Object>>) db.computeIfAbsent(key, k -> new ArrayList<>());
    }

    /** A JSON object from alternating keys and values. */
    public static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return m;
    }

    /** {"status":1,"list":list} */
    public static Map<String, Object> ok(Object list) {
        return map("status", 1, "list", list);
    }

    /** {"status":0,"info":info} */
    public static Map<String, Object> fail(String info) {
        return map("status", 0, "info", info);
    }

    /** The items of one page, by the request's page (from 1) and pagenum (default 10). */
    public static <T> List<T> page(List<T> all, Request request) {
        int page = Math.max(1, request.intParam("page", 1));
        int size = Math.max(1, request.intParam("pagenum", 10));
        int from = Math.min(all.size(), (page - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** The logged-in account's uid, as a String (the request must have an account). */
    public static String uid(Request request) {
        return String.valueOf(request.account.get("uid"));
    }

    /** The records of the list under key that belong to the logged-in account (none when not logged in). */
    public List<Map<String, Object>> mine(Request request, String key) {
        List<Map<String, Object>> mine = new ArrayList<>();
        if (request.account == null) {
            return mine;
        }
        synchronized (list(key)) {
            for (Map<String, Object> record : list(key)) {
                if (uid(request).equals(record.get("uid"))) {
                    mine.add(record);
                }
            }
        }
        return mine;
    }

    /** The first of the records whose field is value (compared as a String), or null. */
    public static Map<String, Object> find(List<Map<String, Object>> records, String field, String value) {
        for (Map<String, Object> record : records) {
            if (String.valueOf(record.get(field)).equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** The logged-in account's record under key whose field is value, or null (see mine). */
    public Map<String, Object> find(Request request, String key, String field, String value) {
        return find(mine(request, key), field, value);
    }

    /**
     * The logged-in account's record in the per-account map under key (by uid), made empty for an
     * account without one, or null when not logged in.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Object> perAccount(String key, Request request) {
        if (request.account == null) {
            return null;
        }
        Map<String, Map<String, Object>> all = (Map<String, Map<String, Object>>) db.computeIfAbsent(key,
                k -> new LinkedHashMap<String, Map<String, Object>>());
        return all.computeIfAbsent(uid(request), uid -> new LinkedHashMap<>());
    }

    /** A JSON object of the record's values under these keys, in this order (null for a missing one). */
    public static Map<String, Object> pick(Map<String, Object> record, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String key : keys) {
            m.put(key, record.get(key));
        }
        return m;
    }

    /** Starts a session for the account and returns its cookie value. */
    String login(Request request, Map<String, Object> account) {
        String sid = UUID.randomUUID().toString();
        sessions.put(sid, account);
        request.setCookie = sid;
        return sid;
    }

    void logout(Request request) {
        if (request.sid != null) {
            sessions.remove(request.sid);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] file = files.get(path);
            if (file == null && path.startsWith("/files/")) {
                try (InputStream in = StubServer.class.getResourceAsStream(path)) {
                    file = in == null ? null : in.readAllBytes();
                }
            }
            if (file != null) {
                send(exchange, 200, path.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream", file);
                return;
            }
            Handler handler = routes.get(path);
            if (handler == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Request request = new Request(this, exchange);
            Object answer = handler.handle(request);
            if (request.setCookie != null) {
                exchange.getResponseHeaders().add("Set-Cookie", "SID=" + request.setCookie + "; Path=/");
            }
            byte[] body = (answer instanceof String ? (String) answer : GSON.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            log(path + " " + request.params + " -> " + (body.length > 300 ? new String(body, 0, 300, StandardCharsets.UTF_8) + "…" : new String(body, StandardCharsets.UTF_8)));
            send(exchange, 200, answer instanceof String && ((String) answer).startsWith("<") ? "text/html; charset=utf-8" : "application/json; charset=utf-8", body);
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    public static void log(String line) {
        System.out.println("[stub-server] " + line);
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** One request: its query and form fields, uploaded files, and the account of its session. */
    public static class Request {
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> uploads = new LinkedHashMap<>();
        /** The logged-in account, or null. */
        public final Map<String, Object> account;
        String sid;
        String setCookie;

        Request(StubServer server, HttpExchange exchange) throws IOException {
            path = exchange.getRequestURI().getPath();
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("multipart/form-data")) {
                parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
            String cookies = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookies != null) {
                for (String c : cookies.split(";\\s*")) {
                    if (c.startsWith("SID=")) {
                        sid = c.substring(4);
                    }
                }
            }
            account = sid == null ? null : server.sessions.get(sid);
        }

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        private void parseForm(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }

        private void parseMultipart(byte[] body, String boundary) {
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, delimiter, headersStart);
                if (headersEnd < 0 || next < 0) {
                    return;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headersEnd + 4, next - 2 - (headersEnd + 4));
                String name = attribute(headers, "name");
                if (headers.contains("filename=")) {
                    uploads.put(name, content.toByteArray());
                } else {
                    params.put(name, new String(content.toByteArray(), StandardCharsets.UTF_8));
                }
                start = next;
            }
        }

        private static String attribute(String headers, String key) {
            int i = headers.indexOf(key + "=\"");
            return i < 0 ? "" : headers.substring(i + key.length() + 2, headers.indexOf('"', i + key.length() + 2));
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }
    }

    /** Keeps an uploaded file and returns the address it is served at. */
    public String keepFile(byte[] content, String ending) {
        String path = "/files/" + newId() + ending;
        files.put(path, content);
        return base() + path;
    }
}
