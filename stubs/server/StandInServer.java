/*
 * Stand-in for the app's backend (not part of the app). The real backend can't be had, so this small
 * HTTP server (JDK com.sun.net.httpserver, on 127.0.0.1 and a free port) answers the endpoints the
 * app's main flows call, with state kept in memory (users and tokens, favourites, comments, cart,
 * orders, messages, feedback) and a small data set read from stubs/server/data. It answers unpaid:
 * no purchase, paid order or wallet balance unless a test's own call (setPurchased, setBalance) sets
 * one. Activation codes are always refused. It has no image recognizer: plant and exhibit
 * recognition look the uploaded picture up among the data set's pictures. Started by the tests and
 * by the start command: StandInServer.start() returns the base URL and points APIURL.host and APIURL.API_IMAGE_HOST at it
 * (and gives DESUtil a key for the run when none is set, see start()). It also stands in for the two
 * outside services the code calls by their own address (Baidu translation, Juhe exchange rates):
 * start() makes it the JVM's HTTP proxy, and those requests are answered from its data set.
 */
package server;

import com.bratetra.basecomponet.common.config.APIURL;
import com.bratetra.basecomponet.common.config.Commons;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static StandInServer running;

    private final HttpServer http;
    private final String base;
    final Store store;
    private final Endpoints endpoints;
    private final AtomicInteger answering = new AtomicInteger();
    private volatile long lastAnswered;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        store = new Store(dataDir(), base);
        endpoints = new Endpoints(store);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    /** Starts the server (once per JVM, fresh state each call), points the app at it and returns its base URL. */
    public static synchronized String start() {
        stop();
        try {
            running = new StandInServer();
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
        APIURL.host = running.base;
        APIURL.API_IMAGE_HOST = running.base;
        // The outside services the code names by address (Baidu translation, the Juhe exchange
        // rates) are reached through this server: the JVM's HTTP proxy points at it. The app's own
        // requests to 127.0.0.1 stay direct (the JVM's default non-proxy hosts).
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(running.http.getAddress().getPort()));
        // The app's own DES key is not in the tree and DESUtil refuses to work without one: the app
        // and this stand-in share a key made for this run (tokens, location, locked spot content).
        if (Commons.DES_KEY == null) {
            Commons.DES_KEY = Long.toString(Math.abs(new SecureRandom().nextLong()), 36) + "00000000";
        }
        return running.base;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** The running server, for a test's own calls (setPurchased, setBalance, sentCode). */
    public static StandInServer get() {
        return running;
    }

    public String baseUrl() {
        return base;
    }

    /** Marks a scenic area as bought by every user (a test's own call; the server never does it by itself). */
    public void setPurchased(int scenicId) {
        synchronized (endpoints) {
            store.purchased.add(String.valueOf(scenicId));
        }
    }

    /** Makes the user with this phone number the buyer of a course, with a paid order of it (a test's own call). */
    public void setCoursePurchased(String phone, int courseId) {
        synchronized (endpoints) {
            endpoints.course.purchase(store.userByPhone(phone, true), courseId);
        }
    }

    /** Sets the wallet balance of the user with this phone number (a test's own call). */
    public void setBalance(String phone, double money) {
        synchronized (endpoints) {
            store.userByPhone(phone, true).money = money;
        }
    }

    /** The last SMS code "sent" to this phone number, or null: what the user would read on the phone. */
    public String sentCode(String phone) {
        return store.codes.get(phone);
    }

    /** The last feedback received (its JSON), or null: what the staff would read (a test's own look). */
    public String lastFeedback() {
        synchronized (endpoints) {
            return store.feedback.isEmpty() ? null : store.feedback.get(0).toString();
        }
    }

    /** The code drawn on the last picture captcha served: what the user reads on the screen and types. */
    public String picCode() {
        return store.lastCaptcha;
    }

    /** The code drawn on the last picture served for this key (another screen may have asked for one since). */
    public String picCode(String key) {
        return store.captchas.get(key);
    }

    static File dataDir() {
        return new File(System.getProperty("user.dir"), "stubs/server/data");
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        answering.incrementAndGet();
        try {
            String path = ex.getRequestURI().getRawPath();
            // A request through the proxy names an outside server (absolute URI, its own Host);
            // its path is that host's name and path, e.g. "op.juhe.cn/onebox/exchange/currency".
            URI uri = ex.getRequestURI();
            boolean outside = uri.isAbsolute() && !base.equals("http://" + uri.getRawAuthority() + "/");
            if (!outside && path.startsWith("/api/member/send_verification/pic_verifys/")) { // the picture captcha is a PNG
                byte[] png;
                synchronized (endpoints) {
                    png = AccountRoutes.captcha(store, path.substring(path.lastIndexOf('/') + 1));
                }
                send(ex, 200, "image/png", png);
            } else if (outside || path.startsWith("/api/")) {
                Req req = Req.read(ex, outside ? uri.getHost() + path : path.substring("/api/".length()));
                String body = endpoints.answer(req);
                if (body == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
                }
            } else if (path.startsWith("/files/")) {
                serveFile(ex, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
            lastAnswered = System.currentTimeMillis();
            answering.decrementAndGet();
        }
    }

    /** True once no request is being answered and none has been for this long. */
    public boolean quietFor(long millis) {
        return answering.get() == 0 && System.currentTimeMillis() - lastAnswered >= millis;
    }

    private static final Pattern RANGE = Pattern.compile("bytes=(\\d*)-(\\d*)");

    /** Static files (images, audio, offline zips, web pages), with Range answered by 206 as the download task requires. */
    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data;
        synchronized (endpoints) { // a package is made only for an area that is free or bought
            data = store.file(name);
            Map<String, String> query = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), query);
            if (data != null && name.equals("order_paid.html")) { // the page a purchase message links to shows the order its no names
                data = endpoints.buy.orderPage(data, query.getOrDefault("no", ""));
            } else if (data != null && name.equals("guide_card.html")) { // a guide's share card shows the guide its query names
                data = endpoints.museumRoutes.cardPage(data, query);
            } else if (data != null && name.equals("share_packet.html")) { // the red-packet offer's page shows the offer and the user it was opened by
                data = endpoints.buy.packetPage(data, query.getOrDefault("share_uid", ""));
            } else if (data == null && name.startsWith("tiles/")) { // a painting's tiles are cut from its picture
                data = endpoints.museumRoutes.tile(name);
            }
        }
        if (data == null || name.contains("..")) {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".gif") ? "image/gif" : name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".wav") ? "audio/wav"
                : name.endsWith(".zip") ? "application/zip" : name.endsWith(".html") ? "text/html; charset=utf-8" : "application/octet-stream";
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : RANGE.matcher(range.trim());
        if (m == null || !m.matches()) {
            send(ex, 200, type, data);
            return;
        }
        int len = data.length;
        long start = m.group(1).isEmpty() ? -1 : Long.parseLong(m.group(1));
        long end = m.group(2).isEmpty() ? len - 1 : Long.parseLong(m.group(2));
        if (start < 0) { // suffix range "bytes=-N"
            start = Math.max(0, len - end);
            end = len - 1;
        }
        // The download task asks for "bytes=<loaded>-<total length>" (end one past the last byte,
        // or 0 when the length is not known yet): an end before the start or past the file means "to the end".
        if (end < start || end >= len) {
            end = len - 1;
        }
        if (start >= len) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + len);
            send(ex, 416, type, new byte[0]);
            return;
        }
        byte[] part = new byte[(int) (end - start + 1)];
        System.arraycopy(data, (int) start, part, 0, part.length);
        ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + len);
        send(ex, 206, type, part);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(status, head || body.length == 0 ? -1 : body.length);
        if (!head && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    // ---------------------------------------------------------------- requests

    /** One API request: path after "api/" (or an outside host and its path), query and body fields (JSON "param" object, form or multipart parts). */
    static class Req {
        String method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        JsonObject json = new JsonObject();
        final Map<String, String> parts = new LinkedHashMap<>();
        final Map<String, byte[]> files = new LinkedHashMap<>(); // file parts' contents by part name (the last one), and each by name#n

        static Req read(HttpExchange ex, String path) throws IOException {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = path;
            parseForm(ex.getRequestURI().getRawQuery(), r.query);
            byte[] body = readAll(ex.getRequestBody());
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (body.length > 0) {
                if (type.startsWith("multipart/")) {
                    parseMultipart(body, type, r.parts, r.files);
                } else if (type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(new String(body, StandardCharsets.UTF_8), r.parts);
                } else {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    if (text.startsWith("{")) {
                        try {
                            JsonElement e = new JsonParser().parse(text);
                            if (e.isJsonObject()) r.json = e.getAsJsonObject();
                        } catch (RuntimeException ignored) {
                            // not JSON: an encrypted string body, read by nobody here
                        }
                    }
                }
            }
            return r;
        }

        /** A field from the query, the JSON body's "param" object, the JSON body itself or a multipart part. */
        String get(String name) {
            String v = query.get(name);
            if (v == null && json.has("param") && json.get("param").isJsonObject()) v = str(json.getAsJsonObject("param").get(name));
            if (v == null) v = str(json.get(name));
            if (v == null) v = parts.get(name);
            return v;
        }

        String get(String name, String def) {
            String v = get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int getInt(String name, int def) {
            try {
                return Integer.parseInt(get(name, String.valueOf(def)).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }

        private static String str(JsonElement e) {
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void parseForm(String s, Map<String, String> into) {
        if (s == null) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            String k = i < 0 ? kv : kv.substring(0, i);
            String v = i < 0 ? "" : kv.substring(i + 1);
            into.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) { // some callers append raw text (e.g. a keyword with "%"): keep it as sent
            return s;
        }
    }

    /** Reads the parts of a multipart body: text parts as text, file parts as their file name (and their bytes in files). */
    static void parseMultipart(byte[] body, String type, Map<String, String> into, Map<String, byte[]> files) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
        if (!b.find()) return;
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!n.find()) continue;
            Matcher f = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            if (f.find()) {
                into.merge(n.group(1), f.group(1), (a, c) -> a + "," + c);
                files.put(n.group(1), value.getBytes(StandardCharsets.ISO_8859_1));
                files.put(n.group(1) + "#" + into.get(n.group(1)).split(",").length, value.getBytes(StandardCharsets.ISO_8859_1)); // each one too
            } else {
                into.put(n.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    static byte[] readFile(File f) {
        try {
            return f.isFile() ? Files.readAllBytes(f.toPath()) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
