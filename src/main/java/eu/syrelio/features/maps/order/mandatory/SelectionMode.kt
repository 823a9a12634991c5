/*
 * Tracks which choices of a multiple choice option are selected: at most one id in Single, and any
 * set of ids in Multi. Callers change state only through toggle and read it with isSelected or the
 * snapshot getters. Each change emits Unit on selectionChanges, which carries no data, so
 * subscribers must read the state again. The relays are PublishRelays, so a subscriber only sees
 * changes made after it subscribes.
 */
package eu.syrelio.features.maps.order.mandatory

import com.jakewharton.rxrelay2.PublishRelay
import com.jakewharton.rxrelay2.Relay
import eu.syrelio.features.maps.order.OptionalValue
import io.reactivex.Observable

/**
 * Defines the selection behavior for multiple choice options
 */
sealed class SelectionMode {

    abstract fun isSelected(id: String): Boolean

    abstract fun toggle(id: String)

    /**
     * [SelectionMode] used for single choice options
     */
    internal class Single(private val allowDeselect: Boolean = false) : SelectionMode() {

        private val selectionChangeRelay: Relay<Unit> = PublishRelay.create()

        private var selection: OptionalValue<String> = OptionalValue.empty()

        override fun isSelected(id: String): Boolean = (selection as? OptionalValue.PresentValue)?.value == id

        override fun toggle(id: String) {
            with(selection as? OptionalValue.PresentValue) {
                when {
                    // If nothing is selected or a different id is toggled, that id is selected;
                    // for example, selection "a" with toggle("b") gives "b". Toggling "a" again
                    // clears it only when allowDeselect is set; otherwise nothing changes and
                    // nothing is emitted.
                    this == null || value != id -> updateSelection(OptionalValue.present(id))
                    allowDeselect -> updateSelection(OptionalValue.empty())
                }
            }
        }

        fun getAllowDeselect(): Boolean = allowDeselect

        fun getSelection(): OptionalValue<String> = (selection as? OptionalValue.PresentValue)?.copy() ?: selection

        val selectionChanges: Observable<Unit> get() = selectionChangeRelay

        private fun updateSelection(newValue: OptionalValue<String>) {
            this.selection = newValue
            selectionChangeRelay.accept(Unit)
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Single

            if (allowDeselect != other.allowDeselect) return false
            // Equality and hash include the current selection, so they change after each toggle.
            if (selection != other.selection) return false

            return true
        }

        override fun hashCode(): Int {
            var result = allowDeselect.hashCode()
            result = 31 * result + selection.hashCode()
            return result
        }
    }

    /**
     * [SelectionMode] used for multi option choices
     */
    internal class Multi : SelectionMode() {

        private val selectionChangeRelay: Relay<Unit> = PublishRelay.create()

        private val selectedIds: HashSet<String> = HashSet()

        override fun isSelected(id: String): Boolean = id in selectedIds

        override fun toggle(id: String) {
            when (id) {
                in selectedIds -> selectedIds -= id
                else -> selectedIds += id
            }

            // Unlike Single, every toggle here changes the set and emits.
            selectionChangeRelay.accept(Unit)
        }

        /**
         * This returns a copy, so later toggles do not alter a returned set.
         */
        fun getSelectedIds(): Set<String> = selectedIds.toSet()

        val selectionChanges: Observable<Unit> get() = selectionChangeRelay

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as Multi

            if (selectedIds != other.selectedIds) return false

            return true
        }

        override fun hashCode(): Int = selectedIds.hashCode()
    }
}
