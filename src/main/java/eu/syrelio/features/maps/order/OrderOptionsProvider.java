/*
 * Dagger factory for OrderOptionsStore with no dependencies. The factory is a lazy singleton held
 * by SingletonHolder, while get and create build a new store on each call.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.Factory;

public final class OrderOptionsProvider implements Factory {
   public static OrderOptionsProvider instance() {
      return OrderOptionsProvider.SingletonHolder.INSTANCE;
   }

   public OrderOptionsStore get() {
      return create();
   }

   public static OrderOptionsStore create() {
      return new OrderOptionsStore();
   }

   private abstract static class SingletonHolder {
      private static final OrderOptionsProvider INSTANCE = new OrderOptionsProvider();
   }
}
