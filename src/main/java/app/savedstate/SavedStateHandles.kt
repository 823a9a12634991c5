@file:JvmName("SavedStateHandles")

package app.savedstate

import androidx.lifecycle.SavedStateHandle

/**
 * The value saved under [key]; a screen's required argument, so a missing one is a programming
 * error and throws.
 */
fun <T> SavedStateHandle.requireValue(key: String): T =
    checkNotNull(get<T>(key)) { "No value saved under $key" }
