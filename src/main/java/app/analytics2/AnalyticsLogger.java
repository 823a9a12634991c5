/*
 * Checks analytics event names, parameter keys and user property names against length, character
 * and reserved-prefix rules, then sends them to Firebase Analytics and writes a debug line through
 * Timber under the tag Analytics. Callers must call initialize(context) on the single INSTANCE
 * exactly once before logEvent or setUserProperty, because both fetch the shared client through
 * requireAnalytics, which throws until then. Every check runs before anything is sent, so a
 * rejected call sends and logs nothing. For the log text, toDebugString renders bundle values of
 * many types and recurses into arrays, lists and nested bundles.
 */
package app.analytics2;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Size;
import android.util.SizeF;
import android.util.SparseArray;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.text.StringsKt;
import timber.log.Timber;

public final class AnalyticsLogger {

    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();

    /**
     * Compared case-sensitively against event names only, so firebase_open is rejected while
     * Firebase_open passes.
     */
    private static final Set RESERVED_EVENT_PREFIXES = SetsKt.hashSetOf(new String[] { "firebase_", "google_", "ga_" });

    /**
     * Holds the same three prefixes, checked against user property names; logEvent does not check
     * parameter keys against either set.
     */
    private static final Set RESERVED_PARAM_PREFIXES = SetsKt.hashSetOf(new String[] { "firebase_", "google_", "ga_" });

    /**
     * Volatile, so a client stored by initialize on one thread is seen by calls on other threads;
     * null means not yet initialized.
     */
    private static volatile FirebaseAnalytics analytics;

    private AnalyticsLogger() {
    }

    /**
     * A second call throws IllegalStateException, so the client is set at most once for the class;
     * a null context throws in the Kotlin check before that.
     */
    public final void initialize(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (analytics != null)
            throw new IllegalStateException(
                    (AnalyticsLogger.class.getSimpleName() + " has already been initialized").toString());
        analytics = FirebaseAnalytics.getInstance(context);
    }

    /**
     * Reads the volatile field once into a local, so the null check and the return see the same
     * value.
     */
    private final FirebaseAnalytics requireAnalytics() {
        FirebaseAnalytics firebaseAnalytics = analytics;
        if (firebaseAnalytics == null) {
            throw new IllegalStateException(
                    (AnalyticsLogger.class.getSimpleName() + " has not yet been initialized").toString());
        }
        return firebaseAnalytics;
    }

