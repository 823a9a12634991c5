package app.maps;

import app.core.DrawableIds;

import eu.syrelio.features.map.MarkerIcon;

/**
 * Each icon is created once during static initialisation. The getters always return that same
 * instance.
 */
public final class MapMarkers {

  public static final MapMarkers instance = new MapMarkers();

  private static final MarkerIcon.ResourceMarkerIcon redPinMarker =
      new MarkerIcon.ResourceMarkerIcon(
          "pin_red", DrawableIds.pinRedIcon, 0.96875f);
  private static final MarkerIcon.ResourceMarkerIcon greenPinMarker =
      new MarkerIcon.ResourceMarkerIcon(
          "pin_green", DrawableIds.pinGreenIcon, 0.96875f);
  private static final MarkerIcon.ResourceMarkerIcon carMarker =
      new MarkerIcon.ResourceMarkerIcon(
          "car", DrawableIds.carIcon, 0.5f);

  private MapMarkers() {}

  public final MarkerIcon.ResourceMarkerIcon getCarMarker() {
    return carMarker;
  }

  public final MarkerIcon.ResourceMarkerIcon getGreenPinMarker() {
    return greenPinMarker;
  }

  public final MarkerIcon.ResourceMarkerIcon getRedPinMarker() {
    return redPinMarker;
  }
}
