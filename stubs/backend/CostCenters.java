// Part of the stand-in for the app's backend (see Backend.java): a business account's cost centers,
// created, listed whole and listed a page at a time with a search text.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CostCenters {
    private final Map<String, List<Map<String, Object>>> byAccount = new LinkedHashMap<>();
    private int nextId = 301;

    CostCenters(Backend backend) {
        backend.route("GET", "cost-centers", this::all);
        backend.route("GET", "cost-centers/search", this::page);
        backend.route("POST", "cost-centers", this::create);
    }

    private List<Map<String, Object>> of(Accounts.Account a) {
        return byAccount.computeIfAbsent(a.id, k -> new ArrayList<>());
    }

    boolean has(Accounts.Account a) {
        return a != null && !of(a).isEmpty();
    }

    void forget(Accounts.Account a) {
        byAccount.remove(a.id);
    }

    private Exchange.Reply all(Exchange c) {
        Accounts.Account a = c.account();
        return Exchange.Reply.ok(Json.copy(of(a)));
    }

    /** A page (0-based, "size" long) of the cost centers whose name or description holds the query. */
    private Exchange.Reply page(Exchange c) {
        Accounts.Account a = c.account();
        String q = c.query("query");
        String needle = q == null ? "" : q.trim().toLowerCase(Locale.ROOT);
        int page = Math.max(0, (int) c.queryNumber("page", 0));
        int size = Math.max(1, (int) c.queryNumber("size", 20));
        List<Map<String, Object>> hits = new ArrayList<>();
        for (Map<String, Object> cc : of(a)) {
            String hay = (Json.str(cc, "cost_center") + " " + Json.str(cc, "description")).toLowerCase(Locale.ROOT);
            if (needle.isEmpty() || hay.contains(needle)) hits.add(cc);
        }
        int from = Math.min(hits.size(), page * size);
        int to = Math.min(hits.size(), from + size);
        return Exchange.Reply.ok(Json.copy(new ArrayList<>(hits.subList(from, to))));
    }

    private Exchange.Reply create(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> body = c.bodyMap();
        String name = Json.str(body, "cost_center");
        if (name == null || name.trim().isEmpty()) throw Exchange.badRequest("A cost center needs a name");
        for (Map<String, Object> cc : of(a)) {
            if (name.trim().equalsIgnoreCase(Json.str(cc, "cost_center"))) throw new Exchange.Failure(409, "This cost center exists already");
        }
        String description = Json.str(body, "description");
        Map<String, Object> cc = Json.obj("id", String.valueOf(nextId++), "cost_center", name.trim(),
                "description", description == null ? "" : description, "active", Json.bool(body, "active", true));
        of(a).add(cc);
        return Exchange.Reply.ok(Json.copy(cc));
    }
}
