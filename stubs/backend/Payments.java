// Part of the stand-in for the app's backend (see Backend.java): payment methods (cash always;
// cards, wallets, customer cards, invoice added by the account), the kinds that can be added, payment
// settings (tip, default method), balances, payment processes and payments, and the merchant's page on
// which a browser type is added. It stores what is sent, but its payment-provider side never takes
// money: card and wallet charges are declined, nothing is paid. Only a test's own call
// (Backend.markPaymentPaid) marks a payment paid; only a voucher a test issued (Backend.issueVoucher) is valid.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Payments {
    static final String CASH = "BAR";
    /** The kinds that can be added: id/type | title | icon (the app's drawable icon_*) | the page it is added on (the provider's, the merchant's) | needs a business account. */
    private static final String[][] TYPES = {
            {"KREDITKARTE", "Credit card", "icon-creditcard", "provider", ""},
            {"PAYPAL", "PayPal", "icon-paypal", "provider", ""},
            {"GOOGLEPAY_BRAINTREE", "Google Pay", "icon_google_pay", "provider", ""},
            {"KUNDENKARTE", "Customer card", "icon-card", "", ""},
            {"GUTSCHEIN", "Voucher", "icon-gift", "", ""},
            {"RECHNUNG", "Invoice", "icon-invoice", "", ""},
            {"STANDARD", "Company account", "icon-card", "", ""},
            {"URL", "Direct debit", "icon-payment", "merchant", ""},
    };
    /** The app's return link from the browser (NewPaymentMethodListActivity). */
    private static final String RETURN_LINK = "eu.syrelio://payment-method";
    private static final List<Map<String, Object>> SETTLEMENTS = List.of(
            Json.obj("id", "PRIVAT", "titel", "Private"),
            Json.obj("id", "GESCHAEFTLICH", "titel", "Business"));
    static final String DECLINED = "The payment provider declined the payment";

    /** One payment process: a ride's payment being looked for, chosen and (not) carried out. */
    static final class Process {
        final String id;
        final Accounts.Account account;
        final String code;
        final long created;
        String orderId;
        Map<String, Object> request;
        String status = "SUCHE_ZAHLUNG";
        String error;

        Process(String id, Accounts.Account account, String code, long created) {
            this.id = id;
            this.account = account;
            this.code = code;
            this.created = created;
        }
    }

    private final Backend backend;
    private final Map<String, List<Map<String, Object>>> methods = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> settings = new LinkedHashMap<>();
    private final Map<String, Process> processes = new LinkedHashMap<>();
    /** Payments paid (order ids and process ids) — only ever by a test's own call. */
    private final Set<String> paid = new LinkedHashSet<>();
    /** Vouchers issued and not yet redeemed: code (upper case) to amount — only ever by a test's own call. */
    private final Map<String, Double> vouchers = new LinkedHashMap<>();
    private int nextId = 7001;

    Payments(Backend backend) {
        this.backend = backend;
        backend.route("GET", "payment-methods", this::listMethods);
        backend.route("POST", "payment-methods", this::addMethod);
        backend.route("PUT", "payment-methods/{id}", this::updateMethod);
        backend.route("DELETE", "payment-methods/{id}", this::deleteMethod);
        backend.route("GET", "payment-methods/{id}/balance", this::balance);
        backend.route("GET", "payment-methods/requests/{id}", this::request);
        backend.route("GET", "payment-method-types", this::types);
        backend.route("GET", "payment-settings", this::getSettings);
        backend.route("PUT", "payment-settings", this::putSettings);
        backend.route("GET", "ip", this::ipAddress);
        backend.route("POST", "payments", this::pay);
        backend.route("POST", "payment-processes", this::createProcess);
        backend.route("GET", "payment-processes/{id}", this::getProcess);
        backend.route("DELETE", "payment-processes/{id}", this::deleteProcess);
        backend.route("GET", "payment-processes/{id}/state", this::processState);
        backend.route("GET", "payment-processes/{id}/payment-methods", this::processMethods);
        backend.route("GET", "payment-processes/{id}/payment", this::payment);
        backend.route("PUT", "payment-processes/{id}/pairing", this::pairProcess);
        backend.route("GET", "merchant", this::merchantPage);
        // The provider's own page (PayPal, cards): the stand-in provider connects no account.
        backend.route("GET", "provider", c -> {
            throw new Exchange.Failure(402, "The stand-in payment provider connects no account: nothing was added");
        });
    }

    // ---- state for the other families ----------------------------------------------------

    private List<Map<String, Object>> of(Accounts.Account a) {
        return methods.computeIfAbsent(a.id, k -> {
            List<Map<String, Object>> l = new ArrayList<>();
            l.add(Json.obj("id", CASH, "aktiv", true, "icon", "icon-cash", "titel", "Cash", "text", "Pay the driver",
                    "typ", CASH, "fixbetrag", 0.0, "waehrung", "EUR", "abrechnungsart_anzeigen", false,
                    "guthabenabfrage_moeglich", false));
            return l;
        });
    }

    private Map<String, Object> settingsOf(Accounts.Account a) {
        return settings.computeIfAbsent(a.id, k -> Json.obj(
                "trinkgeldprozentliste", new ArrayList<>(List.of(0, 5, 10, 15)),
                "trinkgeldprozent", 0, "zahlungsmittel_id", CASH, "aufrunden", false));
    }

    /** The account's payment methods as the app reads them (with which one is the default). */
    List<Object> methodsFor(Accounts.Account a) {
        String def = defaultMethodId(a);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> m : of(a)) {
            if (!"GUTSCHEIN".equals(m.get("typ"))) {
                Map<String, Object> c = strip(m);
                c.put("ausgewaehlt", m.get("id").equals(def));
                out.add(c);
            }
        }
        return out;
    }

    String defaultMethodId(Accounts.Account a) {
        if (a == null) return CASH;
        String id = Json.str(settingsOf(a), "zahlungsmittel_id");
        return method(a, id) != null ? id : CASH;
    }

    Map<String, Object> method(Accounts.Account a, String id) {
        if (id == null) return null;
        for (Map<String, Object> m : of(a)) if (id.equals(m.get("id"))) return m;
        return null;
    }

    boolean isCash(Accounts.Account a, String methodId) {
        Map<String, Object> m = method(a, methodId);
        return m == null || CASH.equals(m.get("typ"));
    }

    boolean hasInAppMethod(Accounts.Account a) {
        for (Map<String, Object> m : of(a)) if (!CASH.equals(m.get("typ"))) return true;
        return false;
    }

    boolean isPaid(String orderOrProcessId) {
        return paid.contains(orderOrProcessId);
    }

    /** Only a test's own call gets here (Backend.markPaymentPaid). */
    void markPaid(String orderOrProcessId) {
        Process p = processes.get(orderOrProcessId);
        if (p != null) {
            p.status = "ZAHLUNG_DURCHGEFUEHRT";
            p.error = null;
            if (p.orderId != null) paid.add(p.orderId);
        } else {
            for (Process q : processes.values()) {
                if (orderOrProcessId.equals(q.orderId)) {
                    q.status = "ZAHLUNG_DURCHGEFUEHRT";
                    q.error = null;
                }
            }
        }
        paid.add(orderOrProcessId);
    }

    /** Only a test's own call gets here (Backend.issueVoucher). */
    void issueVoucher(String code, double amount) {
        vouchers.put(code.trim().toUpperCase(Locale.ROOT), amount);
    }

    void forget(Accounts.Account a) {
        methods.remove(a.id);
        settings.remove(a.id);
        processes.values().removeIf(p -> p.account == a);
    }

    // ---- payment methods -----------------------------------------------------------------

    private static String[] type(String id) {
        for (String[] t : TYPES) if (t[0].equalsIgnoreCase(id)) return t;
        return null;
    }

    private boolean business(Accounts.Account a) {
        String b = Json.str(a.profile, "business_member_id");
        return b != null && !b.isEmpty() && !"0".equals(b);
    }

    /** A kind of payment method as the app reads it (PaymentMethodType). */
    private Map<String, Object> typeJson(Accounts.Account a, String[] t) {
        boolean allowed = t[4].isEmpty() || business(a);
        Map<String, Object> m = Json.obj("id", t[0], "icon", t[2], "titel", t[1], "typ", t[0],
                "abrechnungsart_anzeigen", "RECHNUNG".equals(t[0]), "aktiv", allowed,
                "inaktiv_begruendung", allowed ? null : "Only for business accounts");
        if (!t[3].isEmpty()) {
            String base = Backend.baseUrl();
            m.put("merchant", Json.obj("environment", "sandbox", "name", "Stand-in payment provider", "use_3d_secure", false,
                    "production", Json.obj("clientid", "stand-in", "url", base + t[3]),
                    "sandbox", Json.obj("clientid", "stand-in", "url", base + t[3])));
        }
        if ("KREDITKARTE".equals(t[0])) {
            m.put("eingabe", Json.obj("anzeigetext", "Enter your credit card", "feldliste", List.of(
                    field("NUMMER", "N", "Card number", 12, 19),
                    field("ABLAUF", "A", "Valid until (MM/YY)", 5, 5))));
        } else if ("KUNDENKARTE".equals(t[0])) {
            m.put("eingabe", Json.obj("anzeigetext", "Enter your customer card", "feldliste", List.of(
                    field("NUMMER", "N", "Card number", 8, 16),
                    field("PIN", "N", "PIN", 4, 4))));
        } else if ("GUTSCHEIN".equals(t[0])) {
            m.put("eingabe", Json.obj("anzeigetext", "Enter your voucher code", "feldliste", List.of(
                    field("CODE", "A", "Voucher code", 4, 20))));
        } else if ("STANDARD".equals(t[0])) {
            m.put("eingabe", Json.obj("anzeigetext", "Enter your company account", "feldliste", List.of(
                    field("KONTO", "N", "Account number", 6, 10),
                    field("NAME", "A", "Name on the account", 2, 40))));
        }
        return m;
    }

    private static Map<String, Object> field(String id, String type, String title, int min, int max) {
        return Json.obj("id", id, "typ", type, "min", min, "max", max, "pflicht", true, "readonly", false,
                "size", max, "titel", title);
    }

    /** The kinds that can be added: all, or those that can pay a payment process or an order (no vouchers, no invoice). */
    private Exchange.Reply types(Exchange c) {
        Accounts.Account a = c.account();
        if (c.query("product_id") != null && Catalog.find(c.query("product_id")) == null) throw Exchange.notFound("Product " + c.query("product_id"));
        if (c.query("payment_process_id") != null) process(a, c.query("payment_process_id"));
        if (c.query("order_id") != null) backend.orders.find(a, c.query("order_id"));
        boolean forProcess = c.query("payment_process_id") != null || c.query("order_id") != null;
        List<Object> list = new ArrayList<>();
        for (String[] t : TYPES) {
            if (forProcess && ("GUTSCHEIN".equals(t[0]) || "RECHNUNG".equals(t[0]))) continue;
            list.add(typeJson(a, t));
        }
        return Exchange.Reply.ok(Json.obj("titel", "Add a payment method", "text", "Choose how you want to pay in the app.",
                "zahlungsmittelartliste", list, "abrechnungsart_auswahl", Json.copy(SETTLEMENTS)));
    }

    private Exchange.Reply listMethods(Exchange c) {
        Accounts.Account a = c.account();
        List<Object> vouchers = new ArrayList<>();
        for (Map<String, Object> m : of(a)) if ("GUTSCHEIN".equals(m.get("typ"))) vouchers.add(strip(m));
        return Exchange.Reply.ok(Json.obj("anzeige", "Your payment methods", "zahlungsmittel", methodsFor(a),
                "gutscheine", vouchers, "abrechnungsart_auswahl", Json.copy(SETTLEMENTS)));
    }

    /** Adds a payment method from a PaymentMethodRequest; stored as sent, checked where this side can check. */
    private Exchange.Reply addMethod(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> req = c.bodyMap();
        String typeId = Json.str(req, "paymentmethodtype_id");
        if (CASH.equalsIgnoreCase(String.valueOf(typeId))) throw new Exchange.Failure(409, "Cash is always available");
        String[] t = type(typeId);
        if (t == null) throw Exchange.badRequest("Unknown kind of payment method " + typeId);
        if (!t[4].isEmpty() && !business(a)) throw new Exchange.Failure(403, "Only for business accounts");
        Map<String, String> fields = new LinkedHashMap<>();
        for (Object f : Json.list(Json.map(req.get("eingabe")).get("feldliste"))) {
            fields.put(Json.str(Json.map(f), "id"), Json.str(Json.map(f), "wert"));
        }
        String text;
        double amount = 0.0;
        switch (t[0]) {
            case "GUTSCHEIN": {
                String code = fields.get("CODE") == null ? "" : fields.get("CODE").trim().toUpperCase(Locale.ROOT);
                Double issued = vouchers.remove(code); // redeemed once
                if (issued == null) throw Exchange.badRequest("This voucher code is not valid");
                amount = issued;
                text = String.format(Locale.GERMAN, "%s: %.2f €", code, amount);
                break;
            }
            case "STANDARD": {
                // The type's own fields, checked as it declares them, make the method.
                List<String> values = new ArrayList<>();
                for (Object f : Json.list(Json.map(typeJson(a, t).get("eingabe")).get("feldliste"))) {
                    Map<String, Object> field = Json.map(f);
                    String v = fields.get(Json.str(field, "id"));
                    boolean digits = "N".equals(field.get("typ"));
                    if (v == null || v.length() < Json.num(field, "min", 0) || v.length() > Json.num(field, "max", 0) || digits && !v.matches("\\d+")) {
                        throw Exchange.badRequest(field.get("titel") + ": " + field.get("min") + " to " + field.get("max") + (digits ? " digits" : " characters"));
                    }
                    values.add(v);
                }
                text = String.join(", ", values);
                break;
            }
            case "KUNDENKARTE": {
                String number = fields.get("NUMMER");
                if (number == null && req.get("qrcode") != null) number = Json.str(req, "qrcode");
                if (number == null || !number.matches("\\d{8,16}")) throw Exchange.badRequest("The card number has 8 to 16 digits");
                String pin = fields.get("PIN");
                if (req.get("qrcode") == null && (pin == null || !pin.matches("\\d{4}"))) throw Exchange.badRequest("The PIN has 4 digits");
                text = "Card ending " + number.substring(number.length() - 4);
                break;
            }
            case "RECHNUNG":
                text = "Monthly invoice";
                break;
            case "KREDITKARTE": {
                if (Json.str(req, "authorizationkey") != null) {
                    text = "Not verified by the payment provider";
                    break;
                }
                String number = fields.get("NUMMER");
                if (number == null || !number.matches("\\d{12,19}")) throw Exchange.badRequest("The card number has 12 to 19 digits");
                String until = fields.get("ABLAUF");
                if (until == null || !until.matches("(0[1-9]|1[0-2])/\\d\\d")) throw Exchange.badRequest("Give the card's expiry as MM/YY");
                text = "Card ending " + number.substring(number.length() - 4) + ", not verified by the payment provider";
                break;
            }
            default:
                // Google Pay added by the app itself (AUTOMATISCH): the wallet is asked at payment time.
                boolean automatic = "GOOGLEPAY_BRAINTREE".equals(t[0]) && "AUTOMATISCH".equals(Json.str(req, "anlage"));
                if (!automatic && Json.str(req, "authorizationkey") == null) throw Exchange.badRequest("The payment provider's authorization is missing");
                text = "Not verified by the payment provider";
                break;
        }
        Map<String, Object> m = store(a, t, text, amount, req);
        return Exchange.Reply.ok(Json.obj("anzeigetext", t[1] + " added", "zahlungsmittel", strip(m)));
    }

    /** Stores a new method of the kind for the account, with what was sent to make it. */
    private Map<String, Object> store(Accounts.Account a, String[] t, String text, double amount, Map<String, Object> sent) {
        String id = "PM" + nextId++;
        Map<String, Object> m = Json.obj("id", id, "aktiv", true, "icon", t[2], "titel", t[1], "text", text,
                "abrechnungsart", sent.get("abrechnungsart"), "typ", t[0], "fixbetrag", amount, "waehrung", "EUR",
                "abrechnungsart_anzeigen", "RECHNUNG".equals(t[0]), "guthabenabfrage_moeglich", "KUNDENKARTE".equals(t[0]),
                "eingabe_gesendet", Json.copy(sent));
        of(a).add(m);
        return m;
    }

    /**
     * The merchant's page, which a browser type (URL) opens with the app's request_id: it creates the
     * method and sends the browser on to the app's return link with the status, the request id and a message.
     */
    private Exchange.Reply merchantPage(Exchange c) {
        Accounts.Account a = c.account();
        String requestId = c.query("request_id");
        String[] t = type(c.query("payment_method_type_id"));
        if (requestId == null || requestId.isEmpty() || t == null || !"merchant".equals(t[3])) {
            throw Exchange.badRequest("The merchant's page needs the app's request_id and a type added on it");
        }
        store(a, t, "Mandate given on the merchant's page", 0.0, Json.obj("request_id", requestId, "locale", c.query("locale")));
        return new Exchange.Reply(302, null).header("Location", RETURN_LINK + "?status=OK&request_id=" + linkPart(requestId)
                + "&message=" + linkPart(t[1] + " added"));
    }

    private static String linkPart(String s) {
        return java.net.URLEncoder.encode(s, java.nio.charset.StandardCharsets.UTF_8).replace("+", "%20");
    }

    /** A method as the app reads it, without what was sent to make it. */
    private static Map<String, Object> strip(Map<String, Object> m) {
        Map<String, Object> c = Json.map(Json.copy(m));
        c.remove("eingabe_gesendet");
        return c;
    }

    private Exchange.Reply updateMethod(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> m = method(a, c.param("id"));
        if (m == null) throw Exchange.notFound("Payment method " + c.param("id"));
        Map<String, Object> req = c.bodyMap();
        if (req.get("abrechnungsart") != null) {
            String s = Json.str(req, "abrechnungsart");
            boolean known = false;
            for (Map<String, Object> st : SETTLEMENTS) known |= st.get("id").equals(s);
            if (!known) throw Exchange.badRequest("Unknown settlement " + s);
            m.put("abrechnungsart", s);
        }
        return Exchange.Reply.ok(Json.obj("anzeigetext", "Payment method changed", "zahlungsmittel", strip(m)));
    }

    private Exchange.Reply deleteMethod(Exchange c) {
        Accounts.Account a = c.account();
        String id = c.param("id");
        if (CASH.equals(id)) throw new Exchange.Failure(409, "Cash can't be removed");
        if (!of(a).removeIf(m -> id.equals(m.get("id")))) throw Exchange.notFound("Payment method " + id);
        if (id.equals(Json.str(settingsOf(a), "zahlungsmittel_id"))) settingsOf(a).put("zahlungsmittel_id", CASH);
        return Exchange.Reply.none();
    }

    /** The balance of a customer card: nothing has been loaded onto it here. */
    private Exchange.Reply balance(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> m = method(a, c.param("id"));
        if (m == null) throw Exchange.notFound("Payment method " + c.param("id"));
        if (!Json.bool(m, "guthabenabfrage_moeglich", false)) throw Exchange.badRequest("This payment method has no balance");
        Map<String, Object> out = strip(m);
        out.put("fixbetrag", 0.0);
        out.put("text", "Balance 0,00 €");
        return Exchange.Reply.ok(out);
    }

    /** A payment-method request after the merchant's page: the method it created for the app's request id. */
    private Exchange.Reply request(Exchange c) {
        Accounts.Account a = c.account();
        for (Map<String, Object> m : of(a)) {
            if (c.param("id").equals(Json.str(Json.map(m.get("eingabe_gesendet")), "request_id"))) return Exchange.Reply.ok(strip(m));
        }
        throw Exchange.notFound("Payment method request " + c.param("id"));
    }

    // ---- settings ------------------------------------------------------------------------

    private Exchange.Reply getSettings(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> s = Json.map(Json.copy(settingsOf(a)));
        s.put("zahlungsmittel_id", defaultMethodId(a));
        return Exchange.Reply.ok(s);
    }

    private Exchange.Reply putSettings(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> body = c.bodyMap();
        Map<String, Object> s = settingsOf(a);
        if (body.containsKey("zahlungsmittel_id")) {
            String id = Json.str(body, "zahlungsmittel_id");
            if (method(a, id) == null) throw Exchange.badRequest("Unknown payment method " + id);
            s.put("zahlungsmittel_id", id);
        }
        if (body.containsKey("trinkgeldprozent")) {
            int tip = (int) Json.num(body, "trinkgeldprozent", 0);
            if (tip < 0 || tip > 100) throw Exchange.badRequest("A tip goes from 0 to 100 %");
            s.put("trinkgeldprozent", tip);
        }
        if (body.containsKey("aufrunden")) s.put("aufrunden", Json.bool(body, "aufrunden", false));
        return Exchange.Reply.none();
    }

    /** The caller's address as the server sees it (the provider's risk check wants it). */
    private Exchange.Reply ipAddress(Exchange c) {
        c.account();
        String forwarded = c.header("X-Forwarded-For");
        return Exchange.Reply.ok(forwarded != null ? forwarded : "127.0.0.1");
    }

    // ---- payment processes and payments --------------------------------------------------

    private Process process(Accounts.Account a, String id) {
        Process p = processes.get(id);
        if (p == null || p.account != a) throw Exchange.notFound("Payment process " + id);
        return p;
    }

    /** Ties a process to a ride to pay: the order named, else the account's latest finished, unpaid, non-cash ride, else its pre-order that asks for prepayment. */
    private void match(Process p, String orderId) {
        if (p.orderId != null) return;
        if (orderId != null) {
            Orders.Rec o = backend.orders.find(p.account, orderId);
            if (!Dispatch.FINISHED.equals(backend.orders.status(o))) throw new Exchange.Failure(409, "The ride is not finished yet");
            p.orderId = o.id;
        } else {
            Orders.Rec latest = null;
            for (Orders.Rec o : backend.orders.of(p.account)) {
                if (Dispatch.FINISHED.equals(backend.orders.status(o)) && !paid.contains(o.id)
                        && !isCash(p.account, o.paymentMethodId())) latest = o;
            }
            for (Orders.Rec o : backend.orders.of(p.account)) {
                if (latest == null && Dispatch.PRE_ORDERED.equals(backend.orders.status(o)) && !paid.contains(o.id)
                        && !isCash(p.account, o.paymentMethodId())) latest = o;
            }
            if (latest != null) p.orderId = latest.id;
        }
        if (p.orderId != null && "SUCHE_ZAHLUNG".equals(p.status)) p.status = "ZAHLUNG_GEFUNDEN";
    }

    /** The code a ride's in-car terminal shows: the last four digits of its order number. */
    static String terminalCode(String orderId) {
        String digits = orderId.replaceAll("\\D", "");
        return digits.length() <= 4 ? digits : digits.substring(digits.length() - 4);
    }

    /** A new payment process, tied to the account's latest ride to pay if there is one. */
    private Exchange.Reply createProcess(Exchange c) {
        Accounts.Account a = c.account();
        String id = "PP" + nextId++;
        String code = String.format(Locale.ROOT, "%04d", Math.abs((id + a.id).hashCode()) % 10000);
        Process p = new Process(id, a, code, backend.now());
        processes.put(id, p);
        match(p, null);
        return Exchange.Reply.ok(processJson(p));
    }

    private double amount(Process p) {
        if (p.orderId == null) return 0;
        Orders.Rec o = backend.orders.byIdOrNull(p.orderId);
        return o == null ? 0 : backend.orders.total(o);
    }

    private Exchange.Reply getProcess(Exchange c) {
        Accounts.Account a = c.account();
        Process p = process(a, c.param("id"));
        match(p, null);
        return Exchange.Reply.ok(processJson(p));
    }

    /** A process as the app reads it (PaymentProcess), with its id and the code to show the driver. */
    private Map<String, Object> processJson(Process p) {
        Orders.Rec o = p.orderId == null ? null : backend.orders.byIdOrNull(p.orderId);
        Map<String, Object> s = Json.map(Json.copy(settingsOf(p.account)));
        s.put("zahlungsmittel_id", defaultMethodId(p.account));
        return Json.obj("id", p.id, "anzeige", p.code, "titel", "Pay your ride",
                "text", o == null ? "Show the driver the code " + p.code : "Ride " + o.id,
                "produktbeschreibung", o == null ? null : o.product.title + ", " + Json.dateTime(o.when()),
                "gesamtbetrag", amount(p), "waehrung", "EUR", "trinkgeld_moeglich", true, "settings", s,
                "zahlung_sofort_starten", false);
    }

    /** Pairing: the app sends the code the in-car terminal shows; the process is tied to that ride. */
    private Exchange.Reply pairProcess(Exchange c) {
        Accounts.Account a = c.account();
        Process p = process(a, c.param("id"));
        String code = Json.str(c.bodyMap(), "code");
        if (code == null) throw Exchange.badRequest("No pairing code given");
        for (Orders.Rec o : backend.orders.of(a)) {
            if (terminalCode(o.id).equals(code.trim()) && !Dispatch.CANCELLED.equals(backend.orders.status(o))) {
                p.orderId = null;
                p.status = "SUCHE_ZAHLUNG";
                match(p, o.id);
                return Exchange.Reply.ok(processJson(p));
            }
        }
        throw Exchange.badRequest("This code belongs to no ride of yours");
    }

    private Exchange.Reply deleteProcess(Exchange c) {
        Accounts.Account a = c.account();
        Process p = process(a, c.param("id"));
        processes.remove(p.id);
        return Exchange.Reply.none();
    }

    /** The process state; a process that found no ride for two minutes gives up. */
    private Exchange.Reply processState(Exchange c) {
        Accounts.Account a = c.account();
        Process p = process(a, c.param("id"));
        match(p, null);
        if ("SUCHE_ZAHLUNG".equals(p.status) && backend.now() - p.created > 120_000) p.status = "KEINE_ZAHLUNG_GEFUNDEN";
        Map<String, Object> state = Json.obj("status", p.status, "refresh_intervall", 3);
        switch (p.status) {
            case "SUCHE_ZAHLUNG":
                state.put("titel", "Looking for your ride");
                state.put("text", "Show the driver the code " + p.code);
                break;
            case "KEINE_ZAHLUNG_GEFUNDEN":
                state.put("titel", "No ride found");
                state.put("text", "There is no ride of yours to pay.");
                break;
            case "ZAHLUNG_GEFUNDEN":
                state.put("titel", "Ride found");
                state.put("text", String.format(Locale.GERMAN, "%.2f € to pay", amount(p)));
                break;
            case "ZAHLUNG_TRANSAKTION":
                state.put("titel", "Paying");
                state.put("text", "The payment is being carried out");
                state.put("transaktions_details", List.of(Json.obj("status", "IN_BEARBEITUNG", "text", "Charging")));
                charge(p);
                break;
            case "ZAHLUNG_FEHLGESCHLAGEN":
                state.put("titel", "Payment failed");
                state.put("text", DECLINED);
                state.put("fehler_code", p.error);
                state.put("transaktions_details", List.of(Json.obj("status", "ABGESCHLOSSEN", "text", DECLINED)));
                break;
            case "ZAHLUNG_DURCHGEFUEHRT":
                state.put("titel", "Paid");
                state.put("text", "Thank you!");
                state.put("transaktions_details", List.of(Json.obj("status", "ABGESCHLOSSEN", "text", "Paid")));
                break;
            default:
                break;
        }
        return Exchange.Reply.ok(state);
    }

    /** The methods that can pay a process's amount: the account's in-app methods (vouchers apart). */
    private Exchange.Reply processMethods(Exchange c) {
        Accounts.Account a = c.account();
        process(a, c.param("id"));
        if (c.queryNumber("amount", 0) < 0) throw Exchange.badRequest("A negative amount can't be paid");
        List<Object> pay = new ArrayList<>();
        List<Object> vouchers = new ArrayList<>();
        for (Map<String, Object> m : of(a)) {
            if (CASH.equals(m.get("typ"))) continue;
            Map<String, Object> method = strip(m);
            method.put("eingabe", Json.obj("anzeigetext", m.get("titel"), "feldliste", List.of()));
            if ("GUTSCHEIN".equals(m.get("typ"))) vouchers.add(method);
            else pay.add(method);
        }
        return Exchange.Reply.ok(Json.obj("zahlungsmittel", pay, "gutscheine", vouchers));
    }

    /**
     * A payment (PaymentRequest): stored and checked (process, methods, amounts); then sent to the
     * provider side, which declines it. The next state read shows the charge in progress, the one
     * after that failed, unless a test marked it paid; so each payment is a change of status.
     */
    private Exchange.Reply pay(Exchange c) {
        Accounts.Account a = c.account();
        Map<String, Object> req = c.bodyMap();
        Process p = process(a, Json.str(req, "payment_process_id"));
        match(p, null);
        if (p.orderId == null) throw new Exchange.Failure(409, "No ride found to pay");
        if ("ZAHLUNG_DURCHGEFUEHRT".equals(p.status)) throw new Exchange.Failure(409, "This ride is paid already");
        List<Object> parts = Json.list(req.get("zahlungsmittelliste"));
        if (parts.isEmpty()) throw Exchange.badRequest("Choose a payment method");
        double sum = 0;
        for (Object o : parts) {
            Map<String, Object> part = Json.map(o);
            if (method(a, Json.str(part, "id")) == null) throw Exchange.badRequest("Unknown payment method " + Json.str(part, "id"));
            sum += Json.num(part, "betrag", 0);
        }
        double tip = Json.num(req, "trinkgeld_betrag", 0);
        double due = Json.money(amount(p) + tip);
        if (Math.abs(Json.money(sum) - due) > 0.009) {
            throw Exchange.badRequest(String.format(Locale.GERMAN, "The amounts (%.2f €) don't add up to %.2f €", sum, due));
        }
        p.request = Json.map(Json.copy(req));
        p.status = "ZAHLUNG_TRANSAKTION";
        return Exchange.Reply.none();
    }

    /** A charge's result, which the state read after the one that showed it in progress gives. */
    private void charge(Process p) {
        if (!paid.contains(p.id) && !paid.contains(p.orderId)) {
            p.status = "ZAHLUNG_FEHLGESCHLAGEN";
            p.error = "DECLINED";
        } else {
            p.status = "ZAHLUNG_DURCHGEFUEHRT";
        }
    }

    /** The payment last sent for the order's ride, or null. */
    Map<String, Object> sentFor(String orderId) {
        Map<String, Object> sent = null;
        for (Process p : processes.values()) if (orderId.equals(p.orderId) && p.request != null) sent = Json.map(Json.copy(p.request));
        return sent;
    }

    /** A payment (by process id) as a receipt: what was due and what is still open. */
    private Exchange.Reply payment(Exchange c) {
        Accounts.Account a = c.account();
        Process p = process(a, c.param("id"));
        match(p, null);
        Orders.Rec o = p.orderId == null ? null : backend.orders.byIdOrNull(p.orderId);
        double total = amount(p) + (p.request == null ? 0 : Json.num(p.request, "trinkgeld_betrag", 0));
        boolean done = "ZAHLUNG_DURCHGEFUEHRT".equals(p.status);
        return Exchange.Reply.ok(Json.obj("id", p.id, "order_id", p.orderId,
                "abrechnungsfirma", "Dispatch centre " + backend.accounts.dispatchCenter(),
                "produktbeschreibung", o == null ? null : o.product.title,
                "terminal", o == null || o.driver == null ? null : o.driver.plate,
                "zeitpunkt", Json.dateTime(backend.localNow()), "waehrung", "EUR", "gesamtbetrag", Json.money(total),
                "restbetrag", Json.obj("betrag", done ? 0.0 : Json.money(total), "titel", "Still to pay",
                        "text", done ? "Nothing left to pay" : DECLINED)));
    }
}
