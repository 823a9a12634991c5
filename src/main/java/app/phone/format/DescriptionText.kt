@file:JvmName("DescriptionText")

package app.phone.format

import android.content.Context
import androidx.annotation.StringRes

/*
 * Kotlin form of DescriptionTextKt.formatDescription.
 */

/**
 * The text for this calling code state: [noneTextId] without a code, [countryFormatId] (flag and
 * code) for a code with its country, [codeFormatId] (code only) for a code without one.
 */
fun CallingCodeState.formatDescription(
    context: Context,
    @StringRes noneTextId: Int,
    @StringRes countryFormatId: Int,
    @StringRes codeFormatId: Int
): String = DescriptionTextKt.formatDescription(this, context, noneTextId, countryFormatId, codeFormatId)
