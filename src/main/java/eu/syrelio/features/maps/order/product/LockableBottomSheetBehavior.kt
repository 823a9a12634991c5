/*
 * A BottomSheetBehavior that can lock the sheet against user gestures and reports its state and
 * slide events as Rx streams. While interaction is disabled, every touch and nested-scroll hook
 * returns false or does nothing instead of calling the parent, and disabling also collapses the
 * sheet. The parent is handed only the internal callback, which forwards each event to any
 * callback a caller set and then pushes it into a relay. from returns the behavior attached to a
 * CoordinatorLayout child.
 */
package eu.syrelio.features.maps.order.product

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.Observable

class LockableBottomSheetBehavior<V : View> : BottomSheetBehavior<V> {

    /**
     * Callback set by callers; null until set, and then events are only recorded in the relays.
     */
    private var externalCallback: BottomSheetCallback? = null
    private val internalCallback: SheetCallback = SheetCallback()
    /**
     * Seeded with the parent's state at construction, so subscribers to stateChanges get a value
     * before any change.
     */
    private val stateRelay: BehaviorRelay<Int> = BehaviorRelay.createDefault(state)
    private val slideRelay: BehaviorRelay<Float> = BehaviorRelay.createDefault(0.0f)

    val stateChanges: Observable<Int> = stateRelay
    private val slideOffsets: Observable<Float> = slideRelay
    private var interactionEnabled: Boolean = false

    constructor() : super()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        // Calls super directly because the override below only stores the callback; going through
        // it would leave the parent without internalCallback.
        super.setBottomSheetCallback(internalCallback)
        // Property initializers and init run in declaration order, so the false above is
        // overwritten and the sheet starts unlocked.
        interactionEnabled = true
    }

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        return if (interactionEnabled) {
            super.onInterceptTouchEvent(parent, child, event)
        } else {
            // Returning false means the behavior never takes over the gesture, so the sheet cannot
            // be dragged.
            false
        }
    }

    override fun onNestedPreFling(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return if (interactionEnabled) {
            super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY)
        } else {
            false
        }
    }

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        directTargetChild: View,
        target: View,
        axes: Int,
        type: Int
    ): Boolean {
        return if (interactionEnabled) {
            super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type)
        } else {
            false
        }
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        if (interactionEnabled) {
            super.onStopNestedScroll(coordinatorLayout, child, target, type)
        }
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: V,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        if (interactionEnabled) {
            super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type)
        }
    }

    /**
     * If interaction is not enabled, touch and nested scroll events are not handled by the sheet
     * and the sheet is collapsed. If set to true, the sheet will behave as usual.
     */
    fun setInteractionEnabled(enabled: Boolean) {
        interactionEnabled = enabled
        if (!enabled) {
            // Goes through the parent's state setter; the resulting state change reaches
            // stateChanges via internalCallback.
            state = STATE_COLLAPSED
        }
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return if (interactionEnabled) {
            super.onTouchEvent(parent, child, event)
        } else {
            false
        }
    }

    override fun setBottomSheetCallback(callback: BottomSheetCallback?) {
        // Stored rather than passed to super, so callers cannot replace internalCallback; passing
        // null stops forwarding.
        externalCallback = callback
    }

    inner class SheetCallback : BottomSheetCallback() {
        override fun onSlide(view: View, slideOffset: Float) {
            // The external callback sees each event before the relay emits it.
            externalCallback?.onSlide(view, slideOffset)
            slideRelay.accept(slideOffset)
        }

        override fun onStateChanged(view: View, state: Int) {
            externalCallback?.onStateChanged(view, state)
            stateRelay.accept(state)
        }
    }

    companion object {
        /**
         * Throws IllegalArgumentException when the view is not in a CoordinatorLayout or its
         * behavior is not this class, including a plain BottomSheetBehavior.
         */
        fun from(view: View): LockableBottomSheetBehavior<*> {
            val params = view.layoutParams
            if (params !is CoordinatorLayout.LayoutParams) {
                throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            }
            val behavior = params.behavior
            if (behavior !is LockableBottomSheetBehavior<*>) {
                throw IllegalArgumentException("The view is not associated with BottomSheetBehavior")
            }
            return behavior
        }
    }
}
