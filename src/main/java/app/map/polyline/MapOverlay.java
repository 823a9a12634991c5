/*
 * Contract for overlays that report MapMarker details and can be removed.
 */
package app.map.polyline;

public interface MapOverlay {
    MapMarker getDetails();
    void remove();
}
