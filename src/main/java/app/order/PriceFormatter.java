/*
 * Turns an order's DistanceInfo and an amount into a localized price label. formatPrice settles
 * the price type, falling back to UNKNOWN. For RANGE it formats a min–max range; otherwise it
 * formats the single amount in the distance info's currency, and priceTypeLabel wraps that in the
 * string resource for the type. The static formatPrice goes through formatPriceWithDefaults and
 * the shared INSTANCE and takes the amount from the distance info.
 */
package app.order;

import android.content.Context;

import app.core.Strings;
import app.ui.CurrencyFormatter;

import eu.syrelio.api.model.order.DistanceInfo;
import eu.syrelio.api.model.order.PriceType;

import java.util.Currency;

import kotlin.jvm.internal.Intrinsics;

public final class PriceFormatter {
	public static final PriceFormatter INSTANCE;

	private PriceFormatter() {
	}

	/// Formats the price for display; with bit 4 of the mask set, the amount is taken from the distance info
	public static String formatPriceWithDefaults(PriceFormatter formatter, final Context context, final DistanceInfo distanceInfo, Double amount, int mask, Object unused) {
		// For example, with mask 4 and a distance-info amount of 12.5, the passed amount is
		// replaced by 12.5. With a null distance info the amount becomes null, and formatPrice
		// returns null.
		if ((mask & 4) != 0) {
			amount = distanceInfo != null ? distanceInfo.getAmount() : null;
		}

		return formatter.formatPrice(context, distanceInfo, amount);
	}

	private final String priceTypeLabel(Context context, PriceType priceType, String formattedAmount) {
		int labelRes;
		switch (priceType) {
			case ESTIMATE:
				labelRes = Strings.price_estimate;
				break;
			case FIXED:
				labelRes = Strings.price_fixed;
				break;
			case MINIMUM:
				labelRes = Strings.price_minimum;
				break;
			case UNKNOWN:
				labelRes = Strings.price_unknown;
				break;
			default:
				labelRes = Strings.price_default;
		}

		String label = context.getString(labelRes, formattedAmount);
		Intrinsics.checkNotNullExpressionValue(label, "getString(...)");
		return label;
	}

	/**
	 * The price label of the distance info with its own amount (formatPriceWithDefaults with mask 4).
	 */
	public static String formatPrice(Context context, DistanceInfo distanceInfo) {
		return formatPriceWithDefaults(INSTANCE, context, distanceInfo, null, 4, null);
	}

	public final String formatPrice(Context context, DistanceInfo distanceInfo, Double amount) {
		Intrinsics.checkNotNullParameter(context, "context");
		PriceType priceType;
		// A missing distance info or price type counts as UNKNOWN, so the result still gets a
		// label whenever an amount is given.
		if (distanceInfo == null || (priceType = distanceInfo.getPriceType()) == null) {
			priceType = PriceType.UNKNOWN;
		}

		// RANGE ignores the amount argument. This branch is reached only with a non-null distance
		// info, and a missing minimum or maximum fails in Intrinsics.checkNotNull.
		if (priceType == PriceType.RANGE) {
			String currencyCode = null;
			Currency currency;
			if (distanceInfo != null) {
				currency = distanceInfo.getCurrency();
				if (currency != null) {
					currencyCode = currency.getCurrencyCode();
				}
			}

			Double minAmount = distanceInfo != null ? distanceInfo.getAmountRangeMin() : null;
			Intrinsics.checkNotNull(minAmount);
			double minVal = minAmount;
			final Double maxAmount = distanceInfo.getAmountRangeMax();
			Intrinsics.checkNotNull(maxAmount);

			Object[] formatArgs = new Object[]{CurrencyFormatter.formatAmountRange(context, currencyCode, minVal, maxAmount, true)};
			return context.getString(Strings.price_range, formatArgs);
		} else if (amount != null) {
			Currency currency;
			String currencyCode;
			if (distanceInfo != null) {
				currency = distanceInfo.getCurrency();
				currencyCode = currency == null ? null : currency.getCurrencyCode();
			} else {
				currencyCode = null;
			}

			return this.priceTypeLabel(context, priceType, CurrencyFormatter.formatPlain(currencyCode, amount, false));
		} else {
			// With no amount and no range there is nothing to show, so callers receive null.
			return null;
		}
	}

	static {
		PriceFormatter formatter = new PriceFormatter();
		INSTANCE = formatter;
	}
}
