/*
 * Stand-in for the app's backend and its UDP push server, which can't be had here (see the README,
 * "Stand-ins"). HTTP on 127.0.0.1: /api2/<name>[?act=..] answers {"code":0,"msg":"","data":..},
 * code 700 for missing or bad credentials (Authorization: Basic base64(account:md5password)); request fields
 * are read from the query, a form body or a JSON body alike. POST /upload (multipart) and PUT <any path>
 * (OSS-style) store a file in memory and serve it back; GET /files/<name> serves uploads and
 * stubs/server/files and the archives GameApi makes, with Range support (a picture also under the size names the app
 * asks for, "<name>_400x800.jpg"). GET /page/<collection>/<id> is the page a record's url opens (its title and
 * content: ads, splash, news, notices). GET /zk/check_zk_result is the exam score query
 * (a form; with system_no and name, that student's exam scores from the store) and /zhishi the knowledge library (the
 * questions' knowledge points, q filters them; /zhishi/item/<question id>/, a list entry's link, and /zhishi/related/<question id>/,
 * a question's own, show one, titled by its text). /stub/code?mobile= and /stub/push?uid=&code=&content= are
 * test hooks (the last SMS code; a teacher/admin push). Everything it "prints" (SMS codes) goes to System.out.
 */
package stubserver;

