package app.ui

import eu.syrelio.common.PeekingLinearLayoutManager
import io.reactivex.Observable

/** The peek height of a PeekingLinearLayoutManager as it changes (see ScrollPositionObservableKt). */
object ScrollPositionObservable {
    @JvmStatic
    fun of(layoutManager: PeekingLinearLayoutManager): Observable<Int> {
        @Suppress("UNCHECKED_CAST")
        return ScrollPositionObservableKt.observeScrollPosition(layoutManager) as Observable<Int>
    }
}

/** Named helpers over the RecyclerView extensions of RecyclerViewUtils.kt. */
object RecyclerViewUtils {
    /** See [avoidHidingFirstItemOnAnimation]. */
    @JvmStatic
    fun keepFirstItemVisible(recyclerView: androidx.recyclerview.widget.RecyclerView) =
        recyclerView.avoidHidingFirstItemOnAnimation()
}
