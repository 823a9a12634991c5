/*
 * Builds an Android Matrix that fits the four corners of the visible map region onto the view
 * rectangle, shrunk by display insets. update turns the corner latitudes into Mercator Y values
 * and keeps the longitudes as they are. Two RangeNormalizer instances scale each axis to 0..1, and
 * computeMatrix solves the corner-to-corner transform with setPolyToPoly. normalizedX and
 * normalizedY put any coordinate into the same 0..1 space, so passing those values through
 * getMatrix gives view pixels. computeMatrix returns false until update has run once, and it can
 * be called alone later, for example after the view size or insets change.
 */
package eu.syrelio.features.maps.order;

import android.graphics.Matrix;
import android.view.View;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.map.model.Insets;

import eu.syrelio.features.map.VisibleRegion;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Maps the visible map region onto the view through a projection matrix.
 */
public final class MapProjectionMatrix {

    private final Matrix matrix;
    /**
     * Eight floats holding x,y pairs for the corners in the order far-left, far-right, near-right,
     * near-left. targetPoints uses the same layout.
     */
    private final float[] sourcePoints;
    private final float[] targetPoints;
    private final View view;
    /**
     * latRange holds Mercator Y values and lngRange holds raw longitudes. Each is refilled on
     * every update.
     */
    private RangeNormalizer latRange;
    private RangeNormalizer lngRange;
    private boolean ready;

    public MapProjectionMatrix(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.matrix = new Matrix();
        this.latRange = new RangeNormalizer();
        this.lngRange = new RangeNormalizer();
        this.sourcePoints = new float[8];
        this.targetPoints = new float[8];
    }

    /**
     * Computes ln(tan(pi/4 + lat*pi/360)). Example: latitude 0 gives ln(tan(pi/4)) = ln 1 = 0. The
     * value grows with latitude, so northern corners get larger Y.
     */
    private final double mercatorY(double latitude) {
        return Math.log(Math.tan((latitude / 360.0d + 0.25d) * 3.141592653589793d));
    }

    /**
     * The corners go top-left, top-right, bottom-right, bottom-left. This matches the source order
     * far-left, far-right, near-right, near-left, so the far edge of the map lands on the top of
     * the inset rectangle.
     */
    private final void setRectPoints(float[] fArr, float left, float top, float right, float bottom) {
        Intrinsics.checkNotNullParameter(fArr, "<this>");
        setQuadPoints(fArr, left, top, right, top, right, bottom, left, bottom);
    }

    private final void setQuadPoints(float[] fArr, float x0, float y0, float x1, float y1, float x2, float y2, float x3, float y3) {
        Intrinsics.checkNotNullParameter(fArr, "<this>");
        fArr[0] = x0;
        fArr[1] = y0;
        fArr[2] = x1;
        fArr[3] = y1;
        fArr[4] = x2;
        fArr[5] = y2;
        fArr[6] = x3;
        fArr[7] = y3;
    }

    public final boolean update(VisibleRegion visibleRegion, Insets displayInsets) {
        Intrinsics.checkNotNullParameter(visibleRegion, "visibleRegion");
        Intrinsics.checkNotNullParameter(displayInsets, "displayInsets");
        this.ready = true;
        // setValues only stores the four values and marks them stale. Normalization happens on the
        // first valueAt call below.
        this.latRange.setValues(mercatorY(visibleRegion.getFarLeft().getLatitude()), mercatorY(visibleRegion.getFarRight().getLatitude()), mercatorY(visibleRegion.getNearRight().getLatitude()), mercatorY(visibleRegion.getNearLeft().getLatitude()));
        this.lngRange.setValues(visibleRegion.getFarLeft().getLongitude(), visibleRegion.getFarRight().getLongitude(), visibleRegion.getNearRight().getLongitude(), visibleRegion.getNearLeft().getLongitude());
        // Example: longitudes 10, 12, 12, 10 become x values 0, 1, 1, 0. The latitudes are scaled
        // the same way from their Mercator values.
        setQuadPoints(this.sourcePoints, this.lngRange.valueAt(0), this.latRange.valueAt(0), this.lngRange.valueAt(1), this.latRange.valueAt(1), this.lngRange.valueAt(2), this.latRange.valueAt(2), this.lngRange.valueAt(3), this.latRange.valueAt(3));
        return computeMatrix(displayInsets);
    }

