/*
 * Draws a map indicator onto a Canvas in passes, each handed to a layer object. All layers share
 * one fill-style, anti-aliased Paint and the same IndicatorSettings. Every pass reads the offsets
 * and alpha last given to setOffsets, which are 0 until it is called. Callers set the stacking
 * order by the order in which they call the draw methods.
 */
package app.map;

import android.graphics.Canvas;
import android.graphics.Paint;

import indicator.IndicatorSettings;

import layers.ArrowLayer;
import layers.BackgroundLayer;
import layers.BadgeLayer;
import layers.HaloLayer;
import layers.IconLayer;
import layers.LabelLayer;
import layers.MarkerLayer;
import layers.RouteLayer;
import layers.ShadowLayer;
import layers.TrailLayer;

import drawing.Painter;

public class MapOverlayRenderer {
    private BackgroundLayer backgroundLayer;
    private RouteLayer  routeLayer;
    private LabelLayer  labelLayer;
    private MarkerLayer  markerLayer;
    private BadgeLayer  badgeLayer;
    private IconLayer   iconLayer;
    private ArrowLayer arrowLayer;
    private TrailLayer  trailLayer;
    private HaloLayer   haloLayer;
    private ShadowLayer shadowLayer;
    /**
     * Passed to each layer as its alpha argument; set from the third setOffsets argument.
     */
    private int alpha;
    private int offsetX;
    private int offsetY;

    public MapOverlayRenderer(IndicatorSettings indicatorSettings) {
        // One Paint for every layer, so a change one layer makes to it is seen by the others.
        Paint textPaint = new Paint();
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setAntiAlias(true);
        backgroundLayer = new BackgroundLayer(textPaint, indicatorSettings);
        routeLayer = new RouteLayer(textPaint, indicatorSettings);
        labelLayer = new LabelLayer(textPaint, indicatorSettings);
        markerLayer = new MarkerLayer(textPaint, indicatorSettings);
        badgeLayer = new BadgeLayer(textPaint, indicatorSettings);
        iconLayer = new IconLayer(textPaint, indicatorSettings);
        arrowLayer = new ArrowLayer(textPaint, indicatorSettings);
        trailLayer = new TrailLayer(textPaint, indicatorSettings);
        haloLayer = new HaloLayer(textPaint, indicatorSettings);
        shadowLayer = new ShadowLayer(textPaint, indicatorSettings);
    }

    /**
     * The flag goes to the background layer between the x and y offsets.
     */
    public void drawBackground(Canvas canvas, boolean flag) {
        if (routeLayer != null)
            backgroundLayer.draw(canvas, offsetX,  flag, offsetY, alpha);
    }

    public void drawRoute(Canvas canvas, Painter painter) {
        if (routeLayer != null)
            routeLayer.draw(canvas, painter, offsetX, offsetY, alpha);
    }

    /**
     * The trail, badge, arrow and shadow passes receive only the vertical offset.
     */
    public void drawTrail(Canvas canvas, Painter painter) {
        if (trailLayer != null)
            trailLayer.draw(canvas, painter, offsetY, alpha);
    }

    public void drawMarkers(Canvas canvas, Painter painter) {
        if (iconLayer != null)
            iconLayer.draw(canvas, painter,  offsetX, offsetY, alpha);
    }

    public void drawLabels(Canvas canvas, Painter painter) {
        if (labelLayer != null)
            labelLayer.draw(canvas, painter, offsetX, offsetY, alpha);
    }

    public void drawIcons(Canvas canvas, Painter painter) {
        if (shadowLayer != null)
            shadowLayer.draw(canvas, painter,  offsetX,  offsetY, alpha);
    }

    public void drawBadge(Canvas canvas, Painter painter) {
        if (badgeLayer != null)
            badgeLayer.draw(canvas, painter, offsetY, alpha);
    }

    public void drawHalo(Canvas canvas, Painter painter) {
        if (haloLayer != null)
            haloLayer.draw(canvas, painter, offsetX, offsetY, alpha);
    }

    public void drawArrows(Canvas canvas, Painter painter) {
        if (arrowLayer != null)
            arrowLayer.draw(canvas, painter,  offsetY, alpha);
    }

    public void drawShadow(Canvas canvas, Painter painter) {
        if (markerLayer != null)
            markerLayer.draw(canvas, painter, offsetY, alpha);
    }

    /**
     * Only stores values for later draws and redraws nothing; the third argument becomes the
     * alpha.
     */
    public void setOffsets(int iconOffsetX,  int iconOffsetY,int iconWidth){
        this.offsetX = iconOffsetX;
        this.offsetY = iconOffsetY;
        this.alpha = iconWidth;
    }
}
