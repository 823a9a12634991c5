/*
 * Computes combined insets from the padding or the bounds of views. Each view becomes a stream of
 * ViewInset that emits at once and again on every global layout, skipping repeats, and
 * observeInsets merges those streams, letting each one raise only the sides its edge mask flags.
 */
@file:JvmName("ViewInsetsKt")

package map.insets

import android.view.View
import app.map.model.Insets
import io.reactivex.Observable
import com.jakewharton.rxbinding3.view.globalLayouts

fun observeInsets(insets: List<Observable<ViewInset>>): Observable<Insets> {
    // combineLatest waits for every stream to emit once; startWith in the observe functions makes
    // that immediate.
    return Observable.combineLatest(insets) { values: Array<Any> ->
        // Each inset contributes only the sides set in its edge bit mask
        var result = Insets()
        values.forEach {
            val inset = it as ViewInset
            val edges = inset.edges
            val insets = inset.insets

            // Mask bits: 2 top, 4 bottom, 8 left, 16 right; edges 10 (8 + 2) feeds left and top
            // only.
            if ((edges and 8) == 8)
                result = result.atLeastLeft(insets.left)

            if ((edges and 16) == 16)
                result = result.atLeastRight(insets.right)

            if ((edges and 2) == 2)
                result = result.atLeastTop(insets.top)

            if ((edges and 4) == 4)
                result = result.atLeastBottom(insets.bottom)
        }
        result
    }.distinctUntilChanged()
}

/**
 * The list form: the combined insets of these views (see observeInsets).
 */
@JvmName("observeInsetsOf")
fun List<Observable<ViewInset>>.observeInsets(): Observable<Insets> = observeInsets(this)

fun observePaddingInset(edges: Int, view: View): Observable<ViewInset> {
    return view.globalLayouts().startWith(Unit).map {
        ViewInset(
            edges,
            Insets(
                left = view.paddingLeft,
                top = view.paddingTop,
                right = view.paddingRight,
                bottom = view.paddingBottom
            )
        )
    }.distinctUntilChanged()
}

fun observeBoundsInset(
    edges: Int,
    view: View,
    parent: View = view.parent as View
): Observable<ViewInset> {
    // A view spanning left 0 to right 200 in a 1080-wide parent gives left 200 and right 1080.
    return view.globalLayouts().startWith(Unit).map {
        ViewInset(
            edges,
            Insets(
                left = view.right,
                top = view.bottom,
                right = parent.width - view.left,
                bottom = parent.height - view.top
            )
        )
    }.distinctUntilChanged()
}

fun bottomGap(child: View, parent: View): Int {
    // Sums the top of child and of each ancestor below parent, which must be an ancestor; child
    // top 30 in a group at top 100, parent height 800, gives 800 - 130 = 670.
    val offset = generateSequence(child) { view ->
        val viewParent = view.parent!!
        if (parent == viewParent) null else (viewParent as View)
    }.map { it.top }.sum()

    return parent.height - offset
}
