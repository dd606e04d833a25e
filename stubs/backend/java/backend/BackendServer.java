// Stand-in for the app's explorer and terra REST back ends (and Mixpanel's endpoints), served on
// 127.0.0.1 for local runs and tests; not part of the app.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stands in for the app's two REST back ends on 127.0.0.1: "explorer" (the student's own data,
 * under /explorer/) and "terra" (the client's content and configuration, under /terra/). It also
 * answers Mixpanel's events endpoint (/track/) and serves generated PNG
 * images under /images/. Data comes from data.json (see {@link BackendData}).
 *
 * From a test: {@code BackendServer server = BackendServer.start(8080);} ... {@code server.reset();}
 * ... {@code server.stop();}. From a shell: {@code java backend.BackendServer [port] [data file]}.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 8080;
    private static final int DEFAULT_PAGE_SIZE = 10;

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final ExecutorService executor;
    private final Path dataFile;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private BackendData data;

    /**
     * Loads a fresh state, then binds 127.0.0.1:port (0 picks a free port).
     */
    private BackendServer(int port, Path dataFile) throws IOException {
        this.dataFile = BackendData.locate(dataFile);
        data = new BackendData(this.dataFile);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, null);
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        BackendServer backendServer = new BackendServer(port, dataFile);
        backendServer.server.start();
        return backendServer;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Reloads the data file and forgets issued tokens, device tokens, read flags and settings.
     */
    public synchronized void reset() throws IOException {
        data = new BackendData(dataFile);
        requests.clear();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /**
     * The current state, for tests that check what the app sent (e.g. device tokens). Its
     * getters are not locked: read it while no request is in flight.
     */
    public synchronized BackendData getData() {
        return data;
    }

    /**
     * "METHOD /path?query" of every request since the last reset, in arrival order.
     */
    public List<String> getRequests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path file = args.length > 1 ? Paths.get(args[1]) : null;
        BackendServer backendServer = start(port, file);
        System.out.println("Back-end stand-in on " + backendServer.getBaseUrl() + " (explorer/, terra/), data "
                + (backendServer.dataFile != null ? backendServer.dataFile.toAbsolutePath() : "class path backend/data.json"));
    }

    //region HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = new Request(exchange);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            synchronized (this) {
                reply = route(request);
            }
        } catch (BadRequest e) {
            reply = error(400, "Bad Request", e.getMessage());
        } catch (RuntimeException e) {
            reply = error(500, "Internal Server Error", String.valueOf(e));
        }
        Headers headers = exchange.getResponseHeaders();
        if (reply.contentType != null) {
            headers.set("Content-Type", reply.contentType);
        }
        if (reply.body.length == 0) {
            exchange.sendResponseHeaders(reply.status, -1);
        } else {
            exchange.sendResponseHeaders(reply.status, reply.body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private Reply route(Request request) {
        String path = request.path;
        if (path.startsWith("/explorer/")) {
            return explorer(request, path.substring("/explorer/".length()));
        } else if (path.startsWith("/terra/")) {
            return terra(request, path.substring("/terra/".length()));
        } else if (path.startsWith("/track")) {
            // Every request whose path starts with /track gets the text 1 with status 200,
            // whatever its method, query or body; Mixpanel's endpoint instead answers 0 when it
            // rejects the data it was sent.
            return new Reply(200, "text/plain", "1".getBytes(StandardCharsets.UTF_8));
        } else if (path.matches("/images/[A-Za-z0-9_-]+\\.png") && request.method.equals("GET")) {
            return new Reply(200, "image/png", png(path.substring("/images/".length())));
        }
        return error(404, "Not Found", "No such path: " + path);
    }

    //endregion

    //region explorer

    private Reply explorer(Request request, String call) {
        if (!data.isExplorerClientToken(request.header("clientToken"))) {
            return error(401, "Unauthorized", "Unknown client token");
        }
        if (request.is("POST", call, "login")) {
            return login(request);
        }
        String accessToken = request.header("accessToken");
        JsonObject user = data.userForAccessToken(accessToken);
        if (user == null) {
            return error(401, "Unauthorized", "Unknown or ended access token");
        }

        if (request.is("GET", call, "user")) {
            return json(200, user.get("user"));
        } else if (request.is("GET", call, "user/logout")) {
            data.endAccessToken(accessToken);
            return new Reply(204, null, new byte[0]);
        } else if (request.is("PUT", call, "devices/current") || request.is("POST", call, "user/status")) {
            JsonObject body = request.jsonBody();
            if (body.has("token") && !body.get("token").isJsonNull()) {
                data.setDeviceToken(user, body.get("token").getAsString());
            }
            return new Reply(204, null, new byte[0]);
        } else if (request.is("GET", call, "progress")) {
            return json(200, user.get("studies"));
        } else if (request.is("GET", call, "user/notifications")) {
            JsonArray notifications = user.getAsJsonArray("notifications");
            JsonObject wrapper = new JsonObject();
            wrapper.addProperty("total_count", notifications.size());
            wrapper.addProperty("total_unread_count", BackendData.countUnread(notifications));
            wrapper.add("notifications", page(notifications, request));
            return json(200, wrapper);
        } else if (request.method.equals("PUT") && call.matches("user/notifications/-?\\d+")) {
            JsonObject notification = data.findNotification(user, call.substring("user/notifications/".length()));
            if (notification == null) {
                return error(404, "Not Found", "No such notification");
            }
            JsonObject body = request.jsonBody();
            notification.addProperty("read", !body.has("read") || body.get("read").getAsBoolean());
            return json(200, notification);
        } else if (request.is("GET", call, "news")) {
            return json(200, page(data.news(), request));
        } else if (request.is("GET", call, "user/device/notifications")) {
            return json(200, data.notificationSettings(user));
        } else if (request.method.equals("PUT") && call.matches("user/device/notifications/-?\\d+")) {
            JsonObject setting = BackendData.findById(data.notificationSettings(user), "type_id",
                    call.substring("user/device/notifications/".length()));
            if (setting == null) {
                return error(404, "Not Found", "No such notification type");
            }
            JsonObject body = request.jsonBody();
            if (!body.has("enabled")) {
                throw new BadRequest("Body needs \"enabled\"");
            }
            setting.addProperty("enabled", body.get("enabled").getAsBoolean());
            return json(200, setting);
        } else if (request.is("GET", call, "content/dynamic")) {
            return dynamicContent(request);
        }
        return error(404, "Not Found", "No such call: " + request.method + " " + call);
    }

    private Reply login(Request request) {
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return error(401, "Unauthorized", "Basic authorization required");
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return error(401, "Unauthorized", "Malformed authorization");
        }
        int colon = credentials.indexOf(':');
        JsonObject user = colon < 0 ? null : data.checkCredentials(credentials.substring(0, colon), credentials.substring(colon + 1));
        if (user == null) {
            return error(401, "Unauthorized", "Wrong username or password");
        }
        JsonObject body = request.jsonBody();
        if (body.has("token") && !body.get("token").isJsonNull()) {
            data.setDeviceToken(user, body.get("token").getAsString());
        }
        JsonObject userData = new JsonObject();
        userData.addProperty("user_id", user.getAsJsonObject("user").get("id").getAsInt());
        userData.addProperty("access_token", data.issueAccessToken(user));
        return json(200, userData);
    }

    //endregion

    //region terra

    private Reply terra(Request request, String call) {
        if (!data.isTerraClientToken(request.header("clientToken"))) {
            return error(401, "Unauthorized", "Unknown client token");
        }
        if (request.is("GET", call, "config/app")) {
            JsonObject response = new JsonObject();
            response.add("settings", data.config());
            return json(200, response);
        } else if (request.is("GET", call, "content/dynamic")) {
            return dynamicContent(request);
        }
        return error(404, "Not Found", "No such call: " + request.method + " " + call);
    }

    //endregion

    /**
     * content/dynamic: ?type=faq or ?type=links gives that list, ?pageId= gives a list holding that
     * page, neither gives the top-level pages.
     */
    private Reply dynamicContent(Request request) {
        String type = request.query.get("type");
        String pageId = request.query.get("pageId");
        if ("faq".equals(type)) {
            return json(200, data.faq());
        } else if ("links".equals(type)) {
            return json(200, data.links());
        } else if (type != null) {
            return error(404, "Not Found", "No content of type " + type);
        } else if (pageId != null && !pageId.isEmpty()) {
            JsonObject page = data.findPage(pageId);
            if (page == null) {
                return error(404, "Not Found", "No page " + pageId);
            }
            JsonArray pages = new JsonArray();
            pages.add(page);
            return json(200, pages);
        }
        return json(200, data.topLevelPages());
    }

    /**
     * The slice [index, index + count) of the list; index defaults to 0 and count to 10.
     */
    private static JsonArray page(JsonArray items, Request request) {
        int index = Math.max(0, request.intQuery("index", 0));
        int count = Math.max(0, request.intQuery("count", DEFAULT_PAGE_SIZE));
        JsonArray slice = new JsonArray();
        for (int i = index; i < items.size() && i < index + count; i++) {
            slice.add(items.get(i));
        }
        return slice;
    }

    private Reply json(int status, JsonElement body) {
        String text = gson.toJson(body).replace("{server}", getBaseUrl());
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private Reply error(int status, String error, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        body.addProperty("error", error);
        body.addProperty("message", message);
        return json(status, body);
    }

    /**
     * A 160x90 PNG whose colours follow from the name, so each image looks different.
     */
    static byte[] png(String name) {
        int width = 160;
        int height = 90;
        int hash = name.hashCode();
        ByteArrayOutputStream pixels = new ByteArrayOutputStream();
        try (DeflaterOutputStream deflater = new DeflaterOutputStream(pixels)) {
            for (int y = 0; y < height; y++) {
                deflater.write(0);
                for (int x = 0; x < width; x++) {
                    deflater.write((hash >> 16) + x);
                    deflater.write((hash >> 8) + y * 2);
                    deflater.write(hash + (x + y) / 2);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteBuffer header = ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) 2);
        pngChunk(out, "IHDR", header.array());
        pngChunk(out, "IDAT", pixels.toByteArray());
        pngChunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void pngChunk(ByteArrayOutputStream out, String type, byte[] content) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt(content.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(content);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    //region Small types

    private static class Request {
        final String method;
        final String path;
        final Map<String, String> query = new HashMap<>();
        final Headers headers;
        final String body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            headers = exchange.getRequestHeaders();
            body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String rawQuery = exchange.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int equals = pair.indexOf('=');
                    String key = equals < 0 ? pair : pair.substring(0, equals);
                    String value = equals < 0 ? "" : pair.substring(equals + 1);
                    query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
                }
            }
        }

        boolean is(String method, String call, String expectedCall) {
            return this.method.equals(method) && call.equals(expectedCall);
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        int intQuery(String name, int fallback) {
            String value = query.get(name);
            if (value == null || value.isEmpty()) {
                return fallback;
            }
            try {
                return Integer.parseInt(value);
            } catch (NumberFormatException e) {
                throw new BadRequest(name + " must be a number");
            }
        }

        /**
         * The body as a JSON object; an empty body counts as {}.
         */
        JsonObject jsonBody() {
            if (body.trim().isEmpty()) {
                return new JsonObject();
            }
            try {
                JsonElement element = JsonParser.parseString(body);
                if (!element.isJsonObject()) {
                    throw new BadRequest("Body must be a JSON object");
                }
                return element.getAsJsonObject();
            } catch (JsonParseException e) {
                throw new BadRequest("Body is no valid JSON");
            }
        }
    }

    private static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private static class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }

    //endregion
}
