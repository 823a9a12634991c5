/*
 * Static helpers that turn a PointLatLng into a Maps LatLng and append non-blank strings to a
 * StringBuilder with a separator between them.
 */
package app.address;

import app.map.model.PointLatLng;

import com.google.android.gms.maps.model.LatLng;

import kotlin.text.StringsKt;

public abstract class AddressFormatting {

  private static LatLng toLatLngInternal(PointLatLng point) {
    return  new LatLng(point.getLat(), point.getLng());
  }

  /**
   * The separator is added only when the builder already has content, so joined text never starts
   * with a separator; a builder passed in non-empty gets a separator before its first new element.
   */
  private static StringBuilder appendSeparator(StringBuilder stringBuilder, String separator) {
    if (stringBuilder.length() == 0) return stringBuilder;
    return stringBuilder.append(separator);
  }

  private static StringBuilder joinNonBlankInternal(
      StringBuilder stringBuilder,
      String separator,
      String... elements
  ) {
    for (String element : elements) {
      // Null and blank (whitespace-only) elements are skipped, so they add neither text nor
      // separator; e.g. ("Main St", " ", "5") with ", " gives "Main St, 5".
      if (element != null && !StringsKt.isBlank(element)) {
        appendSeparator(stringBuilder, separator).append(element);
      }
    }
    return stringBuilder;
  }

  public static final LatLng toLatLng(PointLatLng $this$toLatLng) {
    return toLatLngInternal($this$toLatLng);
  }

  public static final StringBuilder joinNonBlank(
      StringBuilder $this$joinNonBlank,
      String separator,
      String... elements
  ) {
    return joinNonBlankInternal($this$joinNonBlank, separator, elements);
  }
}
