// Stand-in for Google Maps' CameraUpdateFactory (com.google.android.gms:play-services-maps).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Nothing needs initializing before these factory methods are called, whereas the real
 * CameraUpdateFactory throws until the Maps SDK has been initialized.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    private static CameraPosition with(CameraPosition current, LatLng target, float zoom) {
        return new CameraPosition(target, zoom, current.tilt, current.bearing);
    }

    public static CameraUpdate zoomIn() {
        return zoomBy(1f);
    }

    public static CameraUpdate zoomOut() {
        return zoomBy(-1f);
    }

    public static CameraUpdate zoomBy(final float amount) {
        return new CameraUpdate((map, current) -> with(current, current.target, current.zoom + amount));
    }

    public static CameraUpdate zoomBy(final float amount, final Point focus) {
        return new CameraUpdate((map, current) -> {
            // The point under focus stays where it is on screen.
            Projection before = map.projectionFor(current);
            LatLng focused = before.fromScreenLocation(focus);
            CameraPosition zoomed = with(current, current.target, current.zoom + amount);
            Projection after = map.projectionFor(zoomed);
            Point moved = after.toScreenLocation(focused);
            Point center = after.centerPoint();
            LatLng target = after.fromScreenLocation(new Point(center.x + moved.x - focus.x, center.y + moved.y - focus.y));
            return with(current, target, zoomed.zoom);
        });
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((map, current) -> with(current, current.target, zoom));
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate((map, current) -> {
            Projection projection = map.projectionFor(current);
            Point center = projection.centerPoint();
            LatLng target = projection.fromScreenLocation(new Point(Math.round(center.x + xPixel), Math.round(center.y + yPixel)));
            return with(current, target, current.zoom);
        });
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((map, current) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((map, current) -> with(current, latLng, current.zoom));
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((map, current) -> with(current, latLng, zoom));
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((map, current) -> {
            // When the view has no size yet, zoomToFit falls back to the current zoom, while the
            // real map throws IllegalStateException for this update before layout.
            int width = map.viewWidth() - map.paddingLeft - map.paddingRight;
            int height = map.viewHeight() - map.paddingTop - map.paddingBottom;
            return new CameraPosition(bounds.getCenter(), Projection.zoomToFit(bounds, width - 2 * padding, height - 2 * padding, current.zoom), 0f, 0f);
        });
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate((map, current) ->
                new CameraPosition(bounds.getCenter(), Projection.zoomToFit(bounds, width - 2 * padding, height - 2 * padding, current.zoom), 0f, 0f));
    }
}
