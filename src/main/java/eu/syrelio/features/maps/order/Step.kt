package eu.syrelio.features.maps.order

/**
 * One entry of the order flow's step stack (OrderStepper): the deep-link resolution or destination
 * screen at the bottom, the product picker (None), and one Mandatory step per option shown.
 */
sealed class Step {

    /** The resolution screen; [resolution] is false once it was skipped or finished. */
    data class Resolution(val resolution: Boolean = true) : Step()

    /** The product picker with no option step open. */
    object None : Step() {
        override fun toString() = "None"
    }

    /** The step that shows the option with this [id]. */
    data class Mandatory(val id: String) : Step()
}
