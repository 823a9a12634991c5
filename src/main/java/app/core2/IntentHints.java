/*
 * Builds a zxing decode-hint map from an Intent's extras, keyed by each hint's enum name. Flag
 * hints become Boolean.TRUE, and typed hints are kept only if the extra matches the hint's value
 * type. Returns null when the intent has no extras or an empty bundle.
 */
package app.core2;

import android.content.Intent;
import android.os.BaseBundle;
import android.util.Log;

import com.google.zxing.DecodeHintType;

import java.util.EnumMap;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Utility class to convert an {@link Intent} into a hints {@link Map}.
 */
public abstract class IntentHints {
  private static final String TAG = "g";

  // This is basically comma separated values :)
  private static final Pattern SEPARATOR_PATTERN = Pattern.compile(",");

  public static Map getHintsFromIntent(Intent intent) {
    // Stays null unless extras exist, so callers must handle null as well as an empty map when no
    // key matches.
    Map hints = null;
    BaseBundle extras = intent.getExtras();
    if (extras != null && !extras.isEmpty()) {
      hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
      for (DecodeHintType hintType : DecodeHintType.values()) {
        if (hintType == DecodeHintType.CHARACTER_SET || hintType == DecodeHintType.NEED_RESULT_POINT_CALLBACK
            || hintType == DecodeHintType.POSSIBLE_FORMATS) {
          continue; // Not supported
        }
        String hintName = hintType.name();
        if (extras.containsKey(hintName)) {
          // For Void-typed hints such as TRY_HARDER, the extra's value is ignored and the presence
          // of the key alone turns the flag on.
          if (hintType.getValueType().equals(Void.class)) {
            // Void hints are just flags
            hints.put(hintType, Boolean.TRUE);
          } else {
            Object hintData = extras.get(hintName);
            if (hintType.getValueType().isInstance(hintData)) {
              hints.put(hintType, hintData);
            } else {
              Log.w(TAG, "Ignoring hint " + hintType + " because it is not assignable from " + hintData);
            }
          }
        }
      }
      Log.i(TAG, "Hints from the Intent: " + hints);
    }
    return hints;
  }

}
