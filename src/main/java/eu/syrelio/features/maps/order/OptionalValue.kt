package eu.syrelio.features.maps.order

/**
 * A container object which may or may not contain a non-null value.
 */
 sealed class OptionalValue<out T>(open val value: T?) {

    data class PresentValue<out T>(override val value: T) : OptionalValue<T>(value)

    /**
     * This is not a data class, so two EmptyValue instances compare by identity and are never
     * equal.
     */
    class EmptyValue : OptionalValue<Nothing>(null)

    companion object {
        fun <T> ofNullable(value: T?): OptionalValue<T> =
            when (value != null) {
                true -> PresentValue(value)
                false -> EmptyValue()
            }

        fun <T> empty(): OptionalValue<T> = EmptyValue()

        /** A present value (same as ofNullable for a non-null value). */
        fun <T> of(value: T): OptionalValue<T> = PresentValue(value)

        fun <T> present(value: T): OptionalValue<T> = PresentValue(value)
    }

}
