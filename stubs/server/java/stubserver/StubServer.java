// Stand-in for the app's back-end (ModelBase.HOST + "mapi/index.php"): a small working replacement
// on the JDK's HTTP server. It reads the app's form posts (ctl, act and the action's values, as
// url-encoded or multipart bodies or query strings), answers from one in-memory State, and also
// serves the images it keeps (upload/N) and draws (img/NAME.png), and an update file under download/
// (plain bytes it makes, not a signed package).
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;


import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class StubServer {

    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);
    private final List<Base> groups = new ArrayList<>();
    private final boolean log;
    private State state;

    private StubServer(HttpServer http, boolean log) {
        this.http = http;
        this.log = log;
    }

    /** Starts on a loopback port (0 = any free port) with the seed from the class path or the source tree. */
    public static StubServer start(int port) throws Exception {
        return start(port, false);
    }

    static StubServer start(int port, boolean log) throws Exception {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StubServer s = new StubServer(http, log);
        s.state = new State("http://127.0.0.1:" + http.getAddress().getPort() + "/", State.loadSeed());
        s.groups.add(new Accounts(s.state));
        s.groups.add(new Info(s.state));
        s.groups.add(new Orders(s.state));
        s.groups.add(new Courier(s.state));
        s.groups.add(new Wallet(s.state));
        s.groups.add(new Merchants(s.state));
        s.groups.add(new Contest(s.state));
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        http.setExecutor(s.pool);
        http.start();
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The last SMS code the log shows for the phone (what its owner would read), or null. */
    public String lastSmsCode(String phone) {
        synchronized (state) {
            String[] c = state.codes.get(phone);
            return c == null ? null : c[0];
        }
    }

    /** Announces an Android release (seed.json's version.android) as the operator's back office would. */
    public void announce(String version, String forcedUpgrade) throws Exception {
        synchronized (state) {
            JSONObject a = state.seed.getJSONObject("version").getJSONObject("android");
            a.put("ed_android_version", version);
            a.put("ed_android_forced_upgrade", forcedUpgrade);
        }
    }

    /** Sends a message of the class type to one user (seed.json's infos), as the operator's back office would. */
    public void inform(String userId, String type, String title) throws Exception {
        synchronized (state) {
            JSONArray infos = state.ref("infos");
            infos.put(Base.obj("id", "u" + infos.length(), "type", type, "title", title, "content", title, "create_time", Base.now(), "user_id", userId));
        }
    }

    /** 40 KB of text, so that a download reports progress over many reads; no package reads it as one. */
    private static byte[] update() {
        StringBuilder b = new StringBuilder();
        while (b.length() < 40960) b.append("update file of the back-end stand-in, not a signed package\n");
        return b.toString().getBytes(StandardCharsets.UTF_8);
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(Integer.getInteger("stubserver.port", 8123), true);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/mapi/index.php");
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.endsWith("/mapi/index.php")) {
                api(ex);
            } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                send(ex, 200, "image/png", png(path), null);
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", update(), null);
            } else if (path.startsWith("/upload/")) {
                byte[] b = null;
                synchronized (state) {
                    int n = Integer.parseInt(path.substring(8));
                    if (n > 0 && n <= state.uploads.size()) b = state.uploads.get(n - 1);
                }
                if (b == null) send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
                else send(ex, 200, b.length > 3 && b[1] == 'P' ? "image/png" : "image/jpeg", b, null);
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), null);
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex) throws Exception {
        Map<String, String> p = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        form(ex.getRequestURI().getRawQuery(), p);
        byte[] body = State.readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), p, files);
        } else {
            form(new String(body, StandardCharsets.UTF_8), p);
        }
        Base.Req q = new Base.Req(p, files, ex.getRequestHeaders().getFirst("token"));
        String route = q.s("ctl") + "/" + q.s("act");
        Object reply = null;
        int code = 200;
        synchronized (state) {
            for (Base g : groups) {
                reply = g.handle(route, q);
                if (reply != null) break;
            }
        }
        if (reply == null) {
            code = 400;
            reply = Base.fail(q, "未知的接口: " + route);
        }
        if (log) System.out.println(ex.getRequestMethod() + " " + route + " " + p.keySet() + " -> " + code + " " + abbreviate(reply.toString()));
        Map<String, String> headers = new HashMap<>();
        if (q.message != null) {
            headers.put("x-api-message", Base64.getEncoder().encodeToString(URLEncoder.encode(q.message, "UTF-8").getBytes(StandardCharsets.UTF_8)));
        }
        if (q.paging != null) {
            headers.put("page", String.valueOf(q.paging[0]));
            headers.put("size", String.valueOf(q.paging[1]));
            headers.put("total", String.valueOf(q.paging[2]));
        }
        send(ex, code, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8), headers);
    }

    private static String abbreviate(String s) {
        return s.length() > 300 ? s.substring(0, 300) + "..." : s;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body, Map<String, String> headers) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (headers != null) for (Map.Entry<String, String> h : headers.entrySet()) ex.getResponseHeaders().set(h.getKey(), h.getValue());
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static void form(String s, Map<String, String> p) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts become form values, parts with a file name become files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, byte[]> files) {
        String all = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int at = all.indexOf(delim);
        while (at >= 0) {
            int start = at + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf("\r\n" + delim, start);
            if (next < 0) break;
            String part = all.substring(start + 2, next);
            int split = part.indexOf("\r\n\r\n");
            if (split > 0) {
                String head = part.substring(0, split);
                byte[] data = part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1);
                String name = attr(head, "name");
                if (name != null) {
                    if (attr(head, "filename") != null) files.put(name, data);
                    else p.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            at = next + 2;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    /** A plain 120x120 PNG whose colour follows the name, for the seed's banners, logos and avatars. */
    static byte[] png(String name) throws IOException {
        int size = 120, rgb = name.hashCode() & 0xffffff | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                raw.write(rgb >> 16);
                raw.write(rgb >> 8);
                raw.write(rgb);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        DeflaterOutputStream d = new DeflaterOutputStream(z);
        d.write(raw.toByteArray());
        d.close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 2, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
