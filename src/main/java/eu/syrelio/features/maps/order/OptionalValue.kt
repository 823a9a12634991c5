package eu.syrelio.features.maps.order

/**
 * A container object which may or may not contain a non-null value.
 */
 sealed class OptionalValue(open val value: Any?) {

    data class Value(override val value: Any?) : OptionalValue(value)

    /**
     * This is not a data class, so two EmptyValue instances compare by identity and are never
     * equal.
     */
    class EmptyValue : OptionalValue(null)

    companion object {
        fun ofNullable(value: Any?): OptionalValue =
            when (value != null) {
                true -> Value(value)
                false -> EmptyValue()
            }

        fun empty(): OptionalValue = EmptyValue()
    }

}
