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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class ApiStandIn {
    /** The live data (config, slides, groups, users); tests may change it between calls. */
    public final JsonObject data;

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Gson PRETTY = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create();
    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final byte[] HEADER_END = "\r\n\r\n".getBytes(ISO_8859_1);

    private final Path dir;
    private final HttpServer server;

    /** A call that cannot be served; its message goes back as {"status":"0","message":...}. */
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
        Files.createDirectory(dir.resolve("uploads"));
        try (Stream<Path> files = Files.list(src.resolve("uploads"))) {
            for (Path f : (Iterable<Path>) files::iterator) {
                Files.copy(f, dir.resolve("uploads").resolve(f.getFileName().toString()));
            }
        }
        return new ApiStandIn(dir);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Stops the server and deletes the temp copy. */
    public void stop() {
        server.stop(0);
        try (Stream<Path> files = Files.walk(dir)) {
            files.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        } catch (IOException ignored) {
            // best effort
        }
    }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/api.php")) {
                JsonObject reply;
                try {
                    reply = api(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes());
                } catch (Fail e) {
                    reply = fail(e.getMessage());
                } catch (RuntimeException e) {
                    reply = fail("Bad request: " + e);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(reply).getBytes(UTF_8));
                return;
            }
            if (path.startsWith("/uploads/") && ex.getRequestMethod().equals("GET")) {
                String name = path.substring("/uploads/".length());
                Path file = dir.resolve("uploads").resolve(name);
                if (!name.isEmpty() && !name.contains("/") && !name.contains("..") && Files.isRegularFile(file)) {
                    send(ex, 200, name.endsWith(".png") ? "image/png" : "application/octet-stream", Files.readAllBytes(file));
                    return;
                }
            }
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        ex.getResponseBody().write(body);
    }

    private JsonObject api(String contentType, byte[] body) {
        String type = contentType == null ? "" : contentType;
        String infoText;
        Part image = null;
        if (type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            Map<String, Part> parts = multipart(body, type);
            infoText = parts.containsKey("info") ? new String(parts.get("info").body(), UTF_8) : null;
            image = parts.get("image");
            if (image != null && image.body().length == 0) {
                image = null;
            }
        } else {
            infoText = form(new String(body, UTF_8)).get("info");
        }
        if (infoText == null) {
            throw new Fail("Missing info");
        }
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
        for (JsonElement e : data.getAsJsonArray("slides")) {
            slider.add(pick(e.getAsJsonObject(), "id", "link", "image"));
        }
        JsonObject reply = ok();
        reply.add("slider", slider);
        return reply;
    }

    private JsonObject homeList(JsonObject info, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject g : newestFirst()) {
            if (str(g, "type").equals(type) && str(g, "status").equals("1")) {
                JsonObject row = pick(g, "id", "link", "title", "featured", "type", "image", "status",
                        "meta_desc", "meta_tags", "premium", "country");
                JsonObject owner = byId(data.getAsJsonArray("users"), str(g, "user_id"));
                row.addProperty("user_name", owner == null ? "" : str(owner, "name"));
                row.addProperty("native_ad", "0");
                rows.add(row);
            }
        }
        if (!str(info, "value").equals("all") && rows.size() > 6) {
            rows = new ArrayList<>(rows.subList(0, 6));
        }
        if (str(info, "ads_param").equals("1") && !rows.isEmpty()) {
            JsonObject ad = new JsonObject();
            ad.addProperty("native_ad", "1");
            rows.add(Math.min(4, rows.size()), ad);
        }
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        JsonObject reply = ok();
        reply.add("whatsapp", list);
        reply.add("ads_param", info.has("ads_param") ? info.get("ads_param") : new JsonPrimitive("0"));
        return reply;
    }

    private JsonObject userLogin(JsonObject info) {
        String email = need(info, "email");
        JsonArray users = data.getAsJsonArray("users");
        JsonObject user = null;
        for (JsonElement e : users) {
            if (str(e.getAsJsonObject(), "email").equalsIgnoreCase(email)) {
                user = e.getAsJsonObject();
            }
        }
        if (user == null) {
            user = new JsonObject();
            user.addProperty("id", nextId(users));
            user.addProperty("name", str(info, "name"));
            user.addProperty("email", email);
            user.addProperty("country", "in");
            user.addProperty("blocked", "0");
            users.add(user);
            save();
        }
        if (str(user, "blocked").equals("1")) {
            return fail("Your account is blocked");
        }
        return ok("message", "Login successful", "user_id", str(user, "id"));
    }

    private JsonObject getUserItems(JsonObject info) {
        String userId = need(info, "user_id");
        if (byId(data.getAsJsonArray("users"), userId) == null) {
            throw new Fail("Unknown user: " + userId);
        }
        int whatsApp = 0;
        int telegram = 0;
        JsonArray items = new JsonArray();
        for (JsonObject g : newestFirst()) {
            if (str(g, "user_id").equals(userId)) {
                whatsApp += str(g, "type").equals("WhatsApp") ? 1 : 0;
                telegram += str(g, "type").equals("Telegram") ? 1 : 0;
                items.add(pick(g, "id", "country", "title", "image", "type", "link", "premium"));
            }
        }
        JsonObject reply = ok("whatsapp", String.valueOf(whatsApp), "telegram", String.valueOf(telegram));
        reply.add("userItems", items);
        return reply;
    }

    private JsonObject deleteUserItem(JsonObject info) {
        // the app sends the group id in the field "user_id"
        data.getAsJsonArray("groups").remove(group(need(info, "user_id")));
        save();
        return ok("message", "Group deleted");
    }

    private JsonObject getUserGroup(JsonObject info) {
        JsonObject reply = ok("message", "ok");
        JsonObject fields = pick(group(need(info, "id")), "id", "link", "title", "featured", "type", "image", "premium");
        fields.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
        return reply;
    }

    private JsonObject publishGroup(JsonObject info, Part image) {
        JsonObject user = byId(data.getAsJsonArray("users"), str(info, "user_id"));
        if (user == null) {
            return fail("Please login");
        }
        String title = need(info, "title");
        String link = need(info, "link");
        String type = need(info, "type");
        if (image == null) {
            return fail("Missing image");
        }
        JsonArray groups = data.getAsJsonArray("groups");
        JsonObject g = new JsonObject();
        g.addProperty("id", nextId(groups));
        g.addProperty("user_id", str(user, "id"));
        g.addProperty("title", title);
        g.addProperty("link", link);
        g.addProperty("type", type);
        g.addProperty("image", storeImage(image));
        g.addProperty("premium", str(info, "premium").equals("1") ? "1" : "0");
        g.addProperty("country", str(user, "country"));
        g.addProperty("featured", "0");
        g.addProperty("status", "1");
        g.addProperty("meta_desc", "");
        g.addProperty("meta_tags", "");
        groups.add(g);
        save();
        return ok("message", "Group published");
    }

    private JsonObject publishEditGroup(JsonObject info, Part image) {
        JsonObject g = group(need(info, "id"));
        for (String key : List.of("title", "link", "type", "premium")) {
            if (!str(info, key).isEmpty()) {
                g.addProperty(key, str(info, key));
            }
        }
        if (image != null) {
            g.addProperty("image", storeImage(image));
        }
        save();
        return ok("message", "Group updated");
    }

    // ---- data helpers ----

    private JsonObject group(String id) {
        JsonObject g = byId(data.getAsJsonArray("groups"), id);
        if (g == null) {
            throw new Fail("Unknown group: " + id);
        }
        return g;
    }

    private List<JsonObject> newestFirst() {
        List<JsonObject> list = new ArrayList<>();
        data.getAsJsonArray("groups").forEach(e -> list.add(e.getAsJsonObject()));
        list.sort(Comparator.comparingLong((JsonObject g) -> num(str(g, "id"))).reversed());
        return list;
    }

    private static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String nextId(JsonArray items) {
        long max = 0;
        for (JsonElement e : items) {
            max = Math.max(max, num(str(e.getAsJsonObject(), "id")));
        }
        return String.valueOf(max + 1);
    }

    private static long num(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A copy of the given keys as strings ("" when absent); "image" becomes an absolute URL. */
    private JsonObject pick(JsonObject src, String... keys) {
        JsonObject o = new JsonObject();
        for (String key : keys) {
            String value = str(src, key);
            o.addProperty(key, key.equals("image") && !value.isEmpty() && !value.startsWith("http") ? baseUrl() + value : value);
        }
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String need(JsonObject o, String key) {
        String value = str(o, key);
        if (value.isEmpty()) {
            throw new Fail("Missing field: " + key);
        }
        return value;
    }

    private static JsonObject ok(String... pairs) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "1");
        for (int i = 0; i < pairs.length; i += 2) {
            o.addProperty(pairs[i], pairs[i + 1]);
        }
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", "0");
        o.addProperty("message", message);
        return o;
    }

    private String storeImage(Part image) {
        String name = image.filename() == null ? "" : image.filename();
        String ext = name.matches(".*\\.[A-Za-z0-9]{1,5}") ? name.substring(name.lastIndexOf('.')).toLowerCase(Locale.ROOT) : ".png";
        try {
            Path file = Files.createTempFile(dir.resolve("uploads"), "group", ext);
            Files.write(file, image.body());
            return "uploads/" + file.getFileName();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void save() {
        try {
            Files.writeString(dir.resolve("data.json"), PRETTY.toJson(data));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // ---- request parsing ----

    private static Map<String, String> form(String body) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return fields;
    }

    /** Parts by name; the first delimiter is "--boundary", the later ones "\r\n--boundary". */
    private static Map<String, Part> multipart(byte[] body, String contentType) {
        String boundary = null;
        for (String param : contentType.split(";")) {
            param = param.trim();
            if (param.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = param.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null || boundary.isEmpty()) {
            throw new Fail("Missing multipart boundary");
        }
        byte[] delim = ("\r\n--" + boundary).getBytes(ISO_8859_1);
        Map<String, Part> parts = new HashMap<>();
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        if (pos < 0) {
            return parts;
        }
        pos += delim.length - 2;
        while (pos < body.length && body[pos] != '-') { // "--" right after a delimiter ends the body
            int headEnd = indexOf(body, HEADER_END, pos);
            int next = indexOf(body, delim, pos);
            if (headEnd < 0 || next < 0 || headEnd > next) {
                break;
            }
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
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
