// Part of the stand-in for the app's backend (see Backend.java): reads and writes the JSON bodies as
// plain maps and lists with Moshi, and holds the small helpers the call families share.
package backend;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Json {
    private static final JsonAdapter<Object> ADAPTER = new Moshi.Builder().build().adapter(Object.class).lenient();

    /** The app's wire form of a date and time ("dd.MM.yyyy HH:mm"; positions carry seconds). */
    static final DateTimeFormatter DATE_TIME = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm", Locale.GERMAN);
    static final DateTimeFormatter DATE_TIME_SECONDS = DateTimeFormatter.ofPattern("dd.MM.yyyy HH:mm:ss", Locale.GERMAN);
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd.MM.yyyy", Locale.GERMAN);

    private Json() {
    }

    /** Parses a JSON text into maps, lists, strings, doubles and booleans; blank text gives null. */
    static Object parse(String text) {
        if (text == null || text.trim().isEmpty()) return null;
        try {
            return ADAPTER.fromJson(text);
        } catch (IOException | RuntimeException e) {
            throw new Exchange.Failure(400, "Malformed JSON: " + e.getMessage());
        }
    }

    static String write(Object value) {
        return ADAPTER.toJson(value);
    }

    /** A map from key/value pairs, in order; pairs whose value is null are left out. */
    static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (keysAndValues[i + 1] != null) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    static String str(Map<String, Object> map, String key) {
        Object v = map == null ? null : map.get(key);
        if (v == null) return null;
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return String.valueOf(v);
    }

    static double num(Map<String, Object> map, String key, double fallback) {
        Object v = map == null ? null : map.get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        if (v instanceof String) {
            try {
                return Double.parseDouble(((String) v).trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    static boolean bool(Map<String, Object> map, String key, boolean fallback) {
        Object v = map == null ? null : map.get(key);
        if (v instanceof Boolean) return (Boolean) v;
        if (v instanceof String) return Boolean.parseBoolean((String) v);
        return fallback;
    }

    /** Deep copy of a JSON tree, so stored state is never shared with a reply. */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) out.put(String.valueOf(e.getKey()), copy(e.getValue()));
            return out;
        }
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) value) out.add(copy(o));
            return out;
        }
        return value;
    }

    static String dateTime(LocalDateTime time) {
        return time == null ? null : DATE_TIME.format(time);
    }

    /** Reads the app's date-time text, with or without seconds; null when absent or unreadable. */
    static LocalDateTime parseDateTime(Object text) {
        if (!(text instanceof String) || ((String) text).isEmpty()) return null;
        for (DateTimeFormatter f : new DateTimeFormatter[]{DATE_TIME, DATE_TIME_SECONDS}) {
            try {
                return LocalDateTime.parse((String) text, f);
            } catch (RuntimeException ignored) {
                // try the next form
            }
        }
        return null;
    }

    /** Amounts are kept to cents. */
    static double money(double amount) {
        return Math.round(amount * 100.0) / 100.0;
    }
}
