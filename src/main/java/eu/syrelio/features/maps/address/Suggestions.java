/*
 * Immutable pair of lists from one address search: autocomplete entries and full address
 * suggestions. Equality, hash and text form are built from both lists, autocomplete first.
 */
package eu.syrelio.features.maps.address;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class Suggestions {

  /**
   * The list elements are read as SuggestionText by AddressController.
   */
  private final List autocomplete;
  /**
   * The list elements are read as AddressSuggestion by AddressController.
   */
  private final List suggestions;

  public final List getAutocomplete() {
    return this.autocomplete;
  }

  public final List getSuggestions() {
    return this.suggestions;
  }

  public Suggestions(List autocomplete, List suggestions) {
    Intrinsics.checkNotNullParameter(autocomplete, "autocomplete");
    Intrinsics.checkNotNullParameter(suggestions, "suggestions");
    this.autocomplete = autocomplete;
    this.suggestions = suggestions;
  }

  public boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof Suggestions)) {
      return false;
    } else {
      Suggestions that = (Suggestions)other;
      if (!Intrinsics.areEqual(this.autocomplete, that.autocomplete)) {
        return false;
      } else {
        return Intrinsics.areEqual(this.suggestions, that.suggestions);
      }
    }
  }

  public int hashCode() {
    // Combines the two list hashes with multiplier 31, so swapping the lists between fields gives
    // a different hash.
    return this.autocomplete.hashCode() * 31 + this.suggestions.hashCode();
  }

  public String toString() {
    return "Suggestions(autocomplete=" + this.autocomplete + ", suggestions=" + this.suggestions + ")";
  }
}
