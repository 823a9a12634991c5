/*
 * Factory whose single shared instance is created lazily through the holder class. get() builds a
 * new OrderMessageViewModel on every call instead of reusing one.
 */
package eu.syrelio.features.maps.active;

import dagger.internal.Factory;

public final class OrderMessageViewModelProvider implements Factory {
   public static OrderMessageViewModelProvider getInstance() {
      return InstanceHolder.INSTANCE;
   }

   public static OrderMessageViewModel createViewModel() {
      return new OrderMessageViewModel();
   }

   @Override
   public OrderMessageViewModel get() {
      return createViewModel();
   }

   private abstract static class InstanceHolder {
      private static final OrderMessageViewModelProvider INSTANCE = new OrderMessageViewModelProvider();
   }
}
