package app.ui

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View

/** A link in a text that opens [intent] when tapped. */
class LinkSpan(private val intent: Intent) : ClickableSpan() {
    override fun onClick(widget: View) {
        widget.context.startActivity(intent)
    }
}

/** Combining functions for Observable.combineLatest over flags. */
object Combiners {
    /** True when any of the latest values is true (e.g. "some field changed"). */
    @JvmStatic
    fun combine(values: Array<Any?>): Boolean = values.any { it == true }
}
