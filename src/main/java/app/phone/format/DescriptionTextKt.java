package app.phone.format;

import android.content.Context;

import androidx.annotation.StringRes;

import kotlin.NoWhenBranchMatchedException;

import app.country.CountryCodeKt;

public abstract class DescriptionTextKt {

    /**
     * Picks the string resource that matches the state's subtype. Any state other than the three
     * listed throws NoWhenBranchMatchedException.
     */
    public static final String formatDescription(
            CallingCodeState state,
            Context context,
            @StringRes int resourceTextId,
            @StringRes int resourceFormatTextId,
            @StringRes int priceFormatTextId) {
        final String text;
        if (state instanceof CallingCodeState.ResourceText) {
            text = context.getString(resourceTextId);
        } else if (state instanceof CallingCodeState.ResourceFormatText) {
            text = context.getString(
                    resourceFormatTextId,
                    ((CallingCodeState.ResourceFormatText) state).getText().resolve(context)
            );
        } else if (state instanceof CallingCodeState.PriceFormatText) {
            final CallingCodeState.PriceFormatText priceText = (CallingCodeState.PriceFormatText) state;
            // The price format resource takes two arguments in this order: the flag emoji for the
            // price's country code, then the resolved amount.
            text = context.getString(
                    priceFormatTextId,
                    CountryCodeKt.toFlagEmoji(priceText.getPrice().getCountryCode()),
                    priceText.getPrice().getAmount().resolve(context)
            );
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return text;
    }
}
