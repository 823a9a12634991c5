/*
 * Dagger factory that resolves the draft manager and the activity from their providers. It then
 * delegates to OrderDraftProvider to obtain the activity's OrderViewModel.
 */
package eu.syrelio.features.order.confirmation;

import app.order.OrderViewModel;
import app.order.UserDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OrderDraftProviderFactory implements Factory {
    private final Provider activityProvider;
    private final Provider managerProvider;
    /**
     * The module instance whose provideDraft does the lookup. Unlike the other two dependencies,
     * it is held directly rather than through a Provider.
     */
    private final OrderDraftProvider provider;

    public OrderDraftProviderFactory(OrderDraftProvider provider, Provider managerProvider, Provider activityProvider) {
        this.provider = provider;
        this.managerProvider = managerProvider;
        this.activityProvider = activityProvider;
    }

    public static OrderDraftProviderFactory create(OrderDraftProvider provider, Provider managerProvider, Provider activityProvider) {
        return new OrderDraftProviderFactory(provider, managerProvider, activityProvider);
    }

    public static OrderViewModel provideDraftFor(OrderDraftProvider provider, UserDataStore orderDraftManager, OrderConfirmationActivity activity) {
        // checkNotNullFromProvides adds a second null check after provideDraft's own and fails
        // with a NullPointerException if the result is null.
        return (OrderViewModel) Preconditions.checkNotNullFromProvides(provider.provideDraft(orderDraftManager, activity));
    }

    @Override
    public OrderViewModel get() {
        return provideDraftFor(provider, (UserDataStore) managerProvider.get(), (OrderConfirmationActivity) activityProvider.get());
    }
}
