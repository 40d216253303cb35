// Stands in for the vendor's API server, which can't be had: a small working replacement on the JDK's HTTP
// server and Gson. Data lives in memory, seeded from seed.json beside this file; it answers the endpoints the
// app calls (routes in Endpoints) with the envelope {code, msg, data}, plus /appMaintain.json, file downloads
// under /image/, an OSS-compatible PUT object upload and the multipart upload routes.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class StubServer {
    /** Route of the API (the app's api base is baseUrl() + API). */
    public static final String API = "interface/";
    /** Route of downloadable files and uploaded objects (the app's image/file prefixes point here). */
    public static final String FILES = "image";
    public static final String BUCKET = "stub-bucket";

    /** Last verification code sent to each phone number or e-mail address. */
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();

    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    volatile JsonObject db;
    /** Uploaded objects by key, e.g. "image/upload/abc.jpg". */
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    /** accessToken -> user id. */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger seq = new AtomicInteger(1000);
    private final Map<String, Endpoints.Handler> routes;

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        reset();
        routes = new Endpoints(this).routes();
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** (Re)loads the seeded data, dropping every change, upload and session since. */
    public synchronized void reset() throws IOException {
        JsonObject seeded = JsonParser.parseString(readSeed().replace("{base}", baseUrl())).getAsJsonObject();
        objects.clear();
        tokens.clear();
        db = seeded;
        for (JsonElement e : arr("users")) {
            JsonObject u = e.getAsJsonObject();
            setPassword(u, s(u, "password"));
            if (!s(u, "token").isEmpty()) tokens.put(s(u, "token"), s(u, "id"));
        }
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** e.g. http://localhost:8080/ */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public String apiBaseUrl() {
        return baseUrl() + API;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The in-memory data (seeded from seed.json); tests may read or change it. */
    public JsonObject data() {
        return db;
    }

    /** The last code sent to this phone number or e-mail address, or null. */
    public static String lastCode(String phoneOrEmail) {
        return CODES.get(phoneOrEmail);
    }

    /**
     * System properties AppConfig reads its URLs from (each named after its field), with the route of this server
     * each one is pointed at. The image/file prefixes have no trailing slash (paths handed out start with "/").
     */
    static final String[][] APP_PROPERTIES = {
            {"apiBaseUrl", API},
            {"fileUploadUrl", "upload/"}, {"uploadBaseUrl", "upload/"}, {"fileServerUrl", "upload/"},
            {"appMaintainUrl", "appMaintain.json"},
            {"imageBaseUrl", FILES + "/"}, {"ossImageUrl", FILES},
            {"filesImageUrl", FILES}};

    /** Sets the system properties AppConfig reads its URLs from, so that the app talks to this server. */
    public static void pointAppAt(StubServer s) {
        for (String[] p : APP_PROPERTIES) {
            String url = s.baseUrl() + p[1];
            System.setProperty(p[0], p[1].isEmpty() ? url.substring(0, url.length() - 1) : url);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub API server: " + s.apiBaseUrl());
        System.out.println("maintenance notice: " + s.baseUrl() + "appMaintain.json");
        System.out.println("files: " + s.baseUrl() + FILES + "/...  (OSS endpoint " + s.baseUrl() + ", bucket " + BUCKET + ")");
        System.out.println("uploads: " + s.baseUrl() + "upload/ , " + s.baseUrl() + "api/v1/uploadimg");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String raw = ex.getRequestURI().getRawPath().replaceAll("(?i)%2F", "/");
            String path = URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8").replaceAll("/{2,}", "/").substring(1);
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (method.equals("GET") && path.equals("appMaintain.json")) {
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(db.get("maintain")).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("PUT")) {
                putObject(ex, path, body);
            } else if (method.equals("POST") && path.startsWith(API)) {
                api(ex, path.substring(API.length()), body);
            } else if (method.equals("POST")) {
                upload(ex, path, body);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                download(ex, path);
            } else {
                send(ex, 405, "text/plain", new byte[0]);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path, byte[] body) throws IOException {
        Endpoints.Handler h = routes.get(path);
        JsonObject out = new JsonObject();
        if (h == null) {
            out.addProperty("code", 404);
            out.addProperty("msg", "接口不存在: " + path);
            out.add("data", JsonNull.INSTANCE);
            System.out.println("[stub] unknown endpoint " + path);
            send(ex, 404, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
            return;
        }
        Req r = new Req();
        String text = new String(body, StandardCharsets.UTF_8).trim();
        JsonElement parsed = text.startsWith("{") ? JsonParser.parseString(text) : null;
        r.body = parsed != null && parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
        r.token = ex.getRequestHeaders().getFirst("accessToken");
        try {
            synchronized (db) {
                String uid = r.token == null ? null : tokens.get(r.token);
                r.user = uid == null ? null : find("users", "id", uid);
                Object data = h.handle(r);
                out.addProperty("code", r.code);
                out.addProperty("msg", r.msg);
                out.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
            }
        } catch (Fail f) {
            out.addProperty("code", f.code);
            out.addProperty("msg", f.getMessage());
            out.add("data", JsonNull.INSTANCE);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** OSS PutObject: the SDK sends PUT /{key} (host endpoint) or PUT /{bucket}/{key} (IP endpoint). */
    private void putObject(HttpExchange ex, String path, byte[] body) throws IOException {
        String key = path.startsWith(BUCKET + "/") ? path.substring(BUCKET.length() + 1) : path;
        objects.put(key, body);
        ex.getResponseHeaders().add("ETag", "\"" + md5(body) + "\"");
        ex.getResponseHeaders().add("x-oss-request-id", UUID.randomUUID().toString());
        ex.getResponseHeaders().add("x-oss-hash-crc64ecma", Long.toUnsignedString(crc64(body)));
        send(ex, 200, null, null);
    }

    /** Multipart uploads: /api/v1/uploadimg, upload/api/v1/upload/..., and the ITR file upload. */
    private void upload(HttpExchange ex, String path, byte[] body) throws IOException {
        List<String> paths = new ArrayList<>();
        JsonArray files = new JsonArray();
        for (Part p : multipart(ex.getRequestHeaders().getFirst("Content-Type"), body)) {
            if (p.fileName == null) continue;
            String rel = "/upload/" + UUID.randomUUID().toString().replace("-", "") + "_" + p.fileName;
            objects.put(FILES + rel, p.data);
            paths.add(rel);
            JsonObject f = new JsonObject();
            f.addProperty("url", rel);
            f.addProperty("fileName", p.fileName);
            files.add(f);
        }
        JsonObject out = new JsonObject();
        if (path.endsWith("api/admin/sys-file/upload")) {
            out.addProperty("code", 0);
            out.addProperty("ok", true);
            out.addProperty("msg", "success");
            JsonObject d = files.size() > 0 ? files.get(0).getAsJsonObject() : new JsonObject();
            d.addProperty("url", baseUrl() + FILES + s(d, "url"));
            out.add("data", d);
        } else if (path.equals("api/v1/uploadimg") || path.endsWith("api/v1/upload/apiUploadManyFile")
                || path.endsWith("api/v1/upload/apiUploadManyFileReturnName")) {
            out.addProperty("code", 200);
            out.addProperty("msg", "请求成功");
            out.add("data", path.endsWith("ReturnName") ? files : GSON.toJsonTree(String.join(",", paths)));
        } else {
            send(ex, 404, "text/plain", ("no route " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** Files: uploaded objects as stored, any other path a small generated file of its extension. */
    private void download(HttpExchange ex, String path) throws IOException {
        if (path.startsWith("apph5")) {
            send(ex, 200, "text/html; charset=utf-8", "<html><body><h1>H5</h1></body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] stored = objects.get(path);
        if (stored == null && !path.startsWith(FILES + "/")) {
            send(ex, 404, "text/plain", ("not found " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        String type;
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "gif": case "webp":
                type = "image/" + (ext.equals("jpg") ? "jpeg" : ext);
                break;
            case "pdf": type = "application/pdf"; break;
            case "apk": type = "application/vnd.android.package-archive"; break;
            case "zip": type = "application/zip"; break;
            case "mp4": type = "video/mp4"; break;
            default: type = "application/octet-stream";
        }
        send(ex, 200, type, stored != null ? stored : generate(ext, name));
    }

    private static byte[] generate(String ext, String name) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        switch (ext) {
            case "png": case "jpg": case "jpeg": case "gif": case "webp": {
                BufferedImage img = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
                Color c = new Color(name.hashCode() | 0x404040);
                for (int y = 0; y < 32; y++) for (int x = 0; x < 32; x++) img.setRGB(x, y, c.getRGB());
                ImageIO.write(img, ext.startsWith("jp") ? "jpg" : "png", out);
                return out.toByteArray();
            }
            case "pdf":
                return pdf(name);
            case "apk": case "zip":
                try (ZipOutputStream zip = new ZipOutputStream(out)) {
                    zip.putNextEntry(new ZipEntry("readme.txt"));
                    zip.write(("stub file " + name).getBytes(StandardCharsets.UTF_8));
                    zip.closeEntry();
                }
                return out.toByteArray();
            default:
                return ("stub file " + name + "\n").getBytes(StandardCharsets.UTF_8);
        }
    }

    /** A one-page PDF showing the file name. */
    private static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 40 150 Td (" + title.replaceAll("[^A-Za-z0-9._ -]", "_") + ") Tj ET";
        String[] objs = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 300 200] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            offsets[i] = sb.length();
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = sb.length();
        sb.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) sb.append(String.format("%010d 00000 n \n", o));
        sb.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        if (body == null || ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(status, -1);
            return;
        }
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    // ---------------------------------------------------------------- multipart

    static class Part {
        String name, fileName;
        byte[] data;
    }

    static List<Part> multipart(String contentType, byte[] body) {
        List<Part> parts = new ArrayList<>();
        int b = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (b < 0) return parts;
        byte[] delim = ("--" + contentType.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            if (next < 0 || start > body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attr(head, "name");
            p.fileName = attr(head, "filename");
            int dataStart = headEnd + 4;
            p.data = java.util.Arrays.copyOfRange(body, dataStart, Math.max(dataStart, next - 2));
            parts.add(p);
            pos = next;
        }
        return parts;
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- data helpers (used by Endpoints)

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static class Req {
        JsonObject body;
        String token;
        JsonObject user;
        int code = 200;
        String msg = "请求成功";

        /** The logged-in user; 401 when the accessToken is missing or unknown. */
        JsonObject me() {
            if (user == null) throw new Fail(401, "登录失效，请重新登录");
            return user;
        }

        String s(String key) {
            return StubServer.s(body, key);
        }
    }

    JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    JsonObject find(String arrName, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : arr(arrName)) {
            if (value.equals(s(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        }
        return null;
    }

    String newId() {
        return String.valueOf(seq.incrementAndGet());
    }

    /** Sends a fresh 6-digit code to a phone number or e-mail address (logged; see lastCode). */
    String sendCode(String to) {
        if (to == null || to.isEmpty()) throw new Fail(500, "手机号或邮箱不能为空");
        String code = String.format("%06d", (int) (Math.random() * 1000000));
        CODES.put(to, code);
        System.out.println("[stub] verification code for " + to + ": " + code);
        return code;
    }

    /** Checks and uses up the code sent to a phone number or e-mail address. */
    void checkCode(String to, String code) {
        if (code == null || code.isEmpty() || to == null || !code.equals(CODES.get(to))) throw new Fail(500, "验证码错误");
        CODES.remove(to);
    }

    /** Stores a password: the client's md5(plain + salt) as it is, or a plain one hashed with the user's salt. */
    static void setPassword(JsonObject u, String password) {
        if (s(u, "saltCode").isEmpty()) u.addProperty("saltCode", UUID.randomUUID().toString().substring(0, 8));
        u.remove("password");
        if (password.isEmpty()) return;
        u.addProperty("passwordHash", password.matches("[0-9A-Fa-f]{32}") ? password.toUpperCase()
                : md5((password + s(u, "saltCode")).getBytes(StandardCharsets.UTF_8)).toUpperCase());
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || e.isJsonNull()) return "";
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int i(JsonObject o, String key, int def) {
        try {
            return (int) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** A copy of src with exactly these fields (comma list); missing ones become "". */
    static JsonObject pick(JsonObject src, String fields) {
        JsonObject o = new JsonObject();
        for (String f : fields.split(",")) {
            JsonElement e = src.get(f.trim());
            o.add(f.trim(), e == null || e.isJsonNull() ? GSON.toJsonTree("") : e.deepCopy());
        }
        return o;
    }

    static JsonArray filter(JsonArray src, Predicate<JsonObject> keep) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) if (keep.test(e.getAsJsonObject())) out.add(e);
        return out;
    }

    static JsonArray pickAll(JsonArray src, String fields) {
        JsonArray out = new JsonArray();
        for (JsonElement e : src) out.add(pick(e.getAsJsonObject(), fields));
        return out;
    }

    /** The page the body asks for (page from 1, limit; all when there is no limit). */
    static JsonArray page(JsonArray list, JsonObject body) {
        int limit = i(body, "limit", 0);
        if (limit <= 0) return list;
        int from = (Math.max(1, i(body, "page", 1)) - 1) * limit;
        JsonArray out = new JsonArray();
        for (int k = from; k < Math.min(list.size(), from + limit); k++) out.add(list.get(k));
        return out;
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** CRC-64/ECMA as OSS reports it (x-oss-hash-crc64ecma). */
    static long crc64(byte[] data) {
        long crc = -1;
        for (byte b : data) {
            crc ^= b & 0xff;
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >>> 1) ^ 0xC96C5795D7870F42L : crc >>> 1;
        }
        return ~crc;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** seed.json: -Dstub.seed, else stubs/server/seed.json under the working directory, else the class path. */
    private static String readSeed() throws IOException {
        for (String p : new String[]{System.getProperty("stub.seed"), "stubs/server/seed.json"}) {
            if (p != null && Files.isRegularFile(Paths.get(p))) return new String(Files.readAllBytes(Paths.get(p)), StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServer.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found (working dir " + Paths.get("").toAbsolutePath() + ")");
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }
}
