/*
 * Reads a required boolean from a Bundle and throws IllegalStateException, naming the formatted
 * key, when the key is absent, its value is null, or its value is not a Boolean.
 */
package app.bundle;

import android.os.Bundle;

import app.keys.BundleKeys;

public abstract class BundleBooleanKt {
  public static final boolean requireBoolean(Bundle bundle, String string) {
    if(bundle.containsKey(string)) {
      // A false result is ambiguous, because a null or non-Boolean value also reads as the false
      // default, so only then are the stored value's nullness and type checked; a stored "yes"
      // reads as false here and then fails the type check.
      boolean defaultBoolean = bundle.getBoolean(string, false);
      if(!defaultBoolean) {
        if(bundle.get(string) == null) {
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append("Intent extra associated with the key ");
          stringBuilder.append(BundleKeys.formatKey(string));
          stringBuilder.append(" is null");
          throw new IllegalStateException(stringBuilder.toString().toString());
        }
        if(!(bundle.get(string) instanceof Boolean)) {
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append("Value associated with the key ");
          stringBuilder.append(BundleKeys.formatKey(string));
          stringBuilder.append(" is not a boolean");
          throw new IllegalStateException(stringBuilder.toString().toString());
        }
      }
      return defaultBoolean;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Bundle does not contain a value associated with the key ");
    stringBuilder.append(BundleKeys.formatKey(string));
    throw new IllegalStateException(stringBuilder.toString().toString());
  }
}