import static stubserver.Json.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class StubServer {
    final Store store;
    final String origin;
    final Udp udp;
    final Map<String, Api.Route> routes = new HashMap<>();
    /** Last verification code sent to each mobile number. */
    final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final Path files;
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(8);
    private int msgId = 1000;

    private StubServer(int httpPort, int udpPort) throws IOException {
        Path dir = locate();
        store = new Store(dir.resolve("seed.json"));
        files = dir.resolve("files");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        origin = "http://127.0.0.1:" + http.getAddress().getPort();
        udp = new Udp(udpPort, this);
        new AccountApi(this);
        new StudyApi(this);
        new GameApi(this);
        new ChatApi(this);
        new MiscApi(this);
        http.createContext("/", this::serve);
        http.setExecutor(pool);
        http.start();
    }

    /** Starts HTTP on 127.0.0.1:httpPort and UDP on 127.0.0.1:udpPort (0 = any free port). */
    public static StubServer start(int httpPort, int udpPort) throws IOException {
        return new StubServer(httpPort, udpPort);
    }

    public void stop() {
        http.stop(0);
        udp.close();
        pool.shutdownNow();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int udpPort() {
        return udp.port();
    }

    /** The last verification code "sent" to mobile, or null. */
    public String lastCode(String mobile) {
        synchronized (store) {
            return codes.get(mobile);
        }
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stub.http.port", 18080), Integer.getInteger("stub.udp.port", 7777));
        System.out.println("stand-in server: HTTP " + s.origin + ", UDP 127.0.0.1:" + s.udpPort());
        new CountDownLatch(1).await();
    }

    private static Path locate() {
        String p = System.getProperty("stub.dir");
        if (p != null) return Paths.get(p);
        for (Path d = Paths.get("").toAbsolutePath(); d != null; d = d.getParent()) {
            Path c = d.resolve("stubs/server");
            if (Files.exists(c.resolve("seed.json"))) return c;
        }
        throw new IllegalStateException("stubs/server/seed.json not found (set -Dstub.dir)");
    }

    synchronized int nextMsgId() {
        return ++msgId;
    }

    String text(JsonObject o) {
        return text(o, origin);
    }

    String text(JsonObject o, String org) {
        return Json.GSON.toJson(o).replace("{origin}", org);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange x) {
        try {
            String path = x.getRequestURI().getPath();
            String host = x.getRequestHeaders().getFirst("Host");
            String org = host == null ? origin : "http://" + host;
            byte[] body = x.getRequestBody().readAllBytes();
            String method = x.getRequestMethod();
            if (path.startsWith("/api2/") || path.startsWith("/api/")) {
                api(x, path, body, org);
            } else if (path.startsWith("/upload") && method.equals("POST")) {
                Map<String, String> p = new LinkedHashMap<>();
                byte[][] file = new byte[1][];
                String name = parseBody(x, body, p, file);
                String key = "/files/up/" + nextMsgId() + "_" + name.replaceAll("[^\\w.-]", "_");
                uploads.put(key, file[0] == null ? body : file[0]);
                String url = org + key;
                reply(x, 200, "application/json", text(o("code", 0, "msg", "", "img_path", url, "url", url), org).getBytes(StandardCharsets.UTF_8), null);
            } else if (method.equals("PUT")) {
                uploads.put(path, body);
                Map<String, String> h = new HashMap<>();
                h.put("ETag", "\"" + md5(new String(body, StandardCharsets.ISO_8859_1)).toUpperCase() + "\"");
                h.put("x-oss-request-id", t(nextMsgId()));
                reply(x, 200, "application/xml", new byte[0], h);
            } else if (path.startsWith("/page/") || path.equals("/help")) {
                String html = path.equals("/help") ? help() : page(path, org);
                reply(x, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "页面不存在" : html).getBytes(StandardCharsets.UTF_8), null);
            } else if (path.equals("/zk/check_zk_result") || path.equals("/zhishi") || path.startsWith("/zhishi/")) {
                Map<String, String> p = new LinkedHashMap<>();
                form(x.getRequestURI().getRawQuery(), p);
                String html;
                synchronized (store) {
                    html = path.startsWith("/zk/") ? examResults(p) : knowledge(path, p, org);
                }
                reply(x, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8), null);
            } else if (path.startsWith("/stub/")) {
                Map<String, String> p = new LinkedHashMap<>();
                parseBody(x, body, p, new byte[1][]);
                JsonObject out;
                synchronized (store) {
                    if (path.equals("/stub/push")) {
                        udp.push(toInt(p.get("uid")), o("code", toInt(p.get("code")), "content", p.getOrDefault("content", ""),
                                "from", toInt(p.getOrDefault("from", "0")), "apns_msg", p.get("apns_msg")));
                    }
                    out = o("code", 0, "msg", "", "data", codes.get(p.getOrDefault("mobile", "")));
                }
                reply(x, 200, "application/json", text(out, org).getBytes(StandardCharsets.UTF_8), null);
            } else {
                file(x, path);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                reply(x, 500, "application/json", text(o("code", 500, "msg", t(e))).getBytes(StandardCharsets.UTF_8), null);
            } catch (IOException ignored) {
            }
        } finally {
            x.close();
        }
    }

    private void api(HttpExchange x, String path, byte[] body, String org) throws Exception {
        Api.Req r = new Api.Req();
        r.origin = org;
        parseBody(x, body, r.p, r.file);
        String name = path.substring(path.indexOf('/', 1) + 1);
        String act = r.p.get("act");
        Api.Route rt = routes.get(act == null || act.isEmpty() ? name : name + "?act=" + act);
        if (rt == null) rt = routes.get(name);
        JsonObject out;
        synchronized (store) {
            r.user = auth(x.getRequestHeaders().getFirst("Authorization"));
            if (rt == null) out = o("code", 404, "msg", "没有这个接口: " + name);
            else if (!rt.pub && r.user == null) out = o("code", 700, "msg", "账号或密码错误，请重新登录");
            else out = rt.handler.run(r);
        }
        if (Boolean.getBoolean("stub.verbose")) System.out.println("HTTP " + x.getRequestMethod() + " " + name + " " + r.p + " -> " + s(out, "code"));
        reply(x, rt == null ? 404 : 200, "application/json; charset=utf-8", text(out, org).getBytes(StandardCharsets.UTF_8), null);
    }

    /** Serves b at path (a file the server makes, e.g. a resource archive). */
    void put(String path, byte[] b) {
        uploads.put(path, b);
    }

    byte[] file(String name) throws IOException {
        return Files.readAllBytes(files.resolve(name));
    }

    /** /page/<collection>/<id>: the record's title and content (or contents) as a small HTML page; a splash page gives
     *  its share data (showShare) when it loads; a campaign (ads) page also greets the user (getUserInfo, once the app
     *  calls CDcode) and has a share button (showShare) and a forward-to-friend button (forwardMessage). */
    private String page(String path, String org) {
        String[] f = path.split("/");
        JsonObject r;
        synchronized (store) {
            r = f.length < 4 ? null : store.byId(f[2], f[3]);
        }
        if (r == null) return null;
        String body = s(r, "content").isEmpty() ? s(r, "contents") : s(r, "content");
        String share = "";
        JsonObject data = o("title", s(r, "title"), "content", body, "img", (r.has("image_path") ? s(r, "image_path") : s(r, "image")).replace("{origin}", org),
                "url", org + path, "name", s(r, "title"));
        if (f[2].equals("splash")) share = "<script>var d = " + data + ";\nwindow.onload = function () { if (window.showShare) showShare.showShare(d.url, d.img, d.title, d.content); };</script>";
        if (f[2].equals("ads")) {
            share = "<p id=\"user\"></p><p><button onclick=\"showShare.showShare(d.url, d.img, d.title, d.content)\">分享</button>"
                    + "<button onclick=\"forwardMessage.forwardMessage(JSON.stringify(d))\">转发给好友</button></p><p id=\"state\"></p>"
                    + "<script>var d = " + data + ";\nfunction Getuser_Info(u) { document.getElementById('user').textContent = u.userName + '，欢迎参加'; }\n"
                    + "function CDcode(city, uid, os, role) { if (window.getUserInfo) getUserInfo.getUserInfo(); }\n"
                    + "function Getstudent_Share(ok) { document.getElementById('state').textContent = ok == 1 ? '已转发' : ''; }</script>";
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + html(s(r, "title")) + "</title></head><body><h3>" + html(s(r, "title"))
                + "</h3><p>" + html(body) + "</p>" + share + "</body></html>";
    }

    /** /help, the help page (帮助): the help answers' titles, each a link to its page. */
    private String help() {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>帮助</title></head><body><h3>帮助</h3><ul>");
        synchronized (store) {
            for (JsonObject q : store.all("qa")) b.append("<li><a href=\"/page/qa/").append(s(q, "id")).append("\">").append(html(s(q, "title"))).append("</a></li>");
        }
        return b.append("</ul></body></html>").toString();
    }

    /** The exam score query: a form for 学籍号 and 姓名; when they name a student, that student's exam scores. */
    private String examResults(Map<String, String> p) {
        StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>成绩查询</title></head><body><h3>成绩查询</h3>"
                + "<form method=\"get\" action=\"/zk/check_zk_result\"><input type=\"hidden\" name=\"type\" value=\"" + html(p.getOrDefault("type", ""))
                + "\"><p>学籍号 <input name=\"system_no\" value=\"" + html(p.getOrDefault("system_no", "")) + "\"></p><p>姓名 <input name=\"name\" value=\""
                + html(p.getOrDefault("name", "")) + "\"></p><p><input type=\"submit\" value=\"查询\"></p></form>");
        if (p.containsKey("system_no")) {
            JsonObject st = store.find("students", "system_no", p.get("system_no").trim(), "name", p.getOrDefault("name", "").trim());
            StringBuilder rows = new StringBuilder();
            for (JsonObject e : st == null ? java.util.List.<JsonObject>of() : store.all("exams")) {
                String score = s(obj(e, "scores"), s(st, "uid"));
                if (!score.isEmpty()) {
                    rows.append("<tr><td>").append(html(s(e, "name"))).append("</td><td>").append(score).append("</td><td>")
                            .append(toInt(score) >= n(e, "pass_score") ? "合格" : "不合格").append("</td></tr>");
                }
            }
            b.append(st == null ? "<p>学籍号与姓名不符，未查到成绩</p>" : rows.length() == 0 ? "<p>" + html(s(st, "name")) + "：暂无成绩</p>"
                    : "<p>" + html(s(st, "name")) + "</p><table><tr><th>考试</th><th>成绩</th><th>结果</th></tr>" + rows + "</table>");
        }
        return b.append("</body></html>").toString();
    }

    /** The knowledge library: each question's knowledge point (its text and explanation), all, those holding q, or one. */
    private String knowledge(String path, Map<String, String> p, String org) {
        Matcher one = Pattern.compile("/zhishi/(?:related|item)/(\\d+)/?").matcher(path);
        String q = p.getOrDefault("q", "").trim();
        StringBuilder b = new StringBuilder();
        String title = "知识库";
        for (JsonObject qu : store.all("questions")) {
            String text = s(qu, "content").replaceAll("<img>[^<]*</img>", "").replaceAll("<[^>]*>", "").trim();
            String parse = s(qu, "answer_parse");
            if (parse.isEmpty() || (one.matches() ? !s(qu, "id").equals(one.group(1)) : !(text + parse).contains(q))) continue;
            if (one.matches()) title = text;
            b.append("<li><a href=\"/zhishi/item/").append(s(qu, "id")).append("/\">").append(html(text)).append("</a><p>")
                    .append(html(parse)).append("</p></li>");
        }
        return "<html><head><meta charset=\"utf-8\"><title>" + html(title) + "</title><script>function CDcode(city, uid, os, role) {}\n"
                + "window.onload = function () { if (window.showShare) showShare.showShare(location.href, '" + org
                + "/files/img.png', document.title, document.getElementById('list').textContent); };</script></head>"
                + "<body><h3>知识库</h3><form method=\"get\" action=\"/zhishi\"><input name=\"q\" value=\"" + html(q) + "\"><input type=\"submit\" value=\"搜索\"></form>"
                + (b.length() == 0 ? "<p id=\"list\">没有找到相关知识</p>" : "<ul id=\"list\">" + b + "</ul>") + "</body></html>";
    }

    private static String html(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private JsonObject auth(String h) {
        if (h == null || !h.startsWith("Basic ")) return null;
        try {
            String[] ap = new String(Base64.getDecoder().decode(h.substring(6).trim()), StandardCharsets.UTF_8).split(":", 2);
            JsonObject st = store.student(ap[0]);
            return st != null && ap.length == 2 && s(st, "password").equalsIgnoreCase(ap[1]) ? st : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Reads query, form, JSON and multipart fields into p; the first file part goes to file[0]; returns its name. */
    private static String parseBody(HttpExchange x, byte[] body, Map<String, String> p, byte[][] file) {
        form(x.getRequestURI().getRawQuery(), p);
        String ct = t(x.getRequestHeaders().getFirst("Content-Type"));
        String fileName = "file";
        if (ct.startsWith("multipart/")) {
            String s = new String(body, StandardCharsets.ISO_8859_1);
            String b = "--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
            for (String part : s.split(Pattern.quote(b))) {
                int h = part.indexOf("\r\n\r\n");
                if (h < 0) continue;
                String head = part.substring(0, h);
                String val = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (f.find()) {
                    if (file[0] == null) {
                        file[0] = val.getBytes(StandardCharsets.ISO_8859_1);
                        fileName = f.group(1).isEmpty() ? "file" : f.group(1);
                    }
                } else if (n.find()) {
                    p.put(n.group(1), new String(val.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
        } else if (body.length > 0) {
            String s = new String(body, StandardCharsets.UTF_8).trim();
            if (s.startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(s).getAsJsonObject().entrySet()) {
                    p.put(e.getKey(), str(e.getValue()));
                }
            } else {
                form(s, p);
            }
        }
        return fileName;
    }

    private static void form(String q, Map<String, String> p) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    /** The bytes of an upload or of a file of stubs/server/files by its path ("/files/..."), or null; a picture asked for
     *  under a size name ("<path>_400x800.jpg") is the picture itself. */
    byte[] bytes(String path) {
        Matcher m = Pattern.compile("(.+)_\\d+x\\d+\\.jpg").matcher(path);
        byte[] picture = m.matches() && !uploads.containsKey(path) ? bytes(m.group(1)) : null;
        if (picture != null) return picture;
        byte[] b = uploads.get(path);
        Path f = files.resolve(path.replaceFirst("^/files/", "")).normalize();
        try {
            return b != null || !path.startsWith("/files/") || !f.startsWith(files) || !Files.isRegularFile(f) ? b : Files.readAllBytes(f);
        } catch (IOException e) {
            return null;
        }
    }

    private void file(HttpExchange x, String path) throws IOException {
        byte[] b = bytes(path);
        if (b == null) {
            reply(x, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
            return;
        }
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        String type = Map.of("png", "image/png", "jpg", "image/jpeg", "gif", "image/gif", "wav", "audio/wav", "mp3", "audio/mpeg",
                "zip", "application/zip", "xml", "text/xml", "json", "application/json", "apk", "application/vnd.android.package-archive").getOrDefault(ext, "application/octet-stream");
        Map<String, String> h = new HashMap<>();
        h.put("Accept-Ranges", "bytes");
        String range = x.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range);
        if (m != null && m.find() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            int len = b.length;
            int from = m.group(1).isEmpty() ? Math.max(0, len - Integer.parseInt(m.group(2))) : Integer.parseInt(m.group(1));
            int to = m.group(1).isEmpty() || m.group(2).isEmpty() ? len - 1 : Math.min(len - 1, Integer.parseInt(m.group(2)));
            if (from >= len) {
                h.put("Content-Range", "bytes */" + len);
                reply(x, 416, type, new byte[0], h);
                return;
            }
            h.put("Content-Range", "bytes " + from + "-" + to + "/" + len);
            reply(x, 206, type, java.util.Arrays.copyOfRange(b, from, to + 1), h);
        } else {
            reply(x, 200, type, b, h);
        }
    }

    private static void reply(HttpExchange x, int status, String type, byte[] b, Map<String, String> h) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        if (h != null) h.forEach((k, v) -> x.getResponseHeaders().set(k, v));
        boolean head = x.getRequestMethod().equals("HEAD");
        x.sendResponseHeaders(status, head || b.length == 0 ? -1 : b.length);
        if (!head && b.length > 0) {
            try (OutputStream o = x.getResponseBody()) {
                o.write(b);
            }
        }
    }
}
