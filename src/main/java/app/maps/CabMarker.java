/*
 * Holds one cab marker icon resource, created once when the class loads and returned by the
 * singleton's getter, so every caller shares that instance.
 */
package app.maps;

import app.core.DrawableIds;

import eu.syrelio.features.map.MarkerIcon;

public final class CabMarker {

  public static final CabMarker instance = new CabMarker();

  private static final MarkerIcon.Resource cabMarker =
      new MarkerIcon.Resource("cab", DrawableIds.cabIcon, 0.5F);

  private CabMarker() {}

  public final MarkerIcon.Resource getCabMarker() {
    return cabMarker;
  }
}
