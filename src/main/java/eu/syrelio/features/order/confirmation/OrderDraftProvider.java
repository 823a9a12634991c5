/*
 * Finds the OrderViewModel for the draft id carried by the confirmation activity, using the
 * store's repository lookup.
 */
package eu.syrelio.features.order.confirmation;

import app.order.OrderViewModel;
import app.order.UserDataStore;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDraftProvider {
    public final OrderViewModel provideDraft(UserDataStore orderDraftManager, OrderConfirmationActivity activity) {
        Intrinsics.checkNotNullParameter(orderDraftManager, "orderDraftManager");
        Intrinsics.checkNotNullParameter(activity, "activity");
        OrderViewModel orderRepository = orderDraftManager.findRepository(activity.getDraftId());
        // Throws NullPointerException when no repository matches the draft id.
        Intrinsics.checkNotNull(orderRepository);
        return orderRepository;
    }
}
