/*
 * Turns a CallingCodeState into display text by choosing one of three string resources according
 * to the state's subtype and filling in its arguments.
 */
package app.phone.format;

import android.content.Context;

import androidx.annotation.StringRes;

import kotlin.NoWhenBranchMatchedException;

import app.country.CountryCodeKt;

public abstract class DescriptionTextKt {

    public static final String formatDescription(
            CallingCodeState state,
            Context context,
            @StringRes int resourceTextId,
            @StringRes int priceFormatTextId,
            @StringRes int resourceFormatTextId) {
        final String text;
        // Each branch reads only its own resource id; the other two ids go unused for that call.
        if (state instanceof CallingCodeState.ResourceText) {
            text = context.getString(resourceTextId);
        } else if (state instanceof CallingCodeState.ResourceFormatText) {
            // The calling code is formatted with the context first and passed as the single format
            // argument.
            text = context.getString(
                    resourceFormatTextId,
                    ((CallingCodeState.ResourceFormatText) state).getCallingCode().format(context)
            );
        } else if (state instanceof CallingCodeState.PriceFormatText) {
            final CallingCodeState.PriceFormatText priceText = (CallingCodeState.PriceFormatText) state;
            // The format resource takes two arguments in this order: the flag emoji for the
            // country, then the formatted calling code.
            text = context.getString(
                    priceFormatTextId,
                    CountryCodeKt.toFlagEmoji(priceText.getInfo().getCountryCode()),
                    priceText.getInfo().getCallingCode().format(context)
            );
        } else {
            // Any other subtype ends here, and so does a null state, since instanceof is false for
            // null.
            throw new NoWhenBranchMatchedException();
        }
        return text;
    }
}
