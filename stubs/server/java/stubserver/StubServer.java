/*
 * Stand-in for the app's backend server (the four hosts app.example, api.example, ngsp.example and
 * video-service.example, which stubs/hosts points at 127.0.0.1). It listens on 127.0.0.1:80, keeps
 * its state in memory, starts from seed.json and serves the pictures and videos the data names.
 * Tests call StubServer.startOnce(); alone it runs with
 *   java -cp <classes and seed.json>:<fastjson jar> stubserver.StubServer [port]
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * The server. Answers are JSON {"code", "resobj"} for the endpoints (a path is matched on its
 * part before the first "."), GET /media/NAME.png and /media/NAME.mp4 for the seed's pictures and
 * videos (Range honoured), GET /upload/NAME for uploaded files.
 */
public class StubServer {

    public static final String HOST = "127.0.0.1";
    public static final int PORT = 80;

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static StubServer instance;

    private final Store store = new Store();
    private final HttpServer http;
    private volatile boolean verbose;

    /**
     * Binds host:port and starts serving. With daemon set, the server's threads (its dispatcher
     * takes the daemon state of the thread that starts it) never keep a test JVM alive.
     */
    private StubServer(int port, boolean daemon) throws IOException {
        http = HttpServer.create(new InetSocketAddress(HOST, port), 50);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                serve(ex);
            }
        });
        ExecutorService pool = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(pool);
        if (!daemon) {
            http.start();
            return;
        }
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                http.start();
            }
        }, "stubserver-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the server on 127.0.0.1:80 the first time (once per JVM) and returns it. */
    public static synchronized StubServer startOnce() {
        if (instance == null) {
            try {
                instance = new StubServer(PORT, true);
                // Volley's RequestQueue.start() interrupts busy dispatchers, and an interrupted thread
                // cannot read the hosts file: the hosts are looked up here once and kept (inetaddr.ttl -1).
                for (String host : new String[]{"app.example", "api.example", "ngsp.example", "video-service.example"}) {
                    InetAddress.getByName(host);
                }
            } catch (IOException e) {
                throw new IllegalStateException("stub server cannot listen on " + HOST + ":" + PORT
                        + " (port taken, or not allowed to bind port 80), or a host not in stubs/hosts", e);
            }
        }
        return instance;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : PORT;
        StubServer s = new StubServer(port, false);
        s.verbose = true;
        instance = s;
        System.out.println("stub server listening on " + HOST + ":" + port + " (Ctrl-C stops it)");
    }

    // ---------------------------------------------------------------- for tests

    /** Back to the seed data: users, codes, favourites, comments, history, messages, uploads, counts. */
    public void reset() {
        store.reset();
    }

    /** Empties one of the seed's lists ("aboutUs", "siteTexts" or "categories") until the next reset. */
    public void clear(String list) {
        store.clear(list);
    }

    /** The last SMS code sent to phone (also printed as "code for PHONE: CODE"), or null. */
    public String lastCode(String phone) {
        return store.lastCode(phone);
    }

    /**
     * The user whose account or phone number is account, or null: cusr01Uuid, cusr01Account,
     * cusr01PhoneNumber, cusr01Password, cusr01Name, cusr01HeadPortrait, cusr01LoginWay, openId.
     */
    public JSONObject user(String account) {
        return store.user(account);
    }

    /** A video as VideoDetaBean names it (counts included: cvid01Plays, cvid01Shares, cvid01Comments), or null. */
    public JSONObject video(String uuid) {
        return store.video(uuid);
    }

    /** The user's favourites not deleted (ShouCangBean names, no obj), oldest first. */
    public List<JSONObject> favourites(String userUuid) {
        return store.favourites(userUuid);
    }

    /** The user's comments not deleted (PingLunBean names), oldest first. */
    public List<JSONObject> comments(String userUuid) {
        return store.comments(userUuid);
    }

    /** The user's history records not deleted (HistoryBean names, no obj), least recent first. */
    public List<JSONObject> history(String userUuid) {
        return store.history(userUuid);
    }

    /** The user's messages not deleted (MessageBean names, newsIsRead "0"/"1"), oldest first. */
    public List<JSONObject> messages(String userUuid) {
        return store.messages(userUuid);
    }

    /** Feedback, cooperation and contribution forms the user sent (appSysSet/insert), oldest first. */
    public List<JSONObject> submissions(String userUuid) {
        return store.submissions(userUuid);
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (verbose) {
                System.out.println(ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + path);
            }
            if (path.startsWith("/media/")) {
                serveMedia(ex, path.substring("/media/".length()));
            } else if (path.startsWith("/upload/")) {
                serveUpload(ex, path.substring("/upload/".length()));
            } else if (path.equals("/static/login/trackInfo.html")) {
                serveSharePage(ex);
            } else {
                serveApi(ex, path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, Store.reply("50000", String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private void serveApi(HttpExchange ex, String path) throws IOException {
        Form form = Form.parse(ex.getRequestURI().getRawQuery(),
                ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
        String key = path.startsWith("/") ? path.substring(1) : path;
        int dot = key.indexOf('.');
        if (dot >= 0) {
            key = key.substring(0, dot);
        }
        while (key.endsWith("/")) {
            key = key.substring(0, key.length() - 1);
        }
        JSONObject answer = store.answer(key, form);
        if (verbose) {
            System.out.println("  " + form.params + (form.files.isEmpty() ? "" : " files " + form.files.keySet()));
        }
        if (answer == null) {
            sendJson(ex, 404, Store.reply("40404", "no endpoint " + key));
        } else {
            sendJson(ex, 200, answer);
        }
    }

    private static void sendJson(HttpExchange ex, int status, JSONObject answer) throws IOException {
        byte[] body = JSON.toJSONString(answer, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private void serveMedia(HttpExchange ex, String name) throws IOException {
        drain(ex);
        if (name.endsWith(".png")) {
            sendBytes(ex, "image/png", Media.png(name));
            return;
        }
        Long size = name.endsWith(".mp4") ? store.videoSize(name) : null;
        if (size == null) {
            notFound(ex);
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + name + "-" + size + "\"");
        sendRange(ex, "video/mp4", size, (out, first, length) -> {
            long pos = first;
            while (pos < first + length) {
                int n = (int) Math.min(16384, first + length - pos);
                out.write(Media.videoBytes(name, pos, n));
                pos += n;
            }
        });
    }

    private void serveUpload(HttpExchange ex, String name) throws IOException {
        drain(ex);
        Form.Upload up = store.upload(name);
        if (up == null) {
            notFound(ex);
            return;
        }
        String type = up.contentType != null ? up.contentType
                : name.endsWith(".png") ? "image/png" : name.endsWith(".jpg") || name.endsWith(".jpeg")
                ? "image/jpeg" : "application/octet-stream";
        sendBytes(ex, type, up.data);
    }

    /** The page a share links to: the video's title. */
    private void serveSharePage(HttpExchange ex) throws IOException {
        drain(ex);
        String query = ex.getRequestURI().getQuery();
        String uuid = query != null && query.startsWith("uuid=") ? query.substring(5) : null;
        String title = store.videoTitle(uuid);
        if (title == null) {
            notFound(ex);
            return;
        }
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3></body></html>";
        sendBytes(ex, "text/html;charset=UTF-8", html.getBytes(UTF8));
    }

    /** Sends data whole, or the part a Range header asks for. */
    private static void sendBytes(HttpExchange ex, String type, byte[] data) throws IOException {
        sendRange(ex, type, data.length, (out, first, length) -> out.write(data, (int) first, (int) length));
    }

    /** Writes length bytes of a body, from byte first on. */
    private interface Body {
        void write(OutputStream out, long first, long length) throws IOException;
    }

    /** Sends a body of size bytes whole, or the part a Range header asks for; HEAD gets the headers alone. */
    private static void sendRange(HttpExchange ex, String type, long size, Body body) throws IOException {
        long[] r = Media.range(ex.getRequestHeaders().getFirst("Range"), size);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (r != null && r[0] < 0) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + size);
            ex.sendResponseHeaders(416, -1);
            return;
        }
        long first = r == null ? 0 : r[0];
        long last = r == null ? size - 1 : r[1];
        if (r != null) {
            ex.getResponseHeaders().set("Content-Range", "bytes " + first + "-" + last + "/" + size);
        }
        long length = last - first + 1;
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(length));
            ex.sendResponseHeaders(r == null ? 200 : 206, -1);
            return;
        }
        ex.sendResponseHeaders(r == null ? 200 : 206, length);
        OutputStream out = ex.getResponseBody();
        body.write(out, first, length);
        out.close();
    }

    private static void notFound(HttpExchange ex) throws IOException {
        ex.sendResponseHeaders(404, -1);
    }

    private static void drain(HttpExchange ex) throws IOException {
        Form.readAll(ex.getRequestBody());
    }
}
