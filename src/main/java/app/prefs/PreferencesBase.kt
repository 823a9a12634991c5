/*
 * Provides property delegates that map Kotlin properties of subclasses onto SharedPreferences
 * keys. Each factory returns a small delegate holding only its key and its default or converters.
 * Every read queries thisRef's SharedPreferences afresh and every write goes through the androidx
 * edit helper, so nothing is cached in a delegate. The nullable and lazy string delegates let
 * callers store any object by converting it to and from a string.
 */
package app.prefs

import android.content.SharedPreferences
import androidx.core.content.edit
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class PreferencesBase(protected val sharedPreferences: SharedPreferences) {
    protected fun nullableStringPreference(
        key: String,
        toStringConverter: (Any) -> String,
        fromStringConverter: (String) -> Any
    ): ReadWriteProperty<PreferencesBase, Any?> = NullableStringDelegate(key, toStringConverter, fromStringConverter)

    protected fun lazyStringPreference(key: String, toStringConverter: (Any) -> String, fromStringConverter: (String) -> Any?, defaultValueSupplier: () -> Any): ReadWriteProperty<PreferencesBase, Any> =
        LazyStringDelegate(key, toStringConverter, fromStringConverter, defaultValueSupplier)

    protected fun booleanPreference(key: String, defaultValue: Boolean): ReadWriteProperty<PreferencesBase, Boolean> =
        BooleanDelegate(key, defaultValue)

    /**
     * An unset key reads as 0 unless another default is passed.
     */
    protected fun intPreference(key: String, defaultValue: Int = 0): ReadWriteProperty<PreferencesBase, Int> =
        IntDelegate(key, defaultValue)

    protected fun longPreference(key: String, defaultValue: Long = 0): ReadWriteProperty<PreferencesBase, Long> =
        LongDelegate(key, defaultValue)

    /**
     * Missing keys read as null, and assigning null removes the key.
     */
    protected fun stringPreference(key: String): ReadWriteProperty<PreferencesBase, String?> =
        StringDelegate(key, null)

    protected fun stringSetPreference(key: String): ReadWriteProperty<PreferencesBase, Set<String>> =
        StringSetDelegate(key)

    private class NullableStringDelegate(
        private val key: String,
        private val toStringConverter: (Any) -> String,
        private val fromStringConverter: (String) -> Any
    ) : ReadWriteProperty<PreferencesBase, Any?> {
        override operator fun getValue(thisRef: PreferencesBase, property: KProperty<*>): Any? {
            // fromStringConverter runs on every read, so conversion cost is paid on each access.
            return thisRef.sharedPreferences.getString(key, null)?.let(fromStringConverter)
        }

        override operator fun setValue(thisRef: PreferencesBase, property: KProperty<*>, value: Any?) {
            thisRef.sharedPreferences.edit {
                // Assigning null removes the key, since SharedPreferences treats a null string as
                // a removal. A later read then returns null.
                putString(key, value?.let(toStringConverter))
            }
        }
    }

    private class LazyStringDelegate(
        private val key: String,
        private val toStringConverter: (Any) -> String,
        private val fromStringConverter: (String) -> Any?,
        private val defaultValueSupplier: () -> Any
    ) : ReadWriteProperty<PreferencesBase, Any> {
        override operator fun getValue(thisRef: PreferencesBase, property: KProperty<*>): Any {
            // The default is only computed, never saved. Each read of a missing key calls the
            // supplier again, and a converter returning null also falls back to it.
            return (thisRef.sharedPreferences.getString(key, null)?.let(fromStringConverter) ?: defaultValueSupplier())
        }

        override operator fun setValue(thisRef: PreferencesBase, property: KProperty<*>, value: Any) {
            // Unlike the nullable variant the value is never null, so the key is always written.
            thisRef.sharedPreferences.edit {
                putString(key, toStringConverter(value))
            }
        }
    }

    private class BooleanDelegate(
        private val key: String,
        private val defaultValue: Boolean
    ) : ReadWriteProperty<PreferencesBase, Boolean> {
        override operator fun getValue(thisRef: PreferencesBase, property: KProperty<*>): Boolean {
            // getBoolean throws ClassCastException if the key was stored with another type. The
            // same holds for the int, long and string getters below.
            return thisRef.sharedPreferences.getBoolean(key, defaultValue)
        }

        override operator fun setValue(thisRef: PreferencesBase, property: KProperty<*>, value: Boolean) {
            // The androidx edit helper applies by default, so the write reaches disk
            // asynchronously while later reads already see it.
            thisRef.sharedPreferences.edit { putBoolean(key, value) }
        }
    }

    private class IntDelegate(
        private val key: String,
        private val defaultValue: Int
    ) : ReadWriteProperty<PreferencesBase, Int> {
        override operator fun getValue(thisRef: PreferencesBase, property: KProperty<*>): Int {
            return thisRef.sharedPreferences.getInt(key, defaultValue)
        }

        override operator fun setValue(thisRef: PreferencesBase, property: KProperty<*>, value: Int) {
            thisRef.sharedPreferences.edit { putInt(key, value) }
        }
    }

    private class LongDelegate(
        private val key: String,
        private val defaultValue: Long
    ) : ReadWriteProperty<PreferencesBase, Long> {
        override operator fun getValue(thisRef: PreferencesBase, property: KProperty<*>): Long {
            return thisRef.sharedPreferences.getLong(key, defaultValue)
        }

        override operator fun setValue(thisRef: PreferencesBase, property: KProperty<*>, value: Long) {
            thisRef.sharedPreferences.edit { putLong(key, value) }
        }
    }

    private class StringDelegate(
        private val key: String,
        private val defaultValue: String?
    ) : ReadWriteProperty<PreferencesBase, String?> {
        override operator fun getValue(thisRef: PreferencesBase, property: KProperty<*>): String? {
            return thisRef.sharedPreferences.getString(key, defaultValue)
        }

        override operator fun setValue(thisRef: PreferencesBase, property: KProperty<*>, value: String?) {
            thisRef.sharedPreferences.edit { putString(key, value) }
        }
    }

    private class StringSetDelegate(
        private val key: String
    ) : ReadWriteProperty<PreferencesBase, Set<String>> {
        override operator fun getValue(thisRef: PreferencesBase, property: KProperty<*>): Set<String> {
            // A missing key reads as an empty set rather than null, so callers cannot tell an
            // unset key from a stored empty set.
            return thisRef.sharedPreferences.getStringSet(key, null) ?: emptySet()
        }

        override operator fun setValue(thisRef: PreferencesBase, property: KProperty<*>, value: Set<String>) {
            // An empty set is stored as a key holding no entries; it does not remove the key.
            thisRef.sharedPreferences.edit { putStringSet(key, value) }
        }
    }
}
