/*
 * Decides which Google Pay type, if any, should be added as a payment method, given a pair of the
 * user's saved payment methods and the payment method types on offer. It yields nothing when a
 * saved method is already Google Pay Braintree, and otherwise emits the first offered type that is
 * Google Pay Braintree, or nothing if none is.
 */
package app.payment;

import kotlin.Pair;

import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.payment.PaymentMethodType;
import eu.syrelio.api.model.payment.PaymentMethodTypes;
import eu.syrelio.api.model.payment.PaymentMethodTypesResult;
import eu.syrelio.api.model.payment.PaymentMethodsResult;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class GooglePayCandidateSelector extends Lambda implements Function1 {
	public static final GooglePayCandidateSelector INSTANCE = new GooglePayCandidateSelector();

	GooglePayCandidateSelector() {
		super(1);
	}

	public final MaybeSource selectGooglePayType(Pair pair) {
		Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
		PaymentMethodsResult result = (PaymentMethodsResult) pair.getFirst();
		PaymentMethodTypesResult result1 = (PaymentMethodTypesResult) pair.getSecond();
		Iterable iterable = (Iterable) result.getPaymentMethods();
		// An empty collection skips the scan; any other iterable is walked, and one matching saved
		// method is enough to end with an empty result.
		if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
			for (PaymentMethod method : (Iterable<PaymentMethod>) iterable) {
				if (PaymentMethodTypes.INSTANCE.isGooglePayBraintree(method.getType())) {
					// saved payment method found
					return Maybe.empty();
				}
			}
		}
		List list = result1.getPaymentMethodTypes();
		PaymentMethodType googlePayType = null;
		// A null type list is treated like an empty one. Example: offered types [A, G, H] where
		// only G is Google Pay Braintree, with no matching saved method, yields G; the break keeps
		// the first match if several exist.
		if (list != null) {
			for (Object item : list) {
				PaymentMethodType type = (PaymentMethodType) item;
				if (PaymentMethodTypes.INSTANCE.isGooglePayBraintree(type.getType())) {
					googlePayType = type;
					break;
				}
			}
		}
		return googlePayType != null ? Maybe.just(googlePayType) : Maybe.empty();
	}

	@Override
	public MaybeSource invoke(Object p0) {
		return this.selectGooglePayType((Pair) p0);
	}
}
