package delegate

import android.content.Intent
import android.os.Parcelable

/**
 * Puts [value] as a parcelable array list extra under [name]; a list that is not an [ArrayList]
 * is copied into one. Returns the intent, so calls can be chained like [Intent.putExtra].
 */
fun <T : Parcelable> Intent.putParcelableArrayList(name: String, value: List<T>): Intent =
    putParcelableArrayListExtra(name, value as? ArrayList<T> ?: ArrayList(value))
