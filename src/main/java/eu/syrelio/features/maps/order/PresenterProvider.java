/*
 * Implements OrderCanceller.OrderCancellerFactory by delegating to PresenterFactory, so callers
 * supply only the order id. createFactoryProvider wraps one such implementation in an
 * InstanceFactory, which returns that same instance from every get.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class PresenterProvider implements OrderCanceller.OrderCancellerFactory {
   private final PresenterFactory factory;

   PresenterProvider(PresenterFactory factory) {
      this.factory = factory;
   }

   @Override
   public OrderCanceller create(String orderId) {
      return this.factory.createPresenter(orderId);
   }

   public static Provider createFactoryProvider(PresenterFactory factory) {
      OrderCanceller.OrderCancellerFactory factoryImpl = (OrderCanceller.OrderCancellerFactory)(new PresenterProvider(factory));
      return InstanceFactory.create(factoryImpl);
   }
}
