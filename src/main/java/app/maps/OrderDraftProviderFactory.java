/*
 * Dagger factory for OrderViewModel that takes an OrderFragment and a UserDataStore from their
 * providers on each get and passes them to OrderDraftFactory.provideOrderDraft through the static
 * provideOrderDraftProxy.
 */
package app.maps;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.order.OrderViewModel;
import app.order.UserDataStore;

import eu.syrelio.features.maps.order.OrderFragment;

public final class OrderDraftProviderFactory implements Factory<OrderViewModel> {
   private final OrderDraftFactory factory;
   private final Provider<OrderFragment> orderFragmentProvider;
   private final Provider<UserDataStore> draftManagerProvider;

   public OrderDraftProviderFactory(OrderDraftFactory factory, Provider<OrderFragment> orderFragmentProvider, Provider<UserDataStore> draftManagerProvider) {
      this.factory = factory;
      this.orderFragmentProvider = orderFragmentProvider;
      this.draftManagerProvider = draftManagerProvider;
   }

   public static OrderDraftProviderFactory create(OrderDraftFactory factory, Provider<OrderFragment> orderFragmentProvider, Provider<UserDataStore> draftManagerProvider) {
      return new OrderDraftProviderFactory(factory, orderFragmentProvider, draftManagerProvider);
   }

   /**
    * Dagger's checkNotNull turns a null view model into a NullPointerException, so get never
    * returns null.
    */
   public static OrderViewModel provideOrderDraftProxy(OrderDraftFactory factory, OrderFragment fragment, UserDataStore draftManager) {
      return (OrderViewModel)Preconditions.checkNotNull(factory.provideOrderDraft(fragment, draftManager));
   }

   @Override
   public OrderViewModel get() {
      // Nothing is cached here; each get asks both providers again and calls selectRepository
      // again.
      return provideOrderDraftProxy(this.factory, (OrderFragment)this.orderFragmentProvider.get(), (UserDataStore)this.draftManagerProvider.get());
   }
}
