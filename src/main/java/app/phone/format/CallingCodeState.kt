package app.phone.format

import android.os.Parcel
import android.os.Parcelable
import app.callingcode.CallingCode
import app.callingcode.CallingCodeInfo

/**
 * The calling code chosen for a phone number field: none yet ([ResourceText]), a code known
 * without its country ([ResourceFormatText]) or a code with its country ([PriceFormatText]).
 * Kept in a SavedStateHandle, so it is parcelable.
 */
sealed class CallingCodeState : Parcelable {

    /** No calling code selected. */
    object ResourceText : CallingCodeState() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(TAG_NONE)
        }

        override fun toString() = "ResourceText"
    }

    /** A calling code whose country is not known. */
    data class ResourceFormatText(val callingCode: CallingCode) : CallingCodeState() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(TAG_CODE)
            dest.writeParcelable(callingCode, flags)
        }
    }

    /** A calling code with its country. */
    data class PriceFormatText(val info: CallingCodeInfo) : CallingCodeState() {
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(TAG_INFO)
            dest.writeParcelable(info, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        private const val TAG_NONE = 0
        private const val TAG_CODE = 1
        private const val TAG_INFO = 2

        @JvmField
        val CREATOR: Parcelable.Creator<CallingCodeState> = object : Parcelable.Creator<CallingCodeState> {
            override fun createFromParcel(source: Parcel): CallingCodeState =
                when (val tag = source.readInt()) {
                    TAG_NONE -> ResourceText
                    TAG_CODE -> ResourceFormatText(checkNotNull(source.readParcelable(CallingCode::class.java.classLoader)))
                    TAG_INFO -> PriceFormatText(checkNotNull(source.readParcelable(CallingCodeInfo::class.java.classLoader)))
                    else -> throw IllegalArgumentException("Unknown calling code state $tag")
                }

            override fun newArray(size: Int): Array<CallingCodeState?> = arrayOfNulls(size)
        }
    }
}
