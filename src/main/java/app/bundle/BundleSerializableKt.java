/*
 * Reads a Serializable by key, using the class-typed getSerializable on API 33 and later and the
 * untyped getter before that. getSerializable returns null for a stored null and throws for a
 * missing key or when the lookup gives null for a non-null value outside the class;
 * requireSerializable also throws on null.
 */
package app.bundle;

import android.os.Build;
import android.os.Bundle;

import java.io.Serializable;

import app.keys.BundleKeys;

public abstract class BundleSerializableKt {
  public static final Serializable getSerializable(Bundle bundle, String string, Class class_) {
    Serializable value;
    if(bundle.containsKey(string)) {
      Serializable serializable = null;
      // The getSerializable overload that takes a Class is available only from API 33, so this
      // branch is gated on the SDK level.
      if(Build.VERSION.SDK_INT >= 33) {
        value = bundle.getSerializable(string, class_);
      }
      else {
        Serializable legacyValue = bundle.getSerializable(string);
        value = legacyValue instanceof Serializable ? legacyValue : serializable;
      }
      // The raw value is examined only after a null lookup, separating a real stored null, which
      // is returned, from a value of another class, which throws with that class named in the
      // message.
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
   * Same lookup as getSerializable, except a stored null becomes an IllegalStateException instead
   * of a null result.
   */
  public static final Serializable requireSerializable(Bundle bundle, String string, Class class_) {
    Serializable serializable = BundleSerializableKt.getSerializable(bundle, string, class_);
    if(serializable != null) {
      return serializable;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Value associated with the key ");
    stringBuilder.append(BundleKeys.formatKey(string));
    stringBuilder.append(" is null");
    throw new IllegalStateException(stringBuilder.toString().toString());
  }
}
