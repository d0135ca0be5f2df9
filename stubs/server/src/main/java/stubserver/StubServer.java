// The API's stand-in server: a replacement, on the JDK's com.sun.net.httpserver, for the web API
// hosts that MoviesHttpApi, StatsUrls, AppUpdateChecker and the download host name (example hosts
// that can't be had). It answers every endpoint path of MoviesHttpApi from its own catalogue
// (stubs/server/catalogue.json) in the JSON shape that the app's parser for that call reads,
// filtered and paged by the request's parameters, serves the media, images, pages and apk its
// answers point at, and keeps the statistics and report posts it takes (GET /_stats reads them
// back, /_stats?clear=1 empties them).
//
// Use: StubServer.main(new String[] {"8080"}) or "java stubserver.StubServer 8080" (0 = a free
// port); from code start(port) returns the bound port, stop() ends it, shared() starts one
// server per JVM and sets the host setting of the app to it. The host setting is the Java system
// property "infinitemovies.server" (a base such as http://127.0.0.1:8080, no trailing "/"), read
// by MoviesHttpApi, StatsUrls and AppUpdateChecker. The catalogue is read from the system
// property "stubserver.catalogue" or stubs/server/catalogue.json under the working directory or
// one of its parents. This source is not part of the app: the build adds
// stubs/server/src/main/java as a test source root, and tests call StubServer.shared() before
// the first request (the ad wall's UrlConfig reads the setting when it loads; a restart keeps the port).
// The ad wall (com.qihoo.gamead) finds its empty ad list under /gamead/ (list.php, popup.php, ...).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class StubServer {

    /** The app's host setting (see MoviesHttpApi.getHost()). */
    public static final String HOST_PROPERTY = "infinitemovies.server";

    private static final int MAX_RECORDS = 200;

    private static HttpServer server;
    private static Map<String, Object> catalogue;
    private static final Deque<Map<String, Object>> records = new ArrayDeque<Map<String, Object>>();
    private static String sharedBase;
    private static int lastPort;

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stub server on http://127.0.0.1:" + port + "/ (set -D" + HOST_PROPERTY
                + "=http://127.0.0.1:" + port + ")");
    }

    /** Starts the server on 127.0.0.1; port 0 takes a free port. Returns the bound port. */
    @SuppressWarnings("unchecked")
    public static synchronized int start(int port) throws IOException {
        stop();
        catalogue = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(catalogueFile().toPath()),
                StandardCharsets.UTF_8));
        // a restart keeps the port of the first start, so hosts the app read once stay served
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port == 0 ? lastPort : port), 0);
        lastPort = server.getAddress().getPort();
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                try {
                    serve(ex);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                } finally {
                    ex.close();
                }
            }
        });
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            if (sharedBase != null) {
                System.clearProperty(HOST_PROPERTY);
                sharedBase = null;
            }
        }
    }

    /**
     * Starts one server for this JVM (class loader) on a free port (the same one after a stop),
     * points the app's host setting at it and returns its base ("http://127.0.0.1:port").
     */
    public static synchronized String shared() throws IOException {
        if (sharedBase == null) {
            sharedBase = "http://127.0.0.1:" + (server == null ? start(0) : server.getAddress().getPort());
        }
        // set on every call: a test may have pointed the setting elsewhere or cleared it
        System.setProperty(HOST_PROPERTY, sharedBase);
        return sharedBase;
    }

    /** The posts kept so far (statistics, reports), oldest first. */
    public static List<Map<String, Object>> records() {
        synchronized (records) {
            return new ArrayList<Map<String, Object>>(records);
        }
    }

    private static File catalogueFile() {
        String set = System.getProperty("stubserver.catalogue");
        if (set != null) {
            return new File(set);
        }
        for (File dir = new File(System.getProperty("user.dir")).getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File f = new File(dir, "stubs/server/catalogue.json");
            if (f.isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/catalogue.json not found");
    }

    // ---------------------------------------------------------------- dispatch

    @SuppressWarnings("unchecked")
    private static void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath().replaceFirst("^/+", "");
        Map<String, String> p = new LinkedHashMap<String, String>();
        readParams(ex.getRequestURI().getRawQuery(), p);
        byte[] body = readAll(ex.getRequestBody());
        String bodyText = new String(body, StandardCharsets.UTF_8);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        // a JSON body (reports) is kept as it is, a form body adds its parameters
        if (body.length > 0 && (type == null || type.contains("form-urlencoded"))
                && !bodyText.trim().startsWith("[") && !bodyText.trim().startsWith("{")) {
            readParams(bodyText, p);
        }
        String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
        if (path.startsWith("0ew0/")) {
            path = path.substring(5);
        }

        Object answer;
        switch (path) {
            case "kuaikan/apichannel_json.so": answer = channels(base); break;
            case "kuaikan/apisubcategory_json.so": answer = subcategory(p); break;
            case "kuaikan/apilistnew_json.so": answer = listNew(p, base); break;
            case "kuaikan/apitheme_json.so": answer = theme(p, base); break;
            case "kuaikan/apithemelist_json.so": answer = themeList(p, base); break;
            case "kuaikan/apirank_json.so": answer = rank(p, base); break;
            case "kuaikan/apisearch_json.so": answer = search(p, base); break;
            case "kuaikan/apisuggest_json.so": answer = suggest(p); break;
            case "kuaikan/apirecommend_json.so": answer = hotWords(); break;
            case "kuaikan/apipage_json.so": answer = home(base); break;
            case "kuaikan/apisimpledetail_json.so": answer = simpleDetail(p, base); break;
            case "kuaikan/apiwebsitepaging_json.so":
            case "kuaikan/apiwebsite_json.so": answer = websites(p, base); break;
            case "kuaikan/apialbumupdateinfo_json.so": answer = albumUpdate(p); break;
            case "kuaikan/apidetailrelation_json.so": answer = relation(p, base); break;
            case "kuaikan/apilivechannelaction_json.so": answer = live(p, base); break;
            case "kuaikan/apilocation_json.so": answer = location(p); break;
            case "kuaikan/apistart_json.so": answer = start(p, base); break;
            case "kuaikan/apiad_json.so": answer = ad(p); break;
            case "kuaikan/apiextractjsnew_json.so": answer = extractJs(); break;
            case "kuaikan/apijiexi_json.so": answer = jiexi(p, base); break;
            case "kuaikan/apisingledetail_json.so": answer = singleDetail(p, base); break;
            case "kuaikan/apistream_json.so": answer = stream(p, base); break;
            case "api/mobileapi/apiupgrade_json.so": answer = upgrade(p, base); break;
            case "push/kuaikanPush": answer = push(base); break;
            case "push/api/general": answer = ok("hotapp", expand(catalogue.get("hotapp"), base)); break;
            case "draw/generalactivity": answer = generalActivity(base); break;
            case "download": answer = liteAppDownload(p, base); break;
            case "kuaikan/apisync_json.so": answer = sync(ex, path, p, bodyText); break;
            case "state/ok":
                send(ex, 200, "text/plain", "ok".getBytes(StandardCharsets.UTF_8));
                return;
            case "_stats":
                if ("1".equals(p.get("clear"))) {
                    synchronized (records) {
                        records.clear();
                    }
                }
                answer = ok("records", records());
                break;
            // posts that are kept: feedback, reports, statistics
            case "api/mobileapi/apifeedback_json.so":
                answer = keep(ex, path, p, bodyText, need(p, "content"));
                break;
            case "kuaikan/apiupdatestream_json.so":
                answer = keep(ex, path, p, bodyText, need(p, "url"));
                if (isOk(answer)) {
                    ((Map<String, Object>) answer).put("isRepair", "0");
                }
                break;
            case "kuaikan/apiuploadlocalstream_json.so":
                answer = keep(ex, path, p, bodyText, need(p, "url"));
                if (isOk(answer)) {
                    ((Map<String, Object>) answer).put("status", 200);
                }
                break;
            case "kuaikan/apixiutan_json.so":
            case "SO-F/today/installersave":
            case "draw/packinstall":
                answer = keep(ex, path, p, bodyText, null);
                break;
            default:
                if (path.matches("(pl|env|op|er)/?") || path.startsWith("report/") || path.startsWith("stats/")) {
                    answer = keep(ex, path, p, bodyText, null);
                } else if (path.startsWith("media/")) {
                    if (path.endsWith(".apk")) {
                        sendRange(ex, apk(), "application/vnd.android.package-archive");
                    } else {
                        sendRange(ex, media(path.substring(6)), "video/mp4");
                    }
                    return;
                } else if (path.equals("app")) {
                    sendRange(ex, apk(), "application/vnd.android.package-archive");
                    return;
                } else if (path.startsWith("img/")) {
                    send(ex, 200, "image/png", png(path));
                    return;
                } else if (path.startsWith("page/")) {
                    send(ex, 200, "text/html; charset=utf-8", page(path.substring(5), base).getBytes(StandardCharsets.UTF_8));
                    return;
                } else if (path.startsWith("gamead/")) {
                    adWall(ex, p);
                    return;
                } else {
                    send(ex, 404, "application/json", Json.write(error("404", "no such path: " + path))
                            .getBytes(StandardCharsets.UTF_8));
                    return;
                }
        }
        send(ex, 200, "application/json; charset=utf-8", Json.write(answer).getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- endpoints

    private static Object channels(String base) {
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> ch : list(catalogue, "channels")) {
            Map<String, Object> o = obj("name", ch.get("name"), "subname", ch.get("subname"), "sort", ch.get("sort"),
                    "pic", expand(ch.get("pic"), base), "total", albumsOf(s(ch, "vt")).size(), "vt", ch.get("vt"));
            data.add(o);
        }
        return ok("data", data);
    }

    private static Object subcategory(Map<String, String> p) {
        Map<String, Object> ch = channel(p.get("vt"));
        if (ch == null) {
            return error("400", "vt missing or unknown");
        }
        List<Map<String, Object>> albums = albumsOf(s(ch, "vt"));
        List<Object> data = new ArrayList<Object>();
        String[][] filters = {{"subcategory", "subcategory", "subcategoryname"}, {"area", "area", "areaname"},
                {"year", "releasedate", "releasedate"}};
        for (String[] f : filters) {
            Map<String, Object> seen = new LinkedHashMap<String, Object>();
            seen.put("all", obj("name", "全部", "id", "all")); // the app sends "all" for no filter
            for (Map<String, Object> a : albums) {
                seen.put(s(a, f[1]), obj("name", s(a, f[2]), "id", s(a, f[1])));
            }
            data.add(obj("filter", f[0], "filterData", new ArrayList<Object>(seen.values())));
        }
        return ok("data", data);
    }

    private static Object listNew(Map<String, String> p, String base) {
        Map<String, Object> ch = channel(p.get("vt"));
        if (ch == null) {
            return error("400", "vt missing or unknown");
        }
        List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : albumsOf(s(ch, "vt"))) {
            if (matches(p, "subcategory", a, "subcategory") && matches(p, "area", a, "area")
                    && matches(p, "year", a, "releasedate")) {
                found.add(a);
            }
        }
        sort(found, p.get("orderby"));
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> a : page(found, p, 18)) {
            data.add(obj("src", sites(a).get(0), "name", a.get("name"), "rating", a.get("rating"),
                    "poster", poster(a, base), "isend", a.get("isend"), "starringname", a.get("starringname"),
                    "playsit", sites(a).get(0), "releasedate", a.get("releasedate"), "episodes", a.get("episodes"),
                    "vt", a.get("vt"), "areaname", a.get("areaname"), "nowepisodes", a.get("nowepisodes"),
                    "aid", a.get("aid"), "subcategoryname", a.get("subcategoryname")));
        }
        Map<String, Object> o = ok("data", data);
        o.put("channelname", ch.get("name"));
        o.put("total", found.size());
        return o;
    }

    private static Object theme(Map<String, String> p, String base) {
        Map<String, Object> t = find(list(catalogue, "topics"), "themeid", p.get("themeid"));
        if (t == null) {
            return error(p.get("themeid") == null ? "400" : "404", "themeid missing or unknown");
        }
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> a : page(albums(t), p, 18)) {
            Map<String, Object> first = episodes(a, sites(a).get(0), base).get(0);
            data.add(obj("albumid", a.get("aid"), "name", a.get("name"), "subname", a.get("subname"),
                    "poster", poster(a, base), "playurl", first.get("url"), "rating", a.get("rating"),
                    "isend", a.get("isend"), "nowepisodes", a.get("nowepisodes"),
                    "videoid", Long.valueOf(s(first, "vid")), "vt", a.get("vt")));
        }
        Map<String, Object> o = ok("data", data);
        o.put("name", t.get("name"));
        o.put("shortdesc", t.get("shortdesc"));
        o.put("pic", expand(t.get("pic"), base));
        return o;
    }

    private static Object themeList(Map<String, String> p, String base) {
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> t : page(list(catalogue, "topics"), p, 10)) {
            data.add(obj("themeid", t.get("themeid"), "name", t.get("name"), "subname", t.get("subname"),
                    "pic", expand(t.get("pic"), base), "shortdesc", t.get("shortdesc")));
        }
        return ok("data", data);
    }

    private static Object rank(Map<String, String> p, String base) {
        String rank = p.get("rank");
        if (rank == null || rank.trim().isEmpty()) {
            return error("400", "rank missing");
        }
        Map<String, Object> ranks = map(catalogue, "ranks");
        if (p.containsKey("record")) {
            // several ranks, each cut to its record count
            String[] names = rank.split(",");
            String[] counts = p.get("record").split(",");
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            for (int k = 0; k < names.length; k++) {
                Map<String, Object> r = map(ranks, names[k]);
                if (r == null) {
                    continue;
                }
                int limit = k < counts.length ? toInt(counts[k], 5) : 5;
                List<Object> items = new ArrayList<Object>();
                int sort = 1;
                for (Map<String, Object> a : ranked(s(r, "vt"))) {
                    if (items.size() >= limit) {
                        break;
                    }
                    items.add(obj("sort", String.valueOf(sort++), "name", a.get("name"), "themeid", "",
                            "pic_m_horse", poster(a, base), "videotype", a.get("vt"), "aid", a.get("aid"),
                            "subname", a.get("subname"), "playurl", episodes(a, sites(a).get(0), base).get(0).get("url"),
                            "playsite", sites(a).get(0), "score", a.get("rating"), "pic", poster(a, base)));
                }
                data.put(names[k], obj("data", items));
            }
            return ok("data", data);
        }
        Map<String, Object> r = map(ranks, rank);
        if (r == null) {
            return error("404", "unknown rank " + rank);
        }
        List<Object> items = new ArrayList<Object>();
        int sort = 1;
        for (Map<String, Object> a : page(ranked(s(r, "vt")), p, 50)) {
            items.add(obj("isend", a.get("isend"), "nowepisodes", a.get("nowepisodes"), "sort", String.valueOf(sort++),
                    "name", a.get("name"), "themeid", "", "pic", poster(a, base), "vt", a.get("vt"), "aid", a.get("aid"),
                    "subname", a.get("subname"), "playurl", episodes(a, sites(a).get(0), base).get(0).get("url"),
                    "playsite", sites(a).get(0), "rating", a.get("rating")));
        }
        return ok("data", obj("vt", r.get("vt"), "rankname", r.get("rankname"), "data", items));
    }

    private static Object search(Map<String, String> p, String base) {
        String wd = p.get("wd") == null ? "" : p.get("wd").trim();
        if (wd.isEmpty()) {
            return error("400", "wd missing");
        }
        List<Map<String, Object>> hits = matching(wd);
        List<Object> counts = new ArrayList<Object>();
        for (Map<String, Object> ch : list(catalogue, "channels")) {
            int n = 0;
            for (Map<String, Object> a : hits) {
                n += s(ch, "vt").equals(s(a, "vt")) ? 1 : 0;
            }
            if (n > 0) {
                counts.add(obj("channelname", ch.get("name"), "records", String.valueOf(n), "vt", ch.get("vt")));
            }
        }
        Map<String, Object> ch = channel(p.get("vt"));
        List<Map<String, Object>> shown = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : hits) {
            if (ch == null || s(ch, "vt").equals(s(a, "vt"))) {
                shown.add(a);
            }
        }
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> a : page(shown, p, 10)) {
            Map<String, Object> c = channel(s(a, "vt"));
            data.add(obj("name", a.get("name"), "poster", poster(a, base), "area", a.get("area"),
                    "src", sites(a).get(0), "subcategoryname", a.get("subcategoryname"), "videotypename", c.get("name"),
                    "rating", a.get("rating"), "subcategory", a.get("subcategory"), "areaname", a.get("areaname"),
                    "episodes", a.get("episodes"), "categoryname", c.get("name"), "isend", a.get("isend"),
                    "starringname", a.get("starringname"), "category", a.get("vt"), "subsrc", sites(a).get(0),
                    "nowepisodes", a.get("nowepisodes"), "releasedate", a.get("releasedate"), "aid", a.get("aid"),
                    "subname", a.get("subname"), "directory", a.get("directory"), "vt", a.get("vt")));
        }
        Map<String, Object> o = ok("data", data);
        o.put("totalrecords", shown.size());
        o.put("channelcount", counts);
        return o;
    }

    private static Object suggest(Map<String, String> p) {
        String wd = p.get("wd") == null ? "" : p.get("wd").trim();
        if (wd.isEmpty()) {
            return error("400", "wd missing");
        }
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> a : matching(wd)) {
            data.add(obj("name", a.get("name"), "aid", a.get("aid"), "vt", a.get("vt")));
        }
        return ok("data", data);
    }

    private static Object hotWords() {
        List<Object> data = new ArrayList<Object>();
        for (Object w : (List<?>) catalogue.get("hotwords")) {
            List<Map<String, Object>> hits = matching(w.toString());
            data.add(obj("name", w, "aid", hits.isEmpty() ? "" : hits.get(0).get("aid")));
        }
        return ok("data", data);
    }

    private static Object home(String base) {
        Map<String, Object> home = map(catalogue, "home");
        List<Object> focus = new ArrayList<Object>();
        for (Object f : (List<?>) home.get("focus")) {
            focus.add(focusItem(f, base));
        }
        List<Object> recs = new ArrayList<Object>();
        for (Map<String, Object> r : list(home, "rec")) {
            List<Object> items = new ArrayList<Object>();
            for (Object id : (List<?>) r.get("aids")) {
                items.add(homeItem(album(id.toString()), base));
            }
            recs.add(obj("recnum", r.get("recnum"), "recname", r.get("recname"), "vt", r.get("vt"),
                    "categoryid", s(r, "subcategory"), "areaid", s(r, "area"), "sort", r.get("sort"), "display", "album",
                    "picsize", r.get("picsize"), "data", items));
        }
        List<Object> lives = new ArrayList<Object>();
        for (Object id : (List<?>) home.get("live")) {
            lives.add(liveChannel(find(list(map(catalogue, "live"), "channels"), "id", id.toString()), base));
        }
        return ok("data", obj("focusdata", focus, "recdatas", recs, "livedatas", lives));
    }

    /**
     * A banner: an album's aid, a topic's themeid or a live channel's id names its entry; a page
     * ("link" or "activity") is given in place with its display, name, url and pic.
     */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> focusItem(Object f, String base) {
        if (f instanceof Map) {
            Map<String, Object> page = (Map<String, Object>) expand(f, base);
            return obj("name", page.get("name"), "aid", "", "themeid", "", "playurl", page.get("url"),
                    "display", page.get("display"), "subname", s(page, "subname"), "pic", page.get("pic"),
                    "pich", page.get("pic"), "vt", "", "showtime", "");
        }
        String id = f.toString();
        Map<String, Object> a = album(id);
        if (a != null) {
            return homeItem(a, base);
        }
        Map<String, Object> c = find(list(map(catalogue, "live"), "channels"), "id", id);
        if (c != null) {
            Map<String, Object> live = liveChannel(c, base);
            return obj("name", live.get("name"), "aid", "", "themeid", "", "playurl", s(live, "url"), "display", "live",
                    "streams", live.get("streams"), "subname", "", "pic", live.get("icon"), "pich", live.get("icon"),
                    "vt", "", "showtime", "");
        }
        Map<String, Object> t = find(list(catalogue, "topics"), "themeid", id);
        return obj("name", t.get("name"), "aid", "", "themeid", t.get("themeid"), "playurl", "",
                "display", "theme", "subname", t.get("subname"), "pic", expand(t.get("pic"), base),
                "pich", expand(t.get("pic"), base), "vt", "", "showtime", "");
    }

    private static Map<String, Object> homeItem(Map<String, Object> a, String base) {
        return obj("name", a.get("name"), "aid", a.get("aid"), "themeid", "", "playurl",
                episodes(a, sites(a).get(0), base).get(0).get("url"), "display", "album", "subname", a.get("subname"),
                "pic", poster(a, base), "pich", poster(a, base), "vt", a.get("vt"), "showtime", a.get("releasedate"),
                "rating", a.get("rating"), "isend", a.get("isend"), "episodes", a.get("episodes"),
                "nowepisodes", a.get("nowepisodes"));
    }

    private static Object simpleDetail(Map<String, String> p, String base) {
        Map<String, Object> a = album(p.get("aid"));
        if (a == null) {
            return error(p.get("aid") == null ? "400" : "404", "aid missing or unknown");
        }
        Map<String, Object> d = new LinkedHashMap<String, Object>(a);
        d.remove("sites");
        d.put("poster", poster(a, base));
        d.put("category", channel(s(a, "vt")).get("name"));
        d.put("site", sites(a).get(0));
        d.put("shareurl", base + "page/" + a.get("aid"));
        List<Object> blocks = new ArrayList<Object>();
        for (String site : sites(a)) {
            blocks.add(siteBlock(a, site, Collections.<Map<String, Object>>emptyList(), base));
        }
        d.put("sites", blocks);
        d.put("videoList", episodes(a, sites(a).get(0), base));
        return ok("data", d);
    }

    private static Object websites(Map<String, String> p, String base) {
        Map<String, Object> a = album(p.get("aid"));
        if (a == null) {
            return error(p.get("aid") == null ? "400" : "404", "aid missing or unknown");
        }
        // every site is listed; the one the request names (else the first) carries its page of episodes
        String named = sites(a).contains(p.get("site")) ? p.get("site") : sites(a).get(0);
        List<Object> blocks = new ArrayList<Object>();
        for (String site : sites(a)) {
            blocks.add(siteBlock(a, site, site.equals(named) ? page(episodes(a, site, base), p, 50)
                    : Collections.<Map<String, Object>>emptyList(), base));
        }
        return blocks;
    }

    private static Map<String, Object> siteBlock(Map<String, Object> a, String site, List<Map<String, Object>> videos,
            String base) {
        Map<String, Object> info = map(map(catalogue, "sites"), site);
        return obj("site", site, "src", site, "name", info.get("name"), "pic", expand(info.get("pic"), base),
                "subname", site, "videotype", a.get("vt"), "episodes", a.get("episodes"), "showtime", a.get("releasedate"),
                "total", episodes(a, site, base).size(), "videoList", videos);
    }

    private static Object albumUpdate(Map<String, String> p) {
        if (p.get("aid") == null) {
            return error("400", "aid missing");
        }
        Map<String, Object> o = new LinkedHashMap<String, Object>();
        for (String id : p.get("aid").split(",")) {
            Map<String, Object> a = album(id);
            if (a != null) {
                o.put(id, obj("episodes", a.get("episodes"), "nowepisodes", a.get("nowepisodes"), "isend", a.get("isend")));
            }
        }
        return o;
    }

    private static Object relation(Map<String, String> p, String base) {
        Map<String, Object> a = album(p.get("aid"));
        if (a == null) {
            a = album(p.get("src"));
        }
        String vt = a != null ? s(a, "vt") : (channel(p.get("cid")) != null ? s(channel(p.get("cid")), "vt") : null);
        if (vt == null) {
            return error("400", "aid, src or cid missing or unknown");
        }
        int num = toInt(p.get("num"), 6);
        List<Object> data = new ArrayList<Object>();
        for (Map<String, Object> r : ranked(null)) {
            if (data.size() < num && r != a && s(r, "vt").equals(vt)) {
                data.add(obj("aid", r.get("aid"), "vt", r.get("vt"), "episodes", r.get("episodes"), "isend", r.get("isend"),
                        "name", r.get("name"), "nowepisodes", r.get("nowepisodes"), "poster", poster(r, base),
                        "rating", r.get("rating"), "src", sites(r).get(0)));
            }
        }
        return ok("data", data);
    }

    private static Object live(Map<String, String> p, String base) {
        Map<String, Object> live = map(catalogue, "live");
        if (p.get("channel") == null) {
            return ok("data", live.get("categories"));
        }
        List<Map<String, Object>> in = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> c : list(live, "channels")) {
            if (p.get("channel").equals(c.get("category"))) {
                in.add(c);
            }
        }
        List<Object> channels = new ArrayList<Object>();
        for (Map<String, Object> c : page(in, p, 10)) {
            channels.add(liveChannel(c, base));
        }
        List<Object> data = new ArrayList<Object>();
        data.add(obj("channels", channels));
        return ok("data", data);
    }

    /** A live channel as the catalogue holds it (id, icon, name, url, streams, current), its category left out. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> liveChannel(Map<String, Object> c, String base) {
        Map<String, Object> o = (Map<String, Object>) expand(c, base);
        o.remove("category");
        return o;
    }

    /** The catalogue's city nearest to the request's location ("latitude,longitude"); the first city without one. */
    private static Object location(Map<String, String> p) {
        if (p.get("location") == null) {
            return error("400", "location missing");
        }
        List<Map<String, Object>> cities = list(catalogue, "cities");
        Map<String, Object> city = cities.get(0);
        String[] at = p.get("location").split(",");
        double best = Double.MAX_VALUE;
        for (Map<String, Object> c : cities) {
            String[] ll = s(c, "location").split(",");
            double d;
            try {
                d = Math.pow(Double.parseDouble(ll[0]) - Double.parseDouble(at[0]), 2)
                        + Math.pow(Double.parseDouble(ll[1]) - Double.parseDouble(at[1]), 2);
            } catch (RuntimeException e) {
                break; // no readable location
            }
            if (d < best) {
                best = d;
                city = c;
            }
        }
        return ok("city", city.get("name"));
    }

    private static Object start(Map<String, String> p, String base) {
        Map<String, Object> st = map(catalogue, "start");
        String model = p.get("model") == null ? "480*800" : p.get("model");
        Map<String, Object> o = ok("city", st.get("city"));
        // the images of the screen size (model) the request names; none for a size the catalogue lacks
        Map<String, Object> photos = map(map(st, "photos"), model);
        o.put("startPhotos", photos == null ? obj() : obj(
                "default", obj(model, expand(photos.get("default"), base)),
                "extend", obj(model, expand(photos.get("extend"), base), "time", st.get("time"), "type", st.get("type"))));
        o.put("download", obj("switch", st.get("download")));
        return o;
    }

    private static Object ad(Map<String, String> p) {
        if (p.get("whichpage") == null) {
            return error("400", "whichpage missing");
        }
        // no ad for any page: status and city only
        return ok("city", s(map(catalogue, "start"), "city"));
    }

    private static Object extractJs() {
        Map<String, Object> js = map(catalogue, "jsrule");
        return obj("version", js.get("version"), "createtime", js.get("createtime"), "code",
                Base64.getEncoder().encodeToString(s(js, "code").getBytes(StandardCharsets.UTF_8)));
    }

    private static Object jiexi(Map<String, String> p, String base) {
        if (p.get("cloudcode") != null) {
            Map<String, Object> e = episode("cloudId", p.get("cloudcode"), base);
            if (e == null) {
                return error("404", "unknown cloudcode");
            }
            List<Object> urls = new ArrayList<Object>();
            for (Object c : (List<?>) catalogue.get("clarities")) {
                urls.add(base + "media/" + e.get("vid") + "_" + c + ".mp4");
            }
            return ok("data", obj("cloudcode", p.get("cloudcode"), "urls", urls));
        }
        String mid = p.get("mid") != null ? p.get("mid") : p.get("vid");
        if (mid == null) {
            return error("400", "mid or cloudcode missing");
        }
        Map<String, Object> e = episode("mid", mid, base);
        if (e == null) {
            return error("404", "unknown mid");
        }
        Map<String, Object> streams = new LinkedHashMap<String, Object>();
        for (Object c : (List<?>) catalogue.get("clarities")) {
            String url = base + "media/" + e.get("vid") + "_" + c + ".mp4";
            streams.put(c.toString(), obj("main_url", url, "backup_url_1", url + "?backup=1", "backup_url_2",
                    url + "?backup=2"));
        }
        return ok("data", obj("mid", mid, "streams", streams));
    }

    private static Object singleDetail(Map<String, String> p, String base) {
        if (p.get("soKey") == null) {
            return error("400", "soKey missing");
        }
        Map<String, Object> e = episode("globalVid", p.get("soKey"), base);
        if (e == null) {
            return error("404", "unknown soKey");
        }
        // per format: the play urls by definition, the api and rule of each (none here)
        String media = base + "media/" + e.get("vid") + "_";
        Map<String, Object> urls = obj("SmoothUrl", media + "9.mp4", "StandardUrl", media + "21.mp4", "HighUrl",
                media + "22.mp4");
        Map<String, Object> d = new LinkedHashMap<String, Object>(e);
        d.put("mp4", obj("url", urls, "api", obj(), "rule", obj()));
        d.put("m3u8", obj("url", urls, "api", obj(), "rule", obj()));
        return ok("data", d);
    }

    /**
     * The stream rules of the site whose episode page the url is; a rule without its own
     * stream_list gets the episode's media file in the rule's eid (clarity).
     */
    @SuppressWarnings("unchecked")
    private static Object stream(Map<String, String> p, String base) {
        Map<String, Object> e = p.get("url") == null ? null : episode("url", p.get("url"), base);
        if (e == null) {
            return error(p.get("url") == null ? "400" : "404", "url missing or unknown");
        }
        List<Object> rules = new ArrayList<Object>();
        Object siteRules = map(map(catalogue, "sites"), s(e, "site")).get("streamrule");
        for (Object r : siteRules == null ? new ArrayList<Object>() : (List<Object>) siteRules) {
            Map<String, Object> rule = (Map<String, Object>) expand(r, base);
            if (!rule.containsKey("stream_list")) {
                rule.put("stream_list", list(base + "media/" + e.get("vid") + "_" + rule.get("eid") + ".mp4"));
            }
            rules.add(rule);
        }
        return ok("newversion", rules);
    }

    private static Object upgrade(Map<String, String> p, String base) {
        if (p.get("version") == null) {
            return error("400", "version missing");
        }
        Map<String, Object> up = map(catalogue, "upgrade");
        boolean newer = compareVersions(s(up, "version"), p.get("version")) > 0;
        return obj("upgrade", newer ? "1" : "0", "description", up.get("description"), "upgradetype",
                up.get("upgradetype"), "upgradelink", expand(up.get("upgradelink"), base), "version", up.get("version"));
    }

    private static Object push(String base) {
        return ok("data", expand(catalogue.get("push"), base));
    }

    private static Object generalActivity(String base) {
        Map<String, Object> g = map(catalogue, "generalactivity");
        Map<String, Object> o = ok("data", obj("url", expand(g.get("url"), base), "flag", g.get("flag"),
                "windows", obj("frequency", g.get("frequency"), "msg", g.get("msg"), "cancel", g.get("cancel"),
                        "ok", g.get("ok"))));
        o.put("status", 200);
        return o;
    }

    private static Object liteAppDownload(Map<String, String> p, String base) {
        if (p.get("pcode") == null) {
            return obj("header", obj("status", "0"));
        }
        return obj("header", obj("status", "1"), "body", obj("url", base + "media/liteapp.apk"));
    }

    /** Keeps the synced albums; answers their count with code 200, or code 400 without a readable list. */
    private static Object sync(HttpExchange ex, String path, Map<String, String> p, String body) {
        Object albums;
        try {
            albums = Json.parse(p.get("albums"));
        } catch (RuntimeException e) {
            albums = null;
        }
        if (!(albums instanceof List)) {
            return obj("code", "400", "message", "albums missing");
        }
        keep(ex, path, p, body, null);
        return obj("code", "200", "count", ((List<?>) albums).size());
    }

    private static void adWall(HttpExchange ex, Map<String, String> p) throws IOException {
        // the ad wall's pages: an empty ad list
        if ("json".equals(p.get("format"))) {
            send(ex, 200, "application/json", Json.write(obj("total", 0, "list", new ArrayList<Object>()))
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, "text/html; charset=utf-8",
                    "<html><body><div id=\"list\" data-total=\"0\"></div></body></html>".getBytes(StandardCharsets.UTF_8));
        }
    }

    private static Object keep(HttpExchange ex, String path, Map<String, String> p, String body, String missing) {
        if (missing != null) {
            return error("400", missing + " missing");
        }
        Map<String, Object> r = obj("time", System.currentTimeMillis(), "method", ex.getRequestMethod(), "path", path,
                "params", new LinkedHashMap<String, Object>(p), "body", body);
        synchronized (records) {
            records.addLast(r);
            while (records.size() > MAX_RECORDS) {
                records.removeFirst();
            }
        }
        Map<String, Object> o = ok("code", "200");
        o.put("msg", "ok");
        return o;
    }

    // ---------------------------------------------------------------- catalogue helpers

    private static List<Map<String, Object>> albums() {
        return list(catalogue, "albums");
    }

    /** The album of an aid, or of a name (the download screen sends the album's name). */
    private static Map<String, Object> album(String aid) {
        if (aid == null) {
            return null;
        }
        Map<String, Object> a = find(albums(), "aid", aid);
        return a != null ? a : find(albums(), "name", aid);
    }

    private static List<Map<String, Object>> albums(Map<String, Object> topic) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Object id : (List<?>) topic.get("aids")) {
            out.add(album(id.toString()));
        }
        return out;
    }

    private static List<Map<String, Object>> albumsOf(String vt) {
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : albums()) {
            if (vt.equals(s(a, "vt"))) {
                out.add(a);
            }
        }
        return out;
    }

    /** The channel named by vt, name or subname; null for none. */
    private static Map<String, Object> channel(String v) {
        if (v == null) {
            return null;
        }
        for (Map<String, Object> ch : list(catalogue, "channels")) {
            if (v.equals(ch.get("vt")) || v.equals(ch.get("name")) || v.equals(ch.get("subname"))) {
                return ch;
            }
        }
        return null;
    }

    /** Albums whose name, subname or starring names hold the word, case ignored. */
    private static List<Map<String, Object>> matching(String wd) {
        String w = wd.toLowerCase(Locale.ROOT);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        for (Map<String, Object> a : albums()) {
            if ((s(a, "name") + " " + s(a, "subname") + " " + s(a, "starringname")).toLowerCase(Locale.ROOT).contains(w)) {
                out.add(a);
            }
        }
        return out;
    }

    /** Albums of a vt (all for null), most played first. */
    private static List<Map<String, Object>> ranked(String vt) {
        List<Map<String, Object>> out = vt == null ? new ArrayList<Map<String, Object>>(albums()) : albumsOf(vt);
        sort(out, "3");
        return out;
    }

    /** orderby: 1 newest, 8 best rated, anything else most played. */
    private static void sort(List<Map<String, Object>> l, final String orderby) {
        Collections.sort(l, new Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> a, Map<String, Object> b) {
                if ("1".equals(orderby)) {
                    return s(b, "releasedate").compareTo(s(a, "releasedate"));
                }
                if ("8".equals(orderby)) {
                    return Double.compare(Double.parseDouble(s(b, "rating")), Double.parseDouble(s(a, "rating")));
                }
                return Long.compare(Long.parseLong(s(b, "playcount")), Long.parseLong(s(a, "playcount")));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static List<String> sites(Map<String, Object> a) {
        return (List<String>) a.get("sites");
    }

    /**
     * The episodes an album has on a site: nowepisodes of them, ids made from aid and number; the
     * site's catalogue entry says whether they have a mid (in-site play) or a cloud id (cloud disk),
     * and gives their qualities (pls).
     */
    private static List<Map<String, Object>> episodes(Map<String, Object> a, String site, String base) {
        Map<String, Object> info = map(map(catalogue, "sites"), site);
        List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
        int n = toInt(s(a, "nowepisodes"), 1);
        boolean single = "1".equals(s(a, "episodes"));
        for (int k = 1; k <= n; k++) {
            String vid = a.get("aid") + String.format(Locale.ROOT, "%02d", k);
            out.add(obj("vid", vid, "aid", a.get("aid"), "site", site,
                    "name", single ? s(a, "name") : "第" + k + "集", "subname", s(a, "name") + " " + k,
                    "url", base + "page/play/" + vid + "?site=" + site, "porder", String.valueOf(k), "pls", s(info, "pls"),
                    "mid", "1".equals(s(info, "mid")) ? "m" + vid : "", "globalVid", "g" + vid, "isdownload", "1",
                    "dataType", "1", "cloudId", "1".equals(s(info, "cloud")) ? "c" + vid : "", "vt", a.get("vt")));
        }
        return out;
    }

    /** The episode, on any site, whose key holds the value. */
    private static Map<String, Object> episode(String key, String value, String base) {
        for (Map<String, Object> a : albums()) {
            for (String site : sites(a)) {
                for (Map<String, Object> e : episodes(a, site, base)) {
                    if (value.equals(e.get(key))) {
                        return e;
                    }
                }
            }
        }
        return null;
    }

    private static String poster(Map<String, Object> a, String base) {
        return base + "img/poster_" + a.get("aid") + ".png";
    }

    private static boolean matches(Map<String, String> p, String param, Map<String, Object> a, String key) {
        String v = p.get(param);
        return v == null || v.isEmpty() || "null".equals(v) || v.equals(s(a, key));
    }

    private static <T> List<T> page(List<T> l, Map<String, String> p, int defaultSize) {
        int index = Math.max(1, toInt(p.get("pageindex"), 1));
        int size = Math.max(1, toInt(p.get("pagesize"), defaultSize));
        int from = (index - 1) * size;
        if (from >= l.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(l.subList(from, Math.min(l.size(), from + size)));
    }

    private static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int k = 0; k < Math.max(x.length, y.length); k++) {
            int c = Integer.compare(k < x.length ? toInt(x[k], 0) : 0, k < y.length ? toInt(y[k], 0) : 0);
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    /** {base} in the catalogue's texts becomes this server's address. */
    @SuppressWarnings("unchecked")
    private static Object expand(Object v, String base) {
        if (v instanceof String) {
            return ((String) v).replace("{base}", base);
        }
        if (v instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<String, Object>();
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                out.put(e.getKey(), expand(e.getValue(), base));
            }
            return out;
        }
        if (v instanceof List) {
            List<Object> out = new ArrayList<Object>();
            for (Object o : (List<Object>) v) {
                out.add(expand(o, base));
            }
            return out;
        }
        return v;
    }

    // ---------------------------------------------------------------- small helpers

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(Map<String, Object> m, String key) {
        return (List<Map<String, Object>>) m.get(key);
    }

    private static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<Object>();
        Collections.addAll(l, items);
        return l;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Map<String, Object> m, String key) {
        return (Map<String, Object>) m.get(key);
    }

    private static Map<String, Object> find(List<Map<String, Object>> l, String key, String value) {
        if (value != null) {
            for (Map<String, Object> m : l) {
                if (value.equals(String.valueOf(m.get(key)))) {
                    return m;
                }
            }
        }
        return null;
    }

    private static String s(Map<String, Object> m, String key) {
        Object v = m.get(key);
        return v == null ? "" : v.toString();
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<String, Object>();
        for (int k = 0; k < kv.length; k += 2) {
            m.put((String) kv[k], kv[k + 1]);
        }
        return m;
    }

    private static Map<String, Object> ok(String key, Object value) {
        Map<String, Object> m = obj("status", "200");
        if (key != null) {
            m.put(key, value);
        }
        return m;
    }

    private static Map<String, Object> error(String status, String message) {
        return obj("status", status, "message", message);
    }

    private static boolean isOk(Object answer) {
        return "200".equals(((Map<?, ?>) answer).get("status"));
    }

    private static String need(Map<String, String> p, String key) {
        return p.get(key) == null || p.get(key).isEmpty() ? key : null;
    }

    private static int toInt(String v, int fallback) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static void readParams(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (IllegalArgumentException | IOException e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** Sends bytes, or the part a "Range: bytes=a-b" header asks for (206). */
    private static void sendRange(HttpExchange ex, byte[] all, String type) throws IOException {
        String range = ex.getRequestHeaders().getFirst("Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (range != null && range.startsWith("bytes=")) {
            // Only the forms bytes=a-b and bytes=a- are read as HTTP defines them. A suffix range
            // bytes=-n, which HTTP defines as the last n bytes, is read here as bytes 0 to n. A
            // list of ranges such as bytes=0-1,5-6 sends from 0 to the last byte, because toInt
            // cannot read 1,5-6 and falls back to the end.
            String[] ab = range.substring(6).split("-", 2);
            int from = toInt(ab[0], 0);
            int to = ab.length > 1 && !ab[1].trim().isEmpty() ? Math.min(toInt(ab[1], all.length - 1), all.length - 1)
                    : all.length - 1;
            if (from >= all.length || from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + all.length);
                send(ex, 416, type, new byte[0]);
                return;
            }
            byte[] part = new byte[to - from + 1];
            System.arraycopy(all, from, part, 0, part.length);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + all.length);
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(206, part.length);
            OutputStream out = ex.getResponseBody();
            out.write(part);
            out.close();
            return;
        }
        send(ex, 200, type, all);
    }

    /** A media file made on the spot: an MP4 file-type box, then an mdat box of bytes made from the name. */
    private static byte[] media(String name) {
        int size = toInt(String.valueOf(map(catalogue, "media").get("size")), 262144);
        byte[] b = new byte[size];
        byte[] head = {0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '1'};
        System.arraycopy(head, 0, b, 0, head.length);
        int mdat = size - head.length;
        b[24] = (byte) (mdat >>> 24);
        b[25] = (byte) (mdat >>> 16);
        b[26] = (byte) (mdat >>> 8);
        b[27] = (byte) mdat;
        b[28] = 'm';
        b[29] = 'd';
        b[30] = 'a';
        b[31] = 't';
        int seed = name.hashCode();
        for (int k = 32; k < size; k++) {
            seed = seed * 1103515245 + 12345;
            b[k] = (byte) (seed >>> 16);
        }
        return b;
    }

    /** The upgrade package: a zip with the upgrade record in it. */
    private static byte[] apk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(bytes);
        zip.putNextEntry(new ZipEntry("upgrade.json"));
        zip.write(Json.write(catalogue.get("upgrade")).getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return bytes.toByteArray();
    }

    /** A 16x16 PNG of one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        int w = 16;
        int h = 16;
        int rgb = name.hashCode() & 0xffffff;
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0; y < h; y++) {
            int row = y * (1 + 3 * w);
            for (int x = 0; x < w; x++) {
                raw[row + 1 + 3 * x] = (byte) (rgb >> 16);
                raw[row + 2 + 3 * x] = (byte) (rgb >> 8);
                raw[row + 3 + 3 * x] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(new byte[] {(byte) (data.length >>> 24), (byte) (data.length >>> 16), (byte) (data.length >>> 8),
                (byte) data.length});
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c});
    }

    /** Pages: page/play/VID holds an HTML5 video of that episode; any other page a title. */
    private static String page(String name, String base) {
        if (name.startsWith("play/")) {
            String vid = name.substring(5);
            return "<html><head><title>" + vid + "</title></head><body><video src=\"" + base + "media/" + vid
                    + "_21.mp4\" controls></video></body></html>";
        }
        return "<html><head><title>" + name + "</title></head><body><h1>" + name + "</h1></body></html>";
    }
}