    /**
     * Checks run in order: client present, name rules, reserved prefixes, then bundle size and
     * each key. The first failure throws IllegalStateException (before initialize) or
     * IllegalArgumentException. Example: "2nd_launch" fails the first-letter check, and "level_up"
     * with a 26-key bundle fails the parameter count.
     */
    public final void logEvent(String str, Bundle bundle) {
        Intrinsics.checkNotNullParameter(str, "name");
        FirebaseAnalytics requireAnalytics = requireAnalytics();
        // Emptiness is tested first because StringsKt.first throws on an empty string.
        if (str.length() <= 0) {
            throw new IllegalArgumentException("Name must not be empty".toString());
        }
        // A 40-character name is allowed; 41 characters throws.
        if (str.length() > 40) {
            throw new IllegalArgumentException(
                    ("Name \"" + str + "\" must not be more than 40 characters long").toString());
        }
        if (!Character.isLetter(StringsKt.first(str))) {
            throw new IllegalArgumentException(
                    ("Name \"" + str + "\" must start with an alphabetic character").toString());
        }
        // Character.isLetterOrDigit accepts any Unicode letter or digit, not only ASCII, so the
        // only punctuation allowed is the underscore.
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isLetterOrDigit(charAt) || charAt == '_') {
            } else {
                throw new IllegalArgumentException(
                        ("Name \"" + str + "\" must only consist of alphanumeric characters and underscores")
                                .toString());
            }
        }
        for (String str2 : (Set<String>) RESERVED_EVENT_PREFIXES) {
            if (StringsKt.startsWith(str, str2, false)) {
                throw new IllegalArgumentException(
                        ("Name \"" + str + "\" must not start with the reserved prefix \"" + str2 + "\"").toString());
            }
        }
        // A null bundle skips all parameter checks and is passed to Firebase as null.
        if (bundle != null) {
            // Only the key count and the keys are checked; values of any type reach Firebase
            // unchecked.
            if (bundle.keySet().size() > 25) {
                throw new IllegalArgumentException("Parameters must not be more than 25".toString());
            }
            Set<String> keySet = bundle.keySet();
            Intrinsics.checkNotNullExpressionValue(keySet, "keySet(...)");
            for (String str3 : keySet) {
                // Keys get the same empty-before-first guard as the name, since a Bundle can hold
                // an empty-string key.
                if (str3.length() <= 0) {
                    throw new IllegalArgumentException("Parameter key must not be empty".toString());
                }
                if (str3.length() > 40) {
                    throw new IllegalArgumentException(
                            ("Parameter key \"" + str3 + "\" must not be more than 40 characters long").toString());
                }
                if (!Character.isLetter(StringsKt.first(str3))) {
                    throw new IllegalArgumentException(
                            ("Parameter key \"" + str3 + "\" must start with an alphabetic character").toString());
                }
                for (int i2 = 0; i2 < str3.length(); i2++) {
                    char charAt2 = str3.charAt(i2);
                    if (Character.isLetterOrDigit(charAt2) || charAt2 == '_') {
                    } else {
                        throw new IllegalArgumentException(
                                ("Parameter key \"" + str3
                                        + "\" must only consist of alphanumeric characters and underscores").toString());
                    }
                }
            }
        }
        // Sent only after every check has passed; the debug line follows, so it is written only
        // for events actually handed to Firebase.
        requireAnalytics.logEvent(str, bundle);
        logEventParams(str, bundle);
    }

    /**
     * Builds one debug line from all keys in the bundle's order, with no limit because -1 turns
     * truncation off. Example: event purchase with item=3 and paid=true gives parameters {item =>
     * 3, paid => true}, each key going through DebugStrings.sanitize and each value through
     * toDebugString.
     */
    private final void logEventParams(String eventName, Bundle extras) {
        // An empty bundle takes the no-parameters branch, the same as null.
        if (extras != null && !extras.isEmpty()) {
            Object[] args = new Object[2];
            args[0] = eventName;
            Set paramKeys = extras.keySet();
            Intrinsics.checkNotNullExpressionValue(paramKeys, "keySet(...)");
            args[1] = CollectionsKt.joinToString(paramKeys, ", ", "", "", -1, "...",
                    paramKey -> DebugStrings.sanitize((String) paramKey)
                            + " => " + toDebugString(extras.get((String) paramKey)));
            logDebug("Triggered Firebase Analytics event \"%s\" with parameters: {%s}", args);
        } else {
            Timber.tag("Analytics").d("Triggered Firebase Analytics event \"%s\" (no parameters)", eventName);
        }
    }

    /**
     * Follows the same steps as logEvent but with a 24-character name limit and no value checks
     * before sending. A null value is passed through, and the debug line reports it as a removal.
     */
    public final void setUserProperty(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "name");
        FirebaseAnalytics requireAnalytics = requireAnalytics();
        if (str.length() <= 0)
            throw new IllegalArgumentException("Name must not be empty".toString());
        if (str.length() > 24) {
            throw new IllegalArgumentException(
                    ("Name \"" + str + "\" must not be more than 24 characters long").toString());
        }
        if (!Character.isLetter(StringsKt.first(str))) {
            throw new IllegalArgumentException(
                    ("Name \"" + str + "\" must start with an alphabetic character").toString());
        }
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            if (Character.isLetterOrDigit(charAt) || charAt == '_') {
            } else {
                throw new IllegalArgumentException(
                        ("Name \"" + str + "\" must only consist of alphanumeric characters and underscores")
                                .toString());
            }
        }
        for (String prefix : (Set<String>) RESERVED_PARAM_PREFIXES) {
            if (StringsKt.startsWith(str, prefix, false)) {
                throw new IllegalArgumentException(
                        ("Name \"" + str + "\" must not start with the reserved prefix \"" + prefix + "\"").toString());
            }
        }
        requireAnalytics.setUserProperty(str, str2);
        logUserProperty(str, str2);
        // Values over 36 characters are still sent; the length only adds a warning after the
        // property is set. Example: a 40-character value is set, then warned about.
        if (str2 != null && str2.length() > 36) {
            Timber.tag("Analytics").w(
                    ArraysKt.joinToString(new String[] { "Warning!", "The value \"%s\" is TOO LONG!",
                            "Firebase documentation states that values can be up to 36 characters long.",
                            "Will Firebase simply truncate it?" }, " ", "", "", -1, "...", null),
                    str2);
        }
    }

    /**
     * Picks one of three messages: null is reported as removal, "" as an empty value, and anything
     * else with its text.
     */
    private final void logUserProperty(String name, String value) {
        if (value == null) {
            logDebug("Removed Firebase Analytics user property \"%s\"", name);
        } else if (Intrinsics.areEqual(value, "")) {
            logDebug("Set Firebase Analytics user property \"%s\" to an empty value", name);
        } else {
            logDebug("Set Firebase Analytics user property \"%s\" to the value \"%s\"", name, value);
        }
    }

    /**
     * Copies the varargs array before handing it to Timber, which formats the message with these
     * arguments.
     */
    private final void logDebug(String message, Object... args) {
        Timber.tag("Analytics").d(message, Arrays.copyOf(args, args.length));
    }

    /**
     * The order of checks matters: String comes before CharSequence so plain strings skip the
     * class-name prefix, and ArrayList before List so only other list types show their class name.
     * Example: new Object[] {'a', new int[] {1, 2}} renders as ['a', [1, 2]].
     */
    private final String toDebugString(Object obj) {
        try {
            if (obj == null)
                return "null";
            // Boxed numbers and booleans use their own toString, so 3L prints as 3 and 1.5f as
            // 1.5.
            if ((obj instanceof Boolean) || (obj instanceof Byte) || (obj instanceof Short) || (obj instanceof Integer)
                    || (obj instanceof Long) || (obj instanceof Float) || (obj instanceof Double)) {
                return obj.toString();
            }
            if (obj instanceof Character) {
                return "'" + obj + "'";
            }
            if (obj instanceof boolean[]) {
                String arrays = Arrays.toString((boolean[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays, "toString(...)");
                return arrays;
            }
            if (obj instanceof byte[]) {
                String arrays2 = Arrays.toString((byte[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays2, "toString(...)");
                return arrays2;
            }
            if (obj instanceof short[]) {
                String arrays3 = Arrays.toString((short[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays3, "toString(...)");
                return arrays3;
            }
            if (obj instanceof int[]) {
                String arrays4 = Arrays.toString((int[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays4, "toString(...)");
                return arrays4;
            }
            if (obj instanceof long[]) {
                String arrays5 = Arrays.toString((long[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays5, "toString(...)");
                return arrays5;
            }
            if (obj instanceof float[]) {
                String arrays6 = Arrays.toString((float[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays6, "toString(...)");
                return arrays6;
            }
            if (obj instanceof double[]) {
                String arrays7 = Arrays.toString((double[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays7, "toString(...)");
                return arrays7;
            }
            if (obj instanceof char[]) {
                String arrays8 = Arrays.toString((char[]) obj);
                Intrinsics.checkNotNullExpressionValue(arrays8, "toString(...)");
                return arrays8;
            }
            // Strings go through DebugStrings.sanitize, the same as bundle keys.
            if (obj instanceof String)
                return DebugStrings.sanitize((String) obj);
            // Other CharSequence types are flattened with toString, so anything they carry beyond
            // the characters is lost, as the appended text says.
            if (obj instanceof CharSequence) {
                return obj.getClass().getName() + ": " + DebugStrings.sanitize(obj.toString())
                        + " (additional information may have been discarded)";
            }
            // Arrays, lists and bundles recurse through toDebugString, so a nested bundle renders
            // as Bundle[{key => value}] at each level. An IBinder prints its interface descriptor,
            // and that remote call is the source of the RemoteException.
            return obj instanceof Object[]
                    ? ArraysKt.joinToString((Object[]) obj, ", ", "[", "]", -1, "...",
                            obj2 -> toDebugString(obj2))
                    : obj instanceof ArrayList
                            ? CollectionsKt.joinToString((Iterable) obj, ", ", "[", "]", -1, "...",
                                    obj3 -> toDebugString(obj3))
                            : obj instanceof List
                                    ? obj.getClass().getName() + ": "
                                            + CollectionsKt.joinToString((Iterable) obj, ", ", "[", "]", -1, "...",
                                                    obj4 -> toDebugString(obj4))
                                    : obj instanceof Size
                                            ? ((Size) obj).toString()
                                            : obj instanceof SizeF
                                                    ? ((SizeF) obj).toString()
                                                    : obj instanceof SparseArray
                                                            ? ((SparseArray) obj).toString()
                                                            : obj instanceof Bundle
                                                                    ? ("Bundle["
                                                                            + CollectionsKt.joinToString(
                                                                                    ((Bundle) obj).keySet(), ", ", "{", "}",
                                                                                    -1, "...",
                                                                                    key -> DebugStrings.sanitize(
                                                                                            (String) key) + " => "
                                                                                            + toDebugString(
                                                                                                    ((Bundle) obj).get((String) key)))
                                                                            + "]")
                                                                    : obj instanceof IBinder
                                                                            ? (IBinder.class.getName() + " "
                                                                                    + ((IBinder) obj).getInterfaceDescriptor()
                                                                                    + ": " + obj)
                                                                            : obj.toString();
        } catch (RemoteException e) {
            // passed on unchecked so the method stays usable from the join lambdas
            throw sneakyThrow(e);
        }
    }

    /**
     * Erasure makes the cast to T unchecked, so the checked exception is thrown without being
     * declared. The RuntimeException return type only lets callers write throw sneakyThrow(e);
     * nothing is ever returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
