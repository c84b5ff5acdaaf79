/*
 * Backend stand-in: a plain HTTP server that stands in for the servers the app talks to and that can't be had
 * here -- the market API, the monitor API and the picture/page hosts (each host is pointed at this one server
 * under its own path prefix). It has no business logic: it answers only from a data folder given to it.
 *
 * Data folder layout: the file <dataDir>/<METHOD>/<path>.json holds the whole answer body (envelope included),
 * e.g. GET/api/user/13800000000.json. A file <dataDir>/<METHOD>/<path>@<param>=<value>.json is preferred when the
 * request carries that query, form, multipart or top-level JSON body parameter with that value. A path with its own
 * extension (GET/pages/treaty.html, GET/files/a.png) is served from that file with a fitting content type.
 * Anything else gets 404. Tests may add answers at run time with answer(...); they are checked before the folder.
 * Every request is recorded in order (requests()).
 *
 * Start: java backend.BackendServer <dataDir> [port]
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    /** One request as received. Params are the decoded query, form, multipart text and top-level JSON fields. */
    public static class Recorded {
        public final String method, path, query, body;
        public final Map<String, List<String>> headers;
        public final Map<String, String> params;

        Recorded(String method, String path, String query, Map<String, List<String>> headers, String body,
                 Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
            this.params = params;
        }

        /** First value of a header, name matched without regard to case; null when absent. */
        public String header(String name) {
            for (Map.Entry<String, List<String>> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
            }
            return null;
        }

        @Override
        public String toString() {
            return method + " " + path + (query.isEmpty() ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body);
        }
    }

    private final File dataDir;
    private final Map<String, String> overlay = new ConcurrentHashMap<>();
    private final Map<String, Integer> overlayStatus = new ConcurrentHashMap<>();
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<Recorded>());
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(File dataDir) {
        this.dataDir = dataDir;
    }

    public BackendServer start() throws IOException {
        return start(0);
    }

    public BackendServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        if (server != null) server.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    /** Adds or replaces an answer body at run time; path may carry a key, e.g. "/api/x@pageNum=2". */
    public void answer(String method, String path, String body) {
        answer(method, path, 200, body);
    }

    /** The same with an HTTP status, e.g. 500 for a server fault. */
    public void answer(String method, String path, int status, String body) {
        overlay.put(method.toUpperCase() + " " + normalize(path), body);
        overlayStatus.put(method.toUpperCase() + " " + normalize(path), status);
    }

    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void clearRequests() {
        requests.clear();
    }

    /** Drops the run-time answers and the recorded requests: back to the data folder alone. */
    public void reset() {
        overlay.clear();
        overlayStatus.clear();
        requests.clear();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod().toUpperCase();
            String path = ex.getRequestURI().getPath();
            String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            byte[] raw = readAll(ex.getRequestBody());
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(query, params);
            String body;
            if (type != null && type.toLowerCase().startsWith("multipart/")) {
                body = multipart(raw, type, params);
            } else {
                body = new String(raw, UTF8);
                if (type != null && type.toLowerCase().contains("x-www-form-urlencoded")) parseForm(body, params);
                else if (body.trim().startsWith("{")) jsonTopLevel(body.trim(), params);
            }
            Map<String, List<String>> headers = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> e : ex.getRequestHeaders().entrySet()) {
                headers.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
            requests.add(new Recorded(method, path, query, headers, body, params));
            respond(ex, method, normalize(path), params);
        } finally {
            ex.close();
        }
    }

    private void respond(HttpExchange ex, String method, String path, Map<String, String> params) throws IOException {
        List<String> keys = new ArrayList<>();
        for (Map.Entry<String, String> p : params.entrySet()) keys.add(path + "@" + p.getKey() + "=" + p.getValue());
        keys.add(path);
        byte[] out = null;
        String found = null;
        int status = 200;
        for (String k : keys) {
            String s = overlay.get(method + " " + k);
            if (s != null) { out = s.getBytes(UTF8); found = hasExtension(path) ? path : ".json"; status = overlayStatus.get(method + " " + k); break; }
        }
        if (out == null && !path.contains("..")) {
            for (String k : keys) {
                File f = new File(dataDir, method + k + ".json");
                if (!f.isFile() && k.equals(path) && hasExtension(path)) f = new File(dataDir, method + k);
                if (f.isFile()) { out = Files.readAllBytes(f.toPath()); found = f.getName(); break; }
            }
        }
        if (out == null) {
            byte[] msg = ("no answer for " + method + " " + path).getBytes(UTF8);
            ex.getResponseHeaders().set("Content-Type", "text/plain;charset=UTF-8");
            ex.sendResponseHeaders(404, msg.length);
            ex.getResponseBody().write(msg);
            return;
        }
        ex.getResponseHeaders().set("Content-Type", contentType(found));
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        OutputStream os = ex.getResponseBody();
        os.write(out);
    }

    private static String normalize(String path) {
        String p = ("/" + path).replaceAll("/{2,}", "/");
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static boolean hasExtension(String path) {
        String last = path.substring(path.lastIndexOf('/') + 1);
        return last.indexOf('.') > 0;
    }

    private static String contentType(String name) {
        String n = name.toLowerCase();
        switch (n.substring(n.lastIndexOf('.') + 1)) {
            case "json": return "application/json;charset=UTF-8";
            case "html": case "htm": return "text/html;charset=UTF-8";
            case "txt": return "text/plain;charset=UTF-8";
            case "js": return "application/javascript;charset=UTF-8";
            case "css": return "text/css;charset=UTF-8";
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "apk": return "application/vnd.android.package-archive";
            default: return "application/octet-stream";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> params) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            if (!params.containsKey(k)) params.put(k, v);
        }
    }

    /** Top-level fields of a JSON object whose values are plain (string, number, true/false/null). */
    private static void jsonTopLevel(String s, Map<String, String> params) {
        int depth = 0;
        String key = null;
        StringBuilder str = null;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (str != null) {
                if (c == '\\' && i + 1 < s.length()) {
                    char e = s.charAt(++i);
                    if (e == 'u' && i + 4 < s.length()) { str.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16)); i += 4; }
                    else str.append(e == 'n' ? '\n' : e == 't' ? '\t' : e == 'r' ? '\r' : e);
                } else if (c == '"') {
                    String v = str.toString();
                    str = null;
                    if (depth != 1) continue;
                    int j = i + 1;
                    while (j < s.length() && Character.isWhitespace(s.charAt(j))) j++;
                    if (j < s.length() && s.charAt(j) == ':') { key = v; i = j; }
                    else if (key != null) { params.putIfAbsent(key, v); key = null; }
                } else str.append(c);
            } else if (c == '"') {
                str = new StringBuilder();
            } else if (c == '{' || c == '[') {
                if (depth == 1) key = null;
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (depth == 1 && key != null && !Character.isWhitespace(c) && c != ',') {
                int j = i;
                while (j < s.length() && ",}".indexOf(s.charAt(j)) < 0) j++;
                params.putIfAbsent(key, s.substring(i, j).trim());
                key = null;
                i = j - 1;
            }
        }
    }

    /** Text of a multipart body; file parts keep their headers, their bytes are dropped. Text parts go to params. */
    private static String multipart(byte[] raw, String type, Map<String, String> params) {
        int b = type.indexOf("boundary=");
        if (b < 0) return new String(raw, UTF8);
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(UTF8);
        StringBuilder text = new StringBuilder();
        int pos = indexOf(raw, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < raw.length && raw[start] == '-' && raw[start + 1] == '-') break;
            int next = indexOf(raw, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(UTF8), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(raw, start, headEnd - start, UTF8).trim();
            int contentEnd = Math.max(headEnd + 4, next - 2);
            String name = attr(head, "name"), file = attr(head, "filename");
            text.append("--").append(boundary).append("\r\n").append(head).append("\r\n\r\n");
            if (file != null) {
                text.append("[file ").append(file).append(", ").append(contentEnd - headEnd - 4).append(" bytes]");
            } else {
                String value = new String(raw, headEnd + 4, contentEnd - headEnd - 4, UTF8);
                text.append(value);
                if (name != null) params.putIfAbsent(name, value);
            }
            text.append("\r\n");
            pos = next;
        }
        return text.append("--").append(boundary).append("--\r\n").toString();
    }

    private static String attr(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[;\\s]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] p, int from) {
        outer:
        for (int i = from; i <= a.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) if (a[i + j] != p[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("usage: java backend.BackendServer <dataDir> [port]");
            System.exit(2);
        }
        BackendServer s = new BackendServer(new File(args[0])).start(args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("backend stand-in on " + s.baseUrl() + " answering from " + new File(args[0]).getAbsolutePath());
        Thread.currentThread().join();
    }
}
