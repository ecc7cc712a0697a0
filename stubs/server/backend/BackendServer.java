/*
 * Replacement of the app's backend (which can't be had): a small JDK HTTP server on 127.0.0.1 that
 * answers every path the com.video.xiaoai.server.api.API_* classes call, from its data file
 * (backend-data.json beside this file) and from what requests store. Each answer is computed from
 * the request: paging and cursors, column and status filters, sorting, the calendar's day lists,
 * the plain tabs' rows (titles, live channels, albums), the ad slot of a column list,
 * search by title, each user's watch history, logins, forum posts, orders (unpaid until a test
 * calls markPaid), ad upload counts and the store's goods by category. Addresses in the data that are
 * paths are answered whole, on this server: the pages it renders from their entries and the
 * placeholder pictures in pic/ beside the data file. The host lookup answers a Host_Info whose hosts point
 * back at this server; applock comes from the data unless the start picks 1 (review mode) or 0 (full app).
 * Run alone: java backend.BackendServer [port [applock [data file]]] (see the README).
 */
package backend;

import com.google.gson.JsonPrimitive;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Every request runs through the synchronized handle, and uploadCount and markPaid lock the same
 * instance, so the maps and currentUser below are only touched while holding that lock.
 */
public class BackendServer {
    /**
     * Relative, so it is looked up from the working directory; main uses it when no data file is
     * given.
     */
    public static final String DEFAULT_DATA = "stubs/server/backend/backend-data.json";
    /**
     * Page sizes: sections per tv/column/sections page, titles per tv/column/list page, titles per
     * tv/douban batch, posts per forum batch, and the rows of tv/guess and of a detail's recommend
     * list; e.g. tv/column/list page 3 covers titles 12 to 17.
     */
    static final int SECTION_PAGE = 2, LIST_PAGE = 6, DOUBAN_PAGE = 9, FORUM_PAGE = 10, GUESS_SIZE = 6;
    /**
     * Indexed by DayOfWeek.getValue() - 1, so Monday comes first and Sunday last.
     */
    private static final String[] WEEK = {"一", "二", "三", "四", "五", "六", "日"};

    /**
     * Parsed once and kept in memory; seek/ask appends to its forum array, so new posts are listed
     * until the server stops but are never written back to the file.
     */
    private final JsonObject data;
    /** The folder of the data file; the pictures are in its pic/ folder. */
    private final Path dir;
    /**
     * When set, it replaces the data's applock in every app/init answer.
     */
    private final Integer applock;
    private final HttpServer server;
    /**
     * Order number to order, in creation order; its size also numbers the next order.
     */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /**
     * Keyed "type:unionid"; seeded from the data's users and grown by logins with new unionids.
     */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /**
     * Running totals from the ad/upload paths, keyed "click:type:id", "waterfall" or
     * "company:stage:code_id".
     */
    private final Map<String, Integer> uploadCounts = new HashMap<>();
    /** The ids each user (uid:type) watched (1), most recent first. */
    private final Map<String, List<String>> history = new HashMap<>();
    /**
     * The one signed-in user for the whole server: the last login wins for every client, and while
     * it is null uid() answers "0".
     */
    private JsonObject currentUser;
    private String chid = "";

