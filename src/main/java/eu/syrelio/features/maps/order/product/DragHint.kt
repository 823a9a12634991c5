/*
 * A hint text paired with an onExpanded callback; default() returns one shared instance whose
 * callback does nothing.
 */
package eu.syrelio.features.maps.order.product

import app.ui.text.TextSource

public data class DragHint(val hint: TextSource, val onExpanded: () -> Unit = {}) {

    public companion object {

        private val DEFAULT = DragHint(TextSource.FormSourceType.DEFAULT)

        @JvmName("getDefault")
        public fun default(): DragHint = DEFAULT
    }
}
