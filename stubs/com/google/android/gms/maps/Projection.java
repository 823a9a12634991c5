// Stand-in for Google Maps' Projection (com.google.android.gms:play-services-maps): converts between
// screen pixels and LatLng for the camera of the moment it was taken, with the Web Mercator
// projection (256 px world at zoom 0). Tilt and bearing are not drawn by the stand-in map, so they
// are left out here too.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private static final double TILE = 256.0;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final int centerX;
    private final int centerY;

    Projection(CameraPosition camera, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.centerX = (paddingLeft + width - paddingRight) / 2;
        this.centerY = (paddingTop + height - paddingBottom) / 2;
    }

    static double worldX(double longitude, double scale) {
        return (longitude + 180.0) / 360.0 * TILE * scale;
    }

    static double worldY(double latitude, double scale) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * TILE * scale;
    }

    static double longitudeAt(double x, double scale) {
        return x / (TILE * scale) * 360.0 - 180.0;
    }

    static double latitudeAt(double y, double scale) {
        double n = Math.PI - 2.0 * Math.PI * y / (TILE * scale);
        return Math.toDegrees(Math.atan(Math.sinh(n)));
    }

    /** The zoom at which bounds fill width x height pixels; fallback when there is no room. */
    static float zoomToFit(LatLngBounds bounds, int width, int height, float fallback) {
        if (width <= 0 || height <= 0) {
            return fallback;
        }
        double dx = worldX(bounds.northeast.longitude, 1) - worldX(bounds.southwest.longitude, 1);
        if (dx < 0) {
            dx += TILE;
        }
        double dy = worldY(bounds.southwest.latitude, 1) - worldY(bounds.northeast.latitude, 1);
        double zoomX = dx > 0 ? Math.log(width / dx) / Math.log(2) : Double.POSITIVE_INFINITY;
        double zoomY = dy > 0 ? Math.log(height / dy) / Math.log(2) : Double.POSITIVE_INFINITY;
        double zoom = Math.min(zoomX, zoomY);
        return Double.isInfinite(zoom) ? 21f : (float) zoom;
    }

    Point centerPoint() {
        return new Point(centerX, centerY);
    }

    public Point toScreenLocation(LatLng location) {
        double scale = Math.pow(2, camera.zoom);
        double world = TILE * scale;
        double dx = worldX(location.longitude, scale) - worldX(camera.target.longitude, scale);
        if (dx > world / 2) {
            dx -= world;
        } else if (dx < -world / 2) {
            dx += world;
        }
        double dy = worldY(location.latitude, scale) - worldY(camera.target.latitude, scale);
        return new Point((int) Math.round(centerX + dx), (int) Math.round(centerY + dy));
    }

    public LatLng fromScreenLocation(Point point) {
        double scale = Math.pow(2, camera.zoom);
        double x = worldX(camera.target.longitude, scale) + (point.x - centerX);
        double y = worldY(camera.target.latitude, scale) + (point.y - centerY);
        return new LatLng(latitudeAt(y, scale), longitudeAt(x, scale));
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(farLeft).include(farRight).include(nearLeft).include(nearRight).build();
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
