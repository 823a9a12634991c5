/*
 * Looks up a Parcelable by key, using the class-typed Bundle getter on API 33 and later and the
 * untyped getter before that. getParcelable returns null for a stored null and throws when the key
 * is missing or when the lookup gives null for a non-null value outside the requested class;
 * requireParcelable builds on it and also rejects null.
 */
package app.bundle;

import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;

import app.keys.BundleKeys;

public abstract class BundleParcelableKt {
  public static final Parcelable getParcelable(Bundle bundle, String string, Class class_) {
    Parcelable value;
    if(bundle.containsKey(string)) {
      Parcelable parcelable = null;
      // The class-typed getParcelable overload exists only from API 33, so older platforms take
      // the untyped path below.
      if(Build.VERSION.SDK_INT >= 33) {
        value = (Parcelable)bundle.getParcelable(string, class_);
      }
      else {
        Parcelable legacyValue = bundle.getParcelable(string);
        value = legacyValue instanceof Parcelable ? legacyValue : parcelable;
      }
      // The raw value is inspected only when the lookup gave null, so a stored null is returned as
      // null while a present value of another class becomes an error.
      if(value == null && bundle.get(string) != null && !class_.isInstance(bundle.get(string))) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Value associated with the key ");
        stringBuilder.append(BundleKeys.formatKey(string));
        stringBuilder.append(" is not of type ");
        stringBuilder.append(class_);
        throw new IllegalStateException(stringBuilder.toString().toString());
      }
      return value;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Bundle does not contain a value associated with the key ");
    stringBuilder.append(BundleKeys.formatKey(string));
    throw new IllegalStateException(stringBuilder.toString().toString());
  }

  /**
   * Uses the same lookup, but a stored null also ends in an IllegalStateException, so callers get
   * either a non-null value or an exception.
   */
  public static final Parcelable requireParcelable(Bundle bundle, String string, Class class_) {
    Parcelable parcelable = BundleParcelableKt.getParcelable(bundle, string, class_);
    if(parcelable != null) {
      return parcelable;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Value associated with the key ");
    stringBuilder.append(BundleKeys.formatKey(string));
    stringBuilder.append(" is null");
    throw new IllegalStateException(stringBuilder.toString().toString());
  }
}
