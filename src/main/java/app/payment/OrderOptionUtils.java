/*
 * Removes payment methods that need Google services from order and product data before use.
 * filterSupportedOptions walks an option list: it keeps each known option type as it is, recurses
 * into OptionMore sub-options, and filters the payment method list inside OptionPayment. The Order
 * and Product helpers build copies whose option lists have been passed through it.
 */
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

public abstract class OrderOptionUtils {
	/**
	 * Keeps the methods whose requiresGoogleServices is false, in their original order, with no
	 * flavor check here. An empty input gives an empty list. Example: [A, B(google), C] gives [A,
	 * C].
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
	 * Returns a new list the same length as the input, with each element either unchanged or
	 * replaced by a filtered copy.
	 */
	private static final List filterSupportedOptions(List options) {
		Iterable optionList = (Iterable) options;
		// Presizes to the input size when it is a Collection, or 10 otherwise.
		List list = new ArrayList(CollectionsKt.collectionSizeOrDefault(optionList, 10));

		for (ProductOption option : (Iterable<ProductOption>) optionList) {
			// These option types hold no payment methods or nested options and pass through
			// unchanged.
			if (!(option instanceof OptionAddress) && !(option instanceof OptionAppRating) && !(option instanceof OptionBill) && !(option instanceof OptionCheckbox) && !(option instanceof OptionContact) && !(option instanceof OptionCostCenter) && !(option instanceof OptionDate) && !(option instanceof OptionSyvaNo) && !(option instanceof OptionHelp) && !(option instanceof OptionInfoBox) && !(option instanceof OptionList) && !(option instanceof OptionListWithInput) && !(option instanceof OptionNotification) && !(option instanceof OptionPayNow) && !(option instanceof OptionPriceInfo) && !(option instanceof OptionRating) && !(option instanceof OptionShare) && !(option instanceof OptionStation) && !(option instanceof OptionStationSchedule) && !(option instanceof OptionStorno) && !(option instanceof OptionTextField) && !(option instanceof ProductOptionDummy)) {
				// Nested options are filtered recursively and copied into a new OptionMore with
				// every other field kept, so Google-only methods are removed at any depth.
				if (option instanceof OptionMore) {
					OptionMore more = (OptionMore) option;
					option = more.copy(filterSupportedOptions(more.getMoreOptions()), more.getId(), more.getChangeRequiresReload(), more.isReadonly(), more.isMandatory(), more.getTitle(), more.getView(), more.getIcon());
				} else {
					if (!(option instanceof OptionPayment)) {
						// Any option type not handled above aborts the whole filtering with this
						// exception, so a new ProductOption subtype must be added to one of the
						// branches.
						throw new NoWhenBranchMatchedException();
					}

					OptionPayment payment = (OptionPayment) option;
					// Copies the payment option with only its method list filtered; the selected
					// value is kept even if it refers to a removed method.
					option = payment.copy(payment.getText(), filterOutHidden((Iterable) payment.getPaymentMethodList()), payment.getValue(), payment.getId(), payment.getChangeRequiresReload(), payment.isReadonly(), payment.isMandatory(), payment.getTitle(), payment.getView(), payment.getIcon());
				}
			}
			// Every input option produces exactly one output option, so positions are preserved.
			list.add(option);
		}

		return list;
	}

	public static final Product filterProductOptions(Product product) {
		Intrinsics.checkNotNullParameter(product, "<this>");
		// Builds a copy of the product in which both the options and the advanced options lists
		// are replaced by their filtered versions.
		return Product.copyDefaults(product, null, null, null, null, null, null, null, null, 0, null, null, false, false, null, null, null, null, null, null, filterSupportedOptions(product.getOptions()), filterSupportedOptions(product.getAdvancedOptions()), null, null, null, 15204351, null);
	}

	public static final Order filterOrderOptions(Order order) {
		Intrinsics.checkNotNullParameter(order, "<this>");
		// Copies every order field unchanged except the options list, which is replaced by its
		// filtered version.
		return order.copy(order.getId(), order.getStartAddress(), order.getDestinationAddress(), order.getOrderCompletedAt(), order.getDisplayText(), order.getOrderName(), order.getCustomerName(), order.getAppointmentTime(), order.getTimeOfArrival(), order.getAppointmentType(), order.getSupportId(), order.getJourneyTimeMinutes(), order.getJourneyDistanceKm(), order.getOpCenterName(), order.getCustomerSupportNumber(), order.getProductColor(), order.getProductTextColor(), order.getRoute(),
				filterSupportedOptions(order.getOptions()), order.getShowRoute(), order.getAnimationStyle(), order.getProductIcon(), order.getOrderStatus(), order.getShowPrepay(), order.getStatus(), order.getStatusDescription(), order.getShowCheckout(), order.getShowRating(), order.getPollIntervalSeconds(), order.getPollIntervalJourneyTimeSeconds(), order.getTimeToArrivalMinutes(), order.getDialogId(), order.getCarPosition(),
				order.getDriverName(), order.getDriverImage(), order.getLicensePlate(), order.getCarImage(), order.getMakeModel(), order.getCarColor(), order.getPriceTotal(), order.getCurrency(), order.getInvoices(), order.getMehrwertsteuerliste(), order.getZahlungsmittelliste(), order.getGutschein(), order.getMapIcons(), order.getUseDevicePosition());
	}
}
