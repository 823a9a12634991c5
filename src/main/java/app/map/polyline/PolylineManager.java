/*
 * Creates polylines from MapMarkerDetails, or overlay handles from PolylineDetails.
 */
package app.map.polyline;

public interface PolylineManager {
    MapPolyline addPolyline(MapMarkerDetails polylineDetails);
    MapOverlayHandle addPolylineOverlay(PolylineDetails polylineDetails);
}
