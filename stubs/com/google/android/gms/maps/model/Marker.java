// Stand-in for Google Maps' Marker (com.google.android.gms:play-services-maps): a marker held in
// memory by the stand-in GoogleMap that added it.
package com.google.android.gms.maps.model;

/**
 * This stub has no info-window calls; the real Marker also offers showInfoWindow, hideInfoWindow
 * and isInfoWindowShown.
 */
public final class Marker {
    private final String id;
    private final MapObjectOwner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private float anchorU;
    private float anchorV;
    private float rotation;
    private float alpha;
    private float zIndex;
    private boolean flat;
    private boolean draggable;
    private boolean visible;
    private Object tag;
    private boolean removed;

    /** Stand-in plumbing: made by the stand-in GoogleMap.addMarker. */
    public Marker(String id, MarkerOptions options, MapObjectOwner owner) {
        this.id = id;
        this.owner = owner;
        this.position = options.getPosition();
        this.icon = options.getIcon();
        this.title = options.getTitle();
        this.snippet = options.getSnippet();
        this.anchorU = options.getAnchorU();
        this.anchorV = options.getAnchorV();
        this.rotation = options.getRotation();
        this.alpha = options.getAlpha();
        this.zIndex = options.getZIndex();
        this.flat = options.isFlat();
        this.draggable = options.isDraggable();
        this.visible = options.isVisible();
    }

    private void changed() {
        if (!removed) {
            owner.onObjectChanged(this);
        }
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        if (position == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.position = position;
        changed();
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        changed();
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        changed();
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
        changed();
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public void setAnchor(float u, float v) {
        this.anchorU = u;
        this.anchorV = v;
        changed();
    }

    public float getRotation() {
        return rotation;
    }

    public void setRotation(float rotation) {
        this.rotation = rotation;
        changed();
    }

    public float getAlpha() {
        return alpha;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
        changed();
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        changed();
    }

    public boolean isFlat() {
        return flat;
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
        changed();
    }

    public boolean isDraggable() {
        return draggable;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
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
        return "Marker{" + id + " at " + position + (visible ? "" : ", hidden") + "}";
    }
}
