package eu.syrelio.api.model.order;

import eu.syrelio.api.model.HexColor;

import java.lang.annotation.Annotation;

/** Runtime instance of {@link HexColor} used to look up the qualified color adapter. */
public final class OrderJsonAdapter$annotationImpl$eu_syrelio_api_model_HexColor$0 implements HexColor {
  @Override
  public final Class<? extends Annotation> annotationType() {
    return HexColor.class;
  }

  /**
   * HexColor has no members, so any two HexColor instances are equal.
   */
  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof HexColor)) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // An annotation's hash is the sum over its members, and with none it is 0.
    return 0;
  }

  @Override
  public final String toString() {
    return "@eu.syrelio.api.model.HexColor()";
  }
}
