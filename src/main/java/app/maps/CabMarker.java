package app.maps;

import app.core.DrawableIds;

import eu.syrelio.features.map.MarkerIcon;

public final class CabMarker {

  public static final CabMarker instance = new CabMarker();

  /**
   * Built once and shared, so every caller gets the same icon instance.
   */
  private static final MarkerIcon.ResourceMarkerIcon cabMarker =
      new MarkerIcon.ResourceMarkerIcon("cab", DrawableIds.cabIcon, 0f, 4, null);

  private CabMarker() {}

  public final MarkerIcon.ResourceMarkerIcon getCabMarker() {
    return cabMarker;
  }
}
