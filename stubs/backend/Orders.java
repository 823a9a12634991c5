// Part of the stand-in for the app's backend (see Backend.java): orders. Create (checked against the
// product's options, the service area and the account's payment methods), read, list by state and by
// month, update (message to the driver, receipt, options, pre-order changes), cancel with a reason,
// rate, patch (favourite driver) and delete from the history. Their status comes from Dispatch.
package backend;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Orders {
    /** One stored order. */
    static final class Rec {
        final String id;
        final Accounts.Account account;
        final Catalog.Product product;
        final Map<String, Object> values = new LinkedHashMap<>();
        Map<String, Object> from;
        Map<String, Object> to;
        LocalDateTime appointment;
        final long created;
        boolean needsApproval;
        Drivers.Driver driver;
        double[] driverStart;
        long cancelledAt;
        long finishedAt;
        Map<String, Object> cancelReason;
        final List<Map<String, Object>> messages = new ArrayList<>();
        Object receipt;
        Object rating;
        boolean hidden;
        String attribution;

        Rec(String id, Accounts.Account account, Catalog.Product product, long created) {
            this.id = id;
            this.account = account;
            this.product = product;
            this.created = created;
        }

        LocalDateTime when() {
            return appointment != null ? appointment : Dispatch.at(created);
        }

        String paymentMethodId() {
            Object v = values.get("ZAHLUNG");
            if (v instanceof Map) return Json.str(Json.map(v), "paymentmethod_id");
            return v == null ? null : String.valueOf(v);
        }
    }

    private static final List<Map<String, Object>> CANCEL_REASONS = List.of(
            Json.obj("id", "R1", "titel", "The wait is too long", "freitext_eingabe", false),
            Json.obj("id", "R2", "titel", "My plans have changed", "freitext_eingabe", false),
            Json.obj("id", "R3", "titel", "I found another ride", "freitext_eingabe", false),
            Json.obj("id", "R9", "titel", "Other reason", "freitext_eingabe", true));
    private static final List<Map<String, Object>> RATING_CRITERIA = List.of(
            Json.obj("id", "FAHRER", "titel", "Driver", "negativgruende", List.of(
                    Json.obj("id", "N1", "titel", "Unfriendly", "freitext_eingabe", false),
                    Json.obj("id", "N2", "titel", "Drove too fast", "freitext_eingabe", false),
                    Json.obj("id", "N9", "titel", "Something else", "freitext_eingabe", true))),
            Json.obj("id", "FAHRZEUG", "titel", "Car", "negativgruende", List.of(
                    Json.obj("id", "N3", "titel", "Not clean", "freitext_eingabe", false),
                    Json.obj("id", "N9", "titel", "Something else", "freitext_eingabe", true))));
    private static final List<Map<String, Object>> DRIVER_MESSAGES = List.of(
            Json.obj("id", "M1", "titel", "I'm on my way"),
            Json.obj("id", "M2", "titel", "I'm waiting at the entrance"),
            Json.obj("id", "M3", "titel", "Please call me"));

    private final Backend backend;
    private final Map<String, Rec> orders = new LinkedHashMap<>();
    private int nextId = 5000001;

    Orders(Backend backend) {
        this.backend = backend;
        backend.route("POST", "orders", this::create);
        backend.route("PUT", "orders/draft", this::settings);
        backend.route("GET", "orders", this::listByState);
        backend.route("GET", "orders/active", c -> {
            Accounts.Account a = c.account();
            return listed(a, "AKTUELL|VORBESTELLUNG");
        });
        backend.route("GET", "orders/history", this::history);
        backend.route("GET", "orders/{orderId}", this::read);
        backend.route("DELETE", "orders/{orderId}", this::delete);
        backend.route("PUT", "orders/{orderId}/inputs", this::update);
        backend.route("PUT", "orders/{orderId}/favorite-driver", this::patch);
        backend.route("PUT", "orders/{orderId}/rating", this::rate);
        backend.route("PUT", "orders/{orderId}/cancellation", this::cancel);
        backend.route("PATCH", "orders/{orderId}/status", this::clientStatus);
    }

    // ---- state for the other families ----------------------------------------------------

    Rec find(Accounts.Account a, String id) {
        Rec o = orders.get(id);
        if (o == null || o.account != a) throw Exchange.notFound("Order " + id);
        return o;
    }

    Rec byIdOrNull(String id) {
        return orders.get(id);
    }

    int openCount(Accounts.Account a) {
        int n = 0;
        for (Rec o : orders.values()) if (o.account == a && Dispatch.isOpen(status(o))) n++;
        return n;
    }

    int finishedCount(Accounts.Account a) {
        int n = 0;
        for (Rec o : orders.values()) if (o.account == a && Dispatch.FINISHED.equals(status(o))) n++;
        return n;
    }

    List<Rec> of(Accounts.Account a) {
        List<Rec> out = new ArrayList<>();
        for (Rec o : orders.values()) if (o.account == a) out.add(o);
        return out;
    }

    boolean isBusy(String driverId) {
        for (Rec o : orders.values()) {
            if (o.driver != null && o.driver.id.equals(driverId) && Dispatch.isOpen(Dispatch.status(o, backend.now()))) return true;
        }
        return false;
    }

    /** Seats taken on a station schedule by open orders. */
    int bookedOn(String scheduleId) {
        int n = 0;
        for (Rec o : orders.values()) {
            if (scheduleId.equals(Catalog.scheduleId(o.values.get("A-ZEITHST"))) && Dispatch.isOpen(status(o))) n++;
        }
        return n;
    }

    void forget(Accounts.Account a) {
        orders.values().removeIf(o -> o.account == a);
    }

    /** The status now; the driver is assigned when the order reaches the approach. */
    String status(Rec o) {
        long now = backend.now();
        String s = Dispatch.status(o, now);
        if (o.driver == null && Dispatch.rank(s) >= Dispatch.rank(Dispatch.APPROACHING) && !Dispatch.CANCELLED.equals(s)) {
            double lat = Json.num(o.from, "y", 0);
            double lng = Json.num(o.from, "x", 0);
            Drivers.Driver d = backend.drivers.nearestFree(o.product.id, lat, lng);
            if (d == null) d = backend.drivers.fleet(o.product.id).get(0);
            o.driver = d;
            o.driverStart = backend.drivers.position(d, lat, lng);
        }
        return s;
    }

    double roadKm(Rec o) {
        return o.to == null ? 0 : Catalog.roadKm(o.from, o.to);
    }

    /** The fare: from the distance when there is a destination, else the base fare. */
    double total(Rec o) {
        return Catalog.price(o.product, roadKm(o));
    }

    // ---- the order as the app reads it ---------------------------------------------------

    Map<String, Object> json(Rec o) {
        long now = backend.now();
        String s = status(o);
        boolean open = Dispatch.isOpen(s);
        double km = roadKm(o);
        int rideMinutes = Catalog.minutes(km);
        String hotline = backend.accounts.hotline();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", o.id);
        m.put("abfahrt_adresse", Json.copy(o.from));
        m.put("ziel_adresse", Json.copy(o.to));
        if (!open) m.put("abgeschlossen", Json.dateTime(Dispatch.at(o.cancelledAt != 0 ? o.cancelledAt
                : o.finishedAt != 0 ? o.finishedAt : Dispatch.stepStart(o, Dispatch.FINISHED))));
        m.put("anzeigetext", o.product.title + " · " + Dispatch.text(s));
        m.put("auftragsart_name", o.product.title);
        String name = (Json.str(o.account.profile, "vorname") == null ? "" : Json.str(o.account.profile, "vorname") + " ")
                + (Json.str(o.account.profile, "name") == null ? "" : Json.str(o.account.profile, "name"));
        m.put("fahrtkunde_name", name.trim().isEmpty() ? null : name.trim());
        m.put("termin", Json.dateTime(o.when()));
        m.put("ausstieg_geplant", Json.dateTime(Dispatch.at(Dispatch.stepStart(o, Dispatch.FINISHED))));
        m.put("terminart", o.appointment != null ? "ABFAHRT_TERMIN" : "SOFORT_BESTELLUNG");
        m.put("support_id", o.id);
        m.put("fahrtdauer", o.to == null ? 0 : rideMinutes);
        m.put("gefahrene_kilometer", Math.round(km * 10.0) / 10.0);
        m.put("zentrale_name", "Dispatch centre " + backend.accounts.dispatchCenter());
        m.put("telefon_kundenservice", hotline);
        m.put("produkt_farbe", o.product.color);
        m.put("produkt_textfarbe", o.product.caption);
        if (o.to != null) {
            List<Object> route = new ArrayList<>();
            for (double[] p : Places.line(point(o.from), point(o.to), 10)) route.add(Json.obj("y", p[0], "x", p[1]));
            m.put("fahrtstrecke", route);
        }
        m.put("optionen", options(o, s));
        m.put("route_einblenden", o.to != null);
        m.put("produkt_icon", o.product.icon);
        m.put("status_nummer", s);
        // A pre-order paid in the app is paid ahead, and asked for until it is.
        m.put("zeige_prepay", Dispatch.PRE_ORDERED.equals(s) && !backend.payments.isCash(o.account, o.paymentMethodId())
                && !backend.payments.isPaid(o.id));
        m.put("status", Dispatch.text(s));
        m.put("status_beschreibung", description(o, s, now));
        m.put("zeige_checkout", Dispatch.FINISHED.equals(s) && !backend.payments.isCash(o.account, o.paymentMethodId())
                && !backend.payments.isPaid(o.id));
        m.put("zeige_bewerten", Dispatch.FINISHED.equals(s) && o.rating == null);
        m.put("intervall", open ? 5 : 60);
        m.put("intervall_restfahrzeit", "30");
        m.put("anfahrtszeit", open ? Dispatch.minutesToPickup(o, now) : 0);
        m.put("dialog_id", backend.messages.pendingDialogFor(o.account, o.id));
        if (o.driver != null) {
            Drivers.Driver d = o.driver;
            double[] car = carPosition(o, s, now);
            m.put("fahrzeug_status", Json.obj("y", car[0], "x", car[1],
                    "timestamp", Json.DATE_TIME_SECONDS.format(Dispatch.at(now)), "connection", open));
            m.put("fahrer_name", d.name);
            m.put("kennzeichen", d.plate);
            m.put("marketype", d.car);
            m.put("farbe", d.color);
        }
        if (Dispatch.FINISHED.equals(s)) {
            double total = total(o);
            double net = Json.money(total / 1.1);
            m.put("gesamtbetrag", total);
            m.put("waehrung", "EUR");
            m.put("rechnungspositionliste", List.of(Json.obj("titel", o.product.title + " fare", "nettobetrag", net,
                    "mwst_satz", 10.0, "bruttobetrag", total)));
            m.put("mehrwertsteuerliste", List.of(Json.obj("mwst_satz", 10.0, "betrag", Json.money(total - net))));
            Map<String, Object> method = backend.payments.method(o.account, o.paymentMethodId());
            m.put("zahlungsmittelliste", List.of(Json.obj("betrag", total,
                    "titel", method == null ? "Cash" : Json.str(method, "titel"),
                    "icon", method == null ? null : method.get("icon"))));
        } else if (!Dispatch.CANCELLED.equals(s) && o.to != null) {
            m.put("gesamtbetrag", total(o));
            m.put("waehrung", "EUR");
        }
        m.put("map_icon", Json.obj("fahrzeug", o.product.icon));
        m.put("use_device_position", false);
        m.values().removeIf(v -> v == null);
        return m;
    }

    private static double[] point(Map<String, Object> a) {
        return new double[]{Json.num(a, "y", 0), Json.num(a, "x", 0)};
    }

    private double[] carPosition(Rec o, String s, long now) {
        double[] pickup = point(o.from);
        double[] dest = o.to == null ? pickup : point(o.to);
        switch (s) {
            case Dispatch.APPROACHING: {
                double t = Dispatch.progress(o, s, now);
                double[] st = o.driverStart;
                return new double[]{st[0] + (pickup[0] - st[0]) * t, st[1] + (pickup[1] - st[1]) * t};
            }
            case Dispatch.EN_ROUTE: {
                double t = Dispatch.progress(o, s, now);
                return new double[]{pickup[0] + (dest[0] - pickup[0]) * t, pickup[1] + (dest[1] - pickup[1]) * t};
            }
            case Dispatch.FINISHED:
                return dest;
            default:
                return pickup;
        }
    }

    private String description(Rec o, String s, long now) {
        switch (s) {
            case Dispatch.PRE_ORDERED:
                return "Your taxi is booked for " + Json.dateTime(o.when());
            case Dispatch.APPROACHING:
                return o.driver.name + " arrives in about " + Math.max(1, Dispatch.minutesToPickup(o, now)) + " min";
            case Dispatch.AT_PICKUP:
                return o.driver.name + " is waiting for you (" + o.driver.plate + ")";
            case Dispatch.CANCELLED:
                return o.cancelReason == null ? null : Json.str(o.cancelReason, "titel");
            default:
                return null;
        }
    }

    private List<Object> options(Rec o, String s) {
        List<Object> out = new ArrayList<>();
        boolean open = Dispatch.isOpen(s);
        if (Dispatch.PRE_ORDERED.equals(s)) {
            // A pre-order's route: its pickup and destination.
            out.add(Json.obj("typ", "Address", "id", "A-ADR", "titel", "Pickup", "adress_art", "A", "readonly", true,
                    "placeholder", List.of("Where from?"), "wert", Json.copy(o.from)));
            if (o.to != null) out.add(Json.obj("typ", "Address", "id", "Z-ADR", "titel", "Destination", "adress_art", "Z",
                    "readonly", true, "placeholder", List.of("Where to?"), "wert", Json.copy(o.to)));
        }
        if (open) {
            Object text = o.values.get("A-TEXT");
            out.add(Json.obj("typ", "Textfeld", "id", "A-TEXT", "titel", "Message to the driver", "min", 0, "max", 200,
                    "eingabe_typ", "A", "wert", text == null ? "" : text));
        }
        if (Dispatch.PRE_ORDERED.equals(s)) {
            // A pre-order's date, payment and product options, as its product's own are built, from its values.
            Map<String, Object> values = Json.map(Json.copy(o.values));
            values.put("A-TERMIN", Json.DATE_TIME_SECONDS.format(o.when()));
            Map<String, Object> product = backend.catalog.product(o.product, o.account, Json.num(o.from, "y", 0), Json.num(o.from, "x", 0), values);
            for (String list : new String[]{"optionen_startseite", "optionen_weitere"}) {
                for (Object option : Json.list(product.get(list))) {
                    if (!List.of("A-ADR", "Z-ADR", "A-HST", "Z-HST", "A-ZEITHST", "A-TEXT").contains(Json.str(Json.map(option), "id"))) out.add(option);
                }
            }
        }
        if (open && o.driver != null) {
            out.add(Json.obj("typ", "Kontakt", "id", "KONTAKT", "titel", "Contact the driver",
                    "telefon_fahrer", "+43 660 " + o.driver.id.substring(1) + "0" + o.driver.id.substring(1),
                    "telefon_zentrale", backend.accounts.hotline(), "nachricht", true,
                    "vordefinierte_nachrichten", Json.copy(DRIVER_MESSAGES), "freitext_eingabe", true));
            out.add(Json.obj("typ", "FahrtTeilen", "id", "TEILEN", "titel", "Share the ride", "bild", o.product.icon,
                    "link", Backend.baseUrl() + "share/" + o.id, "text", "Follow my ride with " + o.driver.plate));
        }
        if (Dispatch.rank(s) < Dispatch.rank(Dispatch.EN_ROUTE)) {
            out.add(Json.obj("typ", "Storno", "id", "STORNO", "titel", "Cancel the order", "storno_gruende", Json.copy(CANCEL_REASONS)));
        }
        if (o.driver != null && !Dispatch.CANCELLED.equals(s)) {
            boolean fav = backend.drivers.isFavourite(o.account, o.driver.id);
            out.add(Json.obj("typ", "Stammfahrer", "id", "STAMMFAHRER", "titel", "Favourite driver",
                    "wert", Json.obj("label", o.driver.name, "aktiv", fav)));
        }
        if (Dispatch.FINISHED.equals(s)) {
            // The rating: each criterion with the stars and reason given for it so far (0: not rated).
            List<Object> criteria = new ArrayList<>();
            for (Map<String, Object> k : RATING_CRITERIA) {
                Map<String, Object> c = Json.map(Json.copy(k));
                c.put("bewertung", 0);
                for (Object r : Json.list(o.rating)) {
                    if (!k.get("id").equals(Json.str(Json.map(r), "kriterium_id"))) continue;
                    c.put("bewertung", (int) Json.num(Json.map(r), "bewertung", 0));
                    // The reason: the text given, else the title of the reason picked.
                    String reason = Json.str(Json.map(r), "negativgrund_text");
                    for (Object n : Json.list(k.get("negativgruende"))) {
                        if (reason == null && Json.map(n).get("id").equals(Json.str(Json.map(r), "negativgrund_id"))) reason = Json.str(Json.map(n), "titel");
                    }
                    c.put("negativgrund_text", reason);
                }
                criteria.add(c);
            }
            out.add(Json.obj("typ", "Bewerten", "id", "BEWERTUNG", "titel", "Rate your ride",
                    "text", "How was your ride?", "kriterien", criteria));
            out.add(Json.obj("typ", "QuittungAnfordern", "id", "QUITTUNG", "titel",
                    o.receipt == null ? "Request a receipt" : "Receipt requested", "readonly", o.receipt != null));
            if (!backend.payments.isCash(o.account, o.paymentMethodId()) && !backend.payments.isPaid(o.id)) {
                out.add(Json.obj("typ", "JetztBezahlen", "id", "BEZAHLEN", "titel", "Pay now"));
            }
        }
        return out;
    }

    // ---- calls ---------------------------------------------------------------------------

    /** Creates an order from a NewOrder: product_id and the option values ("eingaben"). */
    private Exchange.Reply create(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> body = c.bodyMap();
        Catalog.Product p = Catalog.require(Json.str(body, "product_id"));
        if (p.phoneOnly) throw new Exchange.Failure(422, p.title + " is booked by phone: " + backend.accounts.hotline());
        String blocked = backend.accounts.blockedText(a);
        if (blocked != null) throw new Exchange.Failure(403, blocked);
        Map<String, Object> values = Catalog.values(body.get("eingaben"));
        Map<String, Object> from = Catalog.pickup(values);
        if (from.isEmpty() || !from.containsKey("y") || !from.containsKey("x")) throw Exchange.badRequest("Please choose a pickup address");
        if (!backend.catalog.inService(Json.num(from, "y", 0), Json.num(from, "x", 0))) {
            throw new Exchange.Failure(422, "There is no service at this pickup address");
        }
        Rec o = new Rec(String.valueOf(nextId++), a, p, backend.now());
        o.from = Json.map(Json.copy(from));
        Map<String, Object> to = Catalog.destination(values);
        if (!to.isEmpty() && (!to.containsKey("y") || !to.containsKey("x"))) throw Exchange.badRequest("The destination has no position");
        o.to = to.isEmpty() ? null : Json.map(Json.copy(to));
        apply(o, values, true);
        String method = o.paymentMethodId();
        if (method == null) o.values.put("ZAHLUNG", Json.obj("paymentmethod_id", backend.payments.defaultMethodId(a)));
        else if (backend.payments.method(a, method) == null) throw Exchange.badRequest("Unknown payment method " + method);
        o.needsApproval = values.get("KOSTENSTELLE") != null;
        o.attribution = Json.str(body, "deeplink_app_id");
        orders.put(o.id, o);
        backend.catalog.keepDraft(a, p.id, null);
        return Exchange.Reply.ok(json(o));
    }

    /** Takes option values into an order: pickup time, station schedule, message, payment and the rest. */
    private void apply(Rec o, Map<String, Object> values, boolean creating) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            String id = e.getKey();
            Object v = e.getValue();
            switch (id) {
                case "A-TERMIN": {
                    LocalDateTime t = Json.parseDateTime(v);
                    if (v != null && t == null) throw Exchange.badRequest("Unreadable pickup time");
                    // A pickup time less than 25 minutes ahead (the app sends the earliest one for "now"; a device's clock may be behind) is as soon as possible.
                    o.appointment = t != null && t.isBefore(backend.localNow().plusMinutes(25)) ? null : t;
                    break;
                }
                case "A-ZEITHST": {
                    LocalDateTime t = Catalog.departureOf(v);
                    if (t != null) o.appointment = t;
                    break;
                }
                case "A-ADR":
                case "A-HST":
                    if (!creating) {
                        if (Dispatch.rank(status(o)) >= Dispatch.rank(Dispatch.AT_PICKUP)) throw new Exchange.Failure(409, "The pickup can no longer be changed");
                        if (v instanceof Map) o.from = Json.map(Json.copy(v));
                    }
                    break;
                case "Z-ADR":
                case "Z-HST":
                    if (!creating && v instanceof Map) o.to = Json.map(Json.copy(v));
                    break;
                case "ZAHLUNG":
                    if (!creating) {
                        String mid = v instanceof Map ? Json.str(Json.map(v), "paymentmethod_id") : String.valueOf(v);
                        if (backend.payments.method(o.account, mid) == null) throw Exchange.badRequest("Unknown payment method " + mid);
                    }
                    break;
                default:
                    break;
            }
            o.values.put(id, Json.copy(v));
        }
    }

    /** One order (any "view"/"fields" asked for: the whole order is given). */
    private Exchange.Reply read(Exchange c) {
        Accounts.Account a = c.account();
        return Exchange.Reply.ok(json(find(a, c.param("orderId"))));
    }

    /** Which status names a state word stands for (the app's OrderState, by JSON name or constant name). */
    private static boolean inState(String word, String status) {
        switch (word.trim().toUpperCase(Locale.US)) {
            case "AKTUELL":
            case "ACTIVE":
                return Dispatch.isOpen(status) && !Dispatch.PRE_ORDERED.equals(status);
            case "VORBESTELLUNG":
            case "PRE_ORDER":
                return Dispatch.PRE_ORDERED.equals(status);
            case "ERLEDIGT":
            case "DONE":
                return !Dispatch.isOpen(status);
            default:
                return word.trim().equalsIgnoreCase(status);
        }
    }

    private static boolean inAnyState(String states, String status) {
        if (states == null || states.isEmpty()) return true;
        for (String w : states.split("[|,]")) if (!w.trim().isEmpty() && inState(w, status)) return true;
        return false;
    }

    /** The account's orders in the states asked for ("AKTUELL|VORBESTELLUNG"...), newest first. */
    private Exchange.Reply listByState(Exchange c) {
        Accounts.Account a = c.account();
        return listed(a, c.query("states"));
    }

    private Exchange.Reply listed(Accounts.Account a, String states) {
        List<Rec> mine = of(a);
        mine.sort(Comparator.comparing(Rec::when).reversed());
        List<Object> out = new ArrayList<>();
        for (Rec o : mine) if (!o.hidden && inAnyState(states, status(o))) out.add(json(o));
        return Exchange.Reply.ok(out);
    }

    /** The history: orders in a state whose time falls in the given month or the months before it ("months" in all). */
    private Exchange.Reply history(Exchange c) {
        Accounts.Account a = c.account();
        String state = c.query("state");
        LocalDateTime now = backend.localNow();
        int year = (int) c.queryNumber("year", now.getYear());
        int month = (int) c.queryNumber("month", now.getMonthValue());
        if (month < 1 || month > 12) throw Exchange.badRequest("No such month " + month);
        int months = Math.max(1, (int) c.queryNumber("months", 1));
        YearMonth last = YearMonth.of(year, month);
        YearMonth first = last.minusMonths(months - 1L);
        List<Rec> mine = of(a);
        mine.sort(Comparator.comparing(Rec::when).reversed());
        List<Object> out = new ArrayList<>();
        for (Rec o : mine) {
            YearMonth ym = YearMonth.from(o.when());
            if (o.hidden || ym.isBefore(first) || ym.isAfter(last)) continue;
            if (inAnyState(state, status(o))) out.add(json(o));
        }
        return Exchange.Reply.ok(out);
    }

    /** The "eingaben" of an OrderUpdate, by id. */
    private static Map<String, Object> updates(Exchange c) {
        return Catalog.values(c.bodyMap().get("eingaben"));
    }

    /** An update of an open order: message to the driver, receipt, options, pre-order changes. */
    private Exchange.Reply update(Exchange c) {
        Accounts.Account a = c.account();
        Rec o = find(a, c.param("orderId"));
        Map<String, Object> upd = updates(c);
        String s = status(o);
        for (Map.Entry<String, Object> e : upd.entrySet()) {
            String id = e.getKey();
            Object v = e.getValue();
            if ("KONTAKT".equals(id) || "NACHRICHT".equals(id)) {
                if (!Dispatch.isOpen(s)) throw new Exchange.Failure(409, "The ride is over");
                Map<String, Object> msg = Json.map(v);
                String text = Json.str(msg, "nachrichten_text");
                String pre = Json.str(msg, "nachricht_id");
                if (text == null && pre != null) {
                    for (Map<String, Object> d : DRIVER_MESSAGES) if (pre.equals(d.get("id"))) text = (String) d.get("titel");
                }
                if (text == null && v instanceof String) text = (String) v;
                if (text == null) throw Exchange.badRequest("Empty message");
                o.messages.add(Json.obj("text", text, "sent", Json.dateTime(backend.localNow())));
            } else if ("QUITTUNG".equals(id)) {
                if (!Dispatch.FINISHED.equals(s)) throw new Exchange.Failure(409, "A receipt is available once the ride is finished");
                o.receipt = v == null ? Boolean.TRUE : Json.copy(v);
            } else if ("STORNO".equals(id)) {
                cancel(o, Json.map(v));
            } else if ("STAMMFAHRER".equals(id)) {
                // The favourite driver, also on a closed order (as a patch sets it).
                favourite(a, o, Json.map(v));
            } else {
                if (!Dispatch.isOpen(s)) throw new Exchange.Failure(409, "The order can no longer be changed");
                Map<String, Object> one = new LinkedHashMap<>();
                one.put(id, v);
                apply(o, one, false);
            }
        }
        return Exchange.Reply.none();
    }

    /**
     * The draft (orders/draft): a NewOrder whose product_id names a product (its option values are
     * kept for the account as that product's defaults and fill its options, for its later orders too)
     * or an order placed already (its option values are taken in as an update).
     */
    private Exchange.Reply settings(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> body = c.bodyMap();
        String id = Json.str(body, "product_id");
        Map<String, Object> values = Catalog.values(body.get("eingaben"));
        if (Catalog.find(id) != null) {
            backend.catalog.keepDraft(a, id, values);
            return Exchange.Reply.none();
        }
        Rec o = find(a, id);
        if (!Dispatch.isOpen(status(o))) throw new Exchange.Failure(409, "The order can no longer be changed");
        apply(o, values, false);
        return Exchange.Reply.none();
    }

    /** A patch: the favourite-driver flag (SyvaNoData: label, aktiv) for the order's driver. */
    private Exchange.Reply patch(Exchange c) {
        Accounts.Account a = c.account();
        Rec o = find(a, c.param("orderId"));
        status(o);
        for (Map.Entry<String, Object> e : updates(c).entrySet()) {
            Map<String, Object> v = Json.map(e.getValue());
            if (v.containsKey("aktiv") || v.containsKey("label")) {
                favourite(a, o, v);
            } else {
                o.values.put(e.getKey(), Json.copy(e.getValue()));
            }
        }
        return Exchange.Reply.none();
    }

    /** The order's driver becomes the account's favourite under the label given, or stops being one. */
    private void favourite(Accounts.Account a, Rec o, Map<String, Object> v) {
        if (o.driver == null) throw new Exchange.Failure(409, "No driver yet");
        if (Json.bool(v, "aktiv", true)) backend.drivers.addFavourite(a, o.driver.id, Json.str(v, "label"));
        else backend.drivers.removeFavourite(a, o.driver.id);
    }

    /** The rating of a finished ride (CriteriaRating values). */
    private Exchange.Reply rate(Exchange c) {
        Accounts.Account a = c.account();
        Rec o = find(a, c.param("orderId"));
        if (!Dispatch.FINISHED.equals(status(o))) throw new Exchange.Failure(409, "Only a finished ride can be rated");
        List<Object> ratings = new ArrayList<>();
        for (Object v : updates(c).values()) {
            if (v instanceof List) ratings.addAll(Json.list(Json.copy(v)));
            else if (v != null) ratings.add(Json.copy(v));
        }
        for (Object r : ratings) {
            double stars = Json.num(Json.map(r), "bewertung", -1);
            if (Json.map(r).containsKey("bewertung") && (stars < 0 || stars > 5)) throw Exchange.badRequest("A rating goes from 0 to 5");
        }
        o.rating = ratings;
        return Exchange.Reply.none();
    }

    private void cancel(Rec o, Map<String, Object> reason) {
        String s = status(o);
        if (!Dispatch.isOpen(s)) throw new Exchange.Failure(409, "The order is already closed");
        if (Dispatch.rank(s) >= Dispatch.rank(Dispatch.EN_ROUTE)) throw new Exchange.Failure(409, "The ride has started and can no longer be cancelled");
        Map<String, Object> r = new LinkedHashMap<>();
        String rid = Json.str(reason, "id");
        if (rid != null) {
            for (Map<String, Object> known : CANCEL_REASONS) if (rid.equals(known.get("id"))) r.putAll(known);
            if (r.isEmpty()) throw Exchange.badRequest("Unknown cancellation reason " + rid);
        }
        String text = Json.str(reason, "text");
        if (text == null) text = Json.str(reason, "freitext");
        if (text != null) r.put("text", text);
        o.cancelReason = r.isEmpty() ? null : r;
        o.cancelledAt = backend.now();
    }

    /** Cancellation with a reason (the "STORNO" value: the reason's id, and a text where it takes one). */
    private Exchange.Reply cancel(Exchange c) {
        Accounts.Account a = c.account();
        Rec o = find(a, c.param("orderId"));
        Map<String, Object> upd = updates(c);
        Object reason = upd.containsKey("STORNO") ? upd.get("STORNO") : upd.isEmpty() ? null : upd.values().iterator().next();
        cancel(o, reason instanceof String ? Json.obj("id", reason) : Json.map(reason));
        return Exchange.Reply.none();
    }

    /** A status the app reports: the rider cancels ("STORNO") or confirms the end of the ride ("ERLEDIGT"). */
    private Exchange.Reply clientStatus(Exchange c) {
        Accounts.Account a = c.account();
        Rec o = find(a, c.param("orderId"));
        for (Object v : updates(c).values()) {
            String want = v instanceof Map ? Json.str(Json.map(v), "status") : String.valueOf(v);
            if (Dispatch.CANCELLED.equals(want)) {
                cancel(o, Json.obj());
            } else if (Dispatch.FINISHED.equals(want)) {
                if (!Dispatch.EN_ROUTE.equals(status(o))) throw new Exchange.Failure(409, "Only a ride under way can be ended");
                o.finishedAt = backend.now();
            } else {
                throw Exchange.badRequest("Status " + want + " can't be set by the app");
            }
        }
        return Exchange.Reply.none();
    }

    /** Deleting an order: an open one is cancelled, a closed one leaves the history. */
    private Exchange.Reply delete(Exchange c) {
        Accounts.Account a = c.account();
        Rec o = find(a, c.param("orderId"));
        if (Dispatch.isOpen(status(o))) cancel(o, Json.obj());
        else o.hidden = true;
        return Exchange.Reply.none();
    }
}
