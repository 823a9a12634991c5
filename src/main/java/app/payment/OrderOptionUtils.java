package app.payment;

import eu.syrelio.api.model.order.OptionAddress;
import eu.syrelio.api.model.order.OptionAppRating;
import eu.syrelio.api.model.order.OptionBill;
import eu.syrelio.api.model.order.OptionCheckbox;
import eu.syrelio.api.model.order.OptionContact;
import eu.syrelio.api.model.order.OptionCostCenter;
import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.OptionHelp;
import eu.syrelio.api.model.order.OptionInfoBox;
import eu.syrelio.api.model.order.OptionList;
import eu.syrelio.api.model.order.OptionListWithInput;
import eu.syrelio.api.model.order.OptionMore;
import eu.syrelio.api.model.order.OptionNotification;
import eu.syrelio.api.model.order.OptionPayNow;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OptionPriceInfo;
import eu.syrelio.api.model.order.OptionRating;
import eu.syrelio.api.model.order.OptionShare;
import eu.syrelio.api.model.order.OptionStation;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionStorno;
import eu.syrelio.api.model.order.OptionTextField;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.PaymentMethod;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.order.ProductOptionDummy;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

/**
 * Strips payment methods that require Google services from the options of products and orders,
 * including options nested inside OptionMore.
 */
public abstract class OrderOptionUtils {
	/**
	 * Returns a new list that keeps the input order. Empty input gives an empty list, and every
	 * element must be a PaymentMethod.
	 */
	public static final List filterOutHidden(Iterable iterable) {
		Intrinsics.checkNotNullParameter(iterable, "<this>");
		Collection arrayList = new ArrayList();

		for (Object next : iterable) {
			if (!((PaymentMethod) next).requiresGoogleServices()) {
				arrayList.add(next);
			}
		}

		return (List) arrayList;
	}

	/**
	 * Listed leaf option types pass through unchanged. OptionMore is filtered recursively and
	 * OptionPayment has its methods filtered. Any other ProductOption subtype throws
	 * NoWhenBranchMatchedException, so new subtypes must be added to this check.
	 */
	private static final List filterSupportedOptions(List options) {
		Iterable optionList = (Iterable) options;
		List list = new ArrayList(CollectionsKt.collectionSizeOrDefault(optionList, 10));

		for (ProductOption option : (Iterable<ProductOption>) optionList) {
			if (!(option instanceof OptionAddress) && !(option instanceof OptionAppRating) && !(option instanceof OptionBill) && !(option instanceof OptionCheckbox) && !(option instanceof OptionContact) && !(option instanceof OptionCostCenter) && !(option instanceof OptionDate) && !(option instanceof OptionSyvaNo) && !(option instanceof OptionHelp) && !(option instanceof OptionInfoBox) && !(option instanceof OptionList) && !(option instanceof OptionListWithInput) && !(option instanceof OptionNotification) && !(option instanceof OptionPayNow) && !(option instanceof OptionPriceInfo) && !(option instanceof OptionRating) && !(option instanceof OptionShare) && !(option instanceof OptionStation) && !(option instanceof OptionStationSchedule) && !(option instanceof OptionStorno) && !(option instanceof OptionTextField) && !(option instanceof ProductOptionDummy)) {
				if (option instanceof OptionMore) {
					OptionMore more = (OptionMore) option;
					// Rebuilds the OptionMore with its nested options filtered by the same rules.
					option = OptionMore.copyWithDefaults(more, filterSupportedOptions(more.getMoreOptions()), null, false, false, false, null, null, null, 254, null);
				} else {
					if (!(option instanceof OptionPayment)) {
						throw new NoWhenBranchMatchedException();
					}

					OptionPayment payment = (OptionPayment) option;
					// Rebuilds the payment option with the Google-services methods removed from
					// its list.
					option = OptionPayment.copyWithDefaults(payment, null, filterOutHidden((Iterable) payment.getPaymentMethodList()), null, null, false, false, false, null, null, null, 1021, null);
				}
			}
			list.add(option);
		}

		return list;
	}

	/**
	 * Both the regular and the advanced options are filtered.
	 */
	public static final Product filterProductOptions(Product product) {
		Intrinsics.checkNotNullParameter(product, "<this>");
		return Product.copyWithDefaults(product, null, null, null, null, null, null, null, null, 0, null, null, false, false, null, null, null, null, null, null, filterSupportedOptions(product.getOptions()), filterSupportedOptions(product.getAdvancedOptions()), null, null, null, 15204351, null);
	}

	/**
	 * Only the order's own option list is filtered.
	 */
	public static final Order filterOrderOptions(Order order) {
		Intrinsics.checkNotNullParameter(order, "<this>");
		return Order.copyWithDefaults(order, null, null, null, null, null, null, null, null, null, null, null, 0, 0.0, null, null,
				null, null, null, filterSupportedOptions(order.getOptions()), false, null, null, null, false, null, null, false, false, 0, null, 0,
				null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false,
				-262145, 32767, null);
	}
}