    public final float normalizedY(double latitude) {
        return this.latRange.normalize(mercatorY(latitude));
    }

    public final float normalizedX(double longitude) {
        return this.lngRange.normalize(longitude);
    }

    public final Matrix getMatrix() {
        return this.matrix;
    }

    public final boolean computeMatrix(Insets displayInsets) {
        Intrinsics.checkNotNullParameter(displayInsets, "displayInsets");
        if (!this.ready) {
            return false;
        }
        // The view size is read on every call, so a call made before layout sees width and height
        // of 0.
        float width = this.view.getWidth();
        float height = this.view.getHeight();
        // Example: a 1080x1920 view with insets left 0, top 100, right 0, bottom 300 gives the
        // target rectangle (0,100)-(1080,1620).
        setRectPoints(this.targetPoints, displayInsets.getLeft(), displayInsets.getTop(), width - displayInsets.getRight(), height - displayInsets.getBottom());
        // With four point pairs, setPolyToPoly computes a perspective transform. It returns false
        // when no such transform can be built from the given points.
        boolean mapped = this.matrix.setPolyToPoly(this.sourcePoints, 0, this.targetPoints, 0, 4);
        if (!mapped) {
            // On failure the matrix is reset to identity, the inputs are logged, and a non-fatal
            // exception is recorded. The false result is returned, so callers need to check it.
            this.matrix.reset();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            Intrinsics.checkNotNullExpressionValue(crashlytics, "getInstance(...)");
            crashlytics.log("Matrix setup failed");
            crashlytics.log("displayInsets: " + displayInsets);
            String str = Arrays.toString(this.sourcePoints);
            Intrinsics.checkNotNullExpressionValue(str, "toString(...)");
            crashlytics.log("source: " + str);
            String str2 = Arrays.toString(this.targetPoints);
            Intrinsics.checkNotNullExpressionValue(str2, "toString(...)");
            crashlytics.log("target: " + str2);
            crashlytics.recordException(new IllegalStateException("Map projection failed"));
        }
        return mapped;
    }

    /**
     * Scales four values into the range between their minimum and maximum.
     */
    private static final class RangeNormalizer {
        /**
         * The four inputs are rewritten in place to 0..1 by compute. min and range keep the raw
         * offset and span for normalize.
         */
        private double[] values = new double[4];
        private double min = 1.0d;
        private double range = 1.0d;
        /**
         * This flag makes compute run only once per setValues. Running it again would rescale
         * values that are already normalized.
         */
        private boolean ready;

        private final void ensureComputed() {
            if (!this.ready) {
                compute();
            }
        }

        public final float valueAt(int index) {
            ensureComputed();
            return (float) this.values[index];
        }

        /**
         * Uses the same min and range as the corners, so coordinates outside them fall outside
         * 0..1. Example: with min 10 and range 2, the value 13 gives 1.5.
         */
        public final float normalize(double value) {
            ensureComputed();
            return (float) ((value - this.min) / this.range);
        }

        /**
         * A single pass finds the minimum (d2) and maximum (d). Each value is then replaced by (v
         * - min) / (max - min). Example: 10, 12, 12, 10 gives min 10, range 2 and values 0, 1, 1,
         * 0.
         */
        public final void compute() {
            double d = this.values[0];
            double d2 = d;
            for (int i = 1; i < 4; i++) {
                double d3 = this.values[i];
                if (d3 < d2) {
                    d2 = d3;
                }
                if (d3 > d) {
                    d = d3;
                }
            }
            double d4 = d - d2;
            for (int i2 = 0; i2 < 4; i2++) {
                double[] dArr = this.values;
                dArr[i2] = (dArr[i2] - d2) / d4;
            }
            this.min = d2;
            this.range = d4;
            this.ready = true;
        }

        public final void setValues(double v0, double v1, double v2, double v3) {
            // Clearing ready makes the next valueAt or normalize call recompute from these new raw
            // values.
            this.ready = false;
            double[] dArr = this.values;
            dArr[0] = v0;
            dArr[1] = v1;
            dArr[2] = v2;
            dArr[3] = v3;
        }
    }
}
