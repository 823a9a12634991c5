// Part of the stand-in for the app's backend (see Backend.java): the fleet that dispatch hands orders
// to (a small roster shipped here, its vehicles placed around a pickup on the server's clock), and each
// account's favourite drivers: listed, renamed, removed, and added from a ride.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Drivers {
    /** The roster: id | name | plate | make and model | colour | product. */
    private static final String ROSTER = String.join("\n",
            "D101|Anna Berger|W-1234 TX|Toyota Prius|silver|TAXI",
            "D102|Mehmet Yilmaz|W-2345 TX|Mercedes E 220|black|TAXI",
            "D103|Petra Novak|W-3456 TX|Škoda Octavia|white|TAXI",
            "D104|Lukas Huber|W-4567 TX|VW Passat Variant|blue|KOMBI",
            "D105|Sofia Marić|W-5678 TX|Mercedes V 250|black|GROSSRAUM",
            "D106|Jonas Wagner|W-6789 TX|Ford Tourneo|grey|GROSSRAUM",
            "D107|Eva Lindner|W-7890 TX|VW Crafter|green|SHUTTLE");

    static final class Driver {
        final String id;
        final String name;
        final String plate;
        final String car;
        final String color;
        final String product;

        Driver(String line) {
            String[] f = line.split("\\|");
            id = f[0];
            name = f[1];
            plate = f[2];
            car = f[3];
            color = f[4];
            product = f[5];
        }
    }

    private final Backend backend;
    private final List<Driver> roster = new ArrayList<>();
    /** Per account: favourite driver id to the entry the app reads (SyvaNo). */
    private final Map<String, Map<String, Map<String, Object>>> favourites = new LinkedHashMap<>();

    Drivers(Backend backend) {
        this.backend = backend;
        for (String line : ROSTER.split("\n")) roster.add(new Driver(line));
        backend.route("GET", "favorite-drivers", this::list);
        backend.route("PUT", "favorite-drivers/{driverId}", this::update);
        backend.route("DELETE", "favorite-drivers/{driverId}", this::delete);
    }

    List<Driver> fleet(String productId) {
        List<Driver> out = new ArrayList<>();
        for (Driver d : roster) if (d.product.equals(productId)) out.add(d);
        return out;
    }

    Driver byId(String id) {
        for (Driver d : roster) if (d.id.equals(id)) return d;
        return null;
    }

    /** Where a driver cruises around a place now: a circle of 0.5 to 2.5 km, one turn every 20 minutes. */
    double[] position(Driver d, double lat, double lng) {
        int n = Math.abs(d.id.hashCode());
        double radiusKm = 0.5 + (n % 5) * 0.5;
        double phase = (n % 360) * Math.PI / 180.0 + (backend.now() % 1_200_000L) / 1_200_000.0 * 2 * Math.PI;
        double dLat = radiusKm / 111.0 * Math.sin(phase);
        double dLng = radiusKm / (111.0 * Math.cos(Math.toRadians(lat))) * Math.cos(phase);
        return new double[]{lat + dLat, lng + dLng};
    }

    /** The free driver of a product nearest to a place, or null. A driver busy with an open order is not free. */
    Driver nearestFree(String productId, double lat, double lng) {
        Driver best = null;
        double bestKm = Double.MAX_VALUE;
        for (Driver d : fleet(productId)) {
            if (backend.orders.isBusy(d.id)) continue;
            double[] at = position(d, lat, lng);
            double km = Places.km(lat, lng, at[0], at[1]);
            if (km < bestKm) {
                bestKm = km;
                best = d;
            }
        }
        return best;
    }

    /** Minutes until the nearest free vehicle of a product could be at a place. */
    int pickupMinutes(String productId, double lat, double lng) {
        Driver d = nearestFree(productId, lat, lng);
        if (d == null) return 30;
        double[] at = position(d, lat, lng);
        return Catalog.minutes(Places.km(lat, lng, at[0], at[1]) * Catalog.ROAD_FACTOR) + 2;
    }

    // ---- favourite drivers ---------------------------------------------------------------

    private Map<String, Map<String, Object>> of(Accounts.Account a) {
        return favourites.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
    }

    boolean isFavourite(Accounts.Account a, String driverId) {
        return of(a).containsKey(driverId);
    }

    /** Adds (or renames) a favourite driver from a ride; label null keeps the driver's name. */
    void addFavourite(Accounts.Account a, String driverId, String label) {
        Driver d = byId(driverId);
        if (d == null) throw Exchange.notFound("Driver " + driverId);
        Map<String, Object> entry = of(a).get(driverId);
        if (entry == null) {
            entry = Json.obj("id", d.id, "name", d.name, "zentrale", backend.accounts.dispatchCenter(), "stadt", "Wien");
            of(a).put(driverId, entry);
        }
        if (label != null && !label.isEmpty()) entry.put("label", label);
    }

    void removeFavourite(Accounts.Account a, String driverId) {
        of(a).remove(driverId);
    }

    void forget(Accounts.Account a) {
        favourites.remove(a.id);
    }

    private Exchange.Reply list(Exchange c) {
        Accounts.Account a = c.account();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> e : of(a).values()) out.add(Json.copy(e));
        return Exchange.Reply.ok(out);
    }

    /** Renames a favourite driver (the SyvaNo sent: its label), or adds one of the fleet. */
    private Exchange.Reply update(Exchange c) {
        Accounts.Account a = c.account();
        String id = c.param("driverId");
        Map<String, Object> body = c.bodyMap();
        addFavourite(a, id, Json.str(body, "label"));
        return Exchange.Reply.ok(Json.copy(of(a).get(id)));
    }

    private Exchange.Reply delete(Exchange c) {
        Accounts.Account a = c.account();
        String id = c.param("driverId");
        if (of(a).remove(id) == null) throw Exchange.notFound("Favourite driver " + id);
        return Exchange.Reply.none();
    }
}
