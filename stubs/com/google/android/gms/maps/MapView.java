// Stand-in for Google Maps' MapView (com.google.android.gms:play-services-maps): a View that owns one
// stand-in GoogleMap and draws it plainly (a background, the polylines, the markers and the "my
// location" dot). A one-finger drag scrolls the camera (when scroll gestures are on), a tap reports a
// marker or map click. The lifecycle methods have nothing to start or stop.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.Dash;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.PatternItem;
import com.google.android.gms.maps.model.Polyline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends FrameLayout {
    private final GoogleMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        map = new GoogleMap(this);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    /** The map is ready at once; the callback runs on the main thread, after this call returns. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onLowMemory() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Only one-finger drags and taps are handled, and a second finger stops the drag. Pinch zoom,
     * double-tap zoom, rotation and tilt gestures, which the real view has, are not handled. A
     * long press never reaches the map's long-click listener, which the real map calls.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1 || !map.getUiSettings().isScrollGesturesEnabled()) {
                    return true;
                }
                boolean first = false;
                if (!dragging && (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop)) {
                    dragging = true;
                    first = true;
                }
                if (dragging) {
                    map.gestureScroll(lastX - event.getX(), lastY - event.getY(), first);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.gestureEnded();
                } else {
                    tap(event.getX(), event.getY());
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.gestureEnded();
                }
                return true;
            default:
                return true;
        }
    }

    private void tap(float x, float y) {
        Projection projection = map.getProjection();
        float radius = 24 * getResources().getDisplayMetrics().density;
        List<Marker> markers = new ArrayList<>(map.markers());
        Collections.reverse(markers);
        for (Marker marker : markers) {
            if (!marker.isVisible()) {
                continue;
            }
            Point p = projection.toScreenLocation(marker.getPosition());
            if (Math.hypot(p.x - x, p.y - y) <= radius) {
                GoogleMap.OnMarkerClickListener listener = map.markerClickListener();
                // A marker tap that the listener does not consume falls through to the map click
                // listener here. The real map instead moves the camera to the marker, opens its
                // info window and reports no map click for a tap an overlay handled.
                if (listener != null && listener.onMarkerClick(marker)) {
                    return;
                }
                break;
            }
        }
        GoogleMap.OnMapClickListener listener = map.mapClickListener();
        if (listener != null) {
            listener.onMapClick(projection.fromScreenLocation(new Point(Math.round(x), Math.round(y))));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0xFFEAE6DF);
        Projection projection = map.getProjection();

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline polyline : map.polylines()) {
            if (!polyline.isVisible() || polyline.getPoints().isEmpty()) {
                continue;
            }
            Path path = new Path();
            boolean first = true;
            for (LatLng point : polyline.getPoints()) {
                Point p = projection.toScreenLocation(point);
                if (first) {
                    path.moveTo(p.x, p.y);
                    first = false;
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            paint.setColor(polyline.getColor());
            paint.setStrokeWidth(polyline.getWidth());
            paint.setPathEffect(dashEffect(polyline.getPattern()));
            canvas.drawPath(path, paint);
        }
        paint.setPathEffect(null);
        paint.setStyle(Paint.Style.FILL);

        for (Marker marker : map.markers()) {
            if (marker.isVisible()) {
                drawMarker(canvas, projection, marker);
            }
        }

        Location location = map.myLocation();
        if (location != null) {
            Point p = projection.toScreenLocation(new LatLng(location.getLatitude(), location.getLongitude()));
            float density = getResources().getDisplayMetrics().density;
            paint.setColor(Color.WHITE);
            canvas.drawCircle(p.x, p.y, 9 * density, paint);
            paint.setColor(0xFF4285F4);
            canvas.drawCircle(p.x, p.y, 7 * density, paint);
        }
    }

    private static DashPathEffect dashEffect(List<PatternItem> pattern) {
        if (pattern == null || pattern.isEmpty()) {
            return null;
        }
        List<Float> intervals = new ArrayList<>();
        for (PatternItem item : pattern) {
            if (item instanceof Dash) {
                intervals.add(((Dash) item).length);
            } else if (item instanceof Gap) {
                intervals.add(((Gap) item).length);
            } else {
                intervals.add(1f);
            }
        }
        if (intervals.size() % 2 == 1) {
            intervals.add(intervals.get(intervals.size() - 1));
        }
        float[] values = new float[intervals.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = Math.max(1f, intervals.get(i));
        }
        return new DashPathEffect(values, 0f);
    }

    private void drawMarker(Canvas canvas, Projection projection, Marker marker) {
        Point p = projection.toScreenLocation(marker.getPosition());
        BitmapDescriptor icon = marker.getIcon();
        int alpha = Math.round(255 * Math.max(0f, Math.min(1f, marker.getAlpha())));
        canvas.save();
        canvas.rotate(marker.getRotation(), p.x, p.y);
        Bitmap bitmap = icon != null ? icon.getBitmap() : null;
        Drawable drawable = null;
        if (bitmap == null && icon != null && icon.getResourceId() != 0) {
            try {
                drawable = getContext().getDrawable(icon.getResourceId());
            } catch (RuntimeException e) {
                drawable = null;
            }
        }
        if (bitmap != null) {
            float left = p.x - marker.getAnchorU() * bitmap.getWidth();
            float top = p.y - marker.getAnchorV() * bitmap.getHeight();
            paint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, left, top, paint);
            paint.setAlpha(255);
        } else if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            int w = drawable.getIntrinsicWidth();
            int h = drawable.getIntrinsicHeight();
            int left = Math.round(p.x - marker.getAnchorU() * w);
            int top = Math.round(p.y - marker.getAnchorV() * h);
            drawable.setBounds(left, top, left + w, top + h);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
        } else {
            float density = getResources().getDisplayMetrics().density;
            float hue = icon != null ? icon.getHue() : 0f;
            paint.setColor(Color.HSVToColor(alpha, new float[]{hue, 0.85f, 0.9f}));
            canvas.drawCircle(p.x, p.y - 12 * density, 10 * density, paint);
            canvas.drawRect(p.x - 1.5f * density, p.y - 12 * density, p.x + 1.5f * density, p.y, paint);
        }
        canvas.restore();
    }
}
