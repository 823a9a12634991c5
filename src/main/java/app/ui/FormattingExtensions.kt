@file:JvmName("FormattingExtensions")

package app.ui

import android.content.Context
import java.time.LocalDateTime

/* Kotlin forms of CurrencyFormatter, OrderTitles and NotificationStatus helpers. */

/** The amount in [currency], with its symbol unless [withoutSymbol]. */
fun formatPlain(currency: String?, amount: Double, withoutSymbol: Boolean = false): String =
    CurrencyFormatter.formatPlain(currency, amount, withoutSymbol)

fun LocalDateTime.formatDateTime(): String = OrderTitles.formatRelativeTime(this)

/** Whether notifications are not enabled for [context] (see NotificationUtilsKt.isDeniedBy). */
fun NotificationStatus.Companion.isDeniedBy(context: Context): Boolean =
    NotificationUtilsKt.isDeniedBy(this, context)
