/*
 * Stand-in for the app's remote api.php server (not reachable here): a small in-process HTTP server
 * for tests and the start program. It answers POST /api.php, whose "info" value (a form field or a
 * multipart part) is Base64 JSON naming the action in "AUM", from a temp copy of stubs/api/data.json,
 * and serves GET /uploads/<name> from a temp copy of stubs/api/uploads/. Changes are saved back to
 * the temp copy of data.json; the live data in memory is the source of truth.
 */
package standin;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.*;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiStandIn {
    /** The live data (config, slides, groups, users); tests may change it between calls. */
    public final JsonObject data;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson PRETTY = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final byte[] HEADER_END = "\r\n\r\n".getBytes(ISO_8859_1);
    private static final String[] ROW = {"id", "link", "title", "featured", "type", "image", "status",
            "meta_desc", "meta_tags", "premium", "country"};

    private final Path dir;
    private final HttpServer server;

    /** A call that cannot be served; its message goes back as {"status":"0","message":...}. */
    @SuppressWarnings("serial")
    private static final class Fail extends RuntimeException {
        Fail(String message) {
            super(message);
        }
    }

    /** One multipart part: its file name (null for plain fields) and its raw bytes. */
    private record Part(String filename, byte[] body) {}

    private ApiStandIn(Path dir) throws IOException {
        this.dir = dir;
        this.data = JsonParser.parseString(Files.readString(dir.resolve("data.json"))).getAsJsonObject();
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port with fresh temp copies of stubs/api/data.json and stubs/api/uploads/. */
    public static ApiStandIn start() throws IOException {
        Path src = Paths.get("stubs", "api");
        Path dir = Files.createTempDirectory("api-standin");
        Files.copy(src.resolve("data.json"), dir.resolve("data.json"));
        Path uploads = Files.createDirectory(dir.resolve("uploads"));
        try (var files = Files.list(src.resolve("uploads"))) {
            for (Path f : (Iterable<Path>) files::iterator) Files.copy(f, uploads.resolve(f.getFileName().toString()));
        }
        return new ApiStandIn(dir);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops the server and deletes the temp copy. */
    public void stop() {
        server.stop(0);
        try (var files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // best effort
        }
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api.php")) {
                JsonObject reply;
                try {
                    reply = api(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                } catch (Fail e) {
                    reply = fail(e.getMessage());
                } catch (IOException | RuntimeException e) {
                    reply = fail("Bad request: " + e);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
                return;
            }
            String name = path.startsWith("/uploads/") ? path.substring("/uploads/".length()) : "";
            Path file = dir.resolve("uploads").resolve(name);
            if (ex.getRequestMethod().equals("GET") && name.matches("[\\w.-]+") && !name.contains("..")
                    && Files.isRegularFile(file)) {
                send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private JsonObject api(String contentType, byte[] body) throws IOException {
        String type = contentType == null ? "" : contentType;
        String infoText;
        Part image = null;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            Map<String, Part> parts = multipart(body, type);
            infoText = parts.containsKey("info") ? new String(parts.get("info").body(), UTF_8) : null;
            image = parts.get("image");
            if (image != null && image.body().length == 0) image = null;
        } else {
            infoText = form(new String(body, UTF_8)).get("info");
        }
        if (infoText == null) throw new Fail("Missing info");
        JsonObject info;
        try {
            byte[] json = Base64.getMimeDecoder().decode(infoText.trim());
            info = JsonParser.parseString(new String(json, UTF_8)).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new Fail("Bad info: not Base64 of a JSON object");
        }
        String aum = need(info, "AUM");
        return switch (aum) {
            case "appSplash" -> appSplash();
            case "homeSlider" -> homeSlider();
            case "homeWhatsApp" -> homeList(info, "WhatsApp");
            case "homeTelegram" -> homeList(info, "Telegram");
            case "userLogin" -> userLogin(info);
            case "getUserItems" -> getUserItems(info);
            case "deleteUserItem" -> deleteUserItem(info);
            case "getUserGroup" -> getUserGroup(info);
            case "publishGroup" -> publishGroup(info, image);
            case "publishEditGroup" -> publishEditGroup(info, image);
            default -> throw new Fail("Unknown AUM: " + aum);
        };
    }

    // ---- actions ----

    private JsonObject appSplash() {
        JsonObject reply = data.getAsJsonObject("config").deepCopy();
        reply.addProperty("status", "1");
        reply.addProperty("message", "ok");
        return reply;
    }

    private JsonObject homeSlider() {
        JsonArray slider = new JsonArray();
        data.getAsJsonArray("slides").forEach(e -> slider.add(pick(e.getAsJsonObject(), "id", "link", "image")));
        JsonObject reply = obj("status", "1");
        reply.add("slider", slider);
        return reply;
    }

    /** homeWhatsApp / homeTelegram: both reply with the list under "whatsapp". */
    private JsonObject homeList(JsonObject info, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : newestFirst()) {
            if (!str(g, "type").equals(type) || !str(g, "status").equals("1")) continue;
            JsonObject row = pick(g, ROW);
            JsonObject owner = byId("users", str(g, "user_id"));
            row.addProperty("user_name", owner == null ? "" : str(owner, "name"));
            row.addProperty("native_ad", "0");
            rows.add(row);
        }
        if (!str(info, "value").equals("all") && rows.size() > 6) rows = new ArrayList<>(rows.subList(0, 6));
        if (str(info, "ads_param").equals("1") && !rows.isEmpty()) rows.add(Math.min(4, rows.size()), obj("native_ad", "1"));
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject reply = obj("status", "1");
        reply.add("whatsapp", list);
        reply.add("ads_param", info.has("ads_param") ? info.get("ads_param") : new JsonPrimitive("0"));
        return reply;
    }

    private JsonObject userLogin(JsonObject info) throws IOException {
        String email = need(info, "email");
        JsonArray users = data.getAsJsonArray("users");
        JsonObject user = null;
        for (JsonElement e : users) {
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) user = e.getAsJsonObject();
        }
        if (user == null) {
            user = obj("id", nextId(users), "name", str(info, "name"), "email", email, "country", "in", "blocked", "0");
            users.add(user);
            save();
        }
        if (str(user, "blocked").equals("1")) return fail("Your account is blocked");
        return obj("status", "1", "message", "Login successful", "user_id", str(user, "id"));
    }

    private JsonObject getUserItems(JsonObject info) {
        String userId = need(info, "user_id");
        if (byId("users", userId) == null) throw new Fail("Unknown user: " + userId);
        int whatsApp = 0;
        int telegram = 0;
        JsonArray items = new JsonArray();
        for (JsonObject g : newestFirst()) {
            if (!str(g, "user_id").equals(userId)) continue;
            whatsApp += str(g, "type").equals("WhatsApp") ? 1 : 0;
            telegram += str(g, "type").equals("Telegram") ? 1 : 0;
            items.add(pick(g, "id", "country", "title", "image", "type", "link", "premium"));
        }
        JsonObject reply = obj("status", "1", "whatsapp", String.valueOf(whatsApp), "telegram", String.valueOf(telegram));
        reply.add("userItems", items);
        return reply;
    }

    /** The app sends the group id in the field "user_id". */
    private JsonObject deleteUserItem(JsonObject info) throws IOException {
        data.getAsJsonArray("groups").remove(group(need(info, "user_id")));
        save();
        return obj("status", "1", "message", "Group deleted");
    }

    private JsonObject getUserGroup(JsonObject info) {
        JsonObject reply = obj("status", "1", "message", "ok");
        JsonObject g = pick(group(need(info, "id")), "id", "link", "title", "featured", "type", "image", "premium");
        g.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    private JsonObject publishGroup(JsonObject info, Part image) throws IOException {
        JsonObject user = byId("users", str(info, "user_id"));
        if (user == null) return fail("Please login");
        String title = need(info, "title");
        String link = need(info, "link");
        String type = need(info, "type");
        if (image == null) return fail("Missing image");
        JsonArray groups = data.getAsJsonArray("groups");
        groups.add(obj("id", nextId(groups), "user_id", str(user, "id"), "title", title, "link", link,
                "type", type, "image", storeImage(image), "premium", str(info, "premium").equals("1") ? "1" : "0",
                "country", str(user, "country"), "featured", "0", "status", "1", "meta_desc", "", "meta_tags", ""));
        save();
        return obj("status", "1", "message", "Group published");
    }

    private JsonObject publishEditGroup(JsonObject info, Part image) throws IOException {
        JsonObject g = group(need(info, "id"));
        for (String key : List.of("title", "link", "type", "premium")) {
            if (!str(info, key).isEmpty()) g.addProperty(key, str(info, key));
        }
        if (image != null) g.addProperty("image", storeImage(image));
        save();
        return obj("status", "1", "message", "Group updated");
    }

    // ---- data helpers ----

    private JsonObject group(String id) {
        JsonObject g = byId("groups", id);
        if (g == null) throw new Fail("Unknown group: " + id);
        return g;
    }

    private JsonObject byId(String list, String id) {
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("groups").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparingLong((JsonObject g) -> num(str(g, "id"))).reversed());
        return list;
    }

    private static String nextId(JsonArray items) {
        long max = 0;
        for (JsonElement e : items) max = Math.max(max, num(str(e.getAsJsonObject(), "id")));
        return String.valueOf(max + 1);
    }

    private static long num(String s) {
        return s.matches("\\d{1,18}") ? Long.parseLong(s) : 0;
    }

    /** A copy of the given keys as strings ("" when absent); "image" becomes an absolute URL. */
    private JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            String value = str(src, key);
            boolean relative = key.equals("image") && !value.isEmpty() && !value.startsWith("http");
            o.addProperty(key, relative ? baseUrl() + value : value);
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String need(JsonObject o, String key) {
        String value = str(o, key);
        if (value.isEmpty()) throw new Fail("Missing field: " + key);
        return value;
    }

    /** A JSON object of string values from key, value pairs. */
    private static JsonObject obj(String... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.addProperty(pairs[i], pairs[i + 1]);
        return o;
    }

    private static JsonObject fail(String message) {
        return obj("status", "0", "message", message);
    }

    /** Saves the image under uploads/ with a new unique name; returns its relative path. */
    private String storeImage(Part image) throws IOException {
        String name = image.filename() == null ? "" : image.filename().toLowerCase(Locale.ROOT);
        String ext = name.matches(".*\\.[a-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')) : ".png";
        Path file = Files.write(Files.createTempFile(dir.resolve("uploads"), "group", ext), image.body());
        return "uploads/" + file.getFileName();
    }

    private void save() throws IOException {
        Files.writeString(dir.resolve("data.json"), PRETTY.toJson(data));
    }

    // ---- request parsing ----

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
        }
        return fields;
    }

    /** Parts by name; the first delimiter is "--boundary", the later ones "\r\n--boundary". */
    private static Map<String, Part> multipart(byte[] body, String contentType) {
        String boundary = "";
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = param.substring(9).replace("\"", "");
        }
        if (boundary.isEmpty()) throw new Fail("Missing multipart boundary");
        byte[] delim = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        if (pos < 0) return parts;
        pos += delim.length - 2;
        while (pos < body.length && body[pos] != '-') { // "--" right after a delimiter ends the body
            int headEnd = indexOf(body, HEADER_END, pos);
            int next = indexOf(body, delim, pos);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            String headers = new String(body, pos, headEnd - pos, ISO_8859_1);
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (name.find()) {
                byte[] bytes = Arrays.copyOfRange(body, headEnd + HEADER_END.length, next);
                parts.put(name.group(1), new Part(file.find() ? file.group(1) : null, bytes));
            }
            pos = next + delim.length;
        }
        return parts;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
