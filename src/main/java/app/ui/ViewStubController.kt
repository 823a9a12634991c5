package app.ui

import android.view.View
import android.view.ViewStub

/**
 * Shows and hides the layout of a ViewStub: the first time it is to be shown, the stub is inflated
 * and the layout bound with [bind], and [onInflated] sets it up once. Hiding before that inflates
 * nothing.
 */
class ViewStubController<B>(
    private val stub: ViewStub,
    private val bind: (View) -> B,
    private val onInflated: (B) -> Unit = {}
) {
    private var view: View? = null

    /** The binding of the inflated layout, or null while it has not been shown. */
    var binding: B? = null
        private set

    fun setVisible(visible: Boolean) {
        val inflated = view
        if (inflated == null) {
            if (!visible) return
            val root = stub.inflate()
            view = root
            val created = bind(root)
            binding = created
            onInflated(created)
            root.visibility = View.VISIBLE
        } else {
            inflated.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}
