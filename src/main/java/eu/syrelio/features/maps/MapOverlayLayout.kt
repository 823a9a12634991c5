/*
 * Positions child views over a map by geographic coordinate and draws an optional dashed route
 * beneath them. Each child's LatLngLayoutParams position is projected through the shared
 * MapProjectionMatrix into layout pixels. Centered children are centered on that point; the rest
 * sit in a TreeSet sorted by anchor and are placed above or below it, on the side with room left
 * by neighbours, inside displayInsets. onProjectionChanged updates the matrix as the map moves,
 * refreshes the route path and places the children again; layout changes recompute the matrix and
 * the route's bounds.
 */
package eu.syrelio.features.maps

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.map.model.Insets
import app.map.model.PointLatLng
import eu.syrelio.features.map.MapViewHolder
import eu.syrelio.features.maps.order.DashedRouteDrawable
import eu.syrelio.features.maps.order.MapProjectionMatrix
import java.util.TreeSet
import kotlin.math.max
import kotlin.math.min

class MapOverlayLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {

  /**
   * Two-element scratch buffer reused by projectLatLng to avoid allocating for each child.
   */
  private val pointBuffer = FloatArray(2)
  private val routeCallback = MapProjectionMatrix(this)
  private val displayRect = Rect()

  /**
   * Marks that the route's bounds must be reset to the view size on the next layout or draw.
   */
  private var routeDirty = false
  /**
   * Ordered by verticalAnchor, then horizontalAnchor, then identity; only non-centered children are
   * added, in layoutChildren.
   */
  private val zOrderedChildren =
    TreeSet<View> { a, b ->
      val params1 = a.layoutParams as LatLngLayoutParams
      val params2 = b.layoutParams as LatLngLayoutParams
      val compareY = params1.verticalAnchor.compareTo(params2.verticalAnchor)
      val compareX = params1.horizontalAnchor.compareTo(params2.horizontalAnchor)
      // The identity tie-break keeps two distinct views with the same anchors from counting as
      // duplicates, which would make the TreeSet drop one of them.
      if (compareY != 0) compareY
      else if (compareX != 0) compareX
      else System.identityHashCode(a).compareTo(System.identityHashCode(b))
    }

  var adapter: OverlayAdapter? = null
    set(value) {
      // The old adapter is detached before the new one is attached, so the two are never attached
      // together.
      if (field != value) {
        field?.onDetach(this)
        field = value
        value?.onAttach(this)
      }
    }

  init {
    setWillNotDraw(false)
  }

  var route: DashedRouteDrawable? = null
    set(value) {
      if (value === field) return
      field?.run {
        setProjection(null)
        // Hides the outgoing drawable and clears its callback and scheduled frames, so it no
        // longer animates or invalidates this view.
        if (isAttachedToWindow) {
          setVisible(false, false)
        }
        callback = null
        unscheduleDrawable(this)
      }
      field = value
      value?.run {
        setProjection(routeCallback)
        if (isStateful) {
          state = drawableState
        }
        if (isAttachedToWindow) {
          // Starts the new route visible only when both window and view are shown, matching
          // updateRouteVisibility.
          setVisible(windowVisibility == VISIBLE && isShown, false)
        }
        callback = this@MapOverlayLayout
        // Bounds are applied lazily by updateRouteBounds, on the next draw or layout change.
        routeDirty = true
      }
      invalidate()
    }

  var displayInsets = Insets.EMPTY
    set(value) {
      if (field != value) {
        field = value
        // Insets change where arrangeOverlays clamps children, so a new layout pass is requested.
        requestLayout()
      }
    }

  /**
   * XML attributes and source params are ignored; every child gets WRAP_CONTENT
   * LatLngLayoutParams.
   */
  override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = generateDefaultLayoutParams()

  override fun generateLayoutParams(p: ViewGroup.LayoutParams?): LayoutParams = generateDefaultLayoutParams()

  override fun generateDefaultLayoutParams(): LayoutParams = LatLngLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

