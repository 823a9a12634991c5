/*
 * Paints every indicator item onto a canvas from the shared IndicatorSettings. draw walks
 * positions 0 to count - 1, asks LayoutOffsets for each item's x and y, and drawItem decides
 * whether that item is currently selected. Unselected items, and all items while no Painter is
 * set, get a plain background from MapOverlayRenderer. Selected items go through drawAnimation,
 * which picks the renderer method matching the configured animation type.
 */
package indicator;

import android.graphics.Canvas;
import android.view.MotionEvent;

import app.indicator.IndicatorSettings;
import app.layout.LayoutOffsets;
import app.map.MapOverlayRenderer;
import app.paint.Painter;

public class IndicatorDrawer {
    private Painter painter;
    /**
     * Built in the constructor from the same settings object this class reads.
     */
    private MapOverlayRenderer drawManager;
    private IndicatorSettings settings;

    public interface Listener {}

    public IndicatorDrawer(IndicatorSettings indicatorSettings) {
        this.settings = indicatorSettings;
        this.drawManager = new MapOverlayRenderer(indicatorSettings);
    }

    private void drawItem(Canvas canvas, int position, int x, int y) {
        boolean interactiveAnimation = this.settings.isInteractiveAnimation();
        int selectedPosition = this.settings.getSelectedPosition();
        int selectingPosition = this.settings.getSelectingPosition();
        int lastSelectedPosition = this.settings.getLastSelectedPosition();
        // Without interactive animation an item counts as selected if it is the selected or last
        // selected position; with it, the selected or selecting position. Example: interactive on,
        // selected 1, selecting 2 marks items 1 and 2 but not a last selected item 0.
        boolean isSelectedItem = (!interactiveAnimation && (position == selectedPosition || position == lastSelectedPosition)) | (interactiveAnimation && (position == selectedPosition || position == selectingPosition));
        // Offsets are set before drawing so the renderer works at this item's coordinates.
        this.drawManager.setOffsets(position, x, y);
        if (this.painter == null || !isSelectedItem) {
            this.drawManager.drawBackground(canvas, isSelectedItem);
        } else {
            drawAnimation(canvas);
        }
    }

    private void drawAnimation(Canvas canvas) {
        switch (this.settings.getAnimationType()) {
            // NONE has no painter-driven effect and just draws the selected background.
            case NONE:
                this.drawManager.drawBackground(canvas, true);
                return;
            case COLOR:
                this.drawManager.drawRoute(canvas, this.painter);
                return;
            case SCALE:
                this.drawManager.drawLabels(canvas, this.painter);
                return;
            case WORM:
                this.drawManager.drawShadow(canvas, this.painter);
                return;
            case SLIDE:
                this.drawManager.drawBadge(canvas, this.painter);
                return;
            case FILL:
                this.drawManager.drawMarkers(canvas, this.painter);
                return;
            case THIN_WORM:
                this.drawManager.drawArrows(canvas, this.painter);
                return;
            case DROP:
                this.drawManager.drawTrail(canvas, this.painter);
                return;
            case SWAP:
                this.drawManager.drawHalo(canvas, this.painter);
                return;
            case SCALE_DOWN:
                this.drawManager.drawIcons(canvas, this.painter);
                return;
            default:
                return;
        }
    }

    private void onTouchUp(float x, float y) {
    }

    public void draw(Canvas canvas) {
        int count = this.settings.getCount();
        for (int position = 0; position < count; position++) {
            drawItem(canvas, position, LayoutOffsets.getHorizontalOffset(this.settings, position), LayoutOffsets.getVerticalOffset(this.settings, position));
        }
    }

    public void setListener(Listener listener) {
    }

    public void onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent == null) {
            return;
        }
        // Action 1 is MotionEvent.ACTION_UP; other actions are ignored.
        if (motionEvent.getAction() == 1) {
            onTouchUp(motionEvent.getX(), motionEvent.getY());
        }
    }

    /**
     * Until a Painter is set, draw renders only backgrounds.
     */
    public void setPainter(Painter painter) {
        this.painter = painter;
    }
}
