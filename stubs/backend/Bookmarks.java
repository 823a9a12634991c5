// Part of the stand-in for the app's backend (see Backend.java): each account's bookmarks (saved
// addresses: stored as sent, given an id, listed, changed, deleted) and the bookmark categories.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Bookmarks {
    /** The categories, by the ids the app knows (home "1", work "2"); the app adds its own "Other" (id "0") itself. */
    private static final List<Map<String, Object>> CATEGORIES = List.of(
            Json.obj("id", "1", "icon", "home", "name", "Home"),
            Json.obj("id", "2", "icon", "work", "name", "Work"));

    private final Map<String, Map<String, Map<String, Object>>> byAccount = new LinkedHashMap<>();
    private int nextId = 9001;

    Bookmarks(Backend backend) {
        backend.route("GET", "bookmarks", this::list);
        backend.route("GET", "bookmarks/categories", c -> {
            c.account();
            return Exchange.Reply.ok(Json.copy(CATEGORIES));
        });
        backend.route("POST", "bookmarks", this::create);
        backend.route("PUT", "bookmarks/{id}", this::update);
        backend.route("DELETE", "bookmarks/{id}", this::delete);
    }

    private Map<String, Map<String, Object>> of(Accounts.Account a) {
        return byAccount.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
    }

    void forget(Accounts.Account a) {
        byAccount.remove(a.id);
    }

    /** A listed category, or the app's own "Other" category (id "0"), which the app adds to the listed ones. */
    private static boolean knownCategory(String id) {
        if ("0".equals(id)) return true;
        for (Map<String, Object> c : CATEGORIES) if (c.get("id").equals(id)) return true;
        return false;
    }

    /** Checks a sent bookmark and gives it its category (other when none) and the category's icon (none for other). */
    private static Map<String, Object> checked(Map<String, Object> sent) {
        Map<String, Object> b = Json.map(Json.copy(sent));
        String category = Json.str(b, "kategorie_id");
        if (category == null) category = "0";
        if (!knownCategory(category)) throw Exchange.badRequest("Unknown bookmark category " + category);
        b.put("kategorie_id", category);
        b.remove("icon");
        for (Map<String, Object> c : CATEGORIES) if (c.get("id").equals(category)) b.put("icon", c.get("icon"));
        return b;
    }

    /** Home and work are held once: a new one replaces the old. */
    private void replaceSingleCategory(Map<String, Map<String, Object>> mine, Map<String, Object> b, String keepId) {
        String category = Json.str(b, "kategorie_id");
        if (!"1".equals(category) && !"2".equals(category)) return;
        mine.values().removeIf(x -> category.equals(Json.str(x, "kategorie_id")) && !x.get("id").equals(keepId));
    }

    private Exchange.Reply list(Exchange c) {
        Accounts.Account a = c.account();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> b : of(a).values()) out.add(Json.copy(b));
        return Exchange.Reply.ok(out);
    }

    private Exchange.Reply create(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> b = checked(c.bodyMap());
        String id = String.valueOf(nextId++);
        b.put("id", id);
        Map<String, Map<String, Object>> mine = of(a);
        replaceSingleCategory(mine, b, id);
        mine.put(id, b);
        return Exchange.Reply.ok(Json.copy(b));
    }

    private Exchange.Reply update(Exchange c) {
        Accounts.Account a = c.account();
        String id = c.param("id");
        Map<String, Map<String, Object>> mine = of(a);
        if (!mine.containsKey(id)) throw Exchange.notFound("Bookmark " + id);
        Map<String, Object> b = checked(c.bodyMap());
        b.put("id", id);
        replaceSingleCategory(mine, b, id);
        mine.put(id, b);
        return Exchange.Reply.ok(Json.copy(b));
    }

    private Exchange.Reply delete(Exchange c) {
        Accounts.Account a = c.account();
        if (of(a).remove(c.param("id")) == null) throw Exchange.notFound("Bookmark " + c.param("id"));
        return Exchange.Reply.none();
    }
}
