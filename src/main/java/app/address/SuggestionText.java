package app.address;

import android.text.style.CharacterStyle;

import com.google.android.libraries.places.api.model.Place;

public interface SuggestionText {

  /**
   * The kind of place the suggestion stands for, where known.
   */
  default Place.Type getPlaceType() {
    return null;
  }

  boolean isSelectable();

  CharSequence primaryText(CharacterStyle styleSpan);

  CharSequence secondaryText(CharacterStyle styleSpan);

  abstract class DefaultImpls {
    // bit 0 of the mask means "style was not passed"
    public static CharSequence primaryText$default(SuggestionText suggestion, CharacterStyle styleSpan, int mask, Object handler) {
      // A non-null handler means a super call, which this helper cannot serve.
      if (handler != null) {
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: primaryText");
      }
      // With mask 1, primaryText(null) is called; with mask 0, styleSpan is passed through.
      return suggestion.primaryText((mask & 1) != 0 ? null : styleSpan);
    }
  }
}
