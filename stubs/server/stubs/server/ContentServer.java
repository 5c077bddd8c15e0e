// A stand-in for the app's content server, for runs and tests on this machine.
// It serves a small site from the JSON files in the directory named by the system property
// "content.data" (default: stubs/server/data, relative to the working directory), read once at
// start. Endpoints are those of api/AppRepository.kt and api/ApiService.kt, all under /api/; the
// web pages that the app opens (terms, the browser tab, the chat) are the files under web/ there,
// and the images that the data names are the files under media/.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Serves JSON endpoints under /api/, images under /media/ and HTML pages at every other path, all
 * from one HttpServer bound to 127.0.0.1. The data map is filled in the constructor before the
 * server starts and is only read afterwards. The tokens map is written by master-token requests
 * and read by every later API request.
 */
public final class ContentServer {

    /**
     * Sent with status 419 in two cases: when the credentials match no site, and when a request's
     * bearer token was never issued.
     */
    private static final String INVALID_TOKEN = "Unauthenticated. Invalid Master token.";

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    /**
     * Only master-token adds entries, and nothing removes them, so every issued token stays valid
     * until the server stops. A token maps either to the shared own-site settings or to a per-app
     * deep copy.
     */
    private final Map<String, JsonObject> tokens = new ConcurrentHashMap<>(); // token -> its site's settings
    /**
     * Keys are the seven data file names without ".json", e.g. "posts" for posts.json.
     */
    private final Map<String, JsonElement> data = new HashMap<>();
    private final HttpServer server;
    private final Path web;
    private final Path media;

