// Part of the stand-in for the app's backend (see Backend.java): one HTTP call as the call families
// see it (path parameters, query, headers, JSON body, the calling account) and the reply they give.
package backend;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Exchange {
    final String method;
    final String path;
    final Map<String, String> pathParams = new LinkedHashMap<>();
    final Map<String, List<String>> query = new LinkedHashMap<>();
    final Map<String, String> headers = new LinkedHashMap<>();
    final String bodyText;
    private Object body;
    private boolean bodyParsed;
    final Backend backend;

    Exchange(Backend backend, String method, String path, String rawQuery, Map<String, List<String>> rawHeaders, String bodyText) {
        this.backend = backend;
        this.method = method;
        this.path = path;
        this.bodyText = bodyText;
        if (rawQuery != null && !rawQuery.isEmpty()) {
            for (String pair : rawQuery.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                String v = eq < 0 ? "" : decode(pair.substring(eq + 1));
                query.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
            }
        }
        for (Map.Entry<String, List<String>> e : rawHeaders.entrySet()) {
            if (e.getKey() != null && !e.getValue().isEmpty()) headers.put(e.getKey().toLowerCase(Locale.US), e.getValue().get(0));
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    String param(String name) {
        return pathParams.get(name);
    }

    /** A query parameter, or null. */
    String query(String name) {
        List<String> values = query.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** A query parameter holding JSON (the app's JsonQuery), parsed; null when absent. */
    Object queryJson(String name) {
        String v = query(name);
        return v == null ? null : Json.parse(v);
    }

    double queryNumber(String name, double fallback) {
        String v = query(name);
        if (v == null) return fallback;
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** A request header (any case), or the same name as a lower-case query parameter, or null. */
    String header(String name) {
        String v = headers.get(name.toLowerCase(Locale.US));
        return v != null ? v : query(name.toLowerCase(Locale.US));
    }

    /** The JSON body, parsed; null for a form body (see form). */
    Object body() {
        if (!bodyParsed) {
            String t = bodyText == null ? "" : bodyText.trim();
            boolean json = t.startsWith("{") || t.startsWith("[") || t.startsWith("\"");
            body = isForm() && !json ? null : Json.parse(bodyText);
            bodyParsed = true;
        }
        return body;
    }

    private boolean isForm() {
        String type = headers.get("content-type");
        return type != null && type.toLowerCase(Locale.US).startsWith("application/x-www-form-urlencoded");
    }

    /** A field of a form body (application/x-www-form-urlencoded), or null. */
    String form(String name) {
        if (!isForm() || bodyText == null) return null;
        for (String pair : bodyText.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && decode(pair.substring(0, eq)).equals(name)) return decode(pair.substring(eq + 1));
        }
        return null;
    }

    Map<String, Object> bodyMap() {
        return Json.map(body());
    }

    /** The calling account, from the MBACCOUNT header; refused when unknown or when MBAPPTOKEN does not match. */
    Accounts.Account account() {
        return backend.accounts.identify(this);
    }

    /** The reply to a call: a status, a JSON body (or none) and extra headers. */
    static final class Reply {
        final int status;
        final Object body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int status, Object body) {
            this.status = status;
            this.body = body;
        }

        static Reply ok(Object body) {
            return new Reply(200, body);
        }

        static Reply created(Object body) {
            return new Reply(201, body);
        }

        static Reply none() {
            return new Reply(204, null);
        }

        Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    /** A refused call: the status and the error text the app shows (BackendError's "error_text"). */
    static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String text) {
            super(text);
            this.status = status;
        }
    }

    static Failure notFound(String what) {
        return new Failure(404, what + " not found");
    }

    static Failure badRequest(String text) {
        return new Failure(400, text);
    }

    interface Handler {
        Reply handle(Exchange call);
    }
}
