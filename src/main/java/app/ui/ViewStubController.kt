package app.ui

import android.view.View
import android.view.ViewStub

/**
 * Shows and hides the layout of a ViewStub: the first time it is to be shown, the stub is inflated
 * and the layout bound, and the binding is set up once. Hiding before that inflates nothing.
 * Created with [ViewStubController] (stub, bind, onInflated).
 */
class ViewStubController internal constructor(
    private val stub: ViewStub,
    private val inflated: (View) -> Unit
) {
    private var view: View? = null

    fun setVisible(visible: Boolean) {
        val shown = view
        if (shown == null) {
            if (!visible) return
            val root = stub.inflate()
            view = root
            inflated(root)
            root.visibility = View.VISIBLE
        } else {
            shown.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }
}

/** A [ViewStubController] whose layout is bound with [bind] and then set up by [onInflated]. */
fun <B> ViewStubController(stub: ViewStub, bind: (View) -> B, onInflated: (B) -> Unit = {}): ViewStubController =
    ViewStubController(stub, inflated = { root -> onInflated(bind(root)) })
