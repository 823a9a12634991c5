/*
 * Turns raw MotionEvents into scale-gesture start, update and end callbacks in three modes.
 * Two-finger pinch uses the average distance of the pointers from their centroid. Double tap then
 * drag, set by onDoubleTap, and a held stylus primary button both anchor the focus at the press
 * point and use only vertical distance. A gesture starts once the span moves more than slop from
 * its baseline, and MOVE events feed updates. Each event must go through onTouchEvent, which
 * always returns true.
 */
package eu.syrelio.features.map;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

// Replacement for Android's ScaleGestureDetector. This detector can additionally recognize
// the double-tap-and-move-up/down gesture that zooms out/in the map. However compared to
// ScaleGestureDetector it does not provide time delta since the last scale update event.
public class MapGestureDetector
{
  /**
   * onGestureStart's return decides whether scaling begins; onGestureUpdate's return decides
   * whether the stored previous span and scale advance to this event.
   */
  @SuppressWarnings("unused")
  public interface Listener
  {
    boolean onGestureStart(MapGestureDetector detector);

    boolean onGestureUpdate(MapGestureDetector detector);

    void onGestureEnd(MapGestureDetector detector);
  }

  private final Context context;
  private final Listener listener;
  private final Handler handler;

  /**
   * Anchor point for the double-tap and stylus modes.
   */
  private float downX, downY;

  private long eventTime;
  private long gestureStartTime;
  private boolean gestureEnabled;
  private boolean doubleTapEnabled;
  private boolean scaling;

  private float startSpan;
  private float spanX, spanY;
  private float scale;
  private float lastScale;
  private float lastSpanX;
  private float lastSpanY;

  private int slop;
  private int minSpan;

  /**
   * Any value other than MODE_NONE makes isDoubleTapActive true, so stylus mode gets the same
   * anchored, vertical-only handling as double tap.
   */
  private int touchMode = 0;
  private static final int MODE_NONE = 0;
  private static final int MODE_DOUBLE_TAP = 1;
  private static final int MODE_MANUAL_SCALE = 2;

  private float focusX;
  private float focusY;

  // mode specific
  private boolean movingUp;

  private GestureDetector doubleTapDetector;

  public MapGestureDetector(Context context, Listener listener)
  {
    this(context, listener, null);
  }

  public MapGestureDetector(Context context, Listener listener, Handler handler)
  {
    this.context = context;
    this.listener = listener;
    // Twice the platform touch slop, used as the movement threshold before a gesture starts.
    this.slop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
    // With 0, any pinch span meets the minimum.
    this.minSpan = 0;
    this.handler = handler;
    // Enabling here builds doubleTapDetector, so it exists before the first onTouchEvent.
    this.setDoubleTapEnabled(true);
    this.setGestureEnabled(true);
  }

  private boolean isDoubleTapActive()
  {
    return touchMode != MODE_NONE;
  }

  public float getScale()
  {
    return scale;
  }

  public long getEventTime()
  {
    return eventTime;
  }

