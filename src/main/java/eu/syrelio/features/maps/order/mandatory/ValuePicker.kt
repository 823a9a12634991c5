/*
 * Wraps a NumberPicker so it shows an arbitrary list of items through the display function. It
 * reports the item at the resting position to selectionListener and calls onScroll while the wheel
 * is moving.
 */
package eu.syrelio.features.maps.order.mandatory

import eu.syrelio.widget.numberpicker.NumberPicker

internal class ValuePicker(
    val picker: NumberPicker,
    private val onScroll: () -> Unit,
    private val display: (Any) -> String
) {

    var selectionListener: ((Any) -> Unit)? = null

    fun setItems(value: List<Any>) {
        items = value
        updateDisplayedValues(value)
    }

    private var items: List<Any> = emptyList()

    /**
     * Yields null when the index is outside items, for example while items is empty. The setter
     * accepts only an item already in the list and throws IllegalArgumentException otherwise.
     */
    var selectedItem: Any?
        get() = if (picker.value < items.size) items[picker.value] else null
        set(value) {
            val index = items.indexOf(value).also { require(it >= 0) }
            picker.value = index
        }

    init {
        // Selection is reported only once scrolling has come to rest
        var scrollState = SCROLL_STATE_IDLE
        picker.run {
            setOnScrollListener { _, state ->
                scrollState = state
                if (state != SCROLL_STATE_IDLE) {
                    onScroll()
                } else {
                    notifySelected(value)
                }
            }
            // Reports changes only while idle, so the intermediate values of a fling are skipped
            // and the scroll-end callback reports the final one.
            setOnValueChangedListener { _, _, newIndex ->
                if (scrollState == SCROLL_STATE_IDLE) {
                    notifySelected(newIndex)
                }
            }
        }
    }

    private fun notifySelected(index: Int) {
        // Indexes outside items are ignored.
        items.getOrNull(index)?.also { selectionListener?.invoke(it) }
    }

    private fun updateDisplayedValues(list: List<Any>) {
        // An empty list leaves the picker's range and labels as they were.
        if (list.isEmpty()) {
            return
        }
        picker.run {
            value = 0
            maxValue = list.size - 1
            displayedValues = list.map(this@ValuePicker.display)
                .map {
                    // Labels are cut to 20 characters, so a 25-character label shows only its
                    // first 20.
                    if (it.length > 20) it.substring(0, 20)
                    else it
                }
                .toTypedArray()
        }
    }

    companion object {
        private const val SCROLL_STATE_IDLE = 0
    }
}
