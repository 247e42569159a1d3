/*
 * Stands in for the cinema's ticketing server: the REST API of controllers/api/Api.kt and Selector.java and the web
 * pages the app opens (static pages, the shop's apps, staff statistics and snack pages, payment and cancel pages),
 * served on 127.0.0.1 from the state in Ticketing, seeded from stubs/backend/data.json.
 *
 * By hand:  java -cp target/classes:<android-all jar> backend.Backend <port> stubs/backend/data.json
 * In tests: Backend b = Backend.start(port, data); ... b.baseUrl() ... b.stop();
 * Calls that need a user send the api key of a login in the header Pmkino-Api-Key.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Ticketing.ApiError;
import backend.Ticketing.Cart;
import backend.Ticketing.Purchase;

public final class Backend {

    /** Where the snack pages send the web view when an order is placed, or cancelled or refused. */
    static final String CONCESSION_SUCCESS = "https://success.concession.example/";
    static final String CONCESSION_CANCEL = "https://cancel.concession.example/";
    /** Where the cancel page sends the web view after cancelling, or failing to. */
    static final String CANCEL_SUCCESS = "https://success.cancel.example/";
    static final String CANCEL_FAILURE = "https://failure.cancel.example/";

    private static final long MAX_CLOCK_SKEW_MS = 15 * 60_000L;

    private interface Handler {
        Object handle(Request q) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean api;
        final Handler handler;

        Route(String method, String path, boolean api, Handler handler) {
            this.method = method;
            this.path = Pattern.compile(path);
            this.api = api;
            this.handler = handler;
        }
    }

    /** An answer that is not JSON: a page, an image or a redirect. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final String location;

        Reply(int status, String type, byte[] body, String location) {
            this.status = status;
            this.type = type;
            this.body = body;
            this.location = location;
        }
    }

    private final class Request {
        final HttpExchange ex;
        final Matcher m;
        final Map<String, String> query;
        private JSONObject body;

        Request(HttpExchange ex, Matcher m) {
            this.ex = ex;
            this.m = m;
            this.query = parseQuery(ex.getRequestURI().getRawQuery());
        }

        String g(int i) {
            return m.group(i);
        }

        JSONObject body() throws Exception {
            if (body == null) {
                String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
                try {
                    body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                } catch (JSONException e) {
                    throw new ApiError(400, "INVALID_JSON");
                }
            }
            return body;
        }

        String key() {
            return ex.getRequestHeaders().getFirst("Pmkino-Api-Key");
        }

        /** The logged-in user of the api key; 403 (the app's LoginRequired) without one. */
        JSONObject user() throws ApiError {
            JSONObject u = t.userByKey(key());
            if (u == null) throw new ApiError(403, "LOGIN_REQUIRED");
            return u;
        }
    }

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Ticketing t;
    private final List<Route> routes = new ArrayList<>();

    private Backend(int port, Path data) throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        t = new Ticketing(baseUrl, new String(Files.readAllBytes(data), StandardCharsets.UTF_8),
                data.toAbsolutePath().resolveSibling("img"));
        routes();
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread th = new Thread(r, "backend");
            th.setDaemon(true);
            return th;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    /** Starts the stand-in on 127.0.0.1 at the port (0: any free one) with the state of the data file. */
    public static Backend start(int port, Path data) throws Exception {
        return new Backend(port, data);
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** http://127.0.0.1:port/ : the API base, also the cinema's serverUrl. */
    public String baseUrl() {
        return baseUrl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/backend/data.json");
        Backend b = start(port, data);
        System.out.println("Ticketing stand-in on " + b.baseUrl() + " with " + data);
    }

    // ---------------------------------------------------------------- what tests can read back

    private List<JSONObject> copies(List<JSONObject> list) {
        synchronized (t) {
            try {
                List<JSONObject> out = new ArrayList<>();
                for (JSONObject o : list) out.add(Ticketing.copy(o));
                return Collections.unmodifiableList(out);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** From now on GET cinema carries an alert of this type (OUTDATED: a newer app is required; REDIRECT: moved). */
    public void alert(String type) {
        synchronized (t) {
            try {
                t.cinemas.get(0).put("alert", new JSONObject().put("type", type));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Push messages sent: title, message, movieID, sender, timeUtc. */
    public List<JSONObject> pushes() {
        return copies(t.pushes);
    }

    /** Password resets requested: email, timeUtc. */
    public List<JSONObject> passwordResets() {
        return copies(t.resets);
    }

    /** Verification mails sent: email, link (a visit confirms the address), timeUtc. */
    public List<JSONObject> verificationMails() {
        return copies(t.mails);
    }

    /** Snack orders placed on the shop's concession page: orderID, ticketID, row, col, items, total, timeUtc. */
    public List<JSONObject> concessionOrders() {
        return copies(t.concessionOrders);
    }

    /** The stored account of an e-mail address (API field names, with userPassword and cardID), or null. */
    public JSONObject user(String email) {
        synchronized (t) {
            try {
                JSONObject u = t.userByEmail(email);
                return u == null ? null : Ticketing.copy(u);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** A customer card: cardID, cardPIN, balance, points, history, discounts; or null. */
    public JSONObject card(String cardId) {
        synchronized (t) {
            JSONObject c = t.cards.get(cardId);
            return c == null ? null : copies(Collections.singletonList(c)).get(0);
        }
    }

    /** A voucher with its remaining amount, or null. */
    public JSONObject voucher(String id) {
        synchronized (t) {
            JSONObject v = t.vouchers.get(id);
            return v == null ? null : copies(Collections.singletonList(v)).get(0);
        }
    }

    /**
     * All purchases, the seeded ones first: the user/history fields plus orderID, ticketID, pickupCode, userID,
     * fee, total, canceled and cancelURL.
     */
    public List<JSONObject> purchases() {
        synchronized (t) {
            try {
                List<JSONObject> out = new ArrayList<>();
                for (Purchase pu : t.purchases) {
                    out.add(t.purchaseJson(pu).put("orderID", pu.orderId).put("ticketID", pu.ticketId)
                            .put("pickupCode", pu.pickupCode).put("userID", pu.userId).put("fee", pu.fee)
                            .put("total", pu.total).put("canceled", pu.canceled)
                            .put("cancelURL", pu.cancelToken == null ? null : baseUrl + "cancel/" + pu.cancelToken));
                }
                return Collections.unmodifiableList(out);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Seat ids of a performance held by reservations in progress, with their reservation names. */
    public Map<String, String> seatLocks(String performanceId) {
        synchronized (t) {
            Map<String, String> out = new LinkedHashMap<>();
            t.occupied(t.perfs.get(performanceId), null); // drops locks that ran out
            for (Ticketing.Lock l : t.locks.values()) {
                if (!l.perf.id.equals(performanceId)) continue;
                for (Ticketing.Booked b : l.seats) out.put(b.seat.optString("id"), l.name);
            }
            return Collections.unmodifiableMap(out);
        }
    }

    // ---------------------------------------------------------------- routes

    private void api(String method, String path, Handler h) {
        routes.add(new Route(method, path, true, h));
    }

    private void web(String path, Handler h) {
        routes.add(new Route("GET", path, false, h));
    }

    private void routes() {
        api("GET", "cinema", q -> t.cinema());
        api("GET", "cinemas", q -> t.cinemasJson());
        api("GET", "moviesCombined", q -> t.movies());
        api("GET", "movies/([^/]+)", q -> t.movie(q.g(1)));
        api("GET", "performances/([^/]+)", q -> t.performance(t.perf(q.g(1))));
        api("GET", "info/([^/]+)", q -> t.info(t.perf(q.g(1))));
        api("GET", "prices/([^/]+)", q -> t.prices(t.perf(q.g(1))));
        api("GET", "theatre/([^/]+)", q -> t.theatre(q.g(1), q.query.get("perf_id")));
        api("GET", "occupancy/([^/]+)", q -> t.occupancy(t.perf(q.g(1))));
        api("GET", "fees", q -> t.fees());
        api("GET", "payment", q -> t.paymentOptions());
        api("GET", "vouchers/([^/]+)", q -> t.voucher(q.g(1)));
        api("POST", "login", q -> t.login(q.body()));
        api("POST", "reset", q -> t.reset(q.body()));
        api("POST", "user", q -> t.newUser(q.body()));
        api("GET", "user", q -> t.userJson(q.user(), q.key()));
        api("PUT", "user", q -> t.updateUser(q.user(), q.body()));
        api("DELETE", "user", q -> t.deleteUser(q.user(), q.body()));
        api("GET", "user/verify", q -> t.sendVerify(q.user()));
        api("GET", "user/history", q -> t.history(q.user()));
        api("GET", "user/card", q -> t.card(q.user()));
        api("GET", "user/card/history", q -> t.cardHistory(q.user()));
        api("POST", "reservation", q -> t.newReservation(q.user(), q.body()));
        api("PUT", "reservation/([^/]+)", q -> t.updateReservation(q.user(), q.g(1), q.body()));
        api("DELETE", "reservation/([^/]+)", q -> t.deleteReservation(q.user(), q.g(1), q.body()));
        api("POST", "cart/checkout", q -> t.checkout(q.user(), q.body()));
        api("POST", "cart/retrieve", q -> t.retrieveCart(q.user(), q.body()));
        api("POST", "passbook", q -> t.passbook(q.user(), q.body()));
        api("POST", "push", q -> t.push(q.user(), q.body()));
        api("POST", "stats", q -> t.salesStats(q.user(), q.body()));
        api("POST", "stats/attendance", q -> t.attendance(q.user(), q.body()));

        web("static/([^/]+)", q -> staticPage(q.g(1)));
        web("img/([^/]+)", q -> new Reply(200, "image/png", t.image(q.g(1)), null));
        web("verify/([^/]+)", this::verifyPage);
        web("pay/([^/]+)", this::payPage);
        web("cancel/([^/]+)", this::cancelPage);
        web("shop/?", q -> page(200, "Eifel-Kino Shop", "<p>Tickets, Gutscheine und Snacks.</p><p><a href=\""
                + baseUrl + "shop/apps\">Unsere Apps</a></p>"));
        web("shop/apps", this::appsPage);
        web("shop/stats", this::statsPage);
        web("shop/concession/([^/]+)", this::concessionPage);
        web("shop/concession/([^/]+)/order", this::concessionOrder);
        web("shop/concession/([^/]+)/cancel", q -> redirect(CONCESSION_CANCEL + "?error=CANCELED&message="
                + enc("Bestellung abgebrochen")));
    }

    private void serve(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            Route found = null;
            Matcher match = null;
            boolean otherMethod = false;
            for (Route r : routes) {
                Matcher m = r.path.matcher(path);
                if (!m.matches()) continue;
                if (r.method.equals(ex.getRequestMethod())) {
                    found = r;
                    match = m;
                    break;
                }
                otherMethod = true;
            }
            Object result;
            try {
                if (found == null) throw new ApiError(otherMethod ? 405 : 404, otherMethod ? "METHOD_NOT_ALLOWED" : "NOT_FOUND");
                if (found.api) checkClock(ex);
                Request q = new Request(ex, match);
                synchronized (t) {
                    result = found.handler.handle(q);
                }
            } catch (ApiError e) {
                result = new JSONObject().put("status", e.status).put("code", e.code).put("error", e.getMessage());
                send(ex, e.status, "application/json; charset=utf-8", result.toString().getBytes(StandardCharsets.UTF_8), null);
                return;
            }
            if (result instanceof Reply) {
                Reply r = (Reply) result;
                send(ex, r.status, r.type, r.body, r.location);
            } else {
                JSONObject json = (JSONObject) result;
                if (!json.has("status")) json.put("status", 200);
                send(ex, 200, "application/json; charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8), null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                String body = "{\"status\":500,\"code\":500,\"error\":\"SERVER_ERROR\"}";
                send(ex, 500, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8), null);
            } catch (IOException ignored) {
                ex.close();
            }
        }
    }

    /** The app sends its clock as X-Timestamp (ms); a clock far off answers 418 (the app's DeviceTimeInvalid). */
    private static void checkClock(HttpExchange ex) throws ApiError {
        String ts = ex.getRequestHeaders().getFirst("X-Timestamp");
        if (ts == null) return;
        try {
            if (Math.abs(Long.parseLong(ts.trim()) - Ticketing.now()) > MAX_CLOCK_SKEW_MS) {
                throw new ApiError(418, "DEVICE_TIME_INVALID");
            }
        } catch (NumberFormatException e) {
            throw new ApiError(418, "DEVICE_TIME_INVALID");
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body, String location) throws IOException {
        if (location != null) ex.getResponseHeaders().set("Location", location);
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null) return q;
        for (String part : raw.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            q.put(dec(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : dec(part.substring(eq + 1)));
        }
        return q;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String enc(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- pages

    private static Reply page(int status, String title, String html) {
        String doc = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" "
                + "content=\"width=device-width\"><title>" + esc(title) + "</title></head><body><h1>" + esc(title)
                + "</h1>" + html + "</body></html>";
        return new Reply(status, "text/html; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8), null);
    }

    private static Reply redirect(String location) {
        return new Reply(302, null, null, location);
    }

    private Reply staticPage(String id) throws JSONException {
        JSONObject p = t.pages.optJSONObject(id);
        if (p == null) return page(404, "Nicht gefunden", "<p>Diese Seite gibt es nicht.</p>");
        return page(200, p.getString("title"), p.getString("html"));
    }

    private Reply verifyPage(Request q) throws JSONException {
        JSONObject user = t.verify(q.g(1));
        if (user == null) return page(404, "Link ungültig", "<p>Dieser Bestätigungslink ist ungültig oder wurde schon benutzt.</p>");
        return page(200, "E-Mail bestätigt", "<p>Die Adresse " + esc(user.getString("userEmail")) + " ist bestätigt.</p>");
    }

    /** The payment page: a visit pays (302 to the checkout's success address); ?result=fail fails (302 to its failure address). */
    private Reply payPage(Request q) throws Exception {
        Cart c = t.cartByToken(q.g(1));
        if (c == null) return page(404, "Zahlung unbekannt", "<p>Diese Zahlung gibt es nicht.</p>");
        return redirect(t.pay(c, "fail".equals(q.query.get("result"))));
    }

    /** The cancelURL of a paid purchase: cancels it (refunding) and redirects to the cancel success or failure address. */
    private Reply cancelPage(Request q) throws Exception {
        Purchase pu = t.purchaseByCancelToken(q.g(1));
        if (pu == null) return redirect(CANCEL_FAILURE + "?error=NOT_FOUND");
        try {
            t.cancel(pu);
        } catch (ApiError e) {
            return redirect(CANCEL_FAILURE + "?error=" + enc(e.getMessage()));
        }
        return redirect(CANCEL_SUCCESS + "?ticketID=" + enc(pu.ticketId));
    }

    private Reply appsPage(Request q) throws JSONException {
        JSONObject apps = t.cinemas.get(0).optJSONObject("apps");
        return page(200, "Unsere Apps", "<p>Die Kino-App für Android und iOS.</p><ul><li>Android: "
                + esc(Ticketing.str(apps, "linkAndroid")) + "</li><li>iOS: " + esc(Ticketing.str(apps, "linkIos"))
                + "</li></ul>");
    }

    /** The staff's extended statistics: sales per day of the range; needs a staff api key in Pmkino-Api-Key. */
    private Reply statsPage(Request q) throws Exception {
        JSONObject user = t.userByKey(q.key());
        if (user == null || !user.optBoolean("accessCosmos")) {
            return page(403, "Kein Zugriff", "<p>Nur für Mitarbeiter.</p>");
        }
        LocalDate from, to;
        try {
            from = LocalDate.parse(q.query.get("from"));
            to = LocalDate.parse(q.query.get("to"));
        } catch (RuntimeException e) {
            return page(400, "Statistik", "<p>Zeitraum fehlt: ?from=yyyy-MM-dd&amp;to=yyyy-MM-dd</p>");
        }
        if (to.isBefore(from)) return page(400, "Statistik", "<p>Das Ende liegt vor dem Anfang.</p>");
        JSONArray days = t.sales(from, to, (int) (to.toEpochDay() - from.toEpochDay() + 1)).getJSONArray("data");
        StringBuilder rows = new StringBuilder();
        for (JSONObject d : Ticketing.list(days)) {
            JSONObject c = d.getJSONObject("counts"), r = d.getJSONObject("revenue");
            rows.append("<tr><td>").append(d.getString("dateFrom")).append("</td><td>").append(c.getInt("purchases"))
                    .append("</td><td>").append(c.getInt("reservations")).append("</td><td>")
                    .append(String.format(java.util.Locale.GERMANY, "%.2f €", r.getDouble("tickets"))).append("</td><td>")
                    .append(String.format(java.util.Locale.GERMANY, "%.2f €", r.getDouble("concessions"))).append("</td></tr>");
        }
        return page(200, "Statistik " + from + " bis " + to, "<table border=\"1\"><tr><th>Tag</th><th>Verkauft</th>"
                + "<th>Reserviert</th><th>Tickets</th><th>Snacks</th></tr>" + rows + "</table>");
    }

    /** The snack shop for a paid ticket: a form whose order action records the order. */
    private Reply concessionPage(Request q) throws JSONException {
        String ticketId = q.g(1);
        Purchase pu = t.purchaseByTicket(ticketId);
        if (pu == null || pu.canceled || pu.method.equals("NOT_PAID")) {
            return redirect(CONCESSION_CANCEL + "?error=TICKET_INVALID&message=" + enc("Ticket ungültig"));
        }
        String row = q.query.getOrDefault("row", ""), col = q.query.getOrDefault("col", "");
        StringBuilder form = new StringBuilder("<p>" + esc(pu.perf.movie.getString("title")) + ", "
                + esc(pu.perf.theatre.name) + (row.isEmpty() ? "" : ", Reihe " + esc(row) + " Platz " + esc(col))
                + "</p><form method=\"get\" action=\"" + baseUrl + "shop/concession/" + enc(ticketId) + "/order\">"
                + "<input type=\"hidden\" name=\"row\" value=\"" + esc(row) + "\">"
                + "<input type=\"hidden\" name=\"col\" value=\"" + esc(col) + "\">");
        for (JSONObject p : Ticketing.list(t.products)) {
            form.append("<p><label>").append(esc(p.getString("name"))).append(String.format(java.util.Locale.GERMANY,
                    " (%.2f €) ", p.getDouble("price"))).append("<input type=\"number\" min=\"0\" value=\"0\" name=\"qty_")
                    .append(esc(p.getString("id"))).append("\"></label></p>");
        }
        form.append("<button type=\"submit\">Bestellen</button></form><p><a href=\"").append(baseUrl)
                .append("shop/concession/").append(enc(ticketId)).append("/cancel\">Abbrechen</a></p>");
        return page(200, "Snacks bestellen", form.toString());
    }

    private Reply concessionOrder(Request q) throws JSONException {
        String ticketId = q.g(1);
        Purchase pu = t.purchaseByTicket(ticketId);
        if (pu == null || pu.canceled || pu.method.equals("NOT_PAID")) {
            return redirect(CONCESSION_CANCEL + "?error=TICKET_INVALID&message=" + enc("Ticket ungültig"));
        }
        JSONObject order = t.concessionOrder(pu, ticketId, q.query.getOrDefault("row", ""),
                q.query.getOrDefault("col", ""), q.query);
        if (order == null) return redirect(CONCESSION_CANCEL + "?error=EMPTY_ORDER&message=" + enc("Nichts bestellt"));
        return redirect(CONCESSION_SUCCESS + "?success=true&message=" + enc("Bestellung " + order.getString("orderID")
                + " eingegangen"));
    }
}
