// Stand-in for the app's API server (the backend can't be had here): a small in-memory server on
// the JDK's HTTP server that answers every path of base/api/WService.kt with the envelope
// {"ec":0,"em":"","data":...}, and serves the uploaded media back on WowoKit's media paths.
// Start: java -cp "$(cat target/test-classpath.txt)" com.talvetra.wowos.apiserver.ApiServer 8080
package com.talvetra.wowos.apiserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ApiServer {

    /** An answer with a non-zero ec. */
    static final class Fail extends RuntimeException {
        final int ec;

        Fail(int ec, String em) {
            super(em);
            this.ec = ec;
        }
    }

    interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** ec of an unknown or ended session: the app logs the user out on it. */
    static final int EC_SESSION = 40101;
    static final int EC_BAD = 40001;

    final Store store = new Store();
    private final Map<String, Handler> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService pool;

    private ApiServer(int port) throws IOException {
        Accounts.register(this);
        Contacts.register(this);
        Feeds.register(this);
        Media.register(this);
        Config.register(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::exchange);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
    }

    /** Starts on the loopback address; port 0 picks a free one (see {@link #port()}). */
    public static ApiServer start(int port) throws IOException {
        ApiServer s = new ApiServer(port);
        s.http.start();
        System.out.println("[api-server] listening on http://127.0.0.1:" + s.port());
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last phone code issued for a number (the same one getPhoneCode prints to the log). */
    public String phoneCode(String countryCode, String mobile) {
        synchronized (store) {
            return store.phoneCodes.get(countryCode + " " + mobile);
        }
    }

    /** Makes a user server staff: their user bean says isSuperAdmin 1, and the app offers its admin options. */
    public void makeSuperAdmin(String wid) {
        synchronized (store) {
            store.users.get(wid).superAdmin = true;
        }
    }

    /** The wid whose login issued this IM token (UserBean.token), or null: for the IM server stand-in's AUTH. */
    public String widForToken(String token) {
        synchronized (store) {
            for (Store.User u : store.users.values()) {
                if (u.registered && !u.token.isEmpty() && u.token.equals(token)) return u.wid;
            }
            return null;
        }
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
    }

    /** A path that needs a logged-in user (Req.user is set, else ec 40101). */
    void on(String path, Handler h) {
        routes.put(path, h);
    }

    /** A path that works without a session (Req.user is set when one is given). */
    void onOpen(String path, Handler h) {
        routes.put(path, h);
        open.put(path, true);
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod())) {
                byte[] file;
                synchronized (store) {
                    file = Media.file(store, path);
                }
                send(ex, file == null ? 404 : 200, Media.contentType(path), file == null ? new byte[0] : file);
                return;
            }
            Req r = Req.read(ex);
            String answer;
            boolean sealed = r.fields.containsKey("t") && CryptoGate.isCipher(r);
            try {
                if (sealed) CryptoGate.open(r);
                answer = envelope(0, "", run(path, r));
            } catch (Fail f) {
                if (f.ec != 0) System.out.println("[api-server] " + path + " -> ec " + f.ec + " " + f.getMessage());
                answer = envelope(f.ec, f.getMessage(), new JsonObject());
            }
            send(ex, 200, "application/json; charset=utf-8",
                    CryptoGate.seal(answer, sealed).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    envelope(50000, String.valueOf(e), new JsonObject()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement run(String path, Req r) throws Exception {
        Handler h = routes.get(path);
        if (h == null) throw new Fail(40400, "unknown path " + path);
        synchronized (store) {
            r.user = Accounts.resolve(store, r);
            if (r.user == null && !open.containsKey(path)) throw new Fail(EC_SESSION, "登录已失效，请重新登录");
            if (r.user != null) r.user.lastSeen = System.currentTimeMillis();
            return h.handle(r);
        }
    }

    static String envelope(int ec, String em, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("ec", ec);
        o.addProperty("em", em == null ? "" : em);
        // An error has no data object: {} would fail the call's data bean (its required fields) before em is read.
        if (ec == 0) o.add("data", data == null ? new JsonObject() : data);
        return o.toString();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head || body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            if (!head) out.write(body);
        }
    }
}
