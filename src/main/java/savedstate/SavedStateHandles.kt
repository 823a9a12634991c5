@file:JvmName("SavedStateHandles")

package savedstate

import androidx.lifecycle.SavedStateHandle
import app.keys.BundleKeys

/** The value under [key]; its absence (or null) throws. */
fun <T> SavedStateHandle.requireValue(key: String): T =
    get<T>(key) ?: throw IllegalStateException("SavedStateHandle holds no value under the key ${BundleKeys.formatKey(key)}")

/** The same as [requireValue]. */
fun <T> SavedStateHandle.getRequired(key: String): T = requireValue(key)
