// Stands in for the app's backend (the dispatch centre's server behind app.network.BackendApi,
// SignUpApi, ApiService and routing.MapsApi), which can't be had here. A small HTTP server (the JDK's
// com.sun.net.httpserver) in-process on 127.0.0.1 at a free port; it serves those calls from its own
// state, one class per family of calls: Accounts, Catalog, Places, Orders (with Dispatch), Bookmarks,
// Drivers, CostCenters, Messages, Payments.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {
    private static HttpServer server;
    private static ExecutorService executor;
    private static Backend current;
    private static String baseUrl;

    private final List<Route> routes = new ArrayList<>();
    /** The server's own clock: real time plus whatever a test has moved it on by. */
    private long clockOffsetMillis;

    final Accounts accounts;
    final Catalog catalog;
    final Places places;
    final Orders orders;
    final Bookmarks bookmarks;
    final Drivers drivers;
    final CostCenters costCenters;
    final Messages messages;
    final Payments payments;

    private Backend() {
        accounts = new Accounts(this);
        places = new Places(this);
        catalog = new Catalog(this);
        drivers = new Drivers(this);
        orders = new Orders(this);
        bookmarks = new Bookmarks(this);
        costCenters = new CostCenters(this);
        messages = new Messages(this);
        payments = new Payments(this);
    }

    /** Starts the server (once; later calls return the same one) and returns its base URL, ending in "/". */
    public static synchronized String start() {
        if (server != null) return baseUrl;
        try {
            Backend backend = new Backend();
            HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            ExecutorService ex = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            });
            s.createContext("/", backend::serve);
            s.setExecutor(ex);
            s.start();
            server = s;
            executor = ex;
            current = backend;
            baseUrl = "http://127.0.0.1:" + s.getAddress().getPort() + "/";
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in could not start", e);
        }
    }

    /** Stops the server; its state goes with it, and the next start() begins afresh. */
    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
        current = null;
        baseUrl = null;
    }

    /** The running server's base URL, or null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** Moves the server's clock on (a test's way to let dispatch advance an order without waiting). */
    public static synchronized void advanceClock(long seconds) {
        Backend b = running();
        synchronized (b) {
            b.clockOffsetMillis += seconds * 1000L;
        }
    }

    /**
     * Marks a payment (a payment process's id or an order's id) as paid. The stand-in's payment
     * provider never does that itself; only a test's own call may.
     */
    public static synchronized void markPaymentPaid(String paymentOrProcessId) {
        Backend b = running();
        synchronized (b) {
            b.payments.markPaid(paymentOrProcessId);
        }
    }

    /** Issues a voucher: redeeming its code (once) adds a voucher of that amount (euros) to the account that redeems it. */
    public static synchronized void issueVoucher(String code, double amount) {
        Backend b = running();
        synchronized (b) {
            b.payments.issueVoucher(code, amount);
        }
    }

    /**
     * Blocks an account at the dispatch centre: its init call answers 403 with the text (the app
     * then shows the server-blocked screen) and its new orders are refused with it. A null text
     * unblocks it.
     */
    public static synchronized void blockAccount(String accountId, String text) {
        Backend b = running();
        synchronized (b) {
            b.accounts.block(accountId, text);
        }
    }

    /** The dispatch centre makes an account a business customer's member (memberId null: no longer one). */
    public static synchronized void setBusinessMember(String accountId, String memberId) {
        Backend b = running();
        synchronized (b) {
            b.accounts.setBusinessMember(accountId, memberId);
        }
    }

    /** The option values stored with an order, by option id (read only). */
    public static synchronized Map<String, Object> orderValues(String orderId) {
        Backend b = running();
        synchronized (b) {
            Orders.Rec o = b.orders.byIdOrNull(orderId);
            return o == null ? null : Json.map(Json.copy(o.values));
        }
    }

    /** The payment (PaymentRequest) last sent for an order's ride, as stored (read only), or null. */
    public static synchronized Map<String, Object> payment(String orderId) {
        Backend b = running();
        synchronized (b) {
            return b.payments.sentFor(orderId);
        }
    }

    /** The phone-number verification code last sent to the account (the SMS a user would get), or null. */
    public static synchronized String verificationCode(String accountId) {
        Backend b = running();
        synchronized (b) {
            return b.accounts.verificationCode(accountId);
        }
    }

    /** The app events (install referrer, app link) the account has posted, oldest first. */
    public static synchronized java.util.List<java.util.Map<String, Object>> appEvents(String accountId) {
        Backend b = running();
        synchronized (b) {
            return b.messages.eventsOf(accountId);
        }
    }

    /** Sets the minimum app version in the branding the server hands out; null removes it. */
    public static synchronized void setMinimumVersion(String version) {
        Backend b = running();
        synchronized (b) {
            b.accounts.setMinimumVersion(version);
        }
    }

    private static Backend running() {
        if (current == null) throw new IllegalStateException("backend stand-in is not running");
        return current;
    }

    /**
     * Wall-clock time read through java.time, so that a test's fake Android clock (which replaces
     * System.currentTimeMillis in the app's classes under Robolectric) does not stop dispatch.
     */
    long now() {
        return Clock.systemUTC().millis() + clockOffsetMillis;
    }

    LocalDateTime localNow() {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(now()), ZoneId.systemDefault());
    }

    /** Registers a call: method, path relative to the base URL with {name} segments, and its handler. */
    void route(String method, String pattern, Exchange.Handler handler) {
        routes.add(new Route(method, pattern, handler));
    }

    private void serve(HttpExchange http) throws IOException {
        Exchange.Reply reply;
        try {
            String body;
            try (InputStream in = http.getRequestBody()) {
                body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            String path = http.getRequestURI().getRawPath();
            Exchange call = new Exchange(this, http.getRequestMethod().toUpperCase(), path,
                    http.getRequestURI().getRawQuery(), http.getRequestHeaders(), body);
            synchronized (this) {
                reply = dispatch(call);
            }
        } catch (Exchange.Failure f) {
            reply = new Exchange.Reply(f.status, Json.obj("error_text", f.getMessage()));
        } catch (RuntimeException e) {
            reply = new Exchange.Reply(500, Json.obj("error_text", "Server error: " + e));
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) http.getResponseHeaders().add(h.getKey(), h.getValue());
        if (reply.status == 204 || reply.body == null) {
            http.sendResponseHeaders(reply.status == 200 ? 204 : reply.status, -1);
            http.close();
            return;
        }
        byte[] bytes = Json.write(reply.body).getBytes(StandardCharsets.UTF_8);
        http.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        http.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = http.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Exchange.Reply dispatch(Exchange call) {
        String[] segments = split(call.path);
        Route best = null;
        int bestScore = -1;
        boolean pathKnown = false;
        for (Route r : routes) {
            int score = r.match(segments);
            if (score < 0) continue;
            pathKnown = true;
            if (!r.method.equals(call.method)) continue;
            if (score > bestScore) {
                best = r;
                bestScore = score;
            }
        }
        if (best == null) {
            throw new Exchange.Failure(pathKnown ? 405 : 404, "No such call: " + call.method + " " + call.path);
        }
        for (int i = 0; i < best.segments.length; i++) {
            String p = best.segments[i];
            if (p.startsWith("{")) call.pathParams.put(p.substring(1, p.length() - 1), decode(segments[i]));
        }
        return best.handler.handle(call);
    }

    private static String decode(String s) {
        return java.net.URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String[] split(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) p = p.substring(1);
        while (p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p.isEmpty() ? new String[0] : p.split("/");
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final Exchange.Handler handler;

        Route(String method, String pattern, Exchange.Handler handler) {
            this.method = method;
            this.segments = split(pattern);
            this.handler = handler;
        }

        /** -1 when the path does not fit; otherwise the number of literal segments that matched. */
        int match(String[] path) {
            if (path.length != segments.length) return -1;
            int literal = 0;
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) continue;
                if (!segments[i].equals(path[i])) return -1;
                literal++;
            }
            return literal;
        }
    }
}
