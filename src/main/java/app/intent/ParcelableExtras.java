/*
 * Reads Parcelable extras of a given class from an Intent. getParcelableExtra returns the value,
 * or null for a key stored as null. It throws IllegalStateException when the extras or the key are
 * missing, or when the value is not an instance of cls. requireParcelableExtra also turns the null
 * result into an exception.
 */
package app.intent;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Parcelable;
import app.keys.BundleKeys;
import kotlin.jvm.internal.Intrinsics;

public abstract class ParcelableExtras {
    public static final Parcelable requireParcelableExtra(Intent intent, String key, Class<?> cls) {
        Intrinsics.checkNotNullParameter(intent, "$this$requireParcelableExtra");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(cls, "clazz");
        Parcelable parcelableExtra = getParcelableExtra(intent, key, cls);
        if (parcelableExtra != null) {
            return parcelableExtra;
        }
        throw new IllegalStateException(("Intent extra associated with the key " + BundleKeys.formatKey(key) + " is null").toString());
    }

    public static final Parcelable getParcelableExtra(Intent intent, String key, Class<?> cls) {
        Parcelable parcelableExtra;
        Intrinsics.checkNotNullParameter(intent, "$this$getParcelableExtra");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(cls, "clazz");
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            if (extras.containsKey(key)) {
                // From API 33 the class-checked getter is used; older versions have only the
                // untyped getter.
                if (Build.VERSION.SDK_INT >= 33) {
                    parcelableExtra = (Parcelable) intent.getParcelableExtra(key, cls);
                } else {
                    //noinspection deprecation
                    parcelableExtra = intent.getParcelableExtra(key);
                }
                if (parcelableExtra != null) {
                    return parcelableExtra;
                }
                // A null from the getter is ambiguous: the key may hold null, or it may hold a
                // value the getter could not return. The raw value tells these apart, and only a
                // stored null or a matching instance leads to the null result.
                Object value = extras.get(key);
                if (value == null || cls.isInstance(value)) {
                    return parcelableExtra;
                }
                throw new IllegalStateException(("Intent extra associated with the key " + BundleKeys.formatKey(key) + " is not of type " + cls).toString());
            }
            throw new IllegalStateException(("Intent does not contain an extra associated with the key " + BundleKeys.formatKey(key)).toString());
        }
        throw new IllegalStateException(("Intent does not contain an extra associated with the key " + BundleKeys.formatKey(key)).toString());
    }
}