    /** Starts on 127.0.0.1 at port (0 picks a free one); applock null keeps the data's value. */
    public BackendServer(int port, Integer applock, Path dataFile) throws IOException {
        // Reads the whole file at once; a missing or malformed file throws here, before the server
        // starts.
        this.data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        this.dir = dataFile.toAbsolutePath().getParent();
        this.applock = applock;
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            // The same key form that login builds, so a seeded user signs in as itself instead of
            // being created again; an entry without type or unionid throws.
            users.put(user.get("type").getAsString() + ":" + user.get("unionid").getAsString(), user);
        }
        // Bound to the loopback address only; backlog 0 leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        // One context for every path; answer() picks the reply from the path.
        server.createContext("/", this::handle);
        // No executor is set, so requests are served one at a time on the server's own thread,
        // which also keeps the process running after main returns.
        server.start();
    }

    public static void main(String[] args) throws IOException {
        // The port defaults to 8790; a non-numeric port or applock throws NumberFormatException.
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8790;
        Integer applock = args.length > 1 ? Integer.valueOf(args[1]) : null;
        BackendServer s = new BackendServer(port, applock, Path.of(args.length > 2 ? args[2] : DEFAULT_DATA));
        System.out.println("backend replacement on " + s.baseAddress() + " (setting: -Dxiaoai.server=" + s.baseAddress() + ")");
    }

    /** The address the app's setting takes, e.g. http://127.0.0.1:8790/ */
    public String baseAddress() {
        return host() + "/";
    }

    private String host() {
        // The port actually bound, so a server started on port 0 still reports the one it got;
        // there is no trailing slash, as callers add "/".
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** What the uploads of a key added up to, e.g. "waterfall": the ad entries reported. */
    public synchronized int uploadCount(String key) {
        // 0 for a key that was never uploaded.
        return uploadCounts.getOrDefault(key, 0);
    }

    /** A test's own call: the order counts as paid from now on. */
    public synchronized void markPaid(String orderNo) {
        // An unknown order number throws NullPointerException; afterwards pay/order/check and
        // pay/h5 report status 4.
        orders.get(orderNo).addProperty("order_status", 4);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        // Query parameters first, then form parameters from the body; a name in both takes the
        // body's value, e.g. ?page=1 with body page=2 reads 2.
        Map<String, String> p = params(ex.getRequestURI().getRawQuery());
        p.putAll(params(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        // Drops the leading slash, so "/tv/guess" matches case "tv/guess".
        String path = ex.getRequestURI().getPath().substring(1);
        Object answer;
        try {
            answer = answer(path, p);
        } catch (RuntimeException e) {
            answer = null;
        }
        // A byte[] goes out as it is; a String or JsonElement is sent as UTF-8 text, the
        // JsonElement as its compact JSON.
        byte[] body = answer == null ? new byte[0] : answer instanceof byte[] ? (byte[]) answer
                : (answer instanceof String ? (String) answer : answer.toString()).getBytes(StandardCharsets.UTF_8);
        // The content type follows only the answer's kind, so every byte[] answer is labelled PNG
        // and every String, playlists included, HTML.
        ex.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png"
                : answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
        // Length -1 sends no body: a null answer is a 404 without body, and an empty answer
        // (seek/record with no posts) is a 200 without body.
        ex.sendResponseHeaders(answer == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** The answer of a path: a JsonElement, an HTML page (String), a PNG (byte[]), or null for 404. */
    private Object answer(String path, Map<String, String> p) {
        switch (path) {
            case "host/lookup": {
                JsonObject hosts = new JsonObject();
                // All three hosts name this server, so every API call made after the lookup comes
                // back here.
                for (String name : new String[]{"login", "api", "wapi"}) hosts.addProperty(name, host());
                JsonObject info = new JsonObject();
                info.add("host", hosts);
                return info;
            }
            case "app/init": {
                JsonObject init = resolved(data.getAsJsonObject("app_init"), "sign_table_url", "integral_wall_url");
                // Changes only the copy that resolved() made, so the data keeps its own value.
                if (applock != null) init.addProperty("applock", applock);
                return init;
            }
            case "app/qq": return object("qq", data.get("qq"));
            case "user/skin": return data.get("skin");
            case "ad/config": return data.get("ad_config");
            // An unknown type finds no entry and resolved() then throws, so the answer is 404.
            case "ad/list": return resolved(data.getAsJsonObject("ad_lists").getAsJsonObject(p.get("type")), "pic");
            // Each click adds 1 under its own key and answers that key's new total.
            case "ad/upload": return count("click:" + p.get("type") + ":" + p.get("id"), 1);
            case "ad/upload/path":
                // ads is JSON text holding an ads array; the waterfall total grows by the array's
                // length, e.g. three entries add 3.
                return count("waterfall", JsonParser.parseString(p.get("ads")).getAsJsonObject().getAsJsonArray("ads").size());
            // Counts one event per company, stage and code id.
            case "ad/upload/event": return count(p.get("company") + ":" + p.get("stage") + ":" + p.get("code_id"), 1);
            case "video/tabs": return object("list", data.get("tabs"));
            case "video/tabs/type": return object("times", data.get("tab_times"));
            case "video/tabs/douban": return object("list", data.get("douban_tabs"));
            case "tv/douban": return douban(p.get("column_id"), p.get("offset"));
            case "tv/info": {
                for (JsonElement e : data.getAsJsonArray("douban")) {
                    // The first title with that tv_id; none gives null and so 404.
                    if (e.getAsJsonObject().get("tv_id").getAsString().equals(p.get("tv_id"))) return e;
                }
                return null;
            }
            case "tv/column/header": {
                // An unknown column id gives null and then a NullPointerException, so 404.
                JsonObject column = column(p.get("column_id")), header = new JsonObject();
                // Keys the column lacks are added as JSON null.
                for (String key : new String[]{"style", "navbar_list", "banner_list", "new_banner_list"}) header.add(key, column.get(key));
                return header;
            }
            case "tv/column/sections": return sections(column(p.get("column_id")), page(p));
            // teen_column in the data names the column whose sections this path serves.
            case "tv/teen/sections": return sections(column(data.get("teen_column").getAsString()), page(p));
            case "tv/column/list": {
                JsonObject column = column(p.get("column_id")), answer = new JsonObject();
                // A column with a videos array lists its titles by id; without one, the titles
                // whose column field equals the requested id are taken.
                JsonArray albumTitles = column.getAsJsonArray("videos");
                answer.add("style", column.get("style"));
                // contains compares JSON values, so an id listed as a number does not match a
                // title id stored as a string; page 2 takes titles 6 to 11.
                JsonArray list = videos(v -> albumTitles == null ? v.get("column").getAsString().equals(p.get("column_id"))
                        : albumTitles.contains(v.get("id")), null, (page(p) - 1) * LIST_PAGE, LIST_PAGE);
                JsonObject ad = data.getAsJsonObject("list_ads").getAsJsonObject(p.get("column_id"));
                // The ad goes in at its index only when the page holds more rows than that index,
                // e.g. index 3 on a page of 6 gives 7 rows, on a page of 3 none; asList() is a
                // live view, so the insert changes list itself.
                if (ad != null && list.size() > ad.get("index").getAsInt()) list.asList().add(ad.get("index").getAsInt(), ad.get("item"));
                answer.add("list", list);
                return answer;
            }
            case "tv/tab/list": {
                JsonArray list = new JsonArray();
                // An unknown tab name throws, so 404.
                for (JsonElement id : data.getAsJsonObject("tab_lists").getAsJsonArray(p.get("name"))) {
                    // An id is looked up as a column first and then as a title; an id that is
                    // neither throws and fails the whole tab.
                    JsonObject album = column(id.getAsString());
                    // Copied so that the added id and showType leave the data unchanged.
                    JsonObject row = (album == null ? video(id.getAsString()) : album).deepCopy();
                    row.add("id", id);
                    row.addProperty("showType", 101);
                    list.add(row);
                }
                return object("list", list);
            }
            case "tv/guess": {
                JsonObject section = new JsonObject();
                section.addProperty("title", "猜你喜欢");
                section.addProperty("style", "1");
                // Highest score first; List.sort is stable, so equal scores keep their data order.
                section.add("list", videos(v -> true, Comparator.comparingDouble(v -> -v.get("score").getAsDouble()), 0, GUESS_SIZE));
                return section;
            }
            // The server's current date in its default time zone.
            case "tv/calendar": return calendar(LocalDate.now());
            case "tv/detail": return detail(p.get("news_id"));
            case "tv/search": {
                String word = p.getOrDefault("keyword", "");
                // A case-sensitive substring of the title; an empty or missing keyword finds
                // nothing rather than every title.
                return object("list", videos(v -> !word.isEmpty() && v.get("title").getAsString().contains(word), null, 0, Integer.MAX_VALUE));
            }
            case "discover/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("discover")) list.add(resolved(e.getAsJsonObject(), "read_url", "thumbnail_url"));
                return object("list", list);
            }
            case "store/goods": return store();
            case "user/history": {
                JsonArray list = new JsonArray();
                // Only type 1 is ever filled (by tv/detail), so other types answer an empty list;
                // with no one signed in, the history of uid "0" is used.
                for (String id : history.getOrDefault(uid() + ":" + p.get("type"), List.of())) list.add(video(id));
                return object("list", list);
            }
            case "seek/community": return forum(p, post -> true);
            case "seek/record": {
                String uid = uid();
                JsonArray mine = forum(p, post -> post.get("uid").getAsString().equals(uid));
                // With no posts the answer is the empty string, which handle sends as a 200 with
                // no body, not as an empty JSON array.
                return mine.isEmpty() ? "" : mine;
            }
            case "seek/ask": return ask(p.get("title"), p.get("content"));
            case "user/chid": chid = p.get("chid"); return object("chid", new JsonPrimitive(chid));
            case "user/login": return login(p.get("type"), p.get("unionid"));
            case "page/privacy": case "page/agreement": case "page/sign": case "page/wall":
                // substring(5) drops "page/", so the pages object needs the keys privacy,
                // agreement, sign and wall.
                return "<html><body>" + data.getAsJsonObject("pages").get(path.substring(5)).getAsString() + "</body></html>";
            case "pay/order": return order(p);
            // An unknown order number throws, so 404.
            case "pay/order/check": return orders.get(p.get("orderno")).deepCopy();
            case "pay/h5": {
                JsonObject order = orders.get(p.get("orderno"));
                // Shows the stored order_status number: 0 until markPaid sets 4.
                return "<html><body>订单 " + p.get("orderno") + "：" + order.get("order_status").getAsInt() + "</body></html>";
            }
            default:
                // A missing picture makes picture() answer null, so 404.
                if (path.startsWith("pic/")) return picture(path.substring(4));
                // The data's read_url and url must be exactly these paths, e.g. "discover/page/2",
                // as page() compares them as written, before any resolving.
                if (path.startsWith("discover/page/")) return page(data.getAsJsonArray("discover"), "read_url", path, "name", "desc");
                if (path.startsWith("store/item/")) return page(data.getAsJsonArray("store"), "url", path, "title", "price", "category");
                // Any other path is 404.
                return path.startsWith("media/") ? media(path.substring(6)) : null;
        }
    }

    /**
     * The play address of a title (tv/detail): a master playlist of its variants when the data gives
     * it some (their bandwidth and resolution, each at name-i.m3u8), else a one-segment HLS playlist.
     */
    private String media(String name) {
        // Removes every ".m3u8", so "v7.m3u8" looks up id "v7".
        String id = name.replace(".m3u8", "");
        for (JsonElement e : data.getAsJsonArray("videos")) {
            JsonObject v = e.getAsJsonObject();
            // Unknown ids and titles without variants fall through to the one-segment playlist, so
            // this path never answers 404.
            if (!v.get("id").getAsString().equals(id) || !v.has("variants")) continue;
            StringBuilder master = new StringBuilder("#EXTM3U\n");
            JsonArray variants = v.getAsJsonArray("variants");
            for (int i = 0; i < variants.size(); i++) {
                JsonObject variant = variants.get(i).getAsJsonObject();
                // One entry per variant: bandwidth 800000 and resolution 640x360 as variant 0 of
                // v7 give the line BANDWIDTH=800000,RESOLUTION=640x360 and then v7-0.m3u8.
                master.append("#EXT-X-STREAM-INF:BANDWIDTH=").append(variant.get("bandwidth").getAsInt())
                        .append(",RESOLUTION=").append(variant.get("resolution").getAsString()).append('\n')
                        .append(id).append('-').append(i).append(".m3u8\n");
            }
            return master.toString();
        }
        // A variant playlist such as v7-0.m3u8 also lands here, since no title has id v7-0, and it
        // lists segment v7-0-0.ts.
        return "#EXTM3U\n#EXT-X-TARGETDURATION:10\n#EXTINF:10,\n" + id + "-0.ts\n#EXT-X-ENDLIST\n";
    }

    /**
     * A title by its id, its play address and the other titles of its column as video rows
     * (showType 101); the title goes to the front of the history (type 1) of the signed-in user.
     */
    private JsonObject detail(String id) {
        // video() throws for an unknown id, so tv/detail answers 404.
        JsonObject video = video(id), answer = new JsonObject();
        answer.add("info", video);
        answer.addProperty("play_url", host() + "/media/" + id + ".m3u8");
        JsonArray recommend = new JsonArray();
        // v != video compares identity; video() and videos() hand out the data's own objects, so
        // this drops only the title itself, keeping at most GUESS_SIZE rows.
        for (JsonElement e : videos(v -> v.get("column").equals(video.get("column")) && v != video, null, 0, GUESS_SIZE)) {
            JsonObject row = e.getAsJsonObject().deepCopy();
            row.addProperty("showType", 101);
            recommend.add(row);
        }
        answer.add("recommend_list", recommend);
        // Kept even with no one signed in, under uid "0".
        List<String> watched = history.computeIfAbsent(uid() + ":1", k -> new ArrayList<>());
        // Removing before inserting keeps each id once: watching b with [a, b, c] gives [b, a, c].
        watched.remove(id);
        watched.add(0, id);
        return answer;
    }

    /** A copy of the entry whose named addresses, where they are paths on this server, are made whole. */
    private JsonObject resolved(JsonObject entry, String... keys) {
        JsonObject copy = entry.deepCopy();
        for (String key : keys) {
            // A key the entry lacks throws NullPointerException, so its path answers 404.
            String address = copy.get(key).getAsString();
            // Empty addresses and ones with a scheme stay as they are; "pic/a.png" becomes host()
            // + "/pic/a.png".
            if (!address.isEmpty() && !address.contains("://")) copy.addProperty(key, host() + "/" + address);
        }
        return copy;
    }

    /** The page of the entry whose address (key) is the path: its fields, one a paragraph. */
    private static String page(JsonArray entries, String key, String path, String... fields) {
        for (JsonElement e : entries) {
            JsonObject entry = e.getAsJsonObject();
            // Compared with the address as written in the data, before resolved() would make it
            // whole.
            if (!entry.get(key).getAsString().equals(path)) continue;
            StringBuilder html = new StringBuilder("<html><body>");
            // A missing field throws, so 404.
            for (String field : fields) html.append("<p>").append(entry.get(field).getAsString()).append("</p>");
            return html.append("</body></html>").toString();
        }
        return null;
    }

    private byte[] picture(String name) {
        try {
            // A missing file gives null, so 404; whatever the file holds is labelled image/png.
            return Files.readAllBytes(dir.resolve("pic").resolve(name));
        } catch (IOException e) {
            return null;
        }
    }

    /** The store's goods by category, the categories in the order they first come in the data. */
    private JsonObject store() {
        Map<String, JsonArray> byCategory = new LinkedHashMap<>();
        for (JsonElement e : data.getAsJsonArray("store")) {
            JsonObject goods = e.getAsJsonObject();
            // Each goods entry is copied with pic and url made whole; goods in categories A, B, A
            // give A with the first and third, then B with the second.
            byCategory.computeIfAbsent(goods.get("category").getAsString(), k -> new JsonArray()).add(resolved(goods, "pic", "url"));
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonArray> category : byCategory.entrySet()) {
            JsonObject c = object("list", category.getValue());
            c.addProperty("name", category.getKey());
            list.add(c);
        }
        return object("list", list);
    }

    private static JsonObject object(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static int page(Map<String, String> p) {
        // A missing page is 1, and 0 or less is raised to 1; a non-number throws, so 404.
        return Math.max(1, Integer.parseInt(p.getOrDefault("page", "1")));
    }

    private JsonObject count(String key, int n) {
        // merge starts a key at n and adds n after that; the answer is the new total.
        int total = uploadCounts.merge(key, n, Integer::sum);
        JsonObject o = new JsonObject();
        o.addProperty("count", total);
        return o;
    }

    private JsonObject column(String id) {
        // null for an unknown id; callers that then read from it fail with 404.
        return data.getAsJsonObject("columns").getAsJsonObject(id);
    }

    private JsonObject video(String id) {
        for (JsonElement v : data.getAsJsonArray("videos")) {
            // Returns the data's own object, so callers copy it before adding fields, as
            // tv/tab/list and detail do.
            if (v.getAsJsonObject().get("id").getAsString().equals(id)) return v.getAsJsonObject();
        }
        // An unknown id fails the whole request with 404.
        throw new IllegalArgumentException(id);
    }

    private JsonArray videos(Predicate<JsonObject> filter, Comparator<JsonObject> order, int from, int size) {
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement v : data.getAsJsonArray("videos")) {
            if (filter.test(v.getAsJsonObject())) all.add(v.getAsJsonObject());
        }
        if (order != null) all.sort(order);
        JsonArray out = new JsonArray();
        // Filters in data order, sorts when an order is given, then keeps indexes from to from +
        // size - 1; Integer.MAX_VALUE is only passed with from 0, as from + size would otherwise
        // overflow.
        for (int i = from; i < Math.min(all.size(), from + size); i++) out.add(all.get(i));
        return out;
    }

    /** A page of a column's sections, each with its videos, and the page count. */
    private JsonObject sections(JsonObject column, int page) {
        JsonArray all = column.getAsJsonArray("sections"), list = new JsonArray();
        // With five sections, page 1 holds 0 and 1, page 3 holds only 4, and page 4 holds none.
        for (int i = (page - 1) * SECTION_PAGE; i < Math.min(all.size(), page * SECTION_PAGE); i++) {
            JsonObject s = all.get(i).getAsJsonObject(), section = new JsonObject();
            section.add("title", s.get("title"));
            section.add("style", s.get("style"));
            JsonArray items = new JsonArray();
            // A section naming an unknown title throws and fails the page.
            for (JsonElement id : s.getAsJsonArray("videos")) items.add(video(id.getAsString()));
            section.add("list", items);
            list.add(section);
        }
        JsonObject answer = new JsonObject();
        answer.add("style", column.get("style"));
        // Rounds up: five sections give (5 + 1) / 2 = 3 pages.
        answer.addProperty("section_total_page", (all.size() + SECTION_PAGE - 1) / SECTION_PAGE);
        answer.add("section_list", list);
        return answer;
    }

    /** The titles of a browse column after the tv_id cursor (null or "0": from the first). */
    private JsonArray douban(String columnId, String offset) {
        List<JsonObject> column = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("douban")) {
            if (e.getAsJsonObject().get("column").getAsString().equals(columnId)) column.add(e.getAsJsonObject());
        }
        int from = 0;
        // The cursor is the tv_id of the last title already shown; an id not in the column leaves
        // from at the column's size and so gives an empty batch.
        if (offset != null && !offset.isEmpty() && !offset.equals("0")) {
            from = column.size();
            for (int i = 0; i < column.size(); i++) {
                // With the 9th title as cursor, from is 9 and the batch holds titles at indexes 9
                // to 17; with duplicate tv_ids the last match wins.
                if (column.get(i).get("tv_id").getAsString().equals(offset)) from = i + 1;
            }
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(column.size(), from + DOUBAN_PAGE); i++) out.add(column.get(i));
        return out;
    }

    /** Seven days from three days before today: each day's week and date, and the titles airing on it. */
    JsonObject calendar(LocalDate today) {
        JsonArray days = new JsonArray(), lists = new JsonArray();
        // A Wednesday today gives Sunday to Saturday, the day list headed by WEEK[6] for Sunday.
        for (int d = -3; d <= 3; d++) {
            LocalDate day = today.plusDays(d);
            DayOfWeek dow = day.getDayOfWeek();
            JsonObject dayInfo = new JsonObject();
            dayInfo.addProperty("week", WEEK[dow.getValue() - 1]);
            // Month and day with two digits each, e.g. 03-07.
            dayInfo.addProperty("date", String.format("%02d-%02d", day.getMonthValue(), day.getDayOfMonth()));
            days.add(dayInfo);
            // Titles whose weekday equals the ISO number (1 Monday to 7 Sunday); titles without
            // weekday appear on no day.
            lists.add(videos(v -> v.has("weekday") && v.get("weekday").getAsInt() == dow.getValue(), null, 0, Integer.MAX_VALUE));
        }
        JsonObject answer = new JsonObject();
        answer.add("day_list", days);
        answer.add("list", lists);
        return answer;
    }

    /** Forum requests with the status filter and the order of tags, after the last_id cursor. */
    private JsonArray forum(Map<String, String> p, Predicate<JsonObject> filter) {
        // Status 0, the default, keeps posts of every status.
        String status = p.getOrDefault("status", "0");
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("forum")) {
            JsonObject post = e.getAsJsonObject();
            if (filter.test(post) && (status.equals("0") || post.get("status").getAsString().equals(status))) posts.add(post);
        }
        Comparator<JsonObject> newest = Comparator.comparingLong(o -> -o.get("add_time").getAsLong());
        // tags 1: newest added first; 2: most comments, ties newest first; 3: latest comment
        // first; anything else: highest numeric id first, so ids must be numeric strings.
        switch (p.getOrDefault("tags", "0")) {
            case "1": posts.sort(newest); break;
            case "2": posts.sort(Comparator.<JsonObject>comparingInt(o -> -o.get("comment_count").getAsInt()).thenComparing(newest)); break;
            case "3": posts.sort(Comparator.comparingLong(o -> -o.get("last_comment_time").getAsLong())); break;
            default: posts.sort(Comparator.comparingLong(o -> -Long.parseLong(o.get("id").getAsString())));
        }
        String lastId = p.getOrDefault("last_id", "0");
        int from = 0;
        // The batch starts after the post whose id is last_id in this order; an id not found
        // starts from the top again, unlike douban's cursor, which then gives nothing.
        for (int i = 0; i < posts.size() && !lastId.equals("0"); i++) {
            if (posts.get(i).get("id").getAsString().equals(lastId)) from = i + 1;
        }
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(posts.size(), from + FORUM_PAGE); i++) out.add(posts.get(i));
        return out;
    }

    private String uid() {
        return currentUser == null ? "0" : currentUser.get("uid").getAsString();
    }

    /** Stores a forum request of the signed-in user (uid "0" when none), seeking, with no comments. */
    private JsonObject ask(String title, String content) {
        // An empty or missing title stores nothing and answers 404.
        if (title == null || title.isEmpty()) return null;
        JsonArray forum = data.getAsJsonArray("forum");
        // Times are seconds since the epoch.
        long id = 0, now = System.currentTimeMillis() / 1000;
        // The new id is one above the highest: ids 3 and 7 give 8.
        for (JsonElement e : forum) id = Math.max(id, Long.parseLong(e.getAsJsonObject().get("id").getAsString()));
        JsonObject post = new JsonObject();
        post.addProperty("id", String.valueOf(id + 1));
        post.addProperty("title", title);
        post.addProperty("content", content == null ? "" : content);
        post.addProperty("status", "1");
        post.addProperty("comment_count", 0);
        post.addProperty("add_time", now);
        post.addProperty("last_comment_time", now);
        post.addProperty("uid", uid());
        post.addProperty("nickname", currentUser == null ? "游客" : currentUser.get("nickname").getAsString());
        // Added to the data's own forum array, so seek/community and seek/record list it from now
        // on.
        forum.add(post);
        return post;
    }

    /**
     * Signs a user in by login type and unionid, making a new user the first time (an id after every
     * user's and poster's in the data); answers the user with a new token.
     */
    private JsonObject login(String type, String unionid) {
        // An empty or missing unionid answers 404 and leaves currentUser unchanged.
        if (unionid == null || unionid.isEmpty()) return null;
        // The type is taken as given, so the same unionid under another type is another user.
        JsonObject user = users.get(type + ":" + unionid);
        if (user == null) {
            user = new JsonObject();
            long last = 10000;
            // New uids start above 10000 and above every known user and forum poster: if the
            // highest uid among them is 10010, the new user gets 10011; each uid must be a number.
            for (JsonObject u : users.values()) last = Math.max(last, u.get("uid").getAsLong());
            for (JsonElement e : data.getAsJsonArray("forum")) last = Math.max(last, e.getAsJsonObject().get("uid").getAsLong());
            String uid = String.valueOf(last + 1);
            user.addProperty("uid", uid);
            user.addProperty("type", type);
            user.addProperty("unionid", unionid);
            user.addProperty("nickname", "用户" + uid);
            user.addProperty("headpic", "");
            user.addProperty("vip_level", 0);
            user.addProperty("remaining_time", 0);
            users.put(type + ":" + unionid, user);
        }
        // Random, new on every login, and stored on the user object itself.
        user.addProperty("token", Long.toHexString(Double.doubleToLongBits(Math.random())));
        // Every later request acts as this user until the next login.
        currentUser = user;
        return user;
    }

    /** Stores an unpaid order and answers its number and the H5 pay page on this server. */
    private JsonObject order(Map<String, String> p) {
        // NO, the current milliseconds, then the number of orders so far plus one; with two stored
        // orders the suffix is 3.
        String orderNo = "NO" + System.currentTimeMillis() + (orders.size() + 1);
        JsonObject order = new JsonObject();
        order.addProperty("orderno", orderNo);
        order.addProperty("order_status", 0);
        // pay_type and count must be whole numbers; missing or other values throw, so 404.
        order.addProperty("pay_type", Integer.parseInt(p.get("pay_type")));
        order.addProperty("count", Integer.parseInt(p.get("count")));
        order.addProperty("uid", uid());
        orders.put(orderNo, order);
        // params goes only on the answer, not on the stored order.
        JsonObject answer = order.deepCopy();
        answer.addProperty("params", host() + "/pay/h5?orderno=" + orderNo);
        return answer;
    }

    private static Map<String, String> params(String raw) {
        Map<String, String> p = new HashMap<>();
        if (raw == null || raw.isEmpty()) return p;
        // Values keep everything after the first '=', so "b=x%3Dy" and "b=x=y" both give x=y;
        // pairs with no name or no '=' are dropped, a repeated name keeps its last value, and
        // URLDecoder turns '+' into a space.
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }
}
