// Stand-in for the merchant server (not available here): answers the app's requests in its XML format from its own state.
package merchantserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Loopback HTTP server for the app's requests.
 * POST /&lt;path&gt;.tranm with body &lt;EPOSPROTOCOL&gt;&lt;TRANCODE&gt;path&lt;/TRANCODE&gt;&lt;KEY&gt;v&lt;/KEY&gt;..&lt;/EPOSPROTOCOL&gt;
 * is answered by {@link Api}: RSPCOD 000000 / RSPMSG 成功 + fields + TRANDETAILS, or RSPCOD 999999 with the message.
 * GET /files/NAME[?sign=S] uploaded pictures, /img/NAME generated pictures, /page/NAME.html plain pages,
 * /face.html?orderNo=N the face page, its link /face/verify?orderNo=N (and /face/done?orderNo=N) marks the order verified. Unknown paths: 404.
 * State comes from the data files (see State) and lives for the JVM; reset() reloads it.
 */
public final class MerchantServer {
    private static final Map<Integer, MerchantServer> RUNNING = new HashMap<>();
    private static final State STATE = new State();
    private static boolean loaded;

    private final HttpServer http;
    private final ExecutorService pool;

    private MerchantServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "merchantserver"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        // Started from a daemon thread so that the dispatcher thread is a daemon too: a test JVM can end without stop().
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try { starter.join(); } catch (InterruptedException e) { Thread.currentThread().interrupt(); }
    }

    /** Starts the server on the port (0 = any free port), or returns the one already running on it. */
    public static synchronized MerchantServer start(int port) {
        MerchantServer running = RUNNING.get(port);
        if (running != null) return running;
        state();
        try {
            MerchantServer m = new MerchantServer(port);
            RUNNING.put(port, m);
            RUNNING.put(m.port(), m);
            return m;
        } catch (IOException e) { throw new IllegalStateException("merchant server cannot listen on " + port, e); }
    }

    public synchronized void stop() {
        synchronized (MerchantServer.class) { RUNNING.values().removeIf(m -> m == this); }
        http.stop(0);
        pool.shutdownNow();
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** The shared state (loaded from the data files on first use). */
    public static State state() {
        synchronized (STATE) {
            if (!loaded) { STATE.load(State.dataDir()); loaded = true; }
            return STATE;
        }
    }

    /** Reloads the start state from the data files (uploads, orders, submissions and counters are dropped). */
    public static void reset() {
        synchronized (STATE) { STATE.load(State.dataDir()); loaded = true; }
    }

    /** Queues a push message (DATA JSON of alertPushMsg, e.g. {"createTime":..,"templet":{"msgType":"1","body":".."}}). */
    public static void queuePushMessage(String json) {
        State s = state();
        synchronized (s) { s.pushQueue.add(json); }
    }

    /** Queues a push message built from its type ("1" text, "2" picture URL) and body, stamped now. */
    public static void queuePushMessage(String msgType, String body) {
        queuePushMessage("{\"createTime\":" + Api.q(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                + ",\"templet\":{\"msgType\":" + Api.q(msgType) + ",\"body\":" + Api.q(body) + "}}");
    }

    public static void main(String[] args) throws InterruptedException {
        MerchantServer m = start(args.length > 0 ? Integer.parseInt(args[0]) : 18089);
        System.out.println("merchant server at " + m.baseUrl() + " (data " + State.dataDir().toAbsolutePath() + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP ----------------------------------------------------------------------------------------
    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (ex.getRequestMethod().equals("POST") && path.endsWith(".tranm")) {
                byte[] body = ex.getRequestBody().readAllBytes();
                String xml;
                State s = state();
                synchronized (s) {
                    s.requests.merge(path, 1, Integer::sum);
                    xml = answer(s, path, body);
                }
                if (xml == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("GET")) get(ex, path, query);
            else send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally { ex.close(); }
    }

    private String answer(State s, String path, byte[] body) {
        Map<String, String> params = new LinkedHashMap<>();
        Api.Resp r;
        try {
            if (body.length > 0) {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Element root = f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
                for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling())
                    if (n instanceof Element) params.put(n.getNodeName(), n.getTextContent());
            }
            s.lastRequest.put(path, params);
            String tran = params.getOrDefault("TRANCODE", "").replaceFirst("^/+", "");
            if (!tran.isEmpty() && !tran.equals(path) && !tran.equals(path.replace(".tranm", "")))
                throw new Api.Fail("交易码与请求地址不符");
            r = new Api(s, baseUrl()).handle(path, params);
            if (r == null) return null;
        } catch (Api.Fail e) {
            return xml(new Api.Resp(), "999999", e.getMessage());
        } catch (Exception e) {
            return xml(new Api.Resp(), "999999", "请求报文格式错误");
        }
        return xml(r, "000000", "成功");
    }

    static String xml(Api.Resp r, String code, String msg) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><EPOSPROTOCOL>");
        el(b, "RSPCOD", code);
        el(b, "RSPMSG", msg);
        r.f.forEach((k, v) -> el(b, k, v));
        if (!r.list.isEmpty() || r.isList) {
            b.append("<TRANDETAILS>");
            for (Map<String, String> row : r.list) {
                b.append("<TRANDETAIL>");
                row.forEach((k, v) -> el(b, k, v));
                b.append("</TRANDETAIL>");
            }
            b.append("</TRANDETAILS>");
        }
        return b.append("</EPOSPROTOCOL>").toString();
    }

    private static void el(StringBuilder b, String k, String v) {
        b.append('<').append(k).append('>');
        for (char c : (v == null ? "" : v).toCharArray())
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        b.append("</").append(k).append('>');
    }

    private void get(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        State s = state();
        String html = null;
        byte[] bytes = null;
        String type = "text/html; charset=utf-8";
        synchronized (s) {
            s.requests.merge("GET " + path, 1, Integer::sum);
            State.FaceOrder o = s.faceOrders.get(q.getOrDefault("orderNo", ""));
            if (path.startsWith("files/") && s.uploads.containsKey(path.substring(6))) {
                String name = path.substring(6), sign = q.get("sign");
                if (sign != null && !sign.equals(Api.hash(name))) { send(ex, 403, "text/plain", "bad sign".getBytes()); return; }
                bytes = Files.readAllBytes(s.uploads.get(name));
                type = name.endsWith(".png") ? "image/png" : "image/jpeg";
            } else if (path.startsWith("img/") && path.length() > 4) {
                String sign = q.get("sign");
                if (sign != null && !sign.equals(Api.hash(path.substring(4)))) { send(ex, 403, "text/plain", "bad sign".getBytes()); return; }
                bytes = png(160, 60, path.hashCode() & 0x7f7f7f | 0x404040);
                type = "image/png";
            } else if (path.equals("face.html") && o != null) {
                html = "<h3>人脸认证</h3><p>订单号 " + o.orderNo + "</p><a id=\"done\" href=\"/face/verify?orderNo=" + o.orderNo + "\">完成认证</a>";
            } else if (path.equals("face/verify") && o != null) {
                // verifies, then ends on /face/done, which the app's page watcher may stop before it loads
                o.verified = true;
                ex.getResponseHeaders().set("Location", "/face/done?orderNo=" + o.orderNo);
                send(ex, 302, "text/plain", new byte[0]);
                return;
            } else if (path.equals("face/done") && o != null) {
                o.verified = true;
                html = "<h3>认证完成</h3><p>订单号 " + o.orderNo + "</p>";
            } else if (path.startsWith("page/") && path.endsWith(".html")) {
                html = "<h3>" + path.substring(5, path.length() - 5) + "</h3><p>商户服务说明页</p>";
            } else if (path.isEmpty()) html = "<p>merchant server stand-in</p>";
        }
        if (html != null) bytes = ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + html + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
        if (bytes == null) send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        else send(ex, 200, type, bytes);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            String[] a = kv.split("=", 2);
            if (!a[0].isEmpty()) m.put(URLDecoder.decode(a[0], StandardCharsets.UTF_8), a.length > 1 ? URLDecoder.decode(a[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }

    /** A one-colour RGB PNG, written by hand (no imaging library). */
    static byte[] png(int w, int h, int rgb) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            byte[] line = new byte[1 + 3 * w];
            for (int x = 0; x < w; x++) { line[1 + 3 * x] = (byte) (rgb >> 16); line[2 + 3 * x] = (byte) (rgb >> 8); line[3 + 3 * x] = (byte) rgb; }
            for (int y = 0; y < h; y++) z.write(line);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream i = new DataOutputStream(ihdr);
        i.writeInt(w); i.writeInt(h); i.write(new byte[]{8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        d.writeInt(data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