  public boolean onTouchEvent(MotionEvent event)
  {
    eventTime = event.getEventTime();

    final int action = event.getActionMasked();

    if (doubleTapEnabled)
    {
      // Fed first so that onDoubleTap can switch mode before this event's focus and span are
      // computed.
      doubleTapDetector.onTouchEvent(event);
    }

    final int count = event.getPointerCount();
    final boolean buttonPressed = (event.getButtonState() & MotionEvent.BUTTON_STYLUS_PRIMARY) != 0;
    // In stylus mode, releasing the button ends the gesture the same way as UP or CANCEL.
    final boolean lostMouseButton = touchMode == MODE_MANUAL_SCALE && !buttonPressed;
    final boolean endAction = action == MotionEvent.ACTION_UP ||
      action == MotionEvent.ACTION_CANCEL ||
      lostMouseButton;

    // DOWN and end events reset the state and end a running gesture; end events return right away,
    // before any span work.
    if (action == MotionEvent.ACTION_DOWN || endAction)
    {
      if (scaling)
      {
        listener.onGestureEnd(this);
        scaling = false;
        startSpan = 0;
        touchMode = MODE_NONE;
      }
      else if (isDoubleTapActive() && endAction)
      {
        scaling = false;
        startSpan = 0;
        touchMode = MODE_NONE;
      }

      if (endAction)
      {
        return true;
      }
    }

    // a pressed stylus button starts a manual scale gesture anchored at the current position
    if (!scaling && gestureEnabled && !isDoubleTapActive() && !endAction && buttonPressed)
    {
      downX = event.getX();
      downY = event.getY();
      touchMode = MODE_MANUAL_SCALE;
      startSpan = 0;
    }

    // True for DOWN, POINTER_DOWN, POINTER_UP and a lost stylus button: any change in the set of
    // pointers resets the span baseline below.
    boolean pointerDown = action == MotionEvent.ACTION_POINTER_DOWN ||
      action == MotionEvent.ACTION_POINTER_UP ||
      action == MotionEvent.ACTION_DOWN ||
      lostMouseButton;
    final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
    // On POINTER_UP the leaving pointer is excluded and div drops by one. Example: pointers at
    // x=100 and x=300 with index 1 lifting give focusX 100, div 1.
    final int skipIndex = pointerUp ? event.getActionIndex() : -1;

    // Determine focal point
    float sumX = 0;
    float sumY = 0;
    int div = pointerUp ? count - 1 : count;
    final float focusX;
    final float focusY;

    // In the anchored modes the focus stays at the press point, and movingUp records whether the
    // finger is above it.
    if (isDoubleTapActive())
    {
      focusX = downX;
      focusY = downY;

      // mode specific processing - up/down movement
      movingUp = event.getY() < focusY;
    }
    else
    {
      for (int i = 0; i < count; i++)
      {
        if (skipIndex == i)
        {
          continue;
        }

        sumX += event.getX(i);
        sumY += event.getY(i);
      }
      focusX = sumX / div;
      focusY = sumY / div;
    }

    // Determine average deviation from focal point
    float devSumX = 0, devSumY = 0;

    for (int i = 0; i < count; i++)
    {
      if (skipIndex == i)
      {
        continue;
      }

      devSumX += Math.abs(event.getX(i) - focusX);
      devSumY += Math.abs(event.getY(i) - focusY);
    }

    // Span is twice the mean deviation. Example: pinch points (100,200) and (300,200) give focus
    // (200,200), spanX 200, spanY 0 and span 200; a double tap at y=500 with the finger at y=400
    // gives span 200.
    final float devX = devSumX / div;
    final float devY = devSumY / div;
    final float spanX = devX * 2;
    final float spanY = devY * 2;
    final float span;

    if (isDoubleTapActive())
    {
      // for double-tap mode use only vertical span
      span = spanY;
    }
    else
    {
      span = (float) Math.hypot(spanX, spanY);
    }

    final boolean wasInProgress = scaling;
    this.focusX = focusX;
    this.focusY = focusY;
    // A pinch that drops below minSpan or changes pointers ends here; because wasInProgress is
    // still true, the check below restarts it in the same event from the new baseline.
    if (!isDoubleTapActive() && scaling && (span < minSpan || pointerDown))
    {
      listener.onGestureEnd(this);
      scaling = false;
      startSpan = span;
    }
    if (pointerDown)
    {
      this.spanX = spanX;
      lastSpanX = spanX;
      this.spanY = spanY;
      lastSpanY = spanY;
      this.scale = span;
      lastScale = span;
      startSpan = span;
    }

    int spanMinSize = isDoubleTapActive() ? slop : minSpan;

    // Example with slop 32: after a double tap, startSpan is 0 from the DOWN event, so dragging 17
    // px gives span 34 > 32 and the gesture starts.
    if (!scaling && span >= spanMinSize &&
      (wasInProgress || Math.abs(span - startSpan) > slop))
    {
      this.spanX = spanX;
      lastSpanX = spanX;
      this.spanY = spanY;
      lastSpanY = spanY;
      scale = span;
      lastScale = span;
      gestureStartTime = eventTime;
      scaling = listener.onGestureStart(this);
    }

    // Current values always follow MOVE events; the previous values and gestureStartTime advance
    // only when no gesture runs or the listener returns true.
    if (action == MotionEvent.ACTION_MOVE)
    {
      this.spanX = spanX;
      this.spanY = spanY;
      this.scale = span;

      boolean updatePrevious = true;

      if (scaling)
      {
        updatePrevious = listener.onGestureUpdate(this);
      }

      if (updatePrevious)
      {
        lastSpanX = spanX;
        lastSpanY = spanY;
        lastScale = span;
        gestureStartTime = eventTime;
      }
    }

    return true;
  }

  /**
   * Disabling stops feeding the detector but keeps it, and enabling again reuses it.
   */
  public void setDoubleTapEnabled(boolean enabled)
  {
    this.doubleTapEnabled = enabled;

    if (doubleTapEnabled && doubleTapDetector == null)
    {
      GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener()
      {
        @Override
        public boolean onDoubleTap(MotionEvent e)
        {
          // The second tap's position becomes the anchor for the drag-to-zoom mode.
          downX = e.getX();
          downY = e.getY();
          touchMode = MODE_DOUBLE_TAP;
          return true;
        }
      };
      doubleTapDetector = new GestureDetector(context, gestureListener, handler);
    }
  }

  /**
   * In this class the flag gates only the start of stylus mode.
   */
  public void setGestureEnabled(boolean enabled)
  {
    this.gestureEnabled = enabled;
  }
}
