// Part of the stand-in for the app's backend (see Backend.java): address search, reverse geocoding
// (in the maps provider's response form, as routing.MapsApi reads it), directions as a straight-line
// polyline, points of interest and stations, all over the small address list shipped here.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Serves address search, nearby points of interest, reverse geocoding and directions from a fixed
 * list of 22 places, which the constructor parses once before registering the four GET handlers on
 * the backend. Search, point-of-interest lookup and reverse geocoding all rank that same list,
 * either by word match or by great-circle distance. They reply in the app's Address form or in the
 * maps provider's JSON form. Unlike a real geocoding and routing service, nothing outside this
 * list can be found and no road network is used.
 */
final class Places {
    /**
     * The shipped address list: kind (A address, P point of interest, S station) | name | street |
     * number | zip | city | country ISO | latitude | longitude.
     */
    private static final String ADDRESSES = String.join("\n",
            "A||Stephansplatz|1|1010|Wien|AT|48.20849|16.37308",
            "A||Kärntner Straße|21|1010|Wien|AT|48.20569|16.37075",
            "A||Mariahilfer Straße|77|1060|Wien|AT|48.19795|16.34805",
            "A||Praterstraße|42|1020|Wien|AT|48.21602|16.38608",
            "A||Landstraßer Hauptstraße|28|1030|Wien|AT|48.20240|16.38960",
            "A||Favoritenstraße|105|1100|Wien|AT|48.17700|16.37480",
            "A||Währinger Straße|61|1090|Wien|AT|48.22210|16.35260",
            "A||Josefstädter Straße|12|1080|Wien|AT|48.21040|16.35260",
            "A||Wiedner Hauptstraße|60|1040|Wien|AT|48.19110|16.36590",
            "A||Ottakringer Straße|90|1160|Wien|AT|48.21260|16.32660",
            "A||Hietzinger Hauptstraße|22|1130|Wien|AT|48.18650|16.29830",
            "A||Donaufelder Straße|101|1210|Wien|AT|48.25450|16.41520",
            "P|Staatsoper|Opernring|2|1010|Wien|AT|48.20282|16.36916",
            "P|Schloss Schönbrunn|Schönbrunner Schloßstraße|47|1130|Wien|AT|48.18488|16.31222",
            "P|Riesenrad|Riesenradplatz|1|1020|Wien|AT|48.21662|16.39594",
            "P|Allgemeines Krankenhaus|Währinger Gürtel|18|1090|Wien|AT|48.22030|16.34630",
            "P|Flughafen Wien|Flughafenstraße|1|1300|Schwechat|AT|48.11920|16.56310",
            "P|Ernst-Happel-Stadion|Meiereistraße|7|1020|Wien|AT|48.20730|16.42060",
            "S|Hauptbahnhof|Am Hauptbahnhof|1|1100|Wien|AT|48.18508|16.37642",
            "S|Westbahnhof|Europaplatz|2|1150|Wien|AT|48.19663|16.33801",
            "S|Praterstern|Praterstern|1|1020|Wien|AT|48.21877|16.39212",
            "S|Wien Mitte|Landstraßer Hauptstraße|1|1030|Wien|AT|48.20609|16.38489");

    static final class Place {
        final String id;
        final char kind;
        final String name;
        final String street;
        final String number;
        final String zip;
        final String city;
        final String country;
        final double lat;
        final double lng;

        Place(int index, String line) {
            String[] f = line.split("\\|", -1);
            kind = f[0].charAt(0);
            id = (kind == 'S' ? "st" : kind == 'P' ? "poi" : "adr") + index;
            name = f[1].isEmpty() ? null : f[1];
            street = f[2];
            number = f[3];
            zip = f[4];
            city = f[5];
            country = f[6];
            lat = Double.parseDouble(f[7]);
            lng = Double.parseDouble(f[8]);
        }

        String text() {
            return (name != null ? name + ", " : "") + street + " " + number + ", " + zip + " " + city;
        }
    }

    private final List<Place> places = new ArrayList<>();

