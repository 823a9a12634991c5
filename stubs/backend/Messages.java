// Part of the stand-in for the app's backend (see Backend.java): server dialogs (drawn from the
// account's state: a finished ride to rate, a device account to register, a missing payment method)
// and their answers, the app events the app posts (install referrer), the messaging token, and the
// help entries (a small list kept here, each tagged with the help filters it answers).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Messages {
    /** After "later", a dialog rests this long on the server's clock. */
    private static final long LATER_MS = 60L * 60 * 1000;

    private final Backend backend;
    /** Per account: dialog id to {answer, at}. */
    private final Map<String, Map<String, Map<String, Object>>> answers = new LinkedHashMap<>();
    /** Per account: the app events received. */
    private final Map<String, List<Map<String, Object>>> events = new LinkedHashMap<>();

    Messages(Backend backend) {
        this.backend = backend;
        backend.route("GET", "dialogs", this::list);
        backend.route("GET", "dialogs/{dialogId}", this::one);
        backend.route("POST", "dialogs/{dialogId}/answer", this::answer);
        backend.route("POST", "app-events", this::event);
        backend.route("PUT", "user/messaging-token", this::token);
        backend.route("GET", "help", this::help);
    }

    /** Help entries: title, page, the filters they answer (none: the general list) and sub-entries. */
    private static final Object[][] HELP = {
            {"Ordering a taxi", "ordering", new String[0], new String[]{"Pickup and destination", "Pre-orders"}},
            {"Paying for a ride", "paying", new String[]{"ZAHLUNG"}, new String[]{"Payment methods", "Receipts"}},
            {"Options of a ride", "options", new String[]{"OPTIONEN", "TAXI"}, new String[0]},
            {"Your account", "account", new String[0], new String[]{"Password", "Delete your account"}},
    };

    /** The entries of the general list (no filter) or those tagged with the filter asked for. */
    private Exchange.Reply help(Exchange c) {
        String filter = c.query("filter");
        List<Object> out = new ArrayList<>();
        for (Object[] h : HELP) {
            List<String> tags = List.of((String[]) h[2]);
            if (filter == null ? !tags.isEmpty() : !tags.contains(filter)) continue;
            List<Object> subs = new ArrayList<>();
            for (String sub : (String[]) h[3]) {
                subs.add(Json.obj("titel", sub, "url", Backend.baseUrl() + "help/pages/" + h[1] + "#"
                        + sub.toLowerCase().replace(' ', '-')));
            }
            out.add(Json.obj("titel", h[0], "url", subs.isEmpty() ? Backend.baseUrl() + "help/pages/" + h[1] : null,
                    "unter_punkte", subs.isEmpty() ? null : subs));
        }
        return Exchange.Reply.ok(out);
    }

    void forget(Accounts.Account a) {
        answers.remove(a.id);
        events.remove(a.id);
    }

    private Map<String, Map<String, Object>> answersOf(Accounts.Account a) {
        return answers.computeIfAbsent(a.id, k -> new LinkedHashMap<>());
    }

    private static Map<String, Object> buttons(String yes, String no, String later) {
        return Json.obj("yes", yes, "no", no, "later", later);
    }

    /** Every dialog the account's state calls for, answered or not. */
    private List<Map<String, Object>> all(Accounts.Account a) {
        List<Map<String, Object>> out = new ArrayList<>();
        boolean finishedRide = false;
        for (Orders.Rec o : backend.orders.of(a)) {
            String s = backend.orders.status(o);
            if (!Dispatch.FINISHED.equals(s)) continue;
            finishedRide = true;
            if (o.rating != null) continue;
            long end = o.finishedAt != 0 ? o.finishedAt : Dispatch.stepStart(o, Dispatch.FINISHED);
            out.add(Json.obj("id", "rate-" + o.id, "action", "RATE_ORDER", "parameter", o.id, "order_id", o.id,
                    "title", "How was your ride?", "text", "Tell us how your ride with " + o.driver.name + " went.",
                    "buttons", buttons("Rate", "No, thanks", "Later"), "show_dialog", true,
                    "expire_date", Json.dateTime(Dispatch.at(end).plusDays(7))));
        }
        if (a.password == null && a.email() == null && a.profile.get("socialmedia_account") == null) {
            out.add(Json.obj("id", "register", "action", "REGISTER_ORDER", "title", "Create your account",
                    "text", "Register to see your rides on every device.", "buttons", buttons("Register", "No, thanks", "Later"),
                    "show_dialog", true));
        }
        if (finishedRide && !backend.payments.hasInAppMethod(a)) {
            out.add(Json.obj("id", "add-payment", "action", "ADD_PAYMENT_METHOD", "title", "Pay in the app",
                    "text", "Add a payment method and pay your next ride in the app.", "buttons", buttons("Add", "No, thanks", "Later"),
                    "show_dialog", true));
        }
        return out;
    }

    private boolean pending(Accounts.Account a, Map<String, Object> dialog) {
        Map<String, Object> ans = answersOf(a).get(Json.str(dialog, "id"));
        if (ans == null) return true;
        return "later".equals(ans.get("answer")) && backend.now() - ((Number) ans.get("at")).longValue() >= LATER_MS;
    }

    /** The id of an unanswered dialog about an order, or null. */
    String pendingDialogFor(Accounts.Account a, String orderId) {
        for (Map<String, Object> d : all(a)) {
            if (orderId.equals(d.get("order_id")) && pending(a, d)) return Json.str(d, "id");
        }
        return null;
    }

    private Exchange.Reply list(Exchange c) {
        Accounts.Account a = c.account();
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> d : all(a)) if (pending(a, d)) out.add(d);
        return Exchange.Reply.ok(out);
    }

    private Exchange.Reply one(Exchange c) {
        Accounts.Account a = c.account();
        String id = c.param("dialogId");
        for (Map<String, Object> d : all(a)) if (id.equals(d.get("id"))) return Exchange.Reply.ok(d);
        throw Exchange.notFound("Dialog " + id);
    }

    /** An answer: yes, no or later (the button's key, or its text). */
    private Exchange.Reply answer(Exchange c) {
        Accounts.Account a = c.account();
        String id = c.param("dialogId");
        Map<String, Object> dialog = null;
        for (Map<String, Object> d : all(a)) if (id.equals(d.get("id"))) dialog = d;
        if (dialog == null) throw Exchange.notFound("Dialog " + id);
        String answer = c.query("answer");
        if (answer == null) throw Exchange.badRequest("No answer given");
        Map<String, Object> b = Json.map(dialog.get("buttons"));
        String key = answer.toLowerCase(java.util.Locale.ROOT);
        for (String k : new String[]{"yes", "no", "later"}) if (answer.equals(b.get(k))) key = k;
        if (!key.equals("yes") && !key.equals("no") && !key.equals("later")) throw Exchange.badRequest("Unknown answer " + answer);
        answersOf(a).put(id, Json.obj("answer", key, "at", backend.now()));
        return Exchange.Reply.none();
    }

    /** An app event (install referrer): stored with the account; a first one names where the account came from. */
    private Exchange.Reply event(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> e = Json.map(Json.copy(c.bodyMap()));
        if (e.get("deeplink") == null) throw Exchange.badRequest("An app event needs a deeplink");
        e.put("received", Json.dateTime(backend.localNow()));
        events.computeIfAbsent(a.id, k -> new ArrayList<>()).add(e);
        if (e.get("deeplink_app_id") != null) a.profile.putIfAbsent("deeplink_app_id", e.get("deeplink_app_id"));
        return Exchange.Reply.none();
    }

    /** The app events an account has posted (a copy). */
    List<Map<String, Object>> eventsOf(String accountId) {
        return new ArrayList<>(events.getOrDefault(accountId, new ArrayList<>()));
    }

    /** The messaging (push) token of the account's device. */
    private Exchange.Reply token(Exchange c) {
        Accounts.Account a = c.account();
        String token = c.query("token");
        if (token == null || token.isEmpty()) throw Exchange.badRequest("No token given");
        a.pushToken = token;
        return Exchange.Reply.none();
    }
}
