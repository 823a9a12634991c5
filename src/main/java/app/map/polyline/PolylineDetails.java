/*
 * Immutable value describing one polyline: id, point list, color, width, style, z-index and
 * geodesic flag. The constructor rejects a null id, points or style, and the getters return the
 * fields as stored. equals, hashCode and toString all cover the same seven fields, so two
 * instances built from equal arguments compare and hash alike.
 */
package app.map.polyline;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PolylineDetails implements MapMarker {

    private final String id;
    private final List points;
    private final int color;
    private final float width;
    private final PolylineStyle style;
    private final float zIndex;
    private final boolean isGeodesic;

    public PolylineDetails(String id, List points, int color, float width, PolylineStyle style, float zIndex, boolean isGeodesic) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(points, "points");
        Intrinsics.checkNotNullParameter(style, "style");
        this.id = id;
        // The caller's list reference is stored without a copy, so later changes to that list also
        // change the results of equals and hashCode.
        this.points = points;
        this.color = color;
        this.width = width;
        this.style = style;
        this.zIndex = zIndex;
        this.isGeodesic = isGeodesic;
    }

    @Override
    public String getId() {
        return this.id;
    }

    public final int getColor() {
        return this.color;
    }

    public final List getPoints() {
        return this.points;
    }

    public final PolylineStyle getStyle() {
        return this.style;
    }

    public final float getWidth() {
        return this.width;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PolylineDetails)) {
            return false;
        }
        PolylineDetails that = (PolylineDetails) other;
        if (!Intrinsics.areEqual(this.id, that.id)) {
            return false;
        }
        // List equality is element by element in order, so the same points in a different order
        // make two details unequal.
        if (!Intrinsics.areEqual(this.points, (Object) that.points)) {
            return false;
        }
        if (this.color != that.color) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.width, that.width) != 0) {
            return false;
        }
        // Identity comparison is enough because style is an enum constant.
        if (this.style != that.style) {
            return false;
        }
        if (Float.compare(this.zIndex, that.zIndex) != 0) {
            return false;
        }
        return this.isGeodesic == that.isGeodesic;
    }

    public final float getZIndex() {
        return this.zIndex;
    }

    public final boolean isGeodesic() {
        return this.isGeodesic;
    }

    @Override
    public int hashCode() {
        // Folds the fields in equals order with multiplier 31: an id hash h and a points hash p
        // give h*31+p, and each later field is added after another multiplication by 31, with int
        // overflow wrapping silently.
        return (((((this.id.hashCode() * 31 + this.points.hashCode()) * 31 + Integer.hashCode(this.color)) * 31
                + Float.hashCode(this.width)) * 31 + this.style.hashCode()) * 31 + Float.hashCode(this.zIndex)) * 31
                + Boolean.hashCode(this.isGeodesic);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("MapPolylineDetails(id=");
        sb.append(this.id);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(", width=");
        sb.append(this.width);
        sb.append(", style=");
        sb.append(this.style);
        sb.append(", zIndex=");
        sb.append(this.zIndex);
        sb.append(", isGeodesic=");
        sb.append(this.isGeodesic);
        sb.append(")");
        return sb.toString();
    }
}
