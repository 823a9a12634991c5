/*
 * Overlay handle that adds nothing beyond MapOverlay, re-declaring only remove.
 */
package app.map.polyline;

public interface MapOverlayHandle extends MapOverlay {
    @Override
    void remove();
}
