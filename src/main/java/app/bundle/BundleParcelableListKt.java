/*
 * Reads a list of Parcelables by key, using the element-typed getParcelableArrayList on API 33 and
 * later and the untyped one before. getParcelableList returns null for a stored null and throws
 * for a missing key or a non-null value that is not an ArrayList; requireParcelableList also
 * throws on null.
 */
package app.bundle;

import android.os.Build;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.keys.BundleKeys;

public abstract class BundleParcelableListKt {
  public static final List getParcelableList(Bundle bundle, String string, Class class_) {
    ArrayList value;
    if(bundle.containsKey(string)) {
      ArrayList arrayList = null;
      // The overload taking an element class exists only from API 33; earlier versions use the
      // untyped getter.
      if(Build.VERSION.SDK_INT >= 33) {
        value = bundle.getParcelableArrayList(string, class_);
      }
      else {
        ArrayList legacyValue = bundle.getParcelableArrayList(string);
        value = legacyValue instanceof ArrayList ? legacyValue : arrayList;
      }
      // This check tests the raw value against ArrayList only, not the element class: a single
      // stored String throws "is not a list", while a stored null is returned as null.
      if(value == null && bundle.get(string) != null && !(bundle.get(string) instanceof ArrayList)) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Value associated with the key ");
        stringBuilder.append(BundleKeys.formatKey(string));
        stringBuilder.append(" is not a list");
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
   * Wraps getParcelableList so that a stored null also throws, leaving callers a non-null list or
   * an exception.
   */
  public static final List requireParcelableList(Bundle bundle, String string, Class class_) {
    List list = BundleParcelableListKt.getParcelableList(bundle, string, class_);
    if(list != null) {
      return list;
    }
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("Value associated with the key ");
    stringBuilder.append(BundleKeys.formatKey(string));
    stringBuilder.append(" is null");
    throw new IllegalStateException(stringBuilder.toString().toString());
  }
}
