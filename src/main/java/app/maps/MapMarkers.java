/*
 * Holds three shared marker icons, a red pin, a green pin and a car, created once when the class
 * loads and returned through the singleton's getters. Both pins use 0.96875 as their third
 * argument; the car uses 0.5, as the cab icon does.
 */
package app.maps;

import app.core.DrawableIds;

import eu.syrelio.features.map.MarkerIcon;

public final class MapMarkers {

  public static final MapMarkers instance = new MapMarkers();

  private static final MarkerIcon.Resource redPinMarker =
      new MarkerIcon.Resource(
          "pin_red", DrawableIds.pinRedIcon, 0.96875f);
  private static final MarkerIcon.Resource greenPinMarker =
      new MarkerIcon.Resource(
          "pin_green", DrawableIds.pinGreenIcon, 0.96875f);
  private static final MarkerIcon.Resource carMarker =
      new MarkerIcon.Resource(
          "car", DrawableIds.carIcon, 0.5f);

  private MapMarkers() {}

  public final MarkerIcon.Resource getCarMarker() {
    return carMarker;
  }

  public final MarkerIcon.Resource getGreenPinMarker() {
    return greenPinMarker;
  }

  public final MarkerIcon.Resource getRedPinMarker() {
    return redPinMarker;
  }
}
