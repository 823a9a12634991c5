/*
 * Builds an OrderCanceller for a given order id, taking a BackendApi from the injected provider on
 * each createPresenter call. The static methods let generated code create the factory or the
 * canceller directly.
 */
package eu.syrelio.features.maps.order;

import app.network.BackendApi;

import javax.inject.Provider;

public final class PresenterFactory {
   private final Provider provider;

   public PresenterFactory(Provider provider) {
      this.provider = provider;
   }

   public OrderCanceller createPresenter(String orderId) {
      BackendApi api = (BackendApi)this.provider.get();
      return newPresenter(orderId, api);
   }

   public static PresenterFactory create(Provider provider) {
      return new PresenterFactory(provider);
   }

   public static OrderCanceller newPresenter(String orderId, BackendApi apiService) {
      return new OrderCanceller(orderId, apiService);
   }
}
