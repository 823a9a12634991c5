/*
 * Null-tolerant helpers for equality, hashing, null checks and string conversion, each delegating
 * to java.util.Objects or a plain call.
 */
package app.pool;

import java.util.Objects;

public abstract class ObjectsUtil {
    public static boolean areEqual(Object obj, Object obj2) {
        return Objects.equals(obj, obj2);
    }

    public static int hashAll(Object... objArr) {
        return Objects.hash(objArr);
    }

    public static Object requireNonNull(Object obj) {
        // Calling getClass on null throws NullPointerException, so a null argument fails here
        // without a message.
        obj.getClass();
        return obj;
    }

    public static Object requireNonNull(Object obj, String str) {
        if (obj == null) {
            throw new NullPointerException(str);
        }
        return obj;
    }

    public static String toStringOrDefault(Object obj, String str) {
        return obj != null ? obj.toString() : str;
    }
}
