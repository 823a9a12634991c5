// Part of the stand-in for the app's backend (see Backend.java): the products offered at a place,
// with their order options, prices computed from the distance between pickup and destination, the
// vehicles near the pickup, the product hash, the price estimate and the station schedules. A link's
// parameters (sent as the products' "request") fill in the pickup and destination they name.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Catalog {
    /**
     * A product: its id, names, colour and caption colour, seats and tariff (base fare, per road
     * kilometre); a station product runs from station to station on a timetable instead of between
     * addresses; a phone-only one is booked by calling the dispatch centre. The caption colour is
     * the text on the product colour, the background of the order button (under dark text) and the
     * accent of the date and time dialogs (on white): a middle tone that reads on all three.
     */
    static final class Product {
        final String id;
        final String title;
        final String icon;
        final String color;
        final String caption;
        final int seats;
        final double baseFare;
        final double perKm;
        final boolean stations;
        final boolean phoneOnly;

        Product(String id, String title, String icon, String color, String caption, int seats, double baseFare, double perKm) {
            this(id, title, icon, color, caption, seats, baseFare, perKm, false, false);
        }

        Product(String id, String title, String icon, String color, String caption, int seats, double baseFare, double perKm, boolean stations, boolean phoneOnly) {
            this.id = id;
            this.title = title;
            this.icon = icon;
            this.color = color;
            this.caption = caption;
            this.seats = seats;
            this.baseFare = baseFare;
            this.perKm = perKm;
            this.stations = stations;
            this.phoneOnly = phoneOnly;
        }
    }

    static final List<Product> PRODUCTS = List.of(
            new Product("TAXI", "Taxi", "taxi", "f5c400", "806000", 4, 3.80, 1.90),
            new Product("KOMBI", "Kombi", "kombi", "8fb8e8", "2a5a96", 4, 4.80, 2.10),
            new Product("GROSSRAUM", "Großraumtaxi", "grossraum", "bdbdbd", "595959", 8, 8.00, 2.40),
            new Product("SHUTTLE", "Station shuttle", "shuttle", "a8cf7a", "41661a", 8, 6.50, 0.0, true, false),
            new Product("ROLLSTUHL", "Wheelchair taxi", "grossraum", "bfa8e6", "6b4fa8", 4, 8.00, 2.40, false, true));

    /** Straight-line kilometres times this give road kilometres; road kilometres at this speed give minutes. */
    static final double ROAD_FACTOR = 1.3;
    static final double CITY_KMH = 28.0;
    /** How far from the shipped places the service reaches. */
    static final double SERVICE_RADIUS_KM = 60.0;

    private final Backend backend;
    /** Per account and product: the option values saved as its defaults (orders/draft). */
    private final Map<String, Map<String, Map<String, Object>>> drafts = new LinkedHashMap<>();

    Catalog(Backend backend) {
        this.backend = backend;
        backend.route("GET", "products", this::products);
        backend.route("GET", "product-hash", this::productHash);
        backend.route("GET", "products/{productId}", this::product);
        backend.route("GET", "products/{productId}/vehicles", this::vehicles);
        backend.route("GET", "products/{productId}/schedules", this::schedules);
        backend.route("GET", "products/{productId}/stations", this::stations);
        backend.route("GET", "orders/{orderId}/estimate", this::estimate);
    }

    /** Keeps the draft values of an account's order for a product; with null (an order placed) they stay its defaults, less the route and pickup time, which were that order's own. */
    void keepDraft(Accounts.Account a, String productId, Map<String, Object> values) {
        Map<String, Map<String, Object>> mine = drafts.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
        if (values == null) mine.getOrDefault(productId, new LinkedHashMap<>()).keySet().removeAll(List.of("A-ADR", "Z-ADR", "A-HST", "Z-HST", "A-TERMIN", "A-ZEITHST"));
        else mine.put(productId, Json.map(Json.copy(values)));
    }

    void forget(Accounts.Account a) {
        drafts.remove(a.id);
    }

    /** The draft values of a product overlaid with the values sent now; the draft's pickup only where asked. */
    private Map<String, Object> withDraft(Accounts.Account a, Product p, Map<String, Object> sent, boolean draftPickup) {
        Map<String, Object> out = new LinkedHashMap<>();
        Map<String, Object> draft = drafts.getOrDefault(a.id, Map.of()).get(p.id);
        if (draft != null) out.putAll(Json.map(Json.copy(draft)));
        if (!draftPickup) {
            out.remove("A-ADR");
            out.remove("A-HST");
        }
        out.putAll(sent);
        return out;
    }

    static Product find(String id) {
        for (Product p : PRODUCTS) if (p.id.equals(id)) return p;
        return null;
    }

    static Product require(String id) {
        Product p = find(id);
        if (p == null) throw Exchange.notFound("Product " + id);
        return p;
    }

    boolean inService(double lat, double lng) {
        Places.Place near = backend.places.nearest(lat, lng, (char) 0);
        return near != null && Places.km(lat, lng, near.lat, near.lng) <= SERVICE_RADIUS_KM;
    }

    // ---- prices --------------------------------------------------------------------------

    /** Road kilometres between two addresses (their y/x). */
    static double roadKm(Map<String, Object> from, Map<String, Object> to) {
        return Places.km(Json.num(from, "y", 0), Json.num(from, "x", 0), Json.num(to, "y", 0), Json.num(to, "x", 0)) * ROAD_FACTOR;
    }

    static int minutes(double roadKm) {
        return (int) Math.max(1, Math.round(roadKm / CITY_KMH * 60.0));
    }

    static double price(Product p, double roadKm) {
        return Json.money(p.baseFare + p.perKm * roadKm);
    }

    /** The option values the app sends ({id, typ, wert} each), by id. */
    static Map<String, Object> values(Object list) {
        Map<String, Object> out = new LinkedHashMap<>();
        java.util.Set<String> repeated = new java.util.HashSet<>();
        for (Object o : Json.list(list)) {
            Map<String, Object> v = Json.map(o);
            String id = Json.str(v, "id");
            if (id == null) continue;
            if (!out.containsKey(id)) {
                out.put(id, v.get("wert"));
                continue;
            }
            // Several values under one id (a rating's criteria) are kept together, in order.
            if (repeated.add(id)) {
                List<Object> all = new ArrayList<>();
                all.add(out.get(id));
                out.put(id, all);
            }
            Json.list(out.get(id)).add(v.get("wert"));
        }
        return out;
    }

    /** The pickup of a set of option values: the address, or the station chosen. */
    static Map<String, Object> pickup(Map<String, Object> values) {
        Map<String, Object> a = Json.map(values.get("A-ADR"));
        return a.isEmpty() ? Json.map(values.get("A-HST")) : a;
    }

    static Map<String, Object> destination(Map<String, Object> values) {
        Map<String, Object> a = Json.map(values.get("Z-ADR"));
        return a.isEmpty() ? Json.map(values.get("Z-HST")) : a;
    }

    // ---- products ------------------------------------------------------------------------

    private static Map<String, Object> option(String type, String id, String title, Object... more) {
        Map<String, Object> o = Json.obj("typ", type, "id", id, "titel", title);
        o.putAll(Json.obj(more));
        return o;
    }

    /** A product as the app reads it, its options filled from the values sent so far. */
    Map<String, Object> product(Product p, Accounts.Account a, double lat, double lng, Map<String, Object> values) {
        boolean available = inService(lat, lng);
        Map<String, Object> from = pickup(values);
        Map<String, Object> to = destination(values);

        List<Object> home = new ArrayList<>();
        if (p.stations) {
            // From the station chosen, else the one nearest to the place asked about; to the station chosen.
            if (from.isEmpty()) {
                Places.Place nearest = backend.places.nearest(lat, lng, 'S');
                from = nearest == null ? from : Places.address(nearest);
            }
            home.add(option("Station", "A-HST", "Departure station", "adress_art", "A", "placeholder", List.of("From which station?"),
                    "haltestellen", stationList(), "freieadresseingabe", Json.obj("aktiv", false),
                    "pflicht", true, "reload", true, "wert", from.isEmpty() ? null : from));
            home.add(option("Station", "Z-HST", "Arrival station", "adress_art", "Z", "placeholder", List.of("To which station?"),
                    "haltestellen", stationList(), "freieadresseingabe", Json.obj("aktiv", false),
                    "pflicht", true, "reload", true, "wert", to.isEmpty() ? null : to));
            home.add(option("StationSchedule", "A-ZEITHST", "Departure", "adress_art", "A", "placeholder", List.of("Choose a departure"),
                    "pflicht", true, "wert", departure(values.get("A-ZEITHST"))));
        } else {
            home.add(option("Address", "A-ADR", "Pickup", "adress_art", "A", "placeholder", List.of("Where from?"),
                    "pflicht", true, "reload", true, "wert", from.isEmpty() ? null : from));
            home.add(option("Address", "Z-ADR", "Destination", "adress_art", "Z", "placeholder", List.of("Where to?"),
                    "reload", true, "wert", to.isEmpty() ? null : to));
            LocalDateTime pickupTime = Json.parseDateTime(values.get("A-TERMIN"));
            home.add(option("Date", "A-TERMIN", "Pickup time", "adress_art", "A", "minuten_schritte", 5, "min_minuten", 0,
                    "wert", pickupTime == null ? null : Json.DATE_TIME_SECONDS.format(pickupTime)));
        }
        Object chosen = values.get("ZAHLUNG");
        String selected = chosen instanceof Map ? Json.str(Json.map(chosen), "paymentmethod_id") : Json.str(values, "ZAHLUNG");
        if (a != null && backend.payments.method(a, selected) == null) selected = null;
        if (selected == null) selected = backend.payments.defaultMethodId(a);
        home.add(option("Payment", "ZAHLUNG", "Payment", "text", "How you pay the driver",
                "zahlungsmittel", backend.payments.methodsFor(a), "reload", true, "wert", Json.obj("paymentmethod_id", selected)));
        if (!from.isEmpty() && !to.isEmpty()) {
            double price = price(p, roadKm(from, to));
            home.add(option("Preisfeld", "PREIS", "Price", "readonly", true, "preis_betrag", price,
                    "preis_text", String.format(Locale.GERMAN, "approx. %.2f €", price),
                    "price_typ", "GESCHAETZER_PREIS", "preis_waehrung", "EUR"));
        }

        List<Object> more = new ArrayList<>();
        Object message = values.get("A-TEXT");
        more.add(option("Textfeld", "A-TEXT", "Message to the driver", "min", 0, "max", 200, "eingabe_typ", "A",
                "platzhalter", "e.g. ring at the back door", "wert", message == null ? "" : message));
        Object childSeat = values.get("KINDERSITZ");
        more.add(option("Checkbox", "KINDERSITZ", "Child seat", "wert", childSeat instanceof Boolean ? childSeat : false));
        if ("GROSSRAUM".equals(p.id)) {
            // The van takes luggage and mobility aids: a list, and a list whose last choice asks what the aid is.
            Object luggage = values.get("GEPAECK");
            more.add(option("Liste", "GEPAECK", "Luggage", "darstellung", "Liste", "mehrfach_auswahl", false, "auswahl", List.of(
                    Json.obj("id", "KEIN", "text", "No luggage", "kurztext", "None", "icon", "luggage"),
                    Json.obj("id", "KLEIN", "text", "Up to 2 suitcases", "kurztext", "2 suitcases", "icon", "luggage"),
                    Json.obj("id", "GROSS", "text", "3 to 6 suitcases", "kurztext", "6 suitcases", "icon", "luggage")),
                    "wert", luggage == null ? "" : luggage));
            more.add(option("ListeMitTextfeld", "MOBILITAET", "Wheelchair", "darstellung", "Liste", "pflicht", true, "auswahl", List.of(
                    Json.obj("id", "KEIN", "text", "No wheelchair", "kurztext", "None", "icon", "wheelchair", "zeige_textfeld", false),
                    Json.obj("id", "FALTBAR", "text", "Folding wheelchair", "kurztext", "Folding", "icon", "wheelchair", "zeige_textfeld", false),
                    Json.obj("id", "ANDERE", "text", "Other mobility aid", "kurztext", "Other", "icon", "wheelchair", "zeige_textfeld", true)),
                    "placeholder_textfeld", "Which aid, how wide and how heavy?", "wert", values.get("MOBILITAET")));
        }
        if (backend.accounts.isBusiness(a) || backend.costCenters.has(a)) {
            more.add(option("BusinessCostCenter", "KOSTENSTELLE", "Cost center", "wert", values.get("KOSTENSTELLE")));
        }

        List<Object> infos = new ArrayList<>();
        infos.add(Json.obj("icons", List.of("seat"), "titel", p.seats + " seats"));
        infos.add(Json.obj("icons", List.of("euro"), "titel", p.perKm == 0 ? String.format(Locale.GERMAN, "%.2f € per ride", p.baseFare)
                : String.format(Locale.GERMAN, "%.2f € + %.2f €/km", p.baseFare, p.perKm)));

        String hotline = backend.accounts.hotline();
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", p.id);
        out.put("modus", !available ? "NICHT_MOEGLICH" : p.phoneOnly ? "NUR_TELEFON" : "MOEGLICH");
        out.put("titel", p.title);
        out.put("titel_slider", p.title);
        out.put("map_icon", Json.obj("fahrzeug", p.icon));
        out.put("produkt_icon", p.icon);
        out.put("produkt_icon_slider", p.icon);
        out.put("produkt_farbe", p.color);
        out.put("produkt_info", infos);
        out.put("preisauskunft_moeglich", !p.stations);
        out.put("radar_moeglich", true);
        out.put("anfahrtszeit", available ? (long) backend.drivers.pickupMinutes(p.id, lat, lng) : null);
        out.put("optionen_weitere_beschriftung", "More options");
        out.put("servicetelefonnummer", hotline);
        out.put("persons", p.seats + " persons");
        out.put("telefonliste", List.of(Json.obj("anzeige", "Dispatch centre", "nummer", hotline)));
        out.put("button_beschriftung", Json.obj("startseite", "Order " + p.title, "weitere", "Order " + p.title, "farbe", p.caption));
        out.put("optionen_startseite", home);
        out.put("optionen_weitere", more);
        out.put("bedingungen", Json.obj("text", available ? null : "Not available at this place",
                "registrierungs_status", "KEINE"));
        out.values().removeIf(v -> v == null);
        return out;
    }

    /**
     * The products at a place (lat/lng), their options filled from the values sent in "request" (JSON):
     * a list of option values, or the parameters of a link (an object), whose pickup and destination
     * fill the address options.
     */
    private Exchange.Reply products(Exchange c) {
        Accounts.Account a = c.account();
        double lat = c.queryNumber("lat", Double.NaN);
        double lng = c.queryNumber("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw Exchange.badRequest("No position given");
        String request = c.query("request");
        String trimmed = request == null ? "" : request.trim();
        Object sent = trimmed.startsWith("[") || trimmed.startsWith("{") ? Json.parse(trimmed) : null;
        Map<String, Object> values = sent instanceof Map ? link(Json.map(sent), lat, lng) : values(sent);
        List<Object> out = new ArrayList<>();
        for (Product p : PRODUCTS) out.add(product(p, a, lat, lng, withDraft(a, p, values, false)));
        return Exchange.Reply.ok(out);
    }

    /**
     * The option values a link names: the pickup at dep_lat/dep_lng (pickup=my_location: the place
     * asked about), the destination at dst_lat/dst_lng with the dst_* address parts given.
     */
    private Map<String, Object> link(Map<String, Object> params, double lat, double lng) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (params.containsKey("dep_lat") && params.containsKey("dep_lng")) {
            out.put("A-ADR", addressAt(Json.num(params, "dep_lat", lat), Json.num(params, "dep_lng", lng)));
        } else if ("my_location".equals(Json.str(params, "pickup"))) {
            out.put("A-ADR", addressAt(lat, lng));
        }
        if (params.containsKey("dst_lat") && params.containsKey("dst_lng")) {
            double dLat = Json.num(params, "dst_lat", 0);
            double dLng = Json.num(params, "dst_lng", 0);
            Map<String, Object> to = Json.obj("strasse_name", Json.str(params, "dst_street"),
                    "hausnummer_ecke", Json.str(params, "dst_streetnumber"), "ort_plz", Json.str(params, "dst_zip"),
                    "ort_ortname", Json.str(params, "dst_town"), "ort_name", Json.str(params, "dst_town"),
                    "ort_staat_isoalpha2", Json.str(params, "dst_country"));
            if (to.isEmpty()) {
                out.put("Z-ADR", addressAt(dLat, dLng));
            } else {
                to.put("text", (Json.str(to, "strasse_name") + " " + Json.str(to, "hausnummer_ecke")).replace("null", "").trim());
                to.put("y", dLat);
                to.put("x", dLng);
                out.put("Z-ADR", to);
            }
        }
        return out;
    }

    /** The shipped place at a position (within 150 m), else an address of the bare position. */
    private Map<String, Object> addressAt(double lat, double lng) {
        Places.Place near = backend.places.nearest(lat, lng, (char) 0);
        if (near != null && Places.km(lat, lng, near.lat, near.lng) <= 0.15) return Places.address(near);
        return Json.obj("text", String.format(Locale.ROOT, "%.5f, %.5f", lat, lng), "y", lat, "x", lng);
    }

    /** The stations a station product serves, as the app's Station. */
    private List<Object> stationList() {
        List<Object> out = new ArrayList<>();
        for (Places.Place p : backend.places.all()) if (p.kind == 'S') out.add(Places.station(p));
        return out;
    }

    /** One product reloaded with the option values chosen so far (the JSON list "options"). */
    private Exchange.Reply product(Exchange c) {
        Accounts.Account a = c.account();
        Product p = require(c.param("productId"));
        Map<String, Object> values = withDraft(a, p, values(c.queryJson("options")), true);
        Map<String, Object> from = pickup(values);
        if (from.isEmpty()) throw Exchange.badRequest("A product is reloaded for a pickup");
        return Exchange.Reply.ok(product(p, a, Json.num(from, "y", 0), Json.num(from, "x", 0), values));
    }

    /** Which products a place has, and a hash of them (the app reloads products when it changes). */
    private Exchange.Reply productHash(Exchange c) {
        double lat = c.queryNumber("lat", Double.NaN);
        double lng = c.queryNumber("lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) throw Exchange.badRequest("No position given");
        boolean available = inService(lat, lng);
        List<Object> ids = new ArrayList<>();
        StringBuilder key = new StringBuilder();
        for (Product p : PRODUCTS) {
            ids.add(p.id);
            key.append(p.id).append(available ? ":on;" : ":off;");
        }
        return Exchange.Reply.ok(Json.obj("producthash", sha1(key.toString()), "productids", ids));
    }

    static String sha1(String text) {
        try {
            byte[] d = MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The vehicles of a product near the pickup (from the JSON list "options"), and the pickup time. */
    private Exchange.Reply vehicles(Exchange c) {
        c.account();
        Product p = require(c.param("productId"));
        Map<String, Object> from = pickup(values(c.queryJson("options")));
        if (from.isEmpty()) return Exchange.Reply.ok(Json.obj("symbolliste", new ArrayList<>()));
        double lat = Json.num(from, "y", 0);
        double lng = Json.num(from, "x", 0);
        List<Object> symbols = new ArrayList<>();
        for (Drivers.Driver d : backend.drivers.fleet(p.id)) {
            double[] at = backend.drivers.position(d, lat, lng);
            symbols.add(Json.obj("id", d.id, "art", p.icon, "text", d.plate, "y", at[0], "x", at[1]));
        }
        return Exchange.Reply.ok(Json.obj("anfahrtszeit", backend.drivers.pickupMinutes(p.id, lat, lng), "symbolliste", symbols));
    }

    /**
     * The price estimate for an order being drawn up (the JSON query "order": a NewOrder). The path
     * names the product, or an order already placed (then its product is priced); any other id is a
     * draft the app numbered itself: then the range from the cheapest to the dearest product priced
     * by the distance.
     */
    private Exchange.Reply estimate(Exchange c) {
        Accounts.Account a = c.account();
        String id = c.param("orderId");
        Map<String, Object> order = Json.map(c.queryJson("order"));
        Product p = find(id);
        if (p == null) p = find(Json.str(order, "product_id"));
        if (p == null && backend.orders.byIdOrNull(id) != null) p = backend.orders.find(a, id).product;
        Map<String, Object> values = values(order.get("eingaben"));
        Map<String, Object> from = pickup(values);
        Map<String, Object> to = destination(values);
        if (from.isEmpty() || to.isEmpty()) throw Exchange.badRequest("Pickup and destination are needed for a price");
        double km = roadKm(from, to);
        double min = Double.MAX_VALUE;
        double max = 0;
        for (Product q : p == null ? PRODUCTS : List.of(p)) {
            if (q.stations && p == null) continue;
            min = Math.min(min, price(q, km));
            max = Math.max(max, price(q, km));
        }
        double price = p == null ? min : max;
        return Exchange.Reply.ok(Json.obj(
                "preis_betrag", price,
                "preis_min_betrag", p == null ? min : Json.money(price * 0.9),
                "preis_max_betrag", p == null ? max : Json.money(price * 1.15),
                "preis_typ", p == null ? "PREISRANGE" : "GESCHAETZER_PREIS",
                "hinweistext", "Estimated from the distance; the taximeter price applies.",
                "preis_waehrung", "EUR",
                "fahrtstrecke", Math.round(km * 10.0) / 10.0,
                "fahrzeit", minutes(km)));
    }

    // ---- station schedules ---------------------------------------------------------------

    /** A station from an address (JSON: its station id, else the nearest station to y/x), an id or a name. */
    Places.Place station(String text) {
        if (text == null || text.isEmpty()) return null;
        Places.Place byId = backend.places.byId(text);
        if (byId != null) return byId;
        if (text.startsWith("{")) {
            Map<String, Object> a = Json.map(Json.parse(text));
            String id = Json.str(a, "haltestellen_id");
            if (id == null) id = Json.str(a, "id");
            if (id != null && backend.places.byId(id) != null) return backend.places.byId(id);
            return backend.places.nearest(Json.num(a, "y", 0), Json.num(a, "x", 0), 'S');
        }
        for (Places.Place p : backend.places.all()) if (p.kind == 'S' && text.equalsIgnoreCase(p.name)) return p;
        return null;
    }

    /**
     * The stations of a product whose text (name, street, zip, city) holds every word of the query,
     * all of them for an empty query. The station already chosen for the other end of the ride is
     * left out; the rest come nearest first to that other end when it has a position, else by name.
     */
    private Exchange.Reply stations(Exchange c) {
        require(c.param("productId"));
        boolean forDestination = "Z".equalsIgnoreCase(c.query("address_type"));
        Object otherJson = c.queryJson(forDestination ? "start" : "destination");
        Map<String, Object> other = otherJson == null ? new LinkedHashMap<>() : Json.map(otherJson);
        String otherStation = Json.str(other, "haltestellen_id");
        String query = c.query("query");
        String[] words = query == null ? new String[0] : query.trim().toLowerCase(Locale.GERMAN).split("[\\s,]+");
        List<Places.Place> found = new ArrayList<>();
        for (Places.Place p : backend.places.all()) {
            if (p.kind != 'S' || p.id.equals(otherStation)) continue;
            String hay = p.text().toLowerCase(Locale.GERMAN);
            boolean all = true;
            for (String w : words) {
                if (!w.isEmpty() && !hay.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) found.add(p);
        }
        if (other.containsKey("y") && other.containsKey("x")) {
            double lat = Json.num(other, "y", 0);
            double lng = Json.num(other, "x", 0);
            found.sort(Comparator.comparingDouble(p -> Places.km(lat, lng, p.lat, p.lng)));
        } else {
            found.sort(Comparator.comparing(p -> p.name));
        }
        List<Object> out = new ArrayList<>();
        for (Places.Place p : found) out.add(Places.station(p));
        return Exchange.Reply.ok(out);
    }

    /** The id of a departure the app sends: the departure itself, or (as the app sends it) its id. */
    static String scheduleId(Object value) {
        return value instanceof Map ? Json.str(Json.map(value), "id") : value == null ? null : String.valueOf(value);
    }

    /** When a departure leaves: from its id ("start-destination-dd.MM.yyyy-HH:mm"). */
    static LocalDateTime departureOf(Object value) {
        String[] parts = scheduleId(value) == null ? new String[0] : scheduleId(value).split("-", 3);
        return parts.length < 3 ? null : Json.parseDateTime(parts[2].replace('-', ' '));
    }

    /** A departure the app sent (or its id) as the app reads it; null for none. */
    private Map<String, Object> departure(Object value) {
        LocalDateTime at = departureOf(value);
        if (at == null) return null;
        String[] parts = scheduleId(value).split("-", 3);
        Places.Place start = backend.places.byId(parts[0]);
        Places.Place dest = backend.places.byId(parts[1]);
        if (start == null) return null;
        return Json.obj("id", scheduleId(value), "name", start.name + (dest == null ? "" : " – " + dest.name),
                "datum", Json.dateTime(at), "zusatz_info", "");
    }

    /** Departures from a station on a day (every 30 minutes, 06:00 to 22:00, not before now), with seats left. */
    private Exchange.Reply schedules(Exchange c) {
        Product p = require(c.param("productId"));
        Places.Place start = station(c.query("start"));
        Places.Place dest = station(c.query("destination"));
        if (start == null) throw Exchange.badRequest("Unknown start station");
        LocalDate day;
        try {
            String d = c.query("date");
            day = d == null ? backend.localNow().toLocalDate() : LocalDate.parse(d, Json.DATE);
        } catch (RuntimeException e) {
            LocalDateTime dt = Json.parseDateTime(c.query("date"));
            if (dt == null) throw Exchange.badRequest("Unreadable date");
            day = dt.toLocalDate();
        }
        LocalDateTime earliest = backend.localNow().plusMinutes(15);
        List<Object> out = new ArrayList<>();
        for (LocalTime t = LocalTime.of(6, 0); !t.isAfter(LocalTime.of(22, 0)); t = t.plusMinutes(30)) {
            LocalDateTime at = day.atTime(t);
            if (at.isBefore(earliest)) continue;
            String id = start.id + "-" + (dest == null ? "x" : dest.id) + "-" + Json.DATE_TIME.format(at).replace(' ', '-');
            int free = p.seats * 2 - backend.orders.bookedOn(id);
            if (free <= 0) continue;
            String route = start.name + (dest == null ? "" : " – " + dest.name);
            String info = free + " seats free";
            if (dest != null) info += ", about " + minutes(Places.km(start.lat, start.lng, dest.lat, dest.lng) * ROAD_FACTOR) + " min";
            out.add(Json.obj("id", id, "name", route, "datum", Json.dateTime(at), "zusatz_info", info));
        }
        return Exchange.Reply.ok(out);
    }
}
