// Stand-in for the data store behind the explorer and terra back ends: loads stubs/backend/data.json
// and keeps the state that changes while the stand-in server runs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the storage of the explorer and terra back ends: the data they ship (users,
 * studies, notifications, news, FAQ, links, dynamic content pages, notification setting types,
 * app config) read from data.json, plus the state that changes while the server runs (issued
 * access tokens, device tokens, read flags, notification settings). A new instance is a fresh
 * state.
 */
public class BackendData {

    /**
     * Where the data file lives, relative to the project root.
     */
    public static final String DATA_FILE = "stubs/backend/data.json";

    private final JsonObject root;
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final Map<String, String> deviceTokens = new HashMap<>();
    private final Map<String, JsonArray> settings = new HashMap<>();

    /**
     * Reads the data file. Texts keep "{server}"; BackendServer puts its own address there when it
     * answers, so image URLs fit any port.
     */
    public BackendData(Path dataFile) throws IOException {
        if (dataFile == null) {
            throw new IOException("No " + DATA_FILE + " found from " + Paths.get("").toAbsolutePath()
                    + "; pass its path or set -Dbackend.data");
        }
        root = JsonParser.parseString(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /**
     * The given path, else the system property backend.data, else stubs/backend/data.json in the
     * working directory or one of its parents, or null when there is none.
     */
    public static Path locate(Path given) {
        if (given != null) {
            return given;
        }
        String property = System.getProperty("backend.data");
        if (property != null && !property.isEmpty()) {
            return Paths.get(property);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path candidate = dir.resolve(DATA_FILE);
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        return null;
    }

    //region Tokens and users

    public boolean isExplorerClientToken(String token) {
        return containsValue(root.getAsJsonObject("explorer_client_tokens"), token);
    }

    public boolean isTerraClientToken(String token) {
        return containsValue(root.getAsJsonObject("terra_client_tokens"), token);
    }

    private static boolean containsValue(JsonObject tokens, String token) {
        if (token == null) {
            return false;
        }
        for (Map.Entry<String, JsonElement> entry : tokens.entrySet()) {
            if (entry.getValue().getAsString().equals(token)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The user entry (credentials, profile, studies, notifications) with this username and
     * password, or null. Usernames compare without case.
     */
    public JsonObject checkCredentials(String username, String password) {
        JsonObject user = findUser(username);
        if (user != null && user.get("password").getAsString().equals(password)) {
            return user;
        }
        return null;
    }

    public JsonObject findUser(String username) {
        for (JsonElement element : root.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equalsIgnoreCase(username)) {
                return user;
            }
        }
        return null;
    }

    /**
     * Issues a new random access token for the user.
     */
    public String issueAccessToken(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /**
     * The user of an issued token or of a user's fixed token, or null.
     */
    public JsonObject userForAccessToken(String token) {
        if (token == null) {
            return null;
        }
        if (sessions.containsKey(token)) {
            return sessions.get(token);
        }
        for (JsonElement element : root.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (token.equals(string(user, "fixed_access_token"))) {
                return user;
            }
        }
        return null;
    }

    /**
     * Ends an issued token. A fixed token of a test user stays valid.
     */
    public void endAccessToken(String token) {
        sessions.remove(token);
    }

    public void setDeviceToken(JsonObject user, String token) {
        deviceTokens.put(user.get("username").getAsString(), token);
    }

    /**
     * The last device (push) token sent with login, user/status or devices/current, or null.
     */
    public String getDeviceToken(String username) {
        JsonObject user = findUser(username);
        return user == null ? null : deviceTokens.get(user.get("username").getAsString());
    }

    //endregion

    //region Content

    public JsonObject config() {
        return root.getAsJsonObject("config");
    }

    public JsonArray news() {
        return root.getAsJsonArray("news");
    }

    public JsonArray faq() {
        return root.getAsJsonArray("faq");
    }

    public JsonArray links() {
        return root.getAsJsonArray("links");
    }

    /**
     * The pages shown in the page selector: all pages that are not a sub-page of another.
     */
    public JsonArray topLevelPages() {
        JsonArray pages = new JsonArray();
        for (JsonElement page : root.getAsJsonArray("pages")) {
            if (string(page.getAsJsonObject(), "parent") == null) {
                pages.add(page);
            }
        }
        return pages;
    }

    public JsonObject findPage(String id) {
        return findById(root.getAsJsonArray("pages"), "id", id);
    }

    public JsonObject findNotification(JsonObject user, String id) {
        return findById(user.getAsJsonArray("notifications"), "id", id);
    }

    public static int countUnread(JsonArray notifications) {
        int unread = 0;
        for (JsonElement notification : notifications) {
            if (!notification.getAsJsonObject().get("read").getAsBoolean()) {
                unread++;
            }
        }
        return unread;
    }

    /**
     * The user's notification settings, starting from the shipped types and kept while the server
     * runs.
     */
    public JsonArray notificationSettings(JsonObject user) {
        return settings.computeIfAbsent(user.get("username").getAsString(),
                name -> root.getAsJsonArray("notification_types").deepCopy());
    }

    //endregion

    static JsonObject findById(JsonArray items, String key, String id) {
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            if (item.get(key).getAsString().equals(id)) {
                return item;
            }
        }
        return null;
    }

    static String string(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }
}
