/*
 * Tracks the measured height of the child at layout position 0 and reports each change of it to
 * peekListener. The height is read whenever measureChild runs for that child, and a subclass can
 * reject the child through acceptPeekView. The height drops to 0 when that child's view is
 * recycled or the adapter has no items. setPeekHeight is the only place that stores the value, so
 * the listener fires only when the height actually changes.
 */
package eu.syrelio.common

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import app.log.Logger

open class PeekingLinearLayoutManager (context: Context) :
    LinearLayoutManager(context, VERTICAL, false) {

    /**
     * Receives the new height in pixels after each change, never a repeated value.
     */
    var peekListener: ((Int) -> Unit)? = null
    private var peekHeight = 0
    private var peekView: View? = null
    /**
     * For a vertical helper, getDecoratedMeasurement gives the child's height including item
     * decorations plus its top and bottom margins.
     */
    private val orientationHelper = OrientationHelper.createVerticalHelper(this)

    private fun notifyPeekListener() {
        peekListener?.invoke(peekHeight)
    }

    private fun readChildHeight(child: View) {
        val lp = child.layoutParams as RecyclerView.LayoutParams
        // Only the position-0 child counts; measuring any other child leaves the stored height
        // unchanged.
        if (lp.viewLayoutPosition == 0) {
            Logger.verbose("Peek First Item (readChildHeight)")
            if (acceptPeekView(child, lp)) {
                peekView = child
                setPeekHeight(orientationHelper.getDecoratedMeasurement(child))
            } else {
                peekView = null
                setPeekHeight(0)
            }
        }
    }

    private fun setPeekHeight(height: Int) {
        // Example: going from 0 to 120 notifies once, and a second 120 is ignored.
        if (peekHeight != height) {
            peekHeight = height
            notifyPeekListener()
        }
    }

    override fun measureChild(child: View, widthUsed: Int, heightUsed: Int) {
        super.measureChild(child, widthUsed, heightUsed)
        readChildHeight(child)
    }

    override fun onAttachedToWindow(view: RecyclerView?) {
        super.onAttachedToWindow(view)
        // Replaces any recycler listener already set on the RecyclerView; the height is cleared
        // only when the recycled holder's view is the remembered peek view.
        view?.setRecyclerListener { holder: RecyclerView.ViewHolder -> if (peekView == holder.itemView) {
            Logger.verbose("Peek Removed First View (onAttachedToWindow)")
            peekView = null
            setPeekHeight(0)
        } }
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.Recycler?) {
        super.onDetachedFromWindow(view, recycler)
        view?.setRecyclerListener(null)
    }

    fun getPeekHeight(): Int {
        return peekHeight
    }

    /**
     * Subclasses return false to exclude the first child, which makes the reported height 0.
     */
    protected open fun acceptPeekView(child: View, lp: RecyclerView.LayoutParams) : Boolean {
        return true
    }

    override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
        super.onMeasure(recycler, state, widthSpec, heightSpec)
        // With no items, no position-0 child is measured, so the height is cleared here instead.
        if (state.itemCount == 0) {
            Logger.verbose("Peek No Items (onMeasure)")
            setPeekHeight(0)
        }
    }
}
