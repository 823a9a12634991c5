/*
 * Dagger factory for OrderStateHolder with no dependencies. The factory is a lazy singleton via
 * SingletonHolder, and get and create build a new holder on each call.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.Factory;

public final class OrderStateProvider implements Factory {
   public static OrderStateProvider instance() {
      return OrderStateProvider.SingletonHolder.INSTANCE;
   }

   public OrderStateHolder get() {
      return create();
   }

   public static OrderStateHolder create() {
      return new OrderStateHolder();
   }

   private abstract static class SingletonHolder {
      private static final OrderStateProvider INSTANCE = new OrderStateProvider();
   }
}
