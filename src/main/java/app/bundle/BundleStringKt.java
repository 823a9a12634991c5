/*
 * Reads String values by key and tells apart a missing key, a stored null and a non-String value.
 * getString throws for a missing key or a wrong type and returns null for a stored null;
 * requireString also throws when the value is null.
 */
package app.bundle;

import android.os.Bundle;

import app.keys.BundleKeys;

public abstract class BundleStringKt {
  public static final String getString(Bundle bundle, String string) {
    if(bundle.containsKey(string)) {
      String value = bundle.getString(string);
      // Bundle.getString gives null both for a stored null and for a value of another type, so the
      // raw value is checked to tell these apart: a stored Integer 5 throws, while a stored null
      // is returned as null.
      if(value == null && bundle.get(string) != null && !(bundle.get(string) instanceof String)) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Value associated with the key ");
        stringBuilder.append(BundleKeys.formatKey(string));
        stringBuilder.append(" is not a String");
        throw new IllegalStateException(stringBuilder.toString().toString());
      }
      return value;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Bundle does not contain a value associated with the key ");
    stringBuilder.append(BundleKeys.formatKey(string));
    throw new IllegalStateException(stringBuilder.toString().toString());
  }

  public static final String requireString(Bundle bundle, String string) {
    String value = BundleStringKt.getString(bundle, string);
    if(value != null) {
      return value;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Value associated with the key ");
    stringBuilder.append(BundleKeys.formatKey(string));
    stringBuilder.append(" is null");
    throw new IllegalStateException(stringBuilder.toString().toString());
  }
}
