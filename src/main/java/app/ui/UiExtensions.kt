@file:JvmName("UiExtensions")

package app.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Parcelable
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import java.io.Serializable
import java.util.Locale
import kotlin.properties.ReadOnlyProperty

/*
 * Kotlin forms of the app.ui helpers that the Java classes beside this file hold (IntentExtrasKt,
 * FragmentArgumentsKt, LiveDataRxKt, ViewClickKt, ActivityBroadcastsKt, LocaleUtilsKt,
 * ActivityResultLauncherKt, CurrencyFormatter, OrderTitles, NotificationStatus).
 */

@Suppress("UNCHECKED_CAST")
private fun <R, T> ReadOnlyProperty<*, *>.typed(): ReadOnlyProperty<R, T> = this as ReadOnlyProperty<R, T>

// Intent extras of the host activity, read on every access.

fun intentBooleanExtra(key: String): ReadOnlyProperty<Activity, Boolean> =
    IntentExtrasKt.intentBooleanExtra(key).typed()

/** The Parcelable extra under [key], or null when there is none. */
fun <T : Parcelable> intentParcelableExtra(key: String, clazz: Class<T>): ReadOnlyProperty<Activity, T> =
    IntentExtrasKt.intentParcelableExtra(key, clazz).typed()

/** The Parcelable extra under [key]; its absence throws. */
fun <T : Parcelable> intentExtra(key: String, clazz: Class<T>): ReadOnlyProperty<Activity, T> =
    IntentExtrasKt.intentRequiredParcelableExtra(key, clazz).typed()

/** The string extra under [key] passed through [mapper]; its absence throws. */
fun <T> intentMappedExtra(key: String, mapper: (String) -> T): ReadOnlyProperty<Activity, T> =
    IntentExtrasKt.intentMappedExtra(key, mapper).typed()

/** The string extra under [key]; its absence throws. */
fun intentTypedStringExtra(key: String): ReadOnlyProperty<Activity, String> =
    IntentExtrasKt.intentTypedStringExtra(key).typed()

/** The string extra under [key], or null. */
fun intentStringExtra(key: String): ReadOnlyProperty<Activity, String?> =
    ReadOnlyProperty { thisRef, _ -> app.intent.StringExtras.getStringExtra(thisRef.intent, key) }

/** The Parcelable extra of [clazz] under [key]; its absence throws. */
fun <T : Parcelable> Intent.requireParcelableExtra(key: String, clazz: Class<T>): T =
    clazz.cast(app.intent.ParcelableExtras.requireParcelableExtra(this, key, clazz))!!

// Fragment arguments, read on every access.

fun stringArgument(key: String): ReadOnlyProperty<Fragment, String> =
    FragmentArgumentsKt.stringArgument(key).typed()

fun booleanArgument(key: String): ReadOnlyProperty<Fragment, Boolean> =
    FragmentArgumentsKt.booleanArgument(key).typed()

inline fun <reified T : Parcelable> parcelableArgument(key: String): ReadOnlyProperty<Fragment, T> =
    parcelableArgument(key, T::class.java)

fun <T : Parcelable> parcelableArgument(key: String, clazz: Class<T>): ReadOnlyProperty<Fragment, T> =
    FragmentArgumentsKt.parcelableArgument(key, clazz).typed()

inline fun <reified T : Parcelable> listArgument(key: String): ReadOnlyProperty<Fragment, List<T>> =
    listArgument(key, T::class.java)

fun <T : Parcelable> listArgument(key: String, clazz: Class<T>): ReadOnlyProperty<Fragment, List<T>> =
    FragmentArgumentsKt.listArgument(key, clazz).typed()

inline fun <reified T : Serializable> serializableArgument(key: String): ReadOnlyProperty<Fragment, T> =
    serializableArgument(key, T::class.java)

fun <T : Serializable> serializableArgument(key: String, clazz: Class<T>): ReadOnlyProperty<Fragment, T> =
    FragmentArgumentsKt.serializableArgument(key, clazz).typed()

// Views, activities, live data.

/** This live data as a stream of its non-null values (and a relay that sets it). */
fun <T> MutableLiveData<T>.asObservable(): LiveDataObservable<T> {
    @Suppress("UNCHECKED_CAST")
    return LiveDataRxKt.asObservable(this) as LiveDataObservable<T>
}

fun View.setClickAction(action: () -> Unit) = ViewClickKt.setClickAction(this, action)

fun View.clearClickListener() = ViewClickKt.clearClickListener(this)

/** The broadcasts matching [intentFilter], received while subscribed. */
fun Activity.observeBroadcasts(intentFilter: IntentFilter): Observable<Intent> {
    @Suppress("UNCHECKED_CAST")
    return ActivityBroadcastsKt.observeBroadcasts(this, intentFilter) as Observable<Intent>
}

fun ActivityResultLauncher<*>.launchWithNull() = ActivityResultLauncherKt.launchWithNull(this)

// Locale.

fun getOverrideLocale(context: Context): Locale? = LocaleUtilsKt.getOverrideLocale(context)

fun saveOverrideLocale(context: Context, locale: Locale?) = LocaleUtilsKt.saveOverrideLocale(context, locale)

fun wrapWithLocale(context: Context, desiredLanguageCode: String, nonDefaultLanguageCodes: Array<String>): Context =
    LocaleUtilsKt.wrapWithLocale(context, desiredLanguageCode, nonDefaultLanguageCodes)

/** The fragment argument under [key], read on every access; its absence throws. */
inline fun <reified T> argument(key: String): ReadOnlyProperty<Fragment, T> =
    ReadOnlyProperty { thisRef, _ ->
        val arguments = thisRef.requireArguments()
        check(arguments.containsKey(key)) { "Fragment arguments hold no value under the key ${app.keys.BundleKeys.formatKey(key)}" }
        @Suppress("DEPRECATION")
        arguments.get(key) as T
    }
