/*
 * Builds the two display lines of an address suggestion from an Address. A label line, a street
 * line and a locality line are formed, empty ones are dropped, and the first two that remain
 * become the primary and secondary text. Style arguments are ignored, and every instance reports
 * itself selectable.
 */
package app.address;

import android.text.style.CharacterStyle;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import eu.syrelio.api.model.order.Address;

import java.util.ArrayList;
import java.util.List;

public final class AddressSuggestion implements SuggestionText {

  private final Address address;
  private final String primaryTextValue;
  private final String secondaryTextValue;
  private final String emptyText = "";

  public AddressSuggestion(Address address) {
    this.address = address;

    // Street name, then number, joined by ", "; if both are blank the result is "" and the line is
    // dropped below.
    final String streetText = AddressFormatting.joinNonBlank(
        new StringBuilder(),
        ", ",
        address.getStreetName(),
        address.getStreetNumber()
    ).toString();
    final String localityText = AddressFormatting.joinNonBlank(
        new StringBuilder(),
        ", ",
        address.getZip(),
        address.getLocality()
    ).toString();

    final List<String> lines = CollectionsKt.listOf(
        address.getLabel(),
        streetText,
        localityText
    );
    // Dropping null or empty lines moves later lines up; e.g. with no label the street line
    // becomes primary and the locality line secondary.
    final List<String> nonEmptyLines = new ArrayList<>();
    for (String str : lines) {
      if (!(str == null || str.length() == 0)) {
        nonEmptyLines.add(str);
      }
    }

    // getOrNull yields null when fewer lines exist, and such slots fall back to an empty string,
    // so neither text is ever null.
    final String primaryText = CollectionsKt.getOrNull(nonEmptyLines, 0);
    this.primaryTextValue = primaryText != null ? primaryText : emptyText;
    final String secondaryText = CollectionsKt.getOrNull(nonEmptyLines, 1);
    this.secondaryTextValue = secondaryText != null ? secondaryText : emptyText;
  }

  @Override public boolean isSelectable() {
    return true;
  }

  @Override public CharSequence primaryText(CharacterStyle style) {
    return primaryTextValue;
  }

  @Override public CharSequence secondaryText(CharacterStyle style) {
    return secondaryTextValue;
  }

  public final Address getAddress() {
    return address;
  }
}