  override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is MapOverlayLayout.LatLngLayoutParams

  override fun isOpaque() = false

  override fun drawableStateChanged() {
    super.drawableStateChanged()
    route?.run {
      if (isStateful) {
        state = drawableState
      }
    }
  }

  override fun jumpDrawablesToCurrentState() {
    super.jumpDrawablesToCurrentState()
    route?.jumpToCurrentState()
  }

  override fun onVisibilityChanged(changedView: View, visibility: Int) {
    super.onVisibilityChanged(changedView, visibility)
    updateRouteVisibility()
  }

  override fun onWindowVisibilityChanged(visibility: Int) {
    super.onWindowVisibilityChanged(visibility)
    updateRouteVisibility()
  }

  /**
   * Accepting the route lets it invalidate and schedule animation frames through this view as its
   * callback.
   */
  override fun verifyDrawable(who: Drawable) = who === route || super.verifyDrawable(who)

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    updateRouteVisibility()
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    updateRouteVisibility()
  }

  override fun onViewRemoved(child: View?) {
    super.onViewRemoved(child)
    // Keeps the sorted set from holding removed views, which arrangeOverlays would otherwise still
    // position.
    zOrderedChildren.remove(child)
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val paddingH = paddingLeft + paddingRight
    // Children are measured AT_MOST the width minus horizontal padding and the full height, so
    // each can wrap its content.
    val parentWidth = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - paddingH, MeasureSpec.AT_MOST)
    val parentHeight = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST)
    for (index in 0 until childCount) {
      val child = getChildAt(index)
      child.measure(parentWidth, parentHeight)
    }
  }

  override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
    if (changed) {
      display.getRectSize(displayRect)
      // On a size change the projection is recomputed for the current insets before the children
      // are projected.
      routeCallback.computeMatrix(displayInsets)
      routeDirty = true
      updateRouteBounds()
    }
    for (index in 0 until childCount) {
      val child = getChildAt(index)
      val params = child.layoutParams as LatLngLayoutParams
      // A child whose position is still PointLatLng.ZERO is treated as unplaced and hidden.
      if (params.position == PointLatLng.ZERO) {
        child.visibility = GONE
      } else {
        child.visibility = VISIBLE
      }
    }
    layoutChildren()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    updateRouteBounds()
    route?.draw(canvas)
  }

  private fun updateRouteBounds() {
    if (routeDirty) {
      routeDirty = false
      route?.setBounds(0, 0, width, height)
    }
  }

  private fun updateRouteVisibility() {
    // A missing or non-ViewGroup parent counts as shown; the drawable is updated only when its
    // visibility differs.
    val isVisible = visibility == VISIBLE && windowVisibility == VISIBLE && ((parent as? ViewGroup)?.isShown ?: true)
    route?.run { if (this.isVisible != isVisible) setVisible(isVisible, false) }
  }

  private fun layoutChildren() {
    for (index in 0 until childCount) {
      val child = getChildAt(index)
      val params = child.layoutParams as LatLngLayoutParams
      projectLatLng(params.position, pointBuffer)
      val x = pointBuffer[0].toInt()
      val y = pointBuffer[1].toInt()
      if (params.centered) {
        centerView(child, x, y)
      } else {
        // The child is removed before its anchors change because its place in the TreeSet depends
        // on them, and changing them in place would break the set's ordering.
        zOrderedChildren.remove(child)
        params.horizontalAnchor = x
        params.verticalAnchor = y
        zOrderedChildren.add(child)
      }
    }
    arrangeOverlays()
  }

  // Places each overlay above or below its anchor, depending on the free space
  // left by its neighbours, and keeps it within the display insets.
  private fun arrangeOverlays() {
    // Example: with insets 0, height 1000, a view 40 high with gap 10 at anchor 30, and the next
    // view's top at 150, spaceTop is 30 and spaceBottom is 120. The view goes below at y 40, and
    // lastBottom becomes 80.
    var lastBottom = displayInsets.top
    val maxY = height - displayInsets.bottom
    for (view in zOrderedChildren) {
      val params = view.layoutParams as LatLngLayoutParams
      val height = view.measuredHeight + params.verticalGap
      val anchor = params.verticalAnchor
      val spaceTop = anchor - lastBottom
      // spaceBottom runs from the anchor down to where the next view would start if stacked above
      // its own anchor, capped at maxY; for the last view it is maxY minus the anchor.
      val spaceBottom = zOrderedChildren.higher(view)?.let {
        val nextParams = it.layoutParams as LatLngLayoutParams
        min(maxY, nextParams.verticalAnchor - it.measuredHeight - nextParams.verticalGap) - anchor
      } ?: maxY - anchor
      val y = when {
        // An earlier side choice is kept while it still fits, so overlays do not flip sides on
        // every pan; otherwise the roomier side is chosen and remembered.
        params.stackPosition == 0 && spaceTop >= height -> anchor - height
        params.stackPosition == 1 && spaceBottom >= height -> anchor + params.verticalGap
        spaceTop >= spaceBottom -> {
          params.stackPosition = 0
          anchor - height
        }
        else -> {
          params.stackPosition = 1
          anchor + params.verticalGap
        }
      }
      lastBottom = max(y + view.measuredHeight, displayInsets.top)
      val x = params.horizontalAnchor
      val maxX = width - max(paddingRight, displayInsets.right)
      val minX = max(paddingLeft, displayInsets.left)
      // Centers on x but clamps into the insets. For width 1080, view 200 and no insets: x 540
      // gives 440, x 50 gives 0, and x 1050 gives 880.
      val left = min(
          max(maxX - view.measuredWidth, x - view.measuredWidth),
          max(min(minX, x), x - view.measuredWidth / 2)
      )
      // During a layout pass the child is laid out; otherwise, as on a projection change, it is
      // only offset, which skips a full layout.
      if (view.isInLayout) {
        view.layout(left, y, left + view.measuredWidth, y + view.measuredHeight)
      } else {
        view.offsetLeftAndRight(left - view.left)
        view.offsetTopAndBottom(y - view.top)
      }
    }
  }

  private fun centerView(child: View, x: Int, y: Int) {
    val childWidth = child.measuredWidth
    val childHeight = child.measuredHeight
    val left = x - childWidth / 2
    val top = y - childHeight / 2
    child.layout(left, top, left + childWidth, top + childHeight)
  }

  private fun projectLatLng(latLng: PointLatLng, dst: FloatArray) {
    // Coordinates are normalized by routeCallback and then mapped through its matrix into layout
    // pixels, in place in dst.
    dst[0] = routeCallback.normalizedX(latLng.lng)
    dst[1] = routeCallback.normalizedY(latLng.lat)
    routeCallback.matrix.mapPoints(dst)
  }

  fun onProjectionChanged(projection: MapViewHolder) {
    val mapRegion = projection.mapView
    // When update reports no change, both the route refresh and the re-placement are skipped.
    if (!routeCallback.update(mapRegion, displayInsets)) return
    route?.refreshPath()
    // If a layout is already pending, onLayout will place the children anyway, so it is not done
    // twice.
    if (!isLayoutRequested) {
      layoutChildren()
    }
  }

  interface OverlayAdapter {
    fun onAttach(layout: MapOverlayLayout)
    fun onDetach(layout: MapOverlayLayout)
  }

  class LatLngLayoutParams(width: Int, height: Int) : ViewGroup.LayoutParams(width, height) {

    internal var stackPosition = 0
    internal var verticalAnchor = 0
    internal var horizontalAnchor = 0

    var position = PointLatLng.ZERO
      set(value) {
        if (field != value) {
          dirty = true
        }
        field = value
      }

    private var dirty = false

    var centered = false
    var verticalGap = 0

    @Suppress("UNUSED")
    companion object {

    }
  }

}
