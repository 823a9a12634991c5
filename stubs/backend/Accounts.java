// Part of the stand-in for the app's backend (see Backend.java): the init call, the branding config
// (from the app's own branding data file when there is one, else the one shipped here), dialing codes,
// device sign-up, registration, e-mail/password sign-in (stored accounts; a wrong password is
// refused), social sign-in (accepted as a plain stand-in: the provider's token is not checked), the
// MBACCOUNT/MBAPPTOKEN headers that identify the account (a sign-in answers with a new MBAPPTOKEN
// header), the user, account update, password change, re-authentication and account deletion, the
// phone-number verification code (no SMS goes out: a test reads the code through
// Backend.verificationCode) and the password-reset request (no mail goes out).
package backend;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

final class Accounts {
    /** The branding config shipped here, used when the app ships no branding data file of its own. */
    private static final String BRANDING_JSON = "{"
            + "\"dispatch_center\":\"1001\","
            + "\"skip_registration\":false,"
            + "\"register\":\"ORDER\","
            + "\"show_favorite_driver\":true,"
            + "\"verify_mobile_number\":false,"
            + "\"show_voucher\":true,"
            + "\"default_location\":{\"lat\":48.2082,\"long\":16.3738,\"zoom\":13},"
            + "\"phone_number\":\"+43 1 31300\","
            + "\"show_help\":true,"
            + "\"taxieu_network\":false,"
            + "\"start_with_products\":false"
            + "}";
    /** Where the app keeps its own branding data file, as the start-up ships it (relative to the project). */
    private static final String APP_BRANDING_FILE = "src/main/assets/branding/branding.json";

    private final Backend backend;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> byId = new LinkedHashMap<>();
    private final Map<String, Object> branding;
    /** Accounts the dispatch centre has blocked, with the text it gives them. */
    private final Map<String, String> blocked = new LinkedHashMap<>();
    private int nextId = 100001;

    /** One stored account. The profile holds the user's own fields in the app's JSON names. */
    static final class Account {
        final String id;
        String token;
        String password;
        final Map<String, Object> profile = new LinkedHashMap<>();
        Map<String, Object> device;
        String socialToken;
        String pushToken;
        /** The phone-number verification code last sent, until it is used. */
        String verificationCode;
        /** How many password-reset mails were asked for this account. */
        int passwordResets;

        Account(String id) {
            this.id = id;
        }

        String email() {
            return Json.str(profile, "email");
        }
    }

    Accounts(Backend backend) {
        this.backend = backend;
        this.branding = loadBranding();
        backend.route("GET", "init", this::init);
        backend.route("GET", "branding", c -> Exchange.Reply.ok(Json.copy(branding)));
        backend.route("GET", "calling-codes", c -> Exchange.Reply.ok(dialingCodes()));
        backend.route("POST", "signup", this::signUp);
        backend.route("POST", "register", this::register);
        backend.route("POST", "auth/login", this::login);
        backend.route("POST", "auth/google", c -> social(c, "GOOGLE", "google_id"));
        backend.route("POST", "auth/facebook", c -> social(c, "FACEBOOK", "facebookid"));
        backend.route("POST", "auth/amazon", c -> social(c, "AMAZON", "customer_id"));
        backend.route("GET", "auth/amazon/form", this::amazonForm);
        backend.route("POST", "signup/migration", this::migrationSignUp);
        backend.route("GET", "user", c -> Exchange.Reply.ok(userJson(identify(c))));
        backend.route("PUT", "user", c -> Exchange.Reply.ok(userJson(updateUser(c))));
        backend.route("PUT", "user/password", c -> {
            updateUser(c);
            return Exchange.Reply.none();
        });
        backend.route("DELETE", "user", this::deleteAccount);
        backend.route("POST", "user/verification", this::requestVerification);
        backend.route("PUT", "user/verification", this::submitVerification);
        backend.route("POST", "auth/password-reset", this::passwordReset);
    }

    // ---- branding and init ---------------------------------------------------------------

