// Stand-in for Google Maps' Polyline (com.google.android.gms:play-services-maps): a line held in
// memory by the stand-in GoogleMap that added it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Google Maps' Polyline also has start and end caps, a joint type and spans, which this one lacks.
 */
public final class Polyline {
    private final String id;
    private final MapObjectOwner owner;
    private List<LatLng> points;
    private float width;
    private int color;
    private float zIndex;
    private boolean visible;
    private boolean geodesic;
    private boolean clickable;
    private List<PatternItem> pattern;
    private Object tag;
    private boolean removed;

    /** Stand-in plumbing: made by the stand-in GoogleMap.addPolyline. */
    public Polyline(String id, PolylineOptions options, MapObjectOwner owner) {
        this.id = id;
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.zIndex = options.getZIndex();
        this.visible = options.isVisible();
        this.geodesic = options.isGeodesic();
        this.clickable = options.isClickable();
        this.pattern = options.getPattern();
    }

    private void changed() {
        if (!removed) {
            owner.onObjectChanged(this);
        }
    }

    public String getId() {
        return id;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        changed();
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
        changed();
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public void setGeodesic(boolean geodesic) {
        this.geodesic = geodesic;
        changed();
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * Unlike the other setters, this one never calls changed(), so the owner is not told; in
     * Google Maps the new clickability reaches the map.
     */
    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternItem> pattern) {
        this.pattern = pattern;
        changed();
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void remove() {
        if (!removed) {
            removed = true;
            owner.onObjectRemoved(this);
        }
    }

    @Override
    public String toString() {
        return "Polyline{" + id + ", " + points.size() + " points" + (visible ? "" : ", hidden") + "}";
    }
}
