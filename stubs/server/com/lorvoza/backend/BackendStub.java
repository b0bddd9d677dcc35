// Stand-in for the app's back end (Service.BaseURL), which can't be had: a small HTTP server on
// 127.0.0.1 that answers the app's four form-encoded POSTs from one JSON data file, keeping
// per-device state (premium flag, linked networks) in memory.
package com.lorvoza.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class BackendStub {

    /** One request as the app sent it: its path and its form fields. */
    public static class Call {
        public final String path;
        public final Map<String, String> fields;

        Call(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = Collections.unmodifiableMap(fields);
        }
    }

    private final JsonObject data;
    private final HttpServer server;
    private final Set<String> premiumDevices = new HashSet<>();
    private final Map<String, Set<String>> linkedNetworks = new HashMap<>();
    private final List<Call> calls = new ArrayList<>();
    private String failingPath;

    private BackendStub(JsonObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
    }

    public static BackendStub start(Path dataFile) throws IOException {
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        BackendStub stub = new BackendStub(data);
        stub.server.start();
        return stub;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public synchronized void reset() {
        premiumDevices.clear();
        linkedNetworks.clear();
        calls.clear();
        failingPath = null;
    }

    /** Every later call to this path (none for null) fails with status 500, as a broken back end's would. */
    public synchronized void fail(String path) {
        failingPath = path;
    }

    public synchronized List<Call> calls() {
        return new ArrayList<>(calls);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        JsonObject answer;
        synchronized (this) {
            calls.add(new Call(path, fields));
            if (path.equals(failingPath)) {
                send(exchange, 500, "{\"status\":false,\"message\":\"internal error\"}");
                return;
            }
            if (!path.equals("/init") && !path.equals("/packages") && !path.equals("/charge") && !path.equals("/report")) {
                send(exchange, 404, "{\"status\":false,\"message\":\"not found\"}");
                return;
            }
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            if (auth == null || auth.isEmpty()) {
                send(exchange, 401, "{\"status\":false,\"message\":\"unauthorized\"}");
                return;
            }
            answer = answer(path, fields);
        }
        send(exchange, 200, answer.toString());
    }

    private JsonObject answer(String path, Map<String, String> fields) {
        String token = fields.getOrDefault("token", "");
        JsonObject answer = new JsonObject();
        switch (path) {
            case "/init":
                if (token.isEmpty())
                    return failure("no device token");
                answer.addProperty("status", true);
                answer.addProperty("premium", premiumDevices.contains(token));
                if (data.has("system"))
                    answer.add("system", data.get("system").deepCopy());
                Set<String> linked = linkedNetworks.getOrDefault(token, Collections.<String>emptySet());
                JsonObject accounts = new JsonObject();
                for (String network : new String[]{"facebook", "instagram", "twitter"})
                    accounts.addProperty(network, linked.contains(network));
                answer.add("accounts", accounts);
                return answer;
            case "/packages":
                answer.addProperty("status", true);
                answer.add("packages", data.get("packages").deepCopy());
                return answer;
            case "/charge":
                if (fields.getOrDefault("bill", "").isEmpty())
                    return failure("no bill");
                premiumDevices.add(token);
                answer.addProperty("status", true);
                return answer;
            default: // "/report"
                String network = fields.getOrDefault("to", "").toLowerCase(Locale.ROOT);
                JsonElement byToken = data.getAsJsonObject("accounts").get(network);
                JsonElement account = byToken != null && byToken.isJsonObject() ? byToken.getAsJsonObject().get(token) : null;
                if (account == null || !account.isJsonObject())
                    return failure("unknown " + network + " account");
                String device = fields.getOrDefault("device", "");
                JsonObject profile = account.getAsJsonObject().getAsJsonObject("profile").deepCopy();
                // An account the data marks as premium_required stays so until the device is premium.
                boolean required = profile.has("premium_required") && profile.get("premium_required").getAsBoolean();
                profile.addProperty("premium_required", required && !premiumDevices.contains(device));
                answer.addProperty("status", true);
                answer.add("profile", profile);
                answer.add("report", account.getAsJsonObject().get("report").deepCopy());
                linkedNetworks.computeIfAbsent(device, d -> new HashSet<>()).add(network);
                return answer;
        }
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", false);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty())
                continue;
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return fields;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
