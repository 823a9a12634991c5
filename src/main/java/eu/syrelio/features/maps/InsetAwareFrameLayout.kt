/*
 * On each fitSystemWindows call, the window insets are turned into an Insets value, pushed to
 * insetRelay and copied as padding onto each child whose layout params have insetAware set. The
 * layout-params overrides make every child carry this class's LayoutParams, which read the flag
 * from XML attributes or default it to false.
 */
package eu.syrelio.features.maps

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.core.Styleable
import app.map.model.Insets
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay

/**
 * A custom [FrameLayout] which publishes the system window insets and applies them
 * as padding to children marked as inset aware.
 *
 * */
class InsetAwareFrameLayout(context: Context, attrs: AttributeSet?) :
  FrameLayout(context, attrs) {

  /**
   * A BehaviorRelay seeded with Insets.EMPTY, so a subscriber that arrives late still gets the
   * latest insets at once.
   */
  val insetRelay: Relay<Insets> = BehaviorRelay.createDefault(Insets.EMPTY)

  override fun fitSystemWindows(insets: Rect?): Boolean {
    // A null Rect is published as Insets.EMPTY, which also resets the padding of inset-aware
    // children to zero.
    val systemWindowInsets = if (insets != null) {
      Insets(insets.left, insets.top, insets.right, insets.bottom)
    } else Insets.EMPTY

    // The base handling runs before anything is published, and its result is what this override
    // returns.
    val hasInsets = super.fitSystemWindows(insets)
    insetRelay.accept(systemWindowInsets)

    for (index in 0 until childCount) {
      val child = getChildAt(index)
      // The cast relies on checkLayoutParams and the generate overrides, which make ViewGroup give
      // every child this LayoutParams type.
      val params = child.layoutParams as LayoutParams
      if (params.insetAware) {
        child.setPadding(
          systemWindowInsets.left,
          systemWindowInsets.top,
          systemWindowInsets.right,
          systemWindowInsets.bottom
        )
      }
    }
    return hasInsets
  }

  override fun generateDefaultLayoutParams(): FrameLayout.LayoutParams {
    return LayoutParams()
  }

  override fun generateLayoutParams(attrs: AttributeSet?): FrameLayout.LayoutParams {
    return LayoutParams(context, attrs)
  }

  override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
    // Params converted from another type keep their size and gravity but always get insetAware =
    // false.
    return LayoutParams(super.generateLayoutParams(p) as FrameLayout.LayoutParams)
  }

  override fun checkLayoutParams(p: ViewGroup.LayoutParams?) = p is LayoutParams

  internal class LayoutParams :
    FrameLayout.LayoutParams {

    val insetAware: Boolean

    constructor(c: Context, attrs: AttributeSet?) : super(c, attrs) {
      // The TypedArray is recycled right after reading; insetAware is false when the attribute is
      // absent.
      c.obtainStyledAttributes(attrs, Styleable.InsetLayoutParams, 0, 0).run {
        insetAware = getBoolean(Styleable.InsetLayoutParams_insetAware, false)
        recycle()
      }
    }

    constructor() : super(WRAP_CONTENT, WRAP_CONTENT) {
      insetAware = false
    }

    constructor(source: FrameLayout.LayoutParams) : super(source) {
      insetAware = false
    }
  }
}