    private static Map<String, Object> loadBranding() {
        String text = null;
        Path file = Paths.get(System.getProperty("user.dir", "."), APP_BRANDING_FILE);
        try {
            if (Files.isRegularFile(file)) text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        } catch (IOException ignored) {
            // fall back to the class path and then to the built-in config
        }
        if (text == null) {
            try (InputStream in = Accounts.class.getClassLoader() == null ? null
                    : Accounts.class.getClassLoader().getResourceAsStream("assets/branding/branding.json")) {
                if (in != null) text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            } catch (IOException ignored) {
                // built-in config below
            }
        }
        Map<String, Object> parsed = Json.map(Json.parse(text != null ? text : BRANDING_JSON));
        if (Json.str(parsed, "dispatch_center") == null) parsed.put("dispatch_center", "1001");
        return parsed;
    }

    String dispatchCenter() {
        return Json.str(branding, "dispatch_center");
    }

    String hotline() {
        String phone = Json.str(branding, "phone_number");
        return phone != null ? phone : "+43 1 31300";
    }

    /**
     * The init call: the caller must name a dispatch centre; a signed-in user's init (MBACCOUNT)
     * must name a known account. Reports the server's state (the app reads only the status).
     */
    private Exchange.Reply init(Exchange c) {
        requireCentre(c);
        Map<String, Object> out = Json.obj(
                "dispatch_center", dispatchCenter(),
                "server_time", Json.dateTime(backend.localNow()));
        if (c.header("MBACCOUNT") != null) {
            Account a = identify(c);
            String blockedText = blocked.get(a.id);
            if (blockedText != null) throw new Exchange.Failure(403, blockedText);
            out.put("user", userJson(a));
            out.put("open_orders", backend.orders.openCount(a));
        }
        return Exchange.Reply.ok(out);
    }

    /** Blocks an account (its init call is refused with 403 and the text), or unblocks it when text is null. */
    void block(String accountId, String text) {
        if (text == null) blocked.remove(accountId);
        else blocked.put(accountId, text);
    }

    /** Whether the account is a business customer's (its profile names a business member id). */
    boolean isBusiness(Account a) {
        String business = a == null ? null : Json.str(a.profile, "business_member_id");
        return business != null && !business.isEmpty() && !"0".equals(business);
    }

    /** The dispatch centre makes an account a business customer's member (null: no longer one). */
    void setBusinessMember(String accountId, String memberId) {
        Account a = find(accountId);
        if (a == null) throw new IllegalArgumentException("No account " + accountId);
        if (memberId == null) a.profile.remove("business_member_id");
        else a.profile.put("business_member_id", memberId);
    }

    /** The text an account was blocked with; null when it is not blocked. */
    String blockedText(Account a) {
        return blocked.get(a.id);
    }

    /** The minimum app version the branding asks of Android apps ("min_version"); null removes it. */
    void setMinimumVersion(String version) {
        if (version == null) branding.remove("min_version");
        else branding.put("min_version", Json.obj("android", version));
    }

    private void requireCentre(Exchange c) {
        String centre = c.header("MBZENTRALE");
        if (centre == null || centre.isEmpty()) throw new Exchange.Failure(400, "Missing dispatch centre (MBZENTRALE)");
    }

    /** Every region the phone-number library knows, with its calling code and its name: each code's main region first (the app takes the first one listed for a code), the rest after. */
    private List<Object> dialingCodes() {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        List<Object> out = new ArrayList<>();
        List<String> regions = new ArrayList<>(new TreeSet<>(util.getSupportedRegions()));
        regions.sort(Comparator.comparing(r -> !r.equals(util.getRegionCodeForCountryCode(util.getCountryCodeForRegion(r)))));
        for (String region : regions) {
            int code = util.getCountryCodeForRegion(region);
            if (code == 0) continue;
            out.add(Json.obj("code", "+" + code, "iso", region,
                    "state", new Locale("", region).getDisplayCountry(Locale.ENGLISH)));
        }
        return out;
    }

    // ---- identification ------------------------------------------------------------------

    /** The account named by MBACCOUNT; refused when there is none or MBAPPTOKEN belongs to another session. */
    Account identify(Exchange c) {
        String id = c.header("MBACCOUNT");
        if (id == null || id.isEmpty()) throw new Exchange.Failure(401, "Not signed in");
        Account a = byId.get(id);
        if (a == null) throw new Exchange.Failure(401, "Unknown account");
        String token = c.header("MBAPPTOKEN");
        if (token != null && !token.isEmpty() && !token.equals(a.token)) throw new Exchange.Failure(401, "Session expired, please sign in again");
        return a;
    }

