/*
 * Reads a required boolean extra from an Intent. It throws IllegalStateException when the extras
 * bundle or the key is absent, when the stored value is null, or when the value is not a Boolean.
 */
package app.intent;

import android.content.Intent;
import android.os.BaseBundle;
import app.keys.BundleKeys;
import kotlin.jvm.internal.Intrinsics;

public abstract class BooleanExtras {
    public static final boolean requireBooleanExtra(Intent intent, String key) {
        Intrinsics.checkNotNullParameter(intent, "$this$requireBooleanExtra");
        Intrinsics.checkNotNullParameter(key, "key");
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey(key)) {
                boolean booleanExtra = intent.getBooleanExtra(key, false);
                // getBooleanExtra returns false both for a stored false and for a null or
                // non-Boolean value, so a false result is checked against the raw bundle value;
                // for example, a String "yes" under the key yields false here and then triggers
                // the type error.
                if (!booleanExtra) {
                    Object value = extras.get(key);
                    if (value == null) {
                        throw new IllegalStateException(("Intent extra associated with the key " + BundleKeys.formatKey(key) + " is null").toString());
                    }
                    if (!(value instanceof Boolean)) {
                        throw new IllegalStateException(("Intent extra associated with the key " + BundleKeys.formatKey(key) + " is not a boolean").toString());
                    }
                }
                return booleanExtra;
            }
            throw new IllegalStateException(("Intent does not contain an extra associated with the key " + BundleKeys.formatKey(key)).toString());
        }
        throw new IllegalStateException(("Intent does not contain an extra associated with the key " + BundleKeys.formatKey(key)).toString());
    }
}
