// Stand-in for the app's own server (the endpoints of app/api/ApiService.java): an HTTP server on loopback that
// keeps its state in memory and answers in the JSON shape the beans read ({code, msg, datas}).
package app.api.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

public class ApiServer {
    private static ApiServer instance;
    private final HttpServer http;
    private final Gson gson = new Gson();
    private final Map<String, Function<Request, Object>> routes = new HashMap<>();
    public final Store store = new Store();

    /** One call: its form fields and the member its token belongs to (null when none). */
    public static class Request {
        public final Map<String, String> params;
        public final Store.Member member;

        Request(Map<String, String> params, Store.Member member) {
            this.params = params;
            this.member = member;
        }

        public String get(String key) {
            String value = params.get(key);
            return value == null ? "" : value;
        }
    }

    /** Starts the server once and points the app at it through the "happy.base_url" setting. */
    public static synchronized ApiServer start() {
        if (instance == null) {
            try {
                instance = new ApiServer();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("happy.base_url", "http://127.0.0.1:" + instance.http.getAddress().getPort() + "/");
        return instance;
    }

    private ApiServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        AccountRoutes.register(this);
        CallRoutes.register(this);
        ChatRoutes.register(this);
        ProfileRoutes.register(this);
        http.start();
    }

    public void route(String path, Function<Request, Object> handler) {
        routes.put(path, handler);
    }

    public static Map<String, Object> ok(Object datas) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 200);
        answer.put("msg", "success");
        if (datas != null) {
            answer.put("datas", datas);
        }
        return answer;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("msg", msg);
        return answer;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        if (path.startsWith("oss/")) {
            handleObject(exchange, path.substring(4));
            return;
        }
        Map<String, String> params = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        Object answer;
        synchronized (store) {
            Function<Request, Object> handler = routes.get(path);
            Store.Member member = store.byToken(exchange.getRequestHeaders().getFirst("token"));
            answer = handler == null ? fail(404, "no such endpoint: " + path) : handler.apply(new Request(params, member));
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The object store: PUT keeps the bytes (with credentials the server issued), GET gives them back. */
    private void handleObject(HttpExchange exchange, String key) throws IOException {
        byte[] body;
        int status = 200;
        synchronized (store) {
            if ("PUT".equals(exchange.getRequestMethod())) {
                String token = exchange.getRequestHeaders().getFirst("x-oss-security-token");
                String keyId = exchange.getRequestHeaders().getFirst("x-oss-access-key-id");
                if (token == null || !token.equals(store.stsCerts.get(keyId))) {
                    status = 403;
                    body = "invalid credentials".getBytes(StandardCharsets.UTF_8);
                } else {
                    store.objects.put(key, exchange.getRequestBody().readAllBytes());
                    body = ("http://127.0.0.1:" + http.getAddress().getPort() + "/oss/" + key).getBytes(StandardCharsets.UTF_8);
                }
            } else if (store.objects.containsKey(key)) {
                body = store.objects.get(key);
            } else {
                status = 404;
                body = new byte[0];
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> params = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }
}