    /** The calling account when the call names one (sign-up calls may come from a device account). */
    private Account optionalCaller(Exchange c) {
        String id = c.header("MBACCOUNT");
        return id == null ? null : byId.get(id);
    }

    Account find(String id) {
        return byId.get(id);
    }

    private Account create() {
        Account a = new Account(String.valueOf(nextId++));
        a.token = newToken();
        byId.put(a.id, a);
        return a;
    }

    private String newToken() {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private Account byEmail(String email) {
        if (email == null || email.isEmpty()) return null;
        for (Account a : byId.values()) {
            if (email.equalsIgnoreCase(a.email())) return a;
        }
        return null;
    }

    private Account bySocial(String type, String socialId) {
        for (Account a : byId.values()) {
            Map<String, Object> s = Json.map(a.profile.get("socialmedia_account"));
            if (type.equals(Json.str(s, "typ")) && socialId.equals(Json.str(s, "id"))) return a;
        }
        return null;
    }

    /** The user as the app reads it (UserData / User): profile, flags, never the password. */
    Map<String, Object> userJson(Account a) {
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("id", a.id);
        u.putAll(Json.map(Json.copy(a.profile)));
        u.put("passwort_vorhanden", a.password != null);
        u.putIfAbsent("passwort_erforderlich", Json.obj("zahlung", false, "fahrten", false));
        u.putIfAbsent("email_verifiziert", false);
        u.putIfAbsent("telefonnummer_verifiziert", false);
        u.putIfAbsent("newsletter", false);
        u.put("has_business", isBusiness(a));
        u.put("score", String.valueOf(backend.orders.finishedCount(a)));
        return u;
    }

    private Exchange.Reply userResult(Account a, int status) {
        return new Exchange.Reply(status, Json.obj("user", userJson(a))).header("MBAPPTOKEN", a.token);
    }

    /** The profile fields a client may set (with the password protection of payments and rides), copied from a sent user; password fields are handled apart. */
    private static final List<String> PROFILE_KEYS = Arrays.asList(
            "vorname", "name", "email", "telefonnummer", "newsletter", "rechnungsadresse",
            "profilbild", "profilbild_url", "socialmedia_account", "business_member_id", "passwort_erforderlich");

    private static void copyProfile(Map<String, Object> user, Account a) {
        for (String k : PROFILE_KEYS) {
            if (user.containsKey(k)) {
                Object v = user.get(k);
                if (v == null) a.profile.remove(k);
                else a.profile.put(k, Json.copy(v));
            }
        }
        if (user.containsKey("telefonnummer")) a.profile.put("telefonnummer_verifiziert", false);
        Map<String, Object> phone = Json.map(a.profile.get("telefonnummer"));
        if (user.get("telefonnummer") != null && phone.get("nummer") != null) {
            // The national part, read as a domestic number of its calling code, is stored without its trunk prefix.
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            try {
                phone.put("nummer", util.getNationalSignificantNumber(util.parse(Json.str(phone, "vorwahl") + " " + Json.str(phone, "nummer"), "ZZ")));
            } catch (NumberParseException e) {
                // no number after a calling code: kept as sent
            }
        }
    }

    private static void requireEmail(String email) {
        if (email == null || !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw Exchange.badRequest("Please enter a valid e-mail address");
    }

    private static void requirePassword(String password) {
        if (password == null || password.length() < 6) throw Exchange.badRequest("The password needs at least 6 characters");
    }

    // ---- sign-up and sign-in -------------------------------------------------------------

    /** Device sign-up: a new account for this device, no e-mail or password yet. */
    private Exchange.Reply signUp(Exchange c) {
        Map<String, Object> body = c.bodyMap();
        Account a = create();
        a.device = Json.map(Json.copy(body.get("deviceinfo")));
        return userResult(a, 200);
    }

    /** Registration with user data (e-mail and password, or a social account); upgrades the calling device account. */
    private Exchange.Reply register(Exchange c) {
        Map<String, Object> body = c.bodyMap();
        Map<String, Object> user = Json.map(body.get("user"));
        Map<String, Object> social = Json.map(user.get("socialmedia_account"));
        String socialType = Json.str(social, "typ");
        String socialId = Json.str(social, "id");
        if (socialType != null && socialId != null) {
            Account existing = bySocial(socialType, socialId);
            if (existing != null) {
                existing.socialToken = Json.str(body, "socialmediatoken");
                return userResult(existing, 200);
            }
        }
        String email = Json.str(user, "email");
        String password = Json.str(user, "passwort");
        if (socialType == null) {
            requireEmail(email);
            requirePassword(password);
        }
        Account other = byEmail(email);
        Account caller = optionalCaller(c);
        if (other != null && other != caller) throw new Exchange.Failure(409, "This e-mail address is already registered");
        Account a = caller != null ? caller : create();
        copyProfile(user, a);
        if (password != null && !password.isEmpty()) a.password = password;
        a.socialToken = Json.str(body, "socialmediatoken");
        if (body.get("deviceinfo") != null) a.device = Json.map(Json.copy(body.get("deviceinfo")));
        if (body.get("deeplink_app_id") != null) a.profile.put("deeplink_app_id", body.get("deeplink_app_id"));
        return userResult(a, 200);
    }

    /**
     * auth/login: with new_session=true an e-mail/password sign-in against the stored accounts (a
     * wrong password is refused); with new_session=false a re-authentication of the signed-in user
     * (the request names the account or its e-mail), which keeps the session.
     */
    private Exchange.Reply login(Exchange c) {
        Map<String, Object> body = c.bodyMap();
        String name = Json.str(body, "email");
        String password = Json.str(body, "passwort");
        if ("false".equalsIgnoreCase(c.query("new_session"))) {
            Account a = c.header("MBACCOUNT") != null ? identify(c) : byId.get(name);
            if (a == null) a = byEmail(name);
            if (a == null || name != null && !name.equals(a.id) && !name.equalsIgnoreCase(a.email())) {
                throw new Exchange.Failure(401, "Wrong e-mail address or password");
            }
            if (a.password == null || !a.password.equals(password)) throw new Exchange.Failure(401, "Wrong password");
            return Exchange.Reply.none();
        }
        Account a = byEmail(name);
        if (a == null || a.password == null || !a.password.equals(password)) {
            throw new Exchange.Failure(401, "Wrong e-mail address or password");
        }
        a.token = newToken();
        if (body.get("deviceinfo") != null) a.device = Json.map(Json.copy(body.get("deviceinfo")));
        return userResult(a, 200);
    }

    /**
     * Sign-in with a social account. A stand-in: the provider's token is taken as given (only its
     * presence is checked). The account linked to that social id signs in; with none linked the
     * answer carries no user, and the app goes on to registration with the social account.
     */
    private Exchange.Reply social(Exchange c, String type, String idKey) {
        Map<String, Object> body = c.bodyMap();
        String socialId = Json.str(body, idKey);
        String token = Json.str(body, "token");
        if (socialId == null || socialId.isEmpty() || token == null || token.isEmpty()) {
            throw Exchange.badRequest("Sign-in with " + type.toLowerCase(Locale.US) + " needs an id and a token");
        }
        Account a = bySocial(type, socialId);
        if (a == null) return Exchange.Reply.ok(Json.obj("user", null));
        a.socialToken = token;
        a.token = newToken();
        if (body.get("deviceinfo") != null) a.device = Json.map(Json.copy(body.get("deviceinfo")));
        return userResult(a, 200);
    }

    /** The page the Amazon sign-in opens: it names the request; the sign-in itself is the app's auth/amazon call. */
    private Exchange.Reply amazonForm(Exchange c) {
        String request = c.query("request_id");
        if (request == null || request.isEmpty()) throw Exchange.badRequest("No request_id given");
        return Exchange.Reply.ok(Json.obj("request_id", request, "locale", c.query("locale"),
                "text", "Sign in with Amazon continues in the app."));
    }

    /** Sign-up of a user moved over from the former app: a full account from the migration data (403 when the user exists). */
    private Exchange.Reply migrationSignUp(Exchange c) {
        Map<String, Object> body = c.bodyMap();
        String email = Json.str(body, "email");
        requireEmail(email);
        requirePassword(Json.str(body, "passwort"));
        if (Json.str(body, "tddata") == null || Json.str(body, "tddata").isEmpty()) throw Exchange.badRequest("Migration data missing");
        if (byEmail(email) != null) throw new Exchange.Failure(403, "This user has been moved over already");
        Account a = create();
        copyProfile(new LinkedHashMap<>(body), a);
        a.password = Json.str(body, "passwort");
        a.device = Json.map(Json.copy(body.get("deviceinfo")));
        return userResult(a, 200);
    }

    // ---- the signed-in user --------------------------------------------------------------

    /** Account update (UserRequest): profile fields, and a new password (the old one must match when one is set). */
    private Account updateUser(Exchange c) {
        Account a = identify(c);
        Map<String, Object> body = c.bodyMap();
        Map<String, Object> user = body.containsKey("user") ? Json.map(body.get("user")) : body;
        String email = Json.str(user, "email");
        if (email != null && !email.equalsIgnoreCase(a.email())) {
            requireEmail(email);
            Account other = byEmail(email);
            if (other != null && other != a) throw new Exchange.Failure(409, "This e-mail address is already registered");
            a.profile.put("email_verifiziert", false);
        }
        String newPassword = Json.str(user, "passwort");
        if (newPassword != null) {
            if (a.password != null && !a.password.equals(Json.str(user, "altes_passwort"))) {
                throw new Exchange.Failure(403, "The current password is wrong");
            }
            requirePassword(newPassword);
            a.password = newPassword;
        }
        copyProfile(user, a);
        if (body.get("socialmediatoken") != null) a.socialToken = Json.str(body, "socialmediatoken");
        return a;
    }

    /** Deletes the calling account and everything stored for it; with a password sent (form field), it must match. */
    private Exchange.Reply deleteAccount(Exchange c) {
        Account a = identify(c);
        String password = c.form("password");
        if (password != null && (a.password == null || !a.password.equals(password))) {
            throw new Exchange.Failure(403, "Wrong password");
        }
        byId.remove(a.id);
        backend.orders.forget(a);
        backend.catalog.forget(a);
        backend.bookmarks.forget(a);
        backend.drivers.forget(a);
        backend.costCenters.forget(a);
        backend.messages.forget(a);
        backend.payments.forget(a);
        return Exchange.Reply.none();
    }

    // ---- phone-number verification and password reset ----------------------------------

    /**
     * Sends a verification code for the account's phone number: a new four-digit code is stored
     * (no SMS goes out here; Backend.verificationCode gives it to a test). Needs a phone number.
     */
    private Exchange.Reply requestVerification(Exchange c) {
        Account a = identify(c);
        Map<String, Object> body = c.bodyMap();
        String type = Json.str(body, "versandart");
        if (type != null && !"SMS".equalsIgnoreCase(type)) throw Exchange.badRequest("Codes are sent by SMS only");
        if (a.profile.get("telefonnummer") == null) throw Exchange.badRequest("Please enter a phone number first");
        a.verificationCode = String.format(Locale.US, "%04d", random.nextInt(10000));
        return Exchange.Reply.none();
    }

    /** Checks a submitted code against the one last sent; a match marks the phone number verified. */
    private Exchange.Reply submitVerification(Exchange c) {
        Account a = identify(c);
        String code = Json.str(c.bodyMap(), "eingabe");
        if (a.verificationCode == null) throw Exchange.badRequest("No code was sent, please request a new one");
        if (code == null || !a.verificationCode.equals(code.trim())) throw Exchange.badRequest("The code is wrong");
        a.verificationCode = null;
        a.profile.put("telefonnummer_verifiziert", true);
        return Exchange.Reply.none();
    }

    /** The code last sent to the account, or null. */
    String verificationCode(String accountId) {
        Account a = byId.get(accountId);
        return a == null ? null : a.verificationCode;
    }

    /**
     * A password-reset request: counted on the account the address belongs to (no mail goes out
     * here). The answer is the same whether or not the address is known.
     */
    private Exchange.Reply passwordReset(Exchange c) {
        String email = Json.str(c.bodyMap(), "email");
        requireEmail(email);
        Account a = byEmail(email);
        if (a != null) a.passwordResets++;
        return Exchange.Reply.ok(Json.obj(
                "titel", "Password reset",
                "text", "If an account exists for " + email + ", a mail with a link to set a new password is on its way."));
    }
}
