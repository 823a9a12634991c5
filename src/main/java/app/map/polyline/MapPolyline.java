/*
 * Overlay polyline whose MapMarkerDetails can be read, replaced, shown or hidden.
 */
package app.map.polyline;

public interface MapPolyline extends MapOverlay {
    MapMarkerDetails getDetails();
    void setDetails(MapMarkerDetails details);
    void setVisible(boolean visible);
    @Override
    void remove();
}
