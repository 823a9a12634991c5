/*
 * Picks the OrderViewModel for an order fragment by passing the fragment's order id to the
 * UserDataStore's selectRepository; OrderDraftProviderFactory calls it for Dagger.
 */
package app.maps;

import app.order.OrderViewModel;
import app.order.UserDataStore;

import eu.syrelio.features.maps.order.OrderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDraftFactory {
	public final OrderViewModel provideOrderDraft(OrderFragment orderFragment, UserDataStore orderDraftManager) {
		Intrinsics.checkNotNullParameter(orderFragment, "orderFragment");
		Intrinsics.checkNotNullParameter(orderDraftManager, "orderDraftManager");
		return orderDraftManager.selectRepository(orderFragment.getOrderId());
	}
}