    /**
     * Each data file is read before any context is registered or the server started, so a missing
     * or unparsable file makes construction throw.
     */
    private ContentServer(int port) throws IOException {
        Path dir = Path.of(System.getProperty("content.data", "stubs/server/data"));
        web = dir.resolve("web").toAbsolutePath().normalize();
        media = dir.resolve("media").toAbsolutePath().normalize();
        // Port 0 lets the system pick a free port, which port() then reports. Backlog 0 means the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        for (String name : List.of("settings", "pages", "posts", "categories", "tags", "attributes", "apps")) {
            // This must come after server is created, because withOwnAddress reads the bound port.
            // The text is rewritten before parsing, so every URL string in the data carries this
            // instance's address.
            data.put(name, JsonParser.parseString(withOwnAddress(Files.readString(dir.resolve(name + ".json")))));
        }
        // HttpServer hands each request to the context with the longest matching path prefix, so
        // "/" only gets what /api/ and /media/ do not.
        server.createContext("/api/", this::handle);
        server.createContext("/media/", this::media);
        server.createContext("/", this::page);
        server.start();
    }

    /**
     * Turns the constructor's IOException (a bind failure or an unreadable data file) into an
     * unchecked one.
     */
    public static ContentServer start(int port) {
        try {
            return new ContentServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** The site's web address, where its pages are served. */
    public String webUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The data names this stand-in by its default address; in the text, each URL gets the one it has now. */
    public String withOwnAddress(String text) {
        return text.replace("http://127.0.0.1:8089/", webUrl());
    }

    public void stop() {
        // A delay of 0 stops at once, without waiting for exchanges in progress.
        server.stop(0);
    }

    public static void main(String[] a) {
        // With no argument, listens on 8089, where withOwnAddress changes nothing; an argument
        // that is not a number throws NumberFormatException.
        ContentServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8089);
        System.out.println(s.baseUrl());
    }

    // ---- routing ----

    private void page(HttpExchange ex) throws IOException {
        // The path keeps its leading slash, so "/" gives "" and is served as index.html. The
        // content type is HTML whatever the file's extension.
        String name = ex.getRequestURI().getPath().substring(1);
        serve(ex, web, name.isEmpty() ? "index.html" : name, "text/html; charset=utf-8");
    }

    // The images under media/. The app puts the site's user and app ids before most of their
    // paths; all sites share these files, so the two ids are dropped.
    private void media(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/media/".length());
        // Example: /media/12/34/logo.png serves logo.png. /media/logo.png has no two numeric
        // segments, so it is served as named.
        serve(ex, media, name.replaceFirst("^\\d+/\\d+/", ""), "image/png");
    }

    private static void serve(HttpExchange ex, Path root, String name, String type) throws IOException {
        // normalize folds ".." segments, and the startsWith check then gives 404 for any name that
        // resolves outside root, as it does for a missing file or a directory.
        Path file = root.resolve(name).normalize();
        byte[] bytes = file.startsWith(root) && Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
        ex.getResponseHeaders().set("Content-Type", type);
        // Length -1 tells HttpServer there is no body; the stream is still closed below, which
        // ends the exchange.
        ex.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (bytes != null) out.write(bytes);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        // A RuntimeException, such as a missing or wrongly typed JSON field, becomes a 500 whose
        // message is the exception's toString. An IOException propagates to HttpServer.
        try {
            String path = ex.getRequestURI().getPath().substring("/api/".length());
            String method = ex.getRequestMethod();
            // Calls under user/ accept only POST, and all others only GET; the method is checked
            // before any token.
            if (path.startsWith("user/")) {
                if (!method.equals("POST")) {
                    send(ex, 405, message("Method not allowed"));
                } else {
                    handleAdmin(ex, path);
                }
                return;
            }
            if (!method.equals("GET")) {
                send(ex, 405, message("Method not allowed"));
                return;
            }
            if (path.equals("master-token")) {
                // A missing X-Client-Id gets the own site (see site). Each success issues a fresh
                // token, and earlier tokens stay valid.
                JsonObject site = site(ex.getRequestHeaders().getFirst("X-Client-Id"), ex.getRequestHeaders().getFirst("X-Client-Secret"));
                if (site == null) {
                    send(ex, 419, message(INVALID_TOKEN));
                    return;
                }
                String token = newToken();
                tokens.put(token, site);
                JsonObject o = new JsonObject();
                o.addProperty("access_token", token);
                send(ex, 200, o);
                return;
            }
            // A missing Authorization header gives "" from bearer, which is never an issued
            // 48-character token, so the request gets 419.
            JsonObject settings = tokens.get(bearer(ex));
            if (settings == null) {
                send(ex, 419, message(INVALID_TOKEN));
                return;
            }
            if (path.equals("get-latest-timestamp")) {
                JsonObject o = new JsonObject();
                o.add("_id", settings.get("_id"));
                // Both fields come from the token's site. For an app site they equal the own
                // site's, since site() changes only the title, the menu heading, app_id and
                // client_id.
                o.add("init_updated_at", settings.get("init_updated_at"));
                send(ex, 200, o);
            } else if (path.equals("settings")) {
                send(ex, 200, settings);
            } else if (path.equals("pages") || path.equals("categories") || path.equals("tags")) {
                // These three are returned whole, the same for every site and token.
                send(ex, 200, data.get(path));
            } else if (path.equals("posts") || path.equals("posts/")) {
                send(ex, 200, posts(query(ex.getRequestURI().getRawQuery())));
            } else if (path.startsWith("pages/") || path.startsWith("posts/")) {
                // "pages" and "posts" both have five letters, so the first five characters are the
                // data key and the rest after the slash is the id. Example: "posts/42" gives kind
                // "posts" and id "42"; "posts/" alone was taken by the listing branch above.
                String kind = path.substring(0, 5);
                JsonObject found = byId(data.get(kind).getAsJsonArray(), path.substring(6));
                if (found == null) {
                    send(ex, 404, message("Not found."));
                } else {
                    send(ex, 200, found);
                }
            } else {
                send(ex, 404, message("Not found."));
            }
        } catch (RuntimeException e) {
            send(ex, 500, message(String.valueOf(e)));
        }
    }

    // The site whose master token a client's credentials get: none, or "0" and "0", is the build's
    // own app; the client id and secret of an app in apps.json give the same content under that
    // app's name (title and menu heading) and ids. Any other credentials get none.
    private JsonObject site(String clientId, String secret) {
        JsonObject own = data.get("settings").getAsJsonObject();
        // && binds tighter than ||, so a null clientId gets the own site whatever the secret. A
        // "0" id with any other secret goes on to the app search.
        if (clientId == null || clientId.equals("0") && "0".equals(secret)) return own;
        for (JsonElement e : data.get("apps").getAsJsonObject().getAsJsonArray("apps")) {
            JsonObject app = e.getAsJsonObject();
            // The first app whose client_id matches decides: a wrong secret returns null at once,
            // without looking at later apps.
            if (!clientId.equals(str(app, "client_id"))) continue;
            if (!str(app, "client_secret").equals(secret)) return null;
            // The deep copy leaves the shared settings, which own-site tokens map to, unchanged.
            // The settings must contain general and appearance.side_menu.settings objects.
            JsonObject site = own.deepCopy();
            site.getAsJsonObject("general").add("title", app.get("app_name"));
            site.getAsJsonObject("appearance").getAsJsonObject("side_menu").getAsJsonObject("settings")
                .add("menu_text", app.get("app_name")); // the slider menu's heading
            // Both ids are written as ints; a non-numeric value in apps.json throws, which handle
            // turns into a 500.
            site.addProperty("app_id", app.get("id").getAsInt());
            site.addProperty("client_id", app.get("client_id").getAsInt());
            return site;
        }
        return null;
    }

    // ---- admin calls (POST user/user-app, POST user/logout) ----

    private void handleAdmin(HttpExchange ex, String path) throws IOException {
        JsonObject apps = data.get("apps").getAsJsonObject();
        // admin_token is read from apps.json even when the property is set, since the default
        // argument is evaluated first.
        String admin = System.getProperty("admin.token", apps.get("admin_token").getAsString());
        if (!admin.equals(bearer(ex))) {
            JsonObject o = message("Unauthenticated.");
            o.addProperty("code", 401);
            send(ex, 401, o);
            return;
        }
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        // Logout only confirms; no token of either kind is removed.
        if (path.equals("user/logout")) {
            out.addProperty("message", "Logged out successfully.");
            send(ex, 200, out);
            return;
        }
        if (!path.equals("user/user-app")) {
            send(ex, 404, message("Not found."));
            return;
        }
        JsonObject body;
        // A body that parses to anything but a JSON object counts as empty, so page and limit take
        // their defaults. Malformed JSON throws, giving a 500.
        try (InputStreamReader r = new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement e = JsonParser.parseReader(r);
            body = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        // Values below 1 are raised to 1, and non-numeric ones fall back through intOr. Example:
        // page 3 with limit 10 starts at index 20 and returns items 20 to 29.
        int page = Math.max(1, intOr(body.get("page"), 1));
        int limit = Math.max(1, intOr(body.get("limit"), 20));
        // Matching is a case-insensitive substring test on app_name; an absent search matches
        // every app.
        String search = body.has("search") ? body.get("search").getAsString().toLowerCase() : "";
        List<JsonElement> matched = new ArrayList<>();
        for (JsonElement app : apps.getAsJsonArray("apps")) {
            if (app.getAsJsonObject().get("app_name").getAsString().toLowerCase().contains(search)) {
                matched.add(app);
            }
        }
        out.add("data", slice(matched, (page - 1) * limit, limit));
        send(ex, 200, out);
    }

    // ---- posts/ with the query keys the app sends ----

    private JsonObject posts(Map<String, String> q) {
        List<JsonObject> list = new ArrayList<>();
        // Title search is a case-insensitive substring test. author is compared with authorData.id
        // as text, and a post without authorData gives "", which no non-empty author matches.
        String search = q.getOrDefault("search", "").toLowerCase();
        String author = q.getOrDefault("author", "");
        for (JsonElement e : data.get("posts").getAsJsonArray()) {
            JsonObject p = e.getAsJsonObject();
            if (!p.get("title").getAsString().toLowerCase().contains(search)) continue;
            if (!author.isEmpty() && !author.equals(str(p.getAsJsonObject("authorData"), "id"))) continue;
            if (matchesFilters(p, q)) list.add(p);
        }
        // createdAt is compared as text, so dates order by time only if all are written in one
        // fixed-width form such as ISO 8601.
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject p) -> str(p, "createdAt")).reversed();
        // The app's sort screen sends "asc" for Latest and "desc" for Oldest.
        switch (q.getOrDefault("sorting", "asc")) {
            // "desc" or "oldest" gives oldest first. "featured" gives featured posts first (false
            // sorts before true on !featured), newest first within each part. Anything else, "asc"
            // or absent included, gives newest first.
            case "desc", "oldest" -> list.sort(newest.reversed());
            case "featured" -> list.sort(Comparator.comparing((JsonObject p) -> !featured(p)).thenComparing(newest));
            default -> list.sort(newest);
        }
        // Negative values are raised to 0, and unparsable ones take the defaults. Limit 0 gives an
        // empty listposts. Example: skip 20 with limit 20 returns items 20 to 39.
        int skip = Math.max(0, parseInt(q.get("skip"), 0));
        int limit = Math.max(0, parseInt(q.get("limit"), 20));
        JsonObject out = new JsonObject();
        out.add("listposts", slice(new ArrayList<>(list), skip, limit));
        // The full filter groups are sent with every listing, whatever filters were applied.
        out.add("attributes", attributes());
        return out;
    }

    // filter[category] and filter[post_tag] match the post's categories/tags; any other
    // filter[<id>] matches the terms of the post's attribute <id>. Ids in one group are OR-ed,
    // groups are AND-ed; an empty value is no filter.
    private boolean matchesFilters(JsonObject post, Map<String, String> q) {
        for (Map.Entry<String, String> f : q.entrySet()) {
            String key = f.getKey();
            // The group is the text between "filter[" (seven characters) and "]". Keys of any
            // other form, such as search or skip, are passed over. Example:
            // filter[category]=3,7&filter[12]=40 keeps posts in category 3 or 7 that also have
            // term 40 of attribute 12.
            if (!key.startsWith("filter[") || !key.endsWith("]") || f.getValue().isBlank()) continue;
            String group = key.substring(7, key.length() - 1);
            // Ids are split on commas without trimming, so "3, 7" wants " 7".
            Set<String> wanted = new HashSet<>(Arrays.asList(f.getValue().split(",")));
            Set<String> have = new HashSet<>();
            if (group.equals("category") || group.equals("post_tag")) {
                // A post that reaches a filter group must carry the array it reads (categories,
                // tags or attributesData).
                JsonArray items = post.getAsJsonArray(group.equals("category") ? "categories" : "tags");
                for (JsonElement i : items) have.add(str(i.getAsJsonObject(), "id"));
            } else {
                for (JsonElement a : post.getAsJsonArray("attributesData")) {
                    if (!group.equals(str(a.getAsJsonObject(), "id"))) continue;
                    for (JsonElement t : a.getAsJsonObject().getAsJsonArray("terms")) {
                        have.add(str(t.getAsJsonObject(), "id"));
                    }
                }
            }
            // have is now the intersection with the wanted ids; if it is empty, the post has none
            // of this group's ids and is left out.
            have.retainAll(wanted);
            if (have.isEmpty()) return false;
        }
        return true;
    }

    // The filter groups: category and post_tag built from categories/tags, then attributes.json.
    private JsonArray attributes() {
        JsonArray out = new JsonArray();
        // Each value keeps only id and name, and icon_name is always empty.
        out.add(group("category", "Categories", data.get("categories").getAsJsonArray()));
        out.add(group("post_tag", "Tags", data.get("tags").getAsJsonArray()));
        out.addAll(data.get("attributes").getAsJsonArray());
        return out;
    }

    private static JsonObject group(String id, String label, JsonArray items) {
        JsonArray values = new JsonArray();
        for (JsonElement e : items) {
            JsonObject v = new JsonObject();
            v.add("id", e.getAsJsonObject().get("id"));
            v.add("name", e.getAsJsonObject().get("name"));
            values.add(v);
        }
        JsonObject g = new JsonObject();
        g.addProperty("id", id);
        g.addProperty("label", label);
        g.addProperty("icon_name", "");
        g.add("values", values);
        return g;
    }

    // ---- helpers ----

    private static String bearer(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Authorization");
        if (h == null) return "";
        h = h.trim();
        // The scheme is matched case-insensitively; a header without "Bearer " is taken whole as
        // the token.
        return h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : h;
    }

    private String newToken() {
        // 24 random bytes give 48 lowercase hex characters, since %02x writes each byte, negative
        // ones too, as two unsigned digits.
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        // Pairs are split on &. A pair without = maps to "", and with a repeated key the last
        // value wins. URLDecoder also turns + into a space. Example: "filter%5Bcategory%5D=3%2C7"
        // gives key filter[category] with value "3,7".
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject byId(JsonArray list, String id) {
        for (JsonElement e : list) {
            // Ids are compared as text through str, so a numeric 42 and a string "42" both match
            // "42". The first match is returned.
            if (id.equals(str(e.getAsJsonObject(), "id"))) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray slice(List<? extends JsonElement> list, int from, int count) {
        JsonArray out = new JsonArray();
        // The long cast keeps from + count from overflowing int. A from past the end gives an
        // empty array.
        for (int i = from; i < list.size() && i < (long) from + count; i++) out.add(list.get(i));
        return out;
    }

    private static boolean featured(JsonObject p) {
        JsonElement f = p.get("isFeatured");
        // true or 1 counts as featured. A missing or null value, false or 0 does not, and a
        // non-numeric string throws.
        return f != null && !f.isJsonNull() && (f.getAsJsonPrimitive().isBoolean() ? f.getAsBoolean() : f.getAsInt() == 1);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        // A missing object, a missing key or a JSON null gives "". Numbers give their text, e.g.
        // 42 gives "42".
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static int parseInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /**
     * Numbers and numeric strings are read; anything else, e.g. "x" or an object, gives def.
     */
    private static int intOr(JsonElement e, int def) {
        try {
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        } catch (RuntimeException ex) {
            return def;
        }
    }

    private static JsonObject message(String text) {
        JsonObject o = new JsonObject();
        o.addProperty("message", text);
        return o;
    }

    private void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        // Content-Length is the count of UTF-8 bytes, not of characters, so it stays right for
        // non-ASCII text.
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
