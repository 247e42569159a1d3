/*
 * Stands in for the cinema's ticketing server (the REST backend the app reaches through controllers/api/Api.kt
 * and Selector.java): its state in memory, seeded from stubs/backend/data.json, and the work each call does on it.
 * JSON field names and formats are the app's LoganSquare mappers' (times in epoch milliseconds, dates yyyy-MM-dd,
 * cart amounts in cents, prices in euros).
 */
package backend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Ticketing {

    static final ZoneId BERLIN = ZoneId.of("Europe/Berlin");
    private static final long MINUTE = 60_000L;
    private static final long DAY = 24 * 60 * MINUTE;

    /** Success and failure addresses the app's payment web-view handlers recognise (CheckoutCart defaults). */
    static final String PAY_SUCCESS = "https://success.checkout.example";
    static final String PAY_FAILURE = "https://failure.checkout.example";

    /** An answer other than 2xx: HTTP status and the body's code and error, as ErrorHandlingInterceptor reads them. */
    static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String error) {
            super(error);
            this.status = status;
            this.code = code;
        }

        ApiError(int status, String error) {
            this(status, status, error);
        }
    }

    static final class Theatre {
        String id, name, concessionOption;
        final List<JSONObject> seats = new ArrayList<>();
        final Map<String, JSONObject> byId = new HashMap<>();
        int rows, cols;
    }

    static final class Perf {
        String id, type;
        JSONObject movie;
        Theatre theatre;
        ZonedDateTime start;
        JSONArray attributes;
        double surcharge;
    }

    /** A seat of a lock or a purchase, with its price group and price. */
    static final class Booked {
        JSONObject seat, group;
        double price;
        String ticketId;
    }

    /** Seats held for a user for some minutes (POST reservation) until checkout or expiry. */
    static final class Lock {
        String name;
        int userId;
        Perf perf;
        List<Booked> seats;
        long expires;
    }

    static final class Purchase {
        String orderId, ticketId, pickupCode, reservationName, transactionId, cancelToken, method, voucherId;
        int userId;
        Perf perf;
        List<Booked> seats;
        double price, fee, total, voucherUsed, cardPaid;
        long time;
        boolean canceled;
    }

    /** A checkout: its items, and for external payment the pending payment behind the payment page. */
    static final class Cart {
        String asyncRequestId, token, method, voucherId, option, successUrl, failureUrl, state;
        int userId;
        JSONArray items;
        final List<Lock> locks = new ArrayList<>();
        final List<JSONObject> responses = new ArrayList<>();
    }

    final String base;
    /** The images (posters, stills, payment icons, the pass icon): the img folder beside the data file. */
    private final Path images;
    final JSONObject booking;
    final JSONObject deposit;
    final List<JSONObject> cinemas = new ArrayList<>();
    final JSONObject pages;
    final Map<String, JSONObject> seatTypes = new LinkedHashMap<>();
    final Map<String, Theatre> theatres = new LinkedHashMap<>();
    final Map<Long, JSONObject> movies = new LinkedHashMap<>();
    final Map<String, Perf> perfs = new LinkedHashMap<>();
    final List<JSONObject> users = new ArrayList<>();
    final Map<String, Integer> apiKeys = new HashMap<>();
    final Map<String, JSONObject> cards = new LinkedHashMap<>();
    final Map<String, JSONObject> vouchers = new LinkedHashMap<>();
    final JSONArray paymentOptions;
    final JSONArray products;
    final Map<String, Lock> locks = new LinkedHashMap<>();
    final List<Purchase> purchases = new ArrayList<>();
    final Map<String, Cart> carts = new LinkedHashMap<>();

    // what the app cannot read back, kept for tests
    final List<JSONObject> pushes = new ArrayList<>();
    final List<JSONObject> resets = new ArrayList<>();
    final List<JSONObject> mails = new ArrayList<>();
    final List<JSONObject> concessionOrders = new ArrayList<>();

    private final Map<String, Integer> verifyTokens = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 2001, nextReservation = 4711, nextOrder = 1001;

    Ticketing(String base, String dataText, Path images) throws Exception {
        this.base = base;
        this.images = images;
        JSONObject data = new JSONObject(dataText.replace("${base}", base));
        booking = data.getJSONObject("booking");
        deposit = data.getJSONObject("deposit");
        pages = data.getJSONObject("pages");
        paymentOptions = data.getJSONArray("paymentOptions");
        products = data.getJSONArray("concessionProducts");
        for (JSONObject c : list(data.getJSONArray("cinemas"))) cinemas.add(c);
        for (JSONObject t : list(data.getJSONArray("seatTypes"))) seatTypes.put(t.getString("seatTypeID"), t);
        JSONObject chars = data.getJSONObject("seatChars");
        for (JSONObject t : list(data.getJSONArray("theatres"))) loadTheatre(t, chars);
        LocalDate today = LocalDate.now(BERLIN);
        for (JSONObject m : list(data.getJSONArray("movies"))) {
            movies.put(m.getLong("filmID"), m);
            for (JSONObject p : list(m.getJSONArray("performances"))) {
                Perf perf = new Perf();
                perf.id = p.getString("id");
                perf.type = p.optString("type", "CHOOSE");
                perf.movie = m;
                perf.theatre = theatres.get(p.getString("theatre"));
                perf.start = today.plusDays(p.getInt("day")).atTime(LocalTime.parse(p.getString("time"))).atZone(BERLIN);
                perf.attributes = p.optJSONArray("attributes") != null ? p.getJSONArray("attributes") : new JSONArray();
                perf.surcharge = p.optDouble("surcharge", 0);
                perfs.put(perf.id, perf);
            }
            m.remove("performances");
        }
        for (JSONObject u : list(data.getJSONArray("users"))) users.add(u);
        for (JSONObject c : list(data.getJSONArray("cards"))) {
            JSONArray history = new JSONArray();
            for (JSONObject h : list(c.getJSONArray("history"))) {
                history.put(new JSONObject().put("amount", h.getDouble("amount")).put("label", h.getString("label"))
                        .put("timeUtc", now() - h.getInt("daysAgo") * DAY));
            }
            c.put("history", history);
            cards.put(c.getString("cardID"), c);
        }
        for (JSONObject v : list(data.getJSONArray("vouchers"))) vouchers.put(v.getString("id"), v);
        for (JSONObject s : list(data.getJSONArray("purchases"))) {
            Perf perf = perfs.get(s.getString("performance"));
            List<Booked> seats = new ArrayList<>();
            for (int i = 0; i < s.getJSONArray("seats").length(); i++) {
                JSONArray pair = s.getJSONArray("seats").getJSONArray(i);
                seats.add(booked(perf, perf.theatre.byId.get(pair.getString(0)), pair.getString(1)));
            }
            JSONObject owner = str(s, "user") == null ? null : userByEmail(s.getString("user"));
            String method = s.getString("method");
            double price = sum(seats);
            double fee = method.equals("NOT_PAID") ? 0 : fee(seats.size(), price);
            Purchase p = purchase(owner == null ? 0 : owner.getInt("userID"), perf, seats, "R" + nextReservation++,
                    method, price, fee, method.equals("NOT_PAID") ? 0 : price + fee);
            p.time = now() - s.getInt("daysAgo") * DAY;
        }
    }

    private void loadTheatre(JSONObject t, JSONObject chars) throws JSONException {
        Theatre th = new Theatre();
        th.id = t.getString("id");
        th.name = t.getString("name");
        th.concessionOption = t.optString("concessionOption", "NONE");
        JSONArray rows = t.getJSONArray("rows");
        th.rows = rows.length();
        for (int r = 0; r < rows.length(); r++) {
            String line = rows.getString(r);
            th.cols = Math.max(th.cols, line.length());
            int number = 0;
            for (int c = 0; c < line.length(); c++) {
                char ch = line.charAt(c);
                if (ch == '.') continue;
                number++;
                JSONObject type = seatTypes.get(chars.getString(String.valueOf(ch)));
                String love = "NO";
                if (ch == 'L') {
                    int before = 0;
                    while (c - before - 1 >= 0 && line.charAt(c - before - 1) == 'L') before++;
                    boolean right = before % 2 == 1;
                    boolean hasPartner = right || (c + 1 < line.length() && line.charAt(c + 1) == 'L');
                    love = !hasPartner ? "NO" : right ? "RIGHT" : "LEFT";
                }
                JSONObject seat = new JSONObject()
                        .put("id", th.id + "-" + (r + 1) + "-" + (c + 1))
                        .put("name", "Reihe " + (r + 1) + " Sitz " + number)
                        .put("row", r + 1).put("col", c + 1)
                        .put("rowName", String.valueOf(r + 1)).put("colName", String.valueOf(number))
                        .put("seatTypeID", type.getString("seatTypeID")).put("seatType", type.getString("name"))
                        .put("love", love).put("buyOnly", type.optBoolean("buyOnly"));
                th.seats.add(seat);
                th.byId.put(seat.getString("id"), seat);
            }
        }
        theatres.put(th.id, th);
    }

    // ---------------------------------------------------------------- helpers

    static long now() {
        return System.currentTimeMillis();
    }

    static List<JSONObject> list(JSONArray a) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        for (int i = 0; a != null && i < a.length(); i++) out.add(a.getJSONObject(i));
        return out;
    }

    /** The string at key, or null if it is missing or JSON null. */
    static String str(JSONObject o, String key) {
        return o == null || o.isNull(key) ? null : o.optString(key, null);
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    static JSONObject copy(JSONObject o) throws JSONException {
        return new JSONObject(o.toString());
    }

    static double cents(double euros) {
        return Math.round(euros * 100) / 100.0;
    }

    private String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private String pickupCode() {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 6; i++) b.append(letters.charAt(random.nextInt(letters.length())));
        return b.toString();
    }

    private static JSONObject success() throws JSONException {
        return new JSONObject().put("success", true);
    }

    JSONObject userByEmail(String email) throws JSONException {
        for (JSONObject u : users) if (email != null && email.equalsIgnoreCase(str(u, "userEmail"))) return u;
        return null;
    }

    JSONObject userById(int id) {
        for (JSONObject u : users) if (u.optInt("userID") == id) return u;
        return null;
    }

    /** The user of an api key handed out by login, or null. */
    JSONObject userByKey(String key) {
        Integer id = key == null ? null : apiKeys.get(key);
        return id == null ? null : userById(id);
    }

    private static void requireVerified(JSONObject user) throws ApiError {
        if ("REGISTERED".equals(str(user, "userStatus"))) throw new ApiError(401, 8110, "EMAIL_NOT_VERIFIED");
    }

    static void requireStaff(JSONObject user) throws ApiError {
        if (!user.optBoolean("accessCosmos")) throw new ApiError(403, 8110, "ACCESS_DENIED");
    }

    Perf perf(String id) throws ApiError {
        Perf p = perfs.get(id);
        if (p == null) throw new ApiError(404, "PERFORMANCE_NOT_FOUND");
        return p;
    }

    private long startMs(Perf p) {
        return p.start.toInstant().toEpochMilli();
    }

    private boolean buyOpen(Perf p) {
        return now() < startMs(p) - booking.optInt("buyDeadline") * MINUTE;
    }

    private boolean resOpen(Perf p) {
        return now() < startMs(p) - booking.optInt("resDeadline") * MINUTE;
    }

    private long cancelEnd(Perf p) {
        return startMs(p) - booking.optInt("cancelHours") * 60 * MINUTE;
    }

    private int maxTickets() {
        return Math.max(booking.optInt("ticketResLimit"), booking.optInt("ticketBuyLimit"));
    }

    private double fee(int seats, double price) {
        return cents(seats * booking.optDouble("seatFee") + booking.optDouble("orderFee")
                + price * booking.optDouble("seatPercentFee") / 100);
    }

    private static double sum(List<Booked> seats) {
        double s = 0;
        for (Booked b : seats) s += b.price;
        return cents(s);
    }

    /** A seat with a price group of its seat type (the first one if the id names none of them). */
    private Booked booked(Perf p, JSONObject seat, String priceTypeId) throws JSONException {
        JSONArray groups = seatTypes.get(seat.getString("seatTypeID")).getJSONArray("priceGroups");
        JSONObject group = groups.getJSONObject(0);
        for (JSONObject g : list(groups)) if (g.getString("priceTypeID").equals(priceTypeId)) group = g;
        Booked b = new Booked();
        b.seat = seat;
        b.group = group;
        b.price = cents(group.getDouble("price") + p.surcharge);
        return b;
    }

    private void purgeLocks() {
        Iterator<Lock> it = locks.values().iterator();
        while (it.hasNext()) if (it.next().expires < now()) it.remove();
    }

    /** Occupied seats of a performance: S sold, R reserved unpaid, L locked by a reservation in progress. */
    Map<String, String> occupied(Perf p, Lock except) {
        purgeLocks();
        Map<String, String> occ = new LinkedHashMap<>();
        for (Purchase pu : purchases) {
            if (pu.perf != p || pu.canceled) continue;
            for (Booked b : pu.seats) occ.put(b.seat.optString("id"), pu.method.equals("NOT_PAID") ? "R" : "S");
        }
        for (Lock l : locks.values()) {
            if (l.perf != p || l == except) continue;
            for (Booked b : l.seats) occ.put(b.seat.optString("id"), "L");
        }
        return occ;
    }

    // ---------------------------------------------------------------- cinema, programme

    JSONObject cinema() throws JSONException {
        return copy(cinemas.get(0));
    }

    JSONObject cinemasJson() throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject c : cinemas) a.put(copy(c));
        return new JSONObject().put("cinemas", a);
    }

    JSONObject performanceJson(Perf p) throws JSONException {
        return new JSONObject().put("id", p.id).put("type", p.type).put("theatreID", p.theatre.id)
                .put("theatreName", p.theatre.name).put("timeUtc", startMs(p))
                .put("date", p.start.toLocalDate().toString())
                .put("showtime", p.start.toLocalTime().format(DateTimeFormatter.ofPattern("HH:mm")))
                .put("attributes", new JSONArray(p.attributes.toString()));
    }

    JSONObject movieJson(JSONObject m) throws JSONException {
        JSONObject j = copy(m);
        JSONArray ps = new JSONArray();
        for (Perf p : perfs.values()) if (p.movie == m && startMs(p) > now()) ps.put(performanceJson(p));
        return j.put("performances", ps);
    }

    JSONObject movies() throws JSONException {
        JSONArray a = new JSONArray();
        for (JSONObject m : movies.values()) a.put(movieJson(m));
        return new JSONObject().put("movies", a);
    }

    JSONObject movie(String id) throws Exception {
        JSONObject m = null;
        try {
            m = movies.get(Long.parseLong(id));
        } catch (NumberFormatException ignored) {
        }
        if (m == null) throw new ApiError(404, "MOVIE_NOT_FOUND");
        return new JSONObject().put("movie", movieJson(m));
    }

    JSONObject info(Perf p) throws JSONException {
        long saleStart = startMs(p) - booking.optInt("saleDays") * DAY;
        return new JSONObject().put("seatFee", booking.optDouble("seatFee"))
                .put("seatPercentFee", booking.optDouble("seatPercentFee"))
                .put("orderFee", booking.optDouble("orderFee"))
                .put("buyDeadline", booking.optInt("buyDeadline")).put("resDeadline", booking.optInt("resDeadline"))
                .put("guestAccess", booking.optString("guestAccess"))
                .put("ticketResLimit", booking.optInt("ticketResLimit"))
                .put("ticketBuyLimit", booking.optInt("ticketBuyLimit"))
                .put("resStartUtc", saleStart).put("buyStartUtc", saleStart).put("cancelEndUtc", cancelEnd(p));
    }

    /** Seat types of the performance's theatre with their price groups and free seat counts. */
    JSONObject prices(Perf p) throws JSONException {
        Map<String, String> occ = occupied(p, null);
        JSONArray groups = new JSONArray();
        for (JSONObject type : seatTypes.values()) {
            int free = 0, total = 0;
            for (JSONObject s : p.theatre.seats) {
                if (!s.getString("seatTypeID").equals(type.getString("seatTypeID"))) continue;
                total++;
                if (!occ.containsKey(s.getString("id"))) free++;
            }
            if (total == 0) continue;
            JSONArray pgs = new JSONArray();
            for (JSONObject g : list(type.getJSONArray("priceGroups"))) {
                pgs.put(copy(g).put("price", cents(g.getDouble("price") + p.surcharge))
                        .put("resEnabled", g.optBoolean("resEnabled", true))
                        .put("buyEnabled", g.optBoolean("buyEnabled", true)));
            }
            groups.put(new JSONObject().put("seatTypeID", type.getString("seatTypeID")).put("name", type.getString("name"))
                    .put("priceGroups", pgs).put("seatsBuyFree", buyOpen(p) ? free : 0)
                    .put("seatsResFree", resOpen(p) && !type.optBoolean("buyOnly") ? free : 0));
        }
        return new JSONObject().put("seatGroups", groups);
    }

    JSONObject performance(Perf p) throws JSONException {
        return new JSONObject().put("performance", performanceJson(p).put("filmID", p.movie.getLong("filmID"))
                .put("parameters", info(p)).put("prices", prices(p)));
    }

    /** The seat map; with a performance, "occ" marks each seat free (F) or taken (S, R, L). */
    JSONObject theatre(String id, String perfId) throws Exception {
        Theatre th = theatres.get(id);
        if (th == null) throw new ApiError(404, "THEATRE_NOT_FOUND");
        Map<String, String> occ = perfId == null ? Collections.<String, String>emptyMap() : occupied(perf(perfId), null);
        JSONArray seats = new JSONArray();
        for (JSONObject s : th.seats) {
            String o = occ.get(s.getString("id"));
            seats.put(copy(s).put("occ", o == null ? "F" : o));
        }
        return new JSONObject().put("theatre", new JSONObject().put("id", th.id).put("name", th.name).put("seatList", seats));
    }

    JSONObject occupancy(Perf p) throws JSONException {
        JSONArray seats = new JSONArray();
        for (Map.Entry<String, String> e : occupied(p, null).entrySet()) {
            JSONObject s = p.theatre.byId.get(e.getKey());
            seats.put(new JSONObject().put("id", s.getString("id")).put("row", s.getInt("row")).put("col", s.getInt("col"))
                    .put("name", s.getString("name")).put("seatTypeID", s.getString("seatTypeID")).put("occ", e.getValue()));
        }
        return new JSONObject().put("seats", seats);
    }

    JSONObject fees() throws JSONException {
        return new JSONObject().put("deposit", copy(deposit));
    }

    JSONObject paymentOptions() throws JSONException {
        return new JSONObject().put("options", new JSONArray(paymentOptions.toString()));
    }

    JSONObject voucher(String id) throws Exception {
        JSONObject v = vouchers.get(id);
        if (v == null) throw new ApiError(404, "VOUCHER_NOT_FOUND");
        return new JSONObject().put("amount", v.getDouble("amount")).put("articleID", str(v, "articleID"))
                .put("complimentary", v.optInt("complimentary")).put("type", v.getString("type"));
    }

    // ---------------------------------------------------------------- users

    /** The user as UserResponse reads it, with the api key the call came with. */
    JSONObject userJson(JSONObject u, String apiKey) throws JSONException {
        JSONObject j = copy(u);
        j.remove("userPassword");
        j.remove("cardPIN");
        JSONObject card = str(u, "cardID") == null ? null : cards.get(u.getString("cardID"));
        if (card != null) {
            j.put("cardDiscountEur", card.optDouble("discountFixed")).put("cardDiscountPercent", card.optDouble("discountPercent"))
                    .put("cardDiscountLimit", card.optInt("discountLimit"));
        }
        return j.put("apiKey", apiKey);
    }

    /** Login with e-mail and password, username and password, card id and PIN, or a guest's e-mail only. */
    JSONObject login(JSONObject body) throws Exception {
        String email = str(body, "userEmail"), nick = str(body, "userNickname"), password = str(body, "userPassword");
        String cardId = str(body, "cardID"), pin = str(body, "cardPIN");
        JSONObject user = null;
        if (!empty(cardId)) {
            JSONObject card = cards.get(cardId);
            if (card != null && card.getString("cardPIN").equals(pin)) {
                for (JSONObject u : users) if (cardId.equals(str(u, "cardID"))) user = u;
            }
        } else if (!empty(email) && empty(password)) {
            JSONObject u = userByEmail(email);
            if (u != null && u.optBoolean("guest")) user = u;
        } else if (!empty(password)) {
            for (JSONObject u : users) {
                boolean named = !empty(email) ? email.equalsIgnoreCase(str(u, "userEmail"))
                        : nick != null && nick.equalsIgnoreCase(str(u, "userNickname"));
                if (named && password.equals(str(u, "userPassword"))) user = u;
            }
        }
        if (user == null) throw new ApiError(400, "INVALID_CREDENTIALS");
        String key = token();
        apiKeys.put(key, user.getInt("userID"));
        return userJson(user, key);
    }

    /** Attaches the card named in the body if it is not the user's yet; the PIN must match. */
    private void attachCard(JSONObject user, JSONObject body) throws Exception {
        String cardId = str(body, "cardID");
        if (empty(cardId) || cardId.equals(str(user, "cardID"))) return;
        JSONObject card = cards.get(cardId);
        if (card == null || !card.getString("cardPIN").equals(str(body, "cardPIN"))) {
            throw new ApiError(400, "INVALID_CARD_ID_OR_PIN");
        }
        for (JSONObject u : users) {
            if (u != user && cardId.equals(str(u, "cardID"))) throw new ApiError(400, "CARD_ALREADY_ATTACHED");
        }
        user.put("cardID", cardId);
    }

    private void sendVerification(JSONObject user) throws JSONException {
        String token = token();
        verifyTokens.put(token, user.getInt("userID"));
        mails.add(new JSONObject().put("email", user.getString("userEmail")).put("link", base + "verify/" + token)
                .put("timeUtc", now()));
    }

    private static final String[] PROFILE = {"userForename", "userSurname", "userStreet", "userPostcode", "userCity",
            "userTelephone", "userCellphone"};

    /**
     * Registration: with a password an unconfirmed account (a verification mail goes out), without one a guest. A guest
     * registering with a password becomes such an account.
     */
    JSONObject newUser(JSONObject body) throws Exception {
        String email = str(body, "userEmail"), password = str(body, "userPassword"), nick = str(body, "userNickname");
        if (empty(email) || !email.contains("@")) throw new ApiError(400, "EMAIL_REQUIRED");
        JSONObject existing = userByEmail(email);
        boolean guest = empty(password);
        if (existing != null) {
            if (guest && existing.optBoolean("guest")) {
                return new JSONObject().put("newCustomerNumber", "K" + existing.getInt("userID"));
            }
            if (!existing.optBoolean("guest")) throw new ApiError(400, "EMAIL_EXISTS");
        }
        if (!empty(nick)) {
            for (JSONObject u : users) if (nick.equalsIgnoreCase(str(u, "userNickname"))) throw new ApiError(400, "USERNAME_EXISTS");
        }
        JSONObject user = (existing != null ? existing : new JSONObject().put("userID", nextUserId++)).put("userEmail", email)
                .put("userStatus", guest ? "GUEST" : "REGISTERED").put("guest", guest).put("accessCosmos", false)
                .put("subscribedToNewsletter", body.optBoolean("subscribedToNewsletter"));
        if (!guest) user.put("userPassword", password).put("userNickname", empty(nick) ? null : nick);
        for (String f : PROFILE) user.put(f, str(body, f));
        attachCard(user, body);
        if (existing == null) users.add(user);
        if (!guest) sendVerification(user);
        return new JSONObject().put("newCustomerNumber", "K" + user.getInt("userID"));
    }

    JSONObject updateUser(JSONObject user, JSONObject body) throws Exception {
        String email = str(body, "userEmail"), nick = str(body, "userNickname"), password = str(body, "userPassword");
        if (!empty(email) && !email.equalsIgnoreCase(str(user, "userEmail"))) {
            if (userByEmail(email) != null) throw new ApiError(400, "EMAIL_EXISTS");
        }
        if (!empty(nick) && !nick.equalsIgnoreCase(str(user, "userNickname"))) {
            for (JSONObject u : users) if (nick.equalsIgnoreCase(str(u, "userNickname"))) throw new ApiError(400, "USERNAME_EXISTS");
        }
        attachCard(user, body);
        for (String f : PROFILE) if (body.has(f)) user.put(f, str(body, f));
        if (!empty(nick)) user.put("userNickname", nick);
        if (!empty(password)) user.put("userPassword", password);
        if (body.has("subscribedToNewsletter")) user.put("subscribedToNewsletter", body.optBoolean("subscribedToNewsletter"));
        if (!empty(email) && !email.equalsIgnoreCase(str(user, "userEmail"))) {
            user.put("userEmail", email);
            if (!user.optBoolean("guest")) {
                user.put("userStatus", "REGISTERED");
                sendVerification(user);
            }
        }
        return success();
    }

    JSONObject deleteUser(JSONObject user, JSONObject body) throws Exception {
        if (!user.getString("userEmail").equalsIgnoreCase(str(body, "userEmail"))) throw new ApiError(400, "EMAIL_MISMATCH");
        users.remove(user);
        apiKeys.values().removeAll(Collections.singleton(user.getInt("userID")));
        return success();
    }

    JSONObject sendVerify(JSONObject user) throws JSONException {
        if (!user.optBoolean("guest")) sendVerification(user);
        return success();
    }

    /** The verification link of a mail: confirms the address. Null if the link is unknown. */
    JSONObject verify(String token) throws JSONException {
        Integer id = verifyTokens.remove(token);
        JSONObject user = id == null ? null : userById(id);
        if (user != null) user.put("userStatus", "VERIFIED");
        return user;
    }

    JSONObject reset(JSONObject body) throws Exception {
        String email = str(body, "userEmail");
        JSONObject user = userByEmail(email);
        if (user == null || user.optBoolean("guest")) throw new ApiError(404, "USER_NOT_FOUND");
        resets.add(new JSONObject().put("email", user.getString("userEmail")).put("timeUtc", now()));
        return success();
    }

    // ---------------------------------------------------------------- customer card

    private JSONObject cardOf(JSONObject user) throws ApiError {
        requireVerified(user);
        JSONObject card = str(user, "cardID") == null ? null : cards.get(str(user, "cardID"));
        if (card == null) throw new ApiError(400, 0, "EMPTY_ID_OR_PIN");
        return card;
    }

    JSONObject card(JSONObject user) throws Exception {
        JSONObject c = cardOf(user);
        return new JSONObject().put("balance", c.getDouble("balance")).put("points", c.getLong("points"))
                .put("freeAdmissions", c.optLong("freeAdmissions")).put("discountPercent", c.optDouble("discountPercent"))
                .put("discountFixed", c.optDouble("discountFixed"));
    }

    JSONObject cardHistory(JSONObject user) throws Exception {
        return new JSONObject().put("entries", new JSONArray(cardOf(user).getJSONArray("history").toString()));
    }

    private void book(JSONObject card, double amount, String label) throws JSONException {
        card.put("balance", cents(card.getDouble("balance") + amount));
        card.getJSONArray("history").put(new JSONObject().put("amount", cents(amount)).put("label", label).put("timeUtc", now()));
    }

    /** The app's customer card price: the discount applies to the dearest seats, up to the card's limit. */
    private double cardPrice(JSONObject card, List<Booked> seats, double price) throws JSONException {
        List<Double> prices = new ArrayList<>();
        for (Booked b : seats) prices.add(b.price);
        Collections.sort(prices, Collections.<Double>reverseOrder());
        double discount = 0;
        for (int i = 0; i < Math.min(prices.size(), card.optInt("discountLimit")); i++) {
            if (card.optDouble("discountPercent") > 0) discount += prices.get(i) * card.optDouble("discountPercent") / 100;
            else discount += card.optDouble("discountFixed");
        }
        return cents(price - discount);
    }

    // ---------------------------------------------------------------- reservations

    /**
     * The requested seats, checked free: a seat with an id or row and column is that seat; one without (assigned
     * seating sends row 0) gets a free seat of its seat type, the caller's own locked ones first.
     */
    private List<Booked> pick(Perf p, JSONArray requested, Lock own) throws Exception {
        if (requested == null || requested.length() == 0) throw new ApiError(400, "NO_SEATS");
        if (requested.length() > maxTickets()) throw new ApiError(400, "TOO_MANY_SEATS");
        Map<String, String> occ = occupied(p, own);
        Set<String> used = new HashSet<>();
        List<Booked> out = new ArrayList<>();
        List<JSONObject> unassigned = new ArrayList<>();
        for (JSONObject r : list(requested)) {
            JSONObject seat = p.theatre.byId.get(str(r, "id"));
            if (seat == null) {
                for (JSONObject s : p.theatre.seats) {
                    if (s.getInt("row") == r.optInt("row") && s.getInt("col") == r.optInt("col")) seat = s;
                }
            }
            if (seat == null && r.optInt("row") <= 0) {
                unassigned.add(r);
                continue;
            }
            if (seat == null || occ.containsKey(seat.getString("id")) || !used.add(seat.getString("id"))) {
                throw new ApiError(409, "NOT_ACCESSIBLE");
            }
            out.add(booked(p, seat, str(r, "priceTypeID")));
        }
        for (JSONObject r : unassigned) {
            String type = str(r, "seatTypeID");
            if (empty(type)) type = cinemas.get(0).getString("referenceId");
            List<JSONObject> candidates = new ArrayList<>();
            if (own != null) for (Booked b : own.seats) candidates.add(b.seat);
            candidates.addAll(bestFirst(p.theatre));
            JSONObject seat = null;
            for (JSONObject s : candidates) {
                if (seat == null && s.getString("seatTypeID").equals(type) && !occ.containsKey(s.getString("id"))
                        && !used.contains(s.getString("id"))) seat = s;
            }
            if (seat == null) throw new ApiError(409, "NOT_ACCESSIBLE");
            used.add(seat.getString("id"));
            out.add(booked(p, seat, str(r, "priceTypeID")));
        }
        return out;
    }

    /** Seats in the order assigned seating hands them out: from two thirds back and the middle outwards. */
    private static List<JSONObject> bestFirst(final Theatre th) {
        List<JSONObject> seats = new ArrayList<>(th.seats);
        Collections.sort(seats, (a, b) -> Double.compare(score(th, a), score(th, b)));
        return seats;
    }

    private static double score(Theatre th, JSONObject s) {
        return Math.abs(s.optInt("row") - th.rows * 0.66) * 10 + Math.abs(s.optInt("col") - (th.cols + 1) / 2.0);
    }

    private JSONObject reservationJson(Lock l) throws JSONException {
        double price = sum(l.seats), fee = fee(l.seats.size(), price);
        JSONArray seats = new JSONArray();
        for (Booked b : l.seats) seats.put(new JSONObject().put("row", b.seat.getInt("row")).put("col", b.seat.getInt("col")));
        return new JSONObject().put("reservationName", l.name).put("totalPrice", price).put("amount", price)
                .put("fee", fee).put("total", cents(price + fee)).put("movedSeats", false).put("seats", seats);
    }

    private long lockUntil(JSONObject body) {
        int max = booking.optInt("lockMinutes", 10);
        int minutes = body.optInt("lockTime", max);
        return now() + (minutes > 0 && minutes <= max ? minutes : max) * MINUTE;
    }

    JSONObject newReservation(JSONObject user, JSONObject body) throws Exception {
        Perf p = perf(str(body, "performanceID"));
        if (!buyOpen(p) && !resOpen(p)) throw new ApiError(400, "SALE_CLOSED");
        Lock l = new Lock();
        l.seats = pick(p, body.optJSONArray("seats"), null);
        l.name = "R" + nextReservation++;
        l.userId = user.getInt("userID");
        l.perf = p;
        l.expires = lockUntil(body);
        locks.put(l.name, l);
        return reservationJson(l);
    }

    private Lock lockOf(JSONObject user, String name) throws ApiError {
        purgeLocks();
        Lock l = name == null ? null : locks.get(name);
        if (l == null || l.userId != user.optInt("userID")) throw new ApiError(404, "RESERVATION_NOT_FOUND");
        return l;
    }

    JSONObject updateReservation(JSONObject user, String name, JSONObject body) throws Exception {
        Lock l = lockOf(user, name);
        l.seats = pick(l.perf, body.optJSONArray("seats"), l);
        l.expires = lockUntil(body);
        return reservationJson(l);
    }

    /** Drops a lock; with sendEmail (the app's cancelReservation) also cancels a checked-out purchase. */
    JSONObject deleteReservation(JSONObject user, String name, JSONObject body) throws Exception {
        purgeLocks();
        Lock l = locks.get(name);
        if (l != null && l.userId == user.optInt("userID")) {
            locks.remove(name);
            return success();
        }
        if (body.optBoolean("sendEmail")) {
            for (Purchase pu : purchases) {
                if (name.equals(pu.reservationName) && pu.userId == user.optInt("userID") && !pu.canceled) {
                    cancel(pu);
                    return success();
                }
            }
        }
        throw new ApiError(404, "RESERVATION_NOT_FOUND");
    }

    /** Cancels a purchase: unpaid ones until the performance starts, paid ones until cancelEndUtc, with refunds. */
    void cancel(Purchase pu) throws Exception {
        if (pu.canceled) throw new ApiError(400, "ALREADY_CANCELED");
        if (now() >= startMs(pu.perf)) throw new ApiError(400, "PERFORMANCE_STARTED");
        if (!pu.method.equals("NOT_PAID") && now() >= cancelEnd(pu.perf)) throw new ApiError(400, "CANCEL_PERIOD_OVER");
        pu.canceled = true;
        JSONObject owner = userById(pu.userId);
        if (pu.cardPaid > 0 && owner != null && cards.containsKey(str(owner, "cardID"))) {
            book(cards.get(owner.getString("cardID")), pu.cardPaid, "Storno " + pu.perf.movie.getString("title"));
        }
        if (pu.voucherUsed > 0 && vouchers.containsKey(pu.voucherId)) {
            JSONObject v = vouchers.get(pu.voucherId);
            v.put("amount", cents(v.getDouble("amount") + pu.voucherUsed));
        }
    }

    /** The cancel page of a paid purchase (its cancelURL): the purchase, or null if the link is unknown. */
    Purchase purchaseByCancelToken(String token) {
        for (Purchase pu : purchases) if (token.equals(pu.cancelToken)) return pu;
        return null;
    }

    // ---------------------------------------------------------------- checkout

    private Purchase purchase(int userId, Perf perf, List<Booked> seats, String reservationName, String method,
                              double price, double fee, double total) {
        Purchase pu = new Purchase();
        int n = nextOrder++;
        pu.orderId = "O" + n;
        pu.ticketId = "T" + n;
        pu.pickupCode = pickupCode();
        pu.transactionId = "TX" + n;
        pu.userId = userId;
        pu.perf = perf;
        pu.seats = seats;
        pu.reservationName = reservationName;
        pu.method = method;
        pu.price = price;
        pu.fee = fee;
        pu.total = cents(total);
        pu.time = now();
        if (!method.equals("NOT_PAID")) pu.cancelToken = token();
        for (int i = 0; i < seats.size(); i++) seats.get(i).ticketId = pu.ticketId + "-" + (i + 1);
        purchases.add(pu);
        return pu;
    }

    JSONObject seatJson(Perf p, Booked b, String occ) throws JSONException {
        return copy(b.seat).put("priceTypeID", b.group.getString("priceTypeID")).put("priceType", b.group.getString("name"))
                .put("ticketID", b.ticketId).put("concessionOption", p.theatre.concessionOption).put("occ", occ);
    }

    private JSONObject itemResponse(Purchase pu) throws JSONException {
        JSONArray seats = new JSONArray();
        for (Booked b : pu.seats) seats.put(seatJson(pu.perf, b, pu.method.equals("NOT_PAID") ? "R" : "S"));
        return new JSONObject().put("success", "true").put("method", pu.method).put("orderID", pu.orderId)
                .put("ticketID", pu.ticketId).put("pickupCode", pu.pickupCode)
                .put("cancelURL", pu.cancelToken == null ? null : base + "cancel/" + pu.cancelToken).put("seats", seats);
    }

    private static JSONObject itemRequest(JSONObject item) throws JSONException {
        return new JSONObject().put("type", item.optString("type")).put("amount", item.optInt("amount"))
                .put("fees", item.optInt("fees")).put("performanceId", str(item, "performanceID"))
                .put("reservationName", str(item, "reservationName"));
    }

    private JSONObject cartJson(Cart c) throws JSONException {
        JSONArray a = new JSONArray();
        for (int i = 0; i < c.items.length(); i++) {
            JSONObject response = i < c.responses.size() ? c.responses.get(i) : new JSONObject().put("success", "false");
            a.put(new JSONObject().put("request", itemRequest(c.items.getJSONObject(i))).put("response", response));
        }
        return new JSONObject().put("cart", a);
    }

    private JSONObject usableVoucher(String id) throws ApiError {
        if (empty(id)) return null;
        JSONObject v = vouchers.get(id);
        if (v == null || !"VALUE".equals(str(v, "type")) || v.optDouble("amount") <= 0) {
            throw new ApiError(400, "VOUCHER_INVALID");
        }
        return v;
    }

    /**
     * Checks out reservations (PAY_TICKET) and card deposits (PAY_DEPOSIT). NOT_PAID, PAID_VOUCHER and PAID_CUSTOMER
     * are done at once and answer the cart; PAID_EXTERNAL answers a payment link to this server's payment page.
     */
    JSONObject checkout(JSONObject user, JSONObject body) throws Exception {
        requireVerified(user);
        String method = body.optString("method");
        boolean external = method.equals("PAID_EXTERNAL") || method.equals("PAID_VOUCHER+EXTERNAL");
        if (!external && !method.equals("NOT_PAID") && !method.equals("PAID_VOUCHER") && !method.equals("PAID_CUSTOMER")) {
            throw new ApiError(400, "INVALID_METHOD");
        }
        JSONArray items = body.optJSONArray("cart");
        if (items == null || items.length() == 0) throw new ApiError(400, "EMPTY_CART");
        Cart c = new Cart();
        c.items = items;
        c.method = method;
        c.userId = user.getInt("userID");
        for (JSONObject item : list(items)) {
            String type = item.optString("type");
            if (type.equals("PAY_TICKET")) {
                Lock l = lockOf(user, str(item, "reservationName"));
                double price = sum(l.seats);
                if (Math.abs(item.optInt("amount") - Math.round(price * 100)) > 1) throw new ApiError(400, "PRICE_MISMATCH");
                if (method.equals("NOT_PAID")) {
                    if (!resOpen(l.perf)) throw new ApiError(400, "RESERVATION_CLOSED");
                    if (user.optBoolean("guest") && "P".equals(booking.optString("guestAccess"))) {
                        throw new ApiError(400, "GUEST_MUST_BUY");
                    }
                    for (Booked b : l.seats) if (b.seat.optBoolean("buyOnly")) throw new ApiError(400, 296, "SEATS_ONLY_BUY");
                    if (l.seats.size() > booking.optInt("ticketResLimit")) throw new ApiError(400, "RES_LIMIT_EXCEEDED");
                } else {
                    if (!buyOpen(l.perf)) throw new ApiError(400, "SALE_CLOSED");
                    if (l.seats.size() > booking.optInt("ticketBuyLimit")) throw new ApiError(400, "BUY_LIMIT_EXCEEDED");
                }
                c.locks.add(l);
            } else if (type.equals("PAY_DEPOSIT")) {
                JSONObject card = cardOf(user);
                if (!external || !card.getString("cardID").equals(str(item, "cardID"))) throw new ApiError(400, "INVALID_DEPOSIT");
                if (item.optInt("amount") < Math.round(deposit.optDouble("min") * 100)) throw new ApiError(400, "DEPOSIT_TOO_LOW");
                c.locks.add(null);
            } else {
                throw new ApiError(400, "UNSUPPORTED_ITEM");
            }
        }
        c.voucherId = str(body, "discountVoucherID");
        JSONObject voucher = usableVoucher(c.voucherId);
        c.asyncRequestId = "A" + token().substring(0, 12);
        carts.put(c.asyncRequestId, c);
        if (external) {
            JSONObject option = body.optJSONObject("option");
            c.option = option == null ? null : str(option, "id");
            if (c.option != null) {
                boolean known = false;
                for (JSONObject o : list(paymentOptions)) known |= c.option.equals(o.getString("id"));
                if (!known) throw new ApiError(400, "INVALID_PAYMENT_OPTION");
            }
            c.token = token();
            c.state = "PENDING";
            c.successUrl = empty(str(body, "successURL")) ? PAY_SUCCESS : body.getString("successURL");
            c.failureUrl = empty(str(body, "failureURL")) ? PAY_FAILURE : body.getString("failureURL");
            return new JSONObject().put("asyncRequestID", c.asyncRequestId).put("paymentLink", base + "pay/" + c.token)
                    .put("token", c.token);
        }
        for (Lock l : c.locks) {
            double price = sum(l.seats), fee = fee(l.seats.size(), price);
            Purchase pu;
            if (method.equals("NOT_PAID")) {
                pu = purchase(c.userId, l.perf, l.seats, l.name, method, price, 0, 0);
            } else if (method.equals("PAID_VOUCHER")) {
                if (voucher == null) throw new ApiError(400, "VOUCHER_INVALID");
                if (voucher.getDouble("amount") < price) throw new ApiError(400, "VOUCHER_INSUFFICIENT");
                voucher.put("amount", cents(voucher.getDouble("amount") - price));
                pu = purchase(c.userId, l.perf, l.seats, l.name, method, price, 0, price);
                pu.voucherId = c.voucherId;
                pu.voucherUsed = price;
            } else {
                JSONObject card = cardOf(user);
                if (!empty(str(body, "cardID")) && !card.getString("cardID").equals(str(body, "cardID"))) {
                    throw new ApiError(400, "INVALID_CARD_ID_OR_PIN");
                }
                double pay = cardPrice(card, l.seats, price);
                if (card.getDouble("balance") < pay) throw new ApiError(400, "BALANCE_INSUFFICIENT");
                book(card, -pay, "Kinokarten " + l.perf.movie.getString("title"));
                card.put("points", card.getLong("points") + (long) Math.floor(pay));
                pu = purchase(c.userId, l.perf, l.seats, l.name, method, price, 0, pay);
                pu.cardPaid = pay;
            }
            locks.remove(l.name);
            c.responses.add(itemResponse(pu));
        }
        c.state = "DONE";
        return cartJson(c);
    }

    Cart cartByToken(String token) {
        for (Cart c : carts.values()) if (token.equals(c.token)) return c;
        return null;
    }

    /**
     * A visit of the payment page: pays the pending cart (or fails it) and tells where to redirect. The seats of a
     * lock that ran out meanwhile are taken if they are still free; if not, the payment fails.
     */
    String pay(Cart c, boolean fail) throws Exception {
        if (c.state.equals("PENDING") && !fail) {
            purgeLocks();
            for (Lock l : c.locks) {
                if (l == null || locks.get(l.name) == l) continue;
                Map<String, String> occ = occupied(l.perf, null);
                for (Booked b : l.seats) if (occ.containsKey(b.seat.getString("id"))) fail = true;
            }
        }
        if (c.state.equals("PENDING") && fail) c.state = "FAILED";
        if (c.state.equals("PENDING")) {
            JSONObject voucher = vouchers.get(c.voucherId);
            JSONObject user = userById(c.userId);
            for (int i = 0; i < c.locks.size(); i++) {
                Lock l = c.locks.get(i);
                JSONObject item = c.items.getJSONObject(i);
                if (l == null) {
                    JSONObject card = cards.get(str(item, "cardID"));
                    book(card, item.optInt("amount") / 100.0, "Aufladung");
                    c.responses.add(new JSONObject().put("success", "true").put("method", "PAID_EXTERNAL")
                            .put("balance", card.getDouble("balance")).put("orderID", "D" + nextOrder++));
                    continue;
                }
                double price = sum(l.seats), fee = fee(l.seats.size(), price);
                double fromVoucher = voucher == null || !"VALUE".equals(str(voucher, "type")) ? 0
                        : Math.min(voucher.getDouble("amount"), price);
                if (fromVoucher > 0) voucher.put("amount", cents(voucher.getDouble("amount") - fromVoucher));
                Purchase pu = purchase(user == null ? 0 : c.userId, l.perf, l.seats, l.name,
                        fromVoucher > 0 ? "PAID_VOUCHER+EXTERNAL" : "PAID_EXTERNAL", price, fee, price + fee);
                pu.transactionId = c.token;
                pu.voucherId = fromVoucher > 0 ? c.voucherId : null;
                pu.voucherUsed = fromVoucher;
                locks.remove(l.name);
                c.responses.add(itemResponse(pu));
            }
            c.state = "DONE";
        }
        return c.state.equals("DONE") ? c.successUrl : c.failureUrl;
    }

    JSONObject retrieveCart(JSONObject user, JSONObject body) throws Exception {
        Cart c = carts.get(str(body, "asyncRequestID"));
        if (c == null || c.userId != user.getInt("userID")) throw new ApiError(404, "CART_NOT_FOUND");
        return cartJson(c);
    }

    // ---------------------------------------------------------------- purchases

    Purchase purchaseByTicket(String ticketId) {
        for (Purchase pu : purchases) {
            if (pu.ticketId.equals(ticketId)) return pu;
            for (Booked b : pu.seats) if (ticketId.equals(b.ticketId)) return pu;
        }
        return null;
    }

    JSONObject purchaseJson(Purchase pu) throws JSONException {
        JSONObject counts = new JSONObject();
        JSONArray seats = new JSONArray();
        for (Booked b : pu.seats) {
            String g = b.group.getString("priceTypeID");
            counts.put(g, counts.optInt(g) + 1);
            seats.put(seatJson(pu.perf, b, pu.method.equals("NOT_PAID") ? "R" : "S"));
        }
        return new JSONObject().put("method", pu.method).put("performanceID", pu.perf.id)
                .put("performanceStartUtc", startMs(pu.perf)).put("cancelEndUtc", cancelEnd(pu.perf))
                .put("movieLength", pu.perf.movie.optInt("length")).put("theatreID", pu.perf.theatre.id)
                .put("theatreName", pu.perf.theatre.name).put("performanceType", pu.perf.type)
                .put("movieName", pu.perf.movie.getString("title")).put("moviePosterUrl", str(pu.perf.movie, "posterURL"))
                .put("reservationID", pu.ticketId).put("reservationName", pu.reservationName)
                .put("reservationTimeUtc", pu.time).put("totalPrice", pu.price).put("transactionId", pu.transactionId)
                .put("performance", performanceJson(pu.perf)).put("counts", new JSONObject().put("values", counts))
                .put("seats", seats);
    }

    JSONObject history(JSONObject user) throws Exception {
        requireVerified(user);
        List<Purchase> own = new ArrayList<>();
        for (Purchase pu : purchases) if (pu.userId == user.getInt("userID") && !pu.canceled) own.add(pu);
        Collections.sort(own, (a, b) -> Long.compare(b.time, a.time));
        JSONArray orders = new JSONArray();
        for (Purchase pu : own) orders.put(purchaseJson(pu));
        JSONArray bought = new JSONArray();
        for (JSONObject v : vouchers.values()) {
            if (!user.getString("userEmail").equalsIgnoreCase(str(v, "owner"))) continue;
            JSONObject props = new JSONObject().put("complimentary", v.optInt("complimentary"))
                    .put("articleID", str(v, "articleID")).put("value", v.getDouble("amount"))
                    .put("with3D", false).put("withOverlength", false);
            bought.put(new JSONObject().put("purchaseTimeUtc", now() - v.optInt("purchasedDaysAgo") * DAY)
                    .put("transactionId", "V-" + v.getString("id"))
                    .put("voucher", new JSONObject().put("id", v.getString("id")).put("designId", str(v, "designId"))
                            .put("type", v.getString("type")).put("properties", props)));
        }
        return new JSONObject().put("orders", orders).put("vouchers", bought);
    }

    /** One of the images, or NOT_FOUND. */
    byte[] image(String name) throws Exception {
        Path file = images.resolve(name);
        if (!Files.isRegularFile(file)) throw new ApiError(404, "NOT_FOUND");
        return Files.readAllBytes(file);
    }

    /** A pass file (.pkpass: a zip of pass.json, an icon and manifest.json; unsigned) for one of the user's tickets. */
    JSONObject passbook(JSONObject user, JSONObject body) throws Exception {
        String ticketId = str(body, "ticketID");
        Purchase pu = ticketId == null ? null : purchaseByTicket(ticketId);
        if (pu == null || pu.userId != user.getInt("userID") || pu.canceled) throw new ApiError(404, "TICKET_NOT_FOUND");
        String res = body.optString("resolution", "1x");
        String seatNames = "";
        for (Booked b : pu.seats) seatNames += (seatNames.isEmpty() ? "" : ", ") + b.seat.getString("name");
        JSONObject pass = new JSONObject().put("formatVersion", 1).put("passTypeIdentifier", "pass.de.eifelkinopruem.ticket")
                .put("serialNumber", ticketId).put("teamIdentifier", "EIFELKINO")
                .put("organizationName", cinemas.get(0).getString("name"))
                .put("description", "Kinokarte " + pu.perf.movie.getString("title"))
                .put("relevantDate", pu.perf.start.toOffsetDateTime().toString())
                .put("barcode", new JSONObject().put("message", ticketId).put("format", "PKBarcodeFormatQR")
                        .put("messageEncoding", "iso-8859-1"))
                .put("eventTicket", new JSONObject()
                        .put("primaryFields", new JSONArray().put(field("movie", "Film", pu.perf.movie.getString("title"))))
                        .put("secondaryFields", new JSONArray().put(field("theatre", "Saal", pu.perf.theatre.name))
                                .put(field("seats", "Plätze", seatNames)))
                        .put("auxiliaryFields", new JSONArray().put(field("start", "Beginn",
                                pu.perf.start.format(DateTimeFormatter.ofPattern("dd.MM.yy HH:mm", Locale.GERMANY))))));
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("pass.json", pass.toString().getBytes(StandardCharsets.UTF_8));
        String icon = res.equals("1x") ? "icon.png" : "icon@" + res + ".png";
        files.put(icon, image("pass-" + icon));
        JSONObject manifest = new JSONObject();
        for (Map.Entry<String, byte[]> f : files.entrySet()) manifest.put(f.getKey(), sha1(f.getValue()));
        files.put("manifest.json", manifest.toString().getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(f.getKey()));
                zip.write(f.getValue());
                zip.closeEntry();
            }
        }
        return new JSONObject().put("passbook", Base64.getEncoder().encodeToString(out.toByteArray()));
    }

    private static JSONObject field(String key, String label, String value) throws JSONException {
        return new JSONObject().put("key", key).put("label", label).put("value", value);
    }

    private static String sha1(byte[] bytes) throws Exception {
        StringBuilder b = new StringBuilder();
        for (byte x : MessageDigest.getInstance("SHA-1").digest(bytes)) b.append(String.format("%02x", x));
        return b.toString();
    }

    // ---------------------------------------------------------------- staff

    JSONObject push(JSONObject user, JSONObject body) throws Exception {
        requireStaff(user);
        if (empty(str(body, "title")) || empty(str(body, "message"))) throw new ApiError(400, "TITLE_AND_MESSAGE_REQUIRED");
        if (body.has("movieID") && !body.isNull("movieID") && !movies.containsKey(body.getLong("movieID"))) {
            throw new ApiError(400, "MOVIE_NOT_FOUND");
        }
        pushes.add(new JSONObject().put("title", body.getString("title")).put("message", body.getString("message"))
                .put("movieID", body.isNull("movieID") ? null : body.get("movieID"))
                .put("sender", user.getString("userEmail")).put("timeUtc", now()));
        return success();
    }

    private static LocalDate day(long ms) {
        return Instant.ofEpochMilli(ms).atZone(BERLIN).toLocalDate();
    }

    private static boolean within(LocalDate d, LocalDate from, LocalDate to) {
        return !d.isBefore(from) && !d.isAfter(to);
    }

    /**
     * Sales from the purchases, per slice of the range: seats paid and reserved for performances in the slice,
     * their ticket revenue; orders placed in the slice (new bookings) and orders placed before it for its
     * performances (old bookings), with what they paid; concession orders placed in the slice.
     */
    JSONObject sales(LocalDate from, LocalDate to, int slices) throws JSONException {
        List<LocalDate[]> ranges = new ArrayList<>();
        long days = to.toEpochDay() - from.toEpochDay() + 1;
        int n = (int) Math.max(1, Math.min(Math.max(days, 1), slices));
        for (int i = 0; i < n; i++) {
            LocalDate a = from.plusDays(days * i / n), b = from.plusDays(days * (i + 1) / n - 1);
            ranges.add(new LocalDate[]{a, b.isBefore(a) ? a : b});
        }
        JSONArray data = new JSONArray();
        for (LocalDate[] r : ranges) {
            int paidSeats = 0, reservedSeats = 0, newCount = 0, oldCount = 0;
            double tickets = 0, newRevenue = 0, oldRevenue = 0, concessions = 0;
            for (Purchase pu : purchases) {
                if (pu.canceled) continue;
                boolean paid = !pu.method.equals("NOT_PAID");
                if (within(pu.perf.start.toLocalDate(), r[0], r[1])) {
                    if (paid) {
                        paidSeats += pu.seats.size();
                        tickets += pu.price;
                    } else {
                        reservedSeats += pu.seats.size();
                    }
                    if (paid && day(pu.time).isBefore(r[0])) {
                        oldCount++;
                        oldRevenue += pu.total;
                    }
                }
                if (paid && within(day(pu.time), r[0], r[1])) {
                    newCount++;
                    newRevenue += pu.total;
                }
            }
            for (JSONObject o : concessionOrders) {
                if (within(day(o.getLong("timeUtc")), r[0], r[1])) concessions += o.getDouble("total");
            }
            data.put(new JSONObject().put("dateFrom", r[0].toString()).put("dateTo", r[1].toString())
                    .put("revenue", new JSONObject().put("tickets", cents(tickets)).put("concessions", cents(concessions))
                            .put("newBookings", cents(newRevenue)).put("oldBookings", cents(oldRevenue)))
                    .put("counts", new JSONObject().put("purchases", paidSeats).put("reservations", reservedSeats)
                            .put("newBookings", newCount).put("oldBookings", oldCount)));
        }
        return new JSONObject().put("data", data);
    }

    JSONObject salesStats(JSONObject user, JSONObject body) throws Exception {
        requireStaff(user);
        try {
            LocalDate from = LocalDate.parse(body.getString("from")), to = LocalDate.parse(body.getString("to"));
            if (to.isBefore(from)) throw new ApiError(400, "INVALID_RANGE");
            return sales(from, to, body.optInt("slices", 1));
        } catch (RuntimeException | JSONException e) {
            throw new ApiError(400, "INVALID_RANGE");
        }
    }

    /** Seats paid and reserved per performance of a day. */
    JSONObject attendance(JSONObject user, JSONObject body) throws Exception {
        requireStaff(user);
        LocalDate date;
        try {
            date = LocalDate.parse(body.getString("date"));
        } catch (RuntimeException | JSONException e) {
            throw new ApiError(400, "INVALID_DATE");
        }
        List<Perf> day = new ArrayList<>();
        for (Perf p : perfs.values()) if (p.start.toLocalDate().equals(date)) day.add(p);
        Collections.sort(day, (a, b) -> a.start.compareTo(b.start));
        JSONArray items = new JSONArray();
        int paidTotal = 0, reservedTotal = 0;
        for (Perf p : day) {
            int paid = 0, reserved = 0;
            for (Purchase pu : purchases) {
                if (pu.perf != p || pu.canceled) continue;
                if (pu.method.equals("NOT_PAID")) reserved += pu.seats.size();
                else paid += pu.seats.size();
            }
            boolean is3d = false;
            for (JSONObject a : list(p.attributes)) is3d |= "3D".equals(str(a, "name"));
            items.put(new JSONObject().put("movieName", p.movie.getString("title")).put("theatreName", p.theatre.name)
                    .put("timeUtc", startMs(p)).put("is3D", is3d).put("index", p.movie.optInt("order"))
                    .put("weekAtTheatre", p.movie.optInt("weekAtTheater", -1))
                    .put("purchasedCount", paid).put("reservedCount", reserved));
            paidTotal += paid;
            reservedTotal += reserved;
        }
        return new JSONObject().put("performances", items).put("purchasedCount", paidTotal).put("reservedCount", reservedTotal);
    }

    // ---------------------------------------------------------------- concessions

    /** Records a snack order for a paid ticket; answers the order, or null if nothing was ordered. */
    JSONObject concessionOrder(Purchase pu, String ticketId, String row, String col, Map<String, String> quantities)
            throws JSONException {
        JSONArray items = new JSONArray();
        double total = 0;
        for (JSONObject p : list(products)) {
            int qty = 0;
            try {
                qty = Integer.parseInt(quantities.getOrDefault("qty_" + p.getString("id"), "0").trim());
            } catch (NumberFormatException ignored) {
            }
            if (qty <= 0) continue;
            items.put(new JSONObject().put("id", p.getString("id")).put("name", p.getString("name")).put("quantity", qty)
                    .put("price", p.getDouble("price")));
            total += qty * p.getDouble("price");
        }
        if (items.length() == 0) return null;
        JSONObject order = new JSONObject().put("orderID", "C" + (concessionOrders.size() + 1)).put("ticketID", ticketId)
                .put("orderTicketID", pu.ticketId).put("row", row).put("col", col).put("items", items)
                .put("total", cents(total)).put("timeUtc", now());
        concessionOrders.add(order);
        return order;
    }
}
