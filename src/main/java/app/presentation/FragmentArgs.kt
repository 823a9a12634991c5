package app.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment

/**
 * Puts [value] into this fragment's arguments under [key], creating the arguments when there are
 * none yet. A view model built from the fragment's saved state reads it back under the same key.
 */
fun Fragment.putArgs(key: String, value: Parcelable) {
    val args = arguments ?: Bundle().also { arguments = it }
    args.putParcelable(key, value)
}
