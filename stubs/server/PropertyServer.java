// Stand-in for the property-management server the app talks to, written from the app's callers
// (common/ConstantParser.java, utils/http/HttpUtil.java, HttpRequestUtil.java and the beans).
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Serves the app's paths under http://127.0.0.1:PORT/community, the shape of the app's own LAN
 * root. Records live in a {@link Store} seeded from seed.json; {@link Routes} maps each path to
 * an operation on it. Every path but the open ones needs the token of a signed-in user, else it
 * answers code "401" ("406" for a token that a log-in elsewhere replaced), which the app takes
 * as an expired session.
 */
public class PropertyServer {
    public static final String CONTEXT = "/community";

    private final HttpServer http;
    private final Store store;
    private final Map<String, Ops.Operation> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, List<Request>> requests = new HashMap<>();

    private PropertyServer(int port) throws IOException {
        store = Store.seeded();
        Routes.install(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext(CONTEXT, new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        http.start();
    }

    /** Starts a stand-in with fresh seed data; port 0 picks a free port. */
    public static PropertyServer start(int port) throws IOException {
        return new PropertyServer(port);
    }

    public static void main(String[] args) throws IOException {
        PropertyServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8082);
        System.out.println("Property server stand-in listening on " + server.root());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The root to point the app at (its "server"/"root" preference). */
    public String root() {
        return "http://127.0.0.1:" + port() + CONTEXT;
    }

    public void stop() {
        http.stop(0);
    }

    /** Maps a path (as in ConstantParser, e.g. "/manager/loadAllForApp") to an operation. */
    void route(String path, Ops.Operation operation) {
        routes.put(path, operation);
    }

    /** A route that needs no token (log-in and password recovery). */
    void openRoute(String path, Ops.Operation operation) {
        route(path, operation);
        open.add(path);
    }

    void key(String collection, String field) {
        store.key(collection, field);
    }

    /** A copy of what a collection holds now. */
    public List<JsonObject> records(String collection) {
        synchronized (store) {
            List<JsonObject> copies = new ArrayList<>();
            for (JsonObject record : store.records(collection)) {
                copies.add(record.deepCopy());
            }
            return copies;
        }
    }

    /** A copy of one record by its key, or null. */
    public JsonObject find(String collection, Object id) {
        synchronized (store) {
            JsonObject record = store.find(collection, String.valueOf(id));
            return record == null ? null : record.deepCopy();
        }
    }

    /** The parameters of the last request to a path, or null when none came. */
    public Map<String, String> lastRequest(String path) {
        synchronized (store) {
            List<Request> all = requests.get(path);
            return all == null ? null : new HashMap<>(all.get(all.size() - 1).params);
        }
    }

    /** The parameters of every request to a path, in the order they came. */
    public List<Map<String, String>> requests(String path) {
        synchronized (store) {
            List<Map<String, String>> all = new ArrayList<>();
            for (Request request : requests.getOrDefault(path, new ArrayList<>())) {
                all.add(new HashMap<>(request.params));
            }
            return all;
        }
    }

    /** The user whose token the request carries, or null. */
    static JsonObject user(Request request, Store store) {
        for (JsonObject user : store.records("users")) {
            if (!request.token.isEmpty() && request.token.equals(Store.text(user.get("token")))) {
                return user;
            }
        }
        return null;
    }

    /** Whether the request's token is one that a later log-in of its user replaced. */
    private static boolean replaced(Request request, Store store) {
        for (JsonObject former : store.records("formerToken")) {
            if (request.token.equals(Store.text(former.get("token")))) {
                return true;
            }
        }
        return false;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(CONTEXT.length());
        JsonObject answer;
        int status = 200;
        synchronized (store) {
            Request request = new Request(path, exchange.getRequestHeaders().getFirst("token"),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders().getFirst("Content-Type"),
                    read(exchange.getRequestBody()));
            requests.computeIfAbsent(path, key -> new ArrayList<>()).add(request);
            Ops.Operation operation = routes.get(path);
            if (operation == null) {
                status = 404;
                answer = Ops.fail("404", "没有这个接口: " + path);
            } else if (!open.contains(path) && user(request, store) == null) {
                answer = replaced(request, store) ? Ops.fail("406", "账号已在别处登录") : Ops.fail("401", "登录过期，请重新登录");
            } else {
                try {
                    answer = operation.answer(request, store);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    answer = Ops.fail("500", String.valueOf(e));
                }
            }
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
