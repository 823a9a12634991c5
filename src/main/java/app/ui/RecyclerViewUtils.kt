package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Only scroll to top, if first item is already visible. We don't want to alter the current scroll
 * position in any other case.
 */
fun RecyclerView.avoidHidingFirstItemOnAnimation() {
    // Any other layout manager throws ClassCastException here.
    val linearLayoutManager = layoutManager as LinearLayoutManager
    if (linearLayoutManager.findFirstVisibleItemPosition() == 0) {
        // Post on animation
        @Suppress("NestedLambdaShadowedImplicitParameter")
        postOnAnimation {
            scrollToTop(this)
        }
    }
}

private fun scrollToTop(recyclerView: RecyclerView) {
    recyclerView.scrollToPosition(0)
}
