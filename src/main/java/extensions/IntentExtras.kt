package extensions

import android.content.Intent
import android.os.Parcelable

/**
 * Puts a list of parcelables as an extra. The intent needs an ArrayList: an existing one is reused
 * and any other List is copied.
 */
fun <T : Parcelable> Intent.putParcelableArrayList(name: String, value: List<T>): Intent =
    putParcelableArrayListExtra(name, value as? ArrayList<T> ?: ArrayList(value))
