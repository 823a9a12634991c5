/*
 * Reads String extras from an Intent. getStringExtra returns the string, or null for a key stored
 * as null, and throws IllegalStateException for missing extras, a missing key or a non-String
 * value. requireStringExtra also rejects the null.
 */
package app.intent;

import android.content.Intent;
import android.os.BaseBundle;
import app.keys.BundleKeys;
import kotlin.jvm.internal.Intrinsics;

public abstract class StringExtras {
    public static final String requireStringExtra(Intent intent, String key) {
        Intrinsics.checkNotNullParameter(intent, "$this$requireStringExtra");
        Intrinsics.checkNotNullParameter(key, "key");
        String stringExtra = getStringExtra(intent, key);
        if (stringExtra != null) {
            return stringExtra;
        }
        throw new IllegalStateException(("Intent extra associated with the key " + BundleKeys.formatKey(key) + " is null").toString());
    }

    public static final String getStringExtra(Intent intent, String key) {
        Intrinsics.checkNotNullParameter(intent, "$this$getStringExtra");
        Intrinsics.checkNotNullParameter(key, "key");
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey(key)) {
                String stringExtra = intent.getStringExtra(key);
                if (stringExtra != null) {
                    return stringExtra;
                }
                // getStringExtra gives null both for a stored null and for a value of another
                // type, so the raw value decides; for example, an Integer under the key reaches
                // the type error below.
                Object value = extras.get(key);
                if (value == null || (value instanceof String)) {
                    return stringExtra;
                }
                throw new IllegalStateException(("Intent extra associated with the key " + BundleKeys.formatKey(key) + " is not a String").toString());
            }
            throw new IllegalStateException(("Intent does not contain an extra associated with the key " + BundleKeys.formatKey(key)).toString());
        }
        throw new IllegalStateException(("Intent does not contain an extra associated with the key " + BundleKeys.formatKey(key)).toString());
    }
}
