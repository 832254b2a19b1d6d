// Stand-in for the school's REST backend (which can't be had here): answers the app's API and file URLs from a data folder.
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves the data folder: a request for /a/b is answered from a/b.json, which holds either the
 * answer itself (the envelope the app reads: Code, Message, Target, PagerInfo) or
 * {"cases":[{"when":{"Field":"value",...},"status":401,"answer":{...}},...]}: the first case whose
 * "when" fields all equal the request's (JSON body, form or query; compared as strings) gives the
 * answer, with HTTP status "status" (200 if left out). No file or no fitting case answers 404.
 * A path naming another file of the folder (an image, a page) serves that file as it is.
 * Every request but a web page's CORS preflight (OPTIONS) is recorded in order, see {@link #requests()}.
 */
public class StandInServer {

    /** One request as the app sent it; query and body are raw text ("" when absent). */
    public static class Request {
        public final String method, path, query, body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + " " + body;
        }
    }

    private final Path root;
    private final List<Request> requests = new ArrayList<>();
    private HttpServer server;

    public StandInServer(Path dataFolder) {
        root = dataFolder.toAbsolutePath().normalize();
    }

    /** Listens on 127.0.0.1 at the given port (0: any free one). */
    public StandInServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The URL to use as both the API base URL and the file URL (WebFilePath). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The requests received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery() == null ? "" : exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        // The app's bundled pages (file://, in WebActivity) post JSON to this other origin: allow it.
        exchange.getResponseHeaders().set("Access-Control-Allow-Origin", "*");
        if ("OPTIONS".equals(exchange.getRequestMethod())) {
            exchange.getResponseHeaders().set("Access-Control-Allow-Headers", "Content-Type");
            send(exchange, 204, null, new byte[0]);
            return;
        }
        synchronized (this) {
            requests.add(new Request(exchange.getRequestMethod(), path, query, body));
        }
        Path file = root.resolve(path.replaceFirst("^/+", "")).normalize();
        Path json = Paths.get(file + ".json");
        if (!file.startsWith(root)) {
            send(exchange, 404, null, new byte[0]);
        } else if (Files.isRegularFile(json)) {
            JsonElement data = JsonParser.parseString(Files.readString(json));
            if (!data.isJsonObject() || !data.getAsJsonObject().has("cases")) {
                sendJson(exchange, 200, data);
                return;
            }
            Map<String, String> fields = fields(query, body, exchange.getRequestHeaders().getFirst("Content-Type"));
            for (JsonElement c : data.getAsJsonObject().getAsJsonArray("cases")) {
                JsonObject kase = c.getAsJsonObject();
                if (fits(kase.getAsJsonObject("when"), fields)) {
                    sendJson(exchange, kase.has("status") ? kase.get("status").getAsInt() : 200, kase.get("answer"));
                    return;
                }
            }
            send(exchange, 404, null, new byte[0]);
        } else if (Files.isRegularFile(file)) {
            String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
            send(exchange, 200, type == null ? "application/octet-stream" : type, Files.readAllBytes(file));
        } else {
            send(exchange, 404, null, new byte[0]);
        }
    }

    /** The request's fields: the query's, then the form's or the JSON body's top-level ones. */
    private static Map<String, String> fields(String query, String body, String contentType) {
        Map<String, String> fields = new HashMap<>();
        parseForm(query, fields);
        if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
            parseForm(body, fields);
        } else if (body.trim().startsWith("{")) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                fields.put(e.getKey(), text(e.getValue()));
            }
        }
        return fields;
    }

    private static void parseForm(String form, Map<String, String> fields) {
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            fields.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static boolean fits(JsonObject when, Map<String, String> fields) {
        if (when == null) return true;
        for (Map.Entry<String, JsonElement> e : when.entrySet()) {
            if (!text(e.getValue()).equals(fields.get(e.getKey()))) return false;
        }
        return true;
    }

    private static String text(JsonElement value) {
        return value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static void sendJson(HttpExchange exchange, int status, JsonElement answer) throws IOException {
        send(exchange, status, "application/json; charset=UTF-8",
                answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] data) throws IOException {
        if (type != null) exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    /** java server.StandInServer dataFolder [port] */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer(Paths.get(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Stand-in server at " + server.baseUrl() + " answering from " + server.root);
    }
}