    Places(Backend backend) {
        String[] lines = ADDRESSES.split("\n");
        for (int i = 0; i < lines.length; i++) places.add(new Place(i + 1, lines[i]));
        backend.route("GET", "ext/addresses/geocode", this::geocode);
        backend.route("GET", "ext/addresses/directions", this::directions);
        backend.route("GET", "addresses", this::search);
        backend.route("GET", "addresses/pois", this::pois);
    }

    // ---- geometry ------------------------------------------------------------------------

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** Reads "lat,lng" as the app sends a waypoint; null when unreadable. */
    static double[] latLng(String text) {
        if (text == null) return null;
        String[] parts = text.split(",");
        if (parts.length != 2) return null;
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The points of a straight line from a to b, n segments. */
    static List<double[]> line(double[] a, double[] b, int n) {
        List<double[]> pts = new ArrayList<>();
        for (int i = 0; i <= n; i++) {
            double t = (double) i / n;
            pts.add(new double[]{a[0] + (b[0] - a[0]) * t, a[1] + (b[1] - a[1]) * t});
        }
        return pts;
    }

    /** The encoded-polyline form of a list of points (5 decimals), as the maps provider sends it. */
    static String encode(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long lastLat = 0;
        long lastLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5);
            long lng = Math.round(p[1] * 1e5);
            encodeValue(lat - lastLat, sb);
            encodeValue(lng - lastLng, sb);
            lastLat = lat;
            lastLng = lng;
        }
        return sb.toString();
    }

    private static void encodeValue(long v, StringBuilder sb) {
        v = v < 0 ? ~(v << 1) : v << 1;
        while (v >= 0x20) {
            sb.append((char) ((0x20 | (v & 0x1f)) + 63));
            v >>= 5;
        }
        sb.append((char) (v + 63));
    }

    // ---- places --------------------------------------------------------------------------

    List<Place> all() {
        return places;
    }

    Place nearest(double lat, double lng, char kindOrZero) {
        Place best = null;
        double bestKm = Double.MAX_VALUE;
        for (Place p : places) {
            if (kindOrZero != 0 && p.kind != kindOrZero) continue;
            double d = km(lat, lng, p.lat, p.lng);
            if (d < bestKm) {
                bestKm = d;
                best = p;
            }
        }
        return best;
    }

    Place byId(String id) {
        for (Place p : places) if (p.id.equals(id)) return p;
        return null;
    }

    /** A place as the app's order Address. */
    static Map<String, Object> address(Place p) {
        return Json.obj(
                "strasse_name", p.street,
                "hausnummer_ecke", p.number,
                "ort_plz", p.zip,
                "ort_ortname", p.city,
                "ort_name", p.city,
                "ort_staat", new Locale("", p.country).getDisplayCountry(Locale.GERMAN),
                "ort_staat_isoalpha2", p.country,
                "poi_name", p.kind == 'P' ? p.name : null,
                "haltestellen_id", p.kind == 'S' ? p.id : null,
                "haltestellen_name", p.kind == 'S' ? p.name : null,
                "place_id", p.id,
                "text", p.text(),
                "y", p.lat,
                "x", p.lng);
    }

    /** A station as the app's Station. */
    static Map<String, Object> station(Place p) {
        return Json.obj("id", p.id, "name", p.name, "place_id", p.id, "y", p.lat, "x", p.lng);
    }

    /** The places that match every word of the query (name, street, number, zip, city), best first. */
    List<Place> find(String query) {
        List<Place> out = new ArrayList<>();
        if (query == null || query.trim().isEmpty()) return out;
        String[] words = query.toLowerCase(Locale.GERMAN).split("[\\s,]+");
        for (Place p : places) {
            String hay = p.text().toLowerCase(Locale.GERMAN);
            boolean all = true;
            for (String w : words) {
                if (!w.isEmpty() && !hay.contains(w)) {
                    all = false;
                    break;
                }
            }
            if (all) out.add(p);
        }
        String first = words[0];
        out.sort(Comparator.comparingInt(p -> p.text().toLowerCase(Locale.GERMAN).indexOf(first)));
        return out;
    }

    /** Address search: the places matching the query, as order Addresses. */
    private Exchange.Reply search(Exchange c) {
        List<Object> out = new ArrayList<>();
        for (Place p : find(c.query("query"))) out.add(address(p));
        return Exchange.Reply.ok(out);
    }

    /** Points of interest near a position (the sent Address's y/x, or lat/lng query), nearest first. */
    private Exchange.Reply pois(Exchange c) {
        double[] at = position(c);
        List<Object> out = new ArrayList<>();
        List<Place> sorted = new ArrayList<>(places);
        sorted.removeIf(p -> p.kind != 'P');
        sorted.sort(Comparator.comparingDouble(p -> km(at[0], at[1], p.lat, p.lng)));
        for (Place p : sorted) if (km(at[0], at[1], p.lat, p.lng) <= 50) out.add(address(p));
        return Exchange.Reply.ok(out);
    }

    /** The position a call is about: the JSON query "position" (an order Address: y/x). */
    static double[] position(Exchange c) {
        Map<String, Object> a = Json.map(c.queryJson("position"));
        if (!a.containsKey("y") || !a.containsKey("x")) throw Exchange.badRequest("No position given");
        return new double[]{Json.num(a, "y", 0), Json.num(a, "x", 0)};
    }

    /** Reverse geocoding in the maps provider's form: the nearest places (within 50 km) to "latlng". */
    private Exchange.Reply geocode(Exchange c) {
        // Unlike the maps provider's reverse geocoding, which resolves any position, this returns
        // at most the three nearest shipped places within 50 km. A position farther than that from
        // every place gives ZERO_RESULTS.
        double[] at = latLng(c.query("latlng"));
        if (at == null) return Exchange.Reply.ok(Json.obj("results", new ArrayList<>(), "status", "INVALID_REQUEST"));
        List<Place> sorted = new ArrayList<>(places);
        sorted.sort(Comparator.comparingDouble(p -> km(at[0], at[1], p.lat, p.lng)));
        List<Object> results = new ArrayList<>();
        for (Place p : sorted) {
            if (km(at[0], at[1], p.lat, p.lng) > 50 || results.size() >= 3) break;
            List<Object> components = new ArrayList<>();
            components.add(component(p.number, p.number, "street_number"));
            components.add(component(p.street, p.street, "route"));
            components.add(component(p.city, p.city, "locality", "political"));
            components.add(component(p.zip, p.zip, "postal_code"));
            components.add(component(new Locale("", p.country).getDisplayCountry(Locale.GERMAN), p.country, "country", "political"));
            List<Object> types = new ArrayList<>();
            types.add(p.kind == 'A' ? "street_address" : p.kind == 'S' ? "transit_station" : "point_of_interest");
            results.add(Json.obj(
                    "address_components", components,
                    "formatted_address", p.street + " " + p.number + ", " + p.zip + " " + p.city,
                    "geometry", Json.obj("location", Json.obj("lat", p.lat, "lng", p.lng)),
                    "place_id", p.id,
                    "types", types));
        }
        return Exchange.Reply.ok(Json.obj("results", results, "status", results.isEmpty() ? "ZERO_RESULTS" : "OK"));
    }

    private static Map<String, Object> component(String longName, String shortName, String... types) {
        List<Object> t = new ArrayList<>(List.of((Object[]) types));
        return Json.obj("long_name", longName, "short_name", shortName, "types", t);
    }

    /** Directions in the maps provider's form: one route, a straight line from origin to destination. */
    private Exchange.Reply directions(Exchange c) {
        // Unlike the maps provider's directions, which follow roads and include legs, distances
        // and durations, this sends a single route. Its overview polyline is a straight line split
        // into 10 equal segments, giving 11 points, and it carries nothing else.
        double[] from = latLng(c.query("origin"));
        double[] to = latLng(c.query("destination"));
        if (from == null || to == null) return Exchange.Reply.ok(Json.obj("routes", new ArrayList<>(), "status", "INVALID_REQUEST"));
        List<Object> routes = new ArrayList<>();
        routes.add(Json.obj("overview_polyline", Json.obj("points", encode(line(from, to, 10)))));
        return Exchange.Reply.ok(Json.obj("routes", routes, "status", "OK"));
    }
}
