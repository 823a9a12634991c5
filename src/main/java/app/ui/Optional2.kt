/*
 * Parcelable holder for either one non-null value or nothing, with value-based equality and
 * conversion to a nullable through orNull.
 */
package app.ui

import android.os.Parcel
import android.os.Parcelable

sealed class Optional2 : Parcelable {

    class Empty : Optional2() {
        /**
         * All Empty instances are equal and share the hash code 1.
         */
        override fun equals(other: Any?) = other is Empty
        override fun hashCode() = 1
        override fun toString() = "Optional { empty }"
    }

    class Value2(val value: Any) : Optional2() {
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is Value2 -> false
            // Equality and hashing delegate to the wrapped value.
            !value.equals(other.value) -> false
            else -> true
        }

        override fun hashCode() = value.hashCode()
        override fun toString() = "Optional { value: $value }"
    }

    fun orNull() = when (this) {
        is Value2 -> value
        is Empty -> null
    }

    override fun describeContents() = 0

    // A leading flag tells whether a value follows
    override fun writeToParcel(dest: Parcel, flags: Int) {
        when (this) {
            is Value2 -> {
                dest.writeInt(1)
                // writeValue handles only the types Parcel supports, so the wrapped value must be
                // one of them.
                dest.writeValue(value)
            }
            is Empty -> dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<Optional2> {
        override fun newArray(size: Int) = arrayOfNulls<Optional2>(size)
        override fun createFromParcel(parcel: Parcel) =
            when {
                // Any positive flag reads a value; checkNotNull throws IllegalStateException if
                // that value comes back null.
                parcel.readInt() > 0 -> Value2(
                    value = checkNotNull(parcel.readValue(Value2::class.java.classLoader))
                )
                else -> Empty()
            }
    }
}
