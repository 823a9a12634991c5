/*
 * Factory that builds a new OrderViewModel on every get call from the six values its providers
 * supply at that moment. create wraps the providers, and newInstance builds a model from ready
 * values.
 */
package app.order;

import app.deeplink.DeepLinkParser;
import app.network.BackendApi;

import eu.syrelio.features.maps.order.OrderMapViewModel;
import eu.syrelio.features.maps.order.ProductOptionsReloader;
import eu.syrelio.features.maps.order.RouteRepository;

import javax.inject.Provider;
import dagger.internal.Factory;

@SuppressWarnings("all")
public final class OrderViewModelProvider implements Factory {
  /**
   * Supplies the String ID that becomes the first OrderViewModel argument.
   */
  private final Provider idProvider;

  private final Provider apiProvider;

  private final Provider orderInfoProvider;

  private final Provider orderDetailsProvider;

  private final Provider locationProvider;

  private final Provider ratingProvider;

  public OrderViewModelProvider(Provider idProvider, Provider apiProvider,
      Provider orderInfoProvider, Provider orderDetailsProvider, Provider locationProvider,
      Provider ratingProvider) {
    this.idProvider = idProvider;
    this.apiProvider = apiProvider;
    this.orderInfoProvider = orderInfoProvider;
    this.orderDetailsProvider = orderDetailsProvider;
    this.locationProvider = locationProvider;
    this.ratingProvider = ratingProvider;
  }

  @Override
  public OrderViewModel get() {
    // Values are cast by position, not by field name: orderInfoProvider must yield an
    // OrderMapViewModel, orderDetailsProvider a RouteRepository, locationProvider a
    // ProductOptionsReloader and ratingProvider a DeepLinkParser. A mismatch fails with
    // ClassCastException.
    return newInstance((String) idProvider.get(), (BackendApi) apiProvider.get(), (OrderMapViewModel) orderInfoProvider.get(), (RouteRepository) orderDetailsProvider.get(), (ProductOptionsReloader) locationProvider.get(), (DeepLinkParser) ratingProvider.get());
  }

  public static OrderViewModelProvider create(Provider idProvider, Provider apiProvider,
      Provider orderInfoProvider, Provider orderDetailsProvider, Provider locationProvider,
      Provider ratingProvider) {
    return new OrderViewModelProvider(idProvider, apiProvider, orderInfoProvider, orderDetailsProvider, locationProvider, ratingProvider);
  }

  /**
   * Argument order must match the OrderViewModel constructor, with the ID first and the
   * DeepLinkParser last.
   */
  public static OrderViewModel newInstance(String id, BackendApi apiService,
      OrderMapViewModel orderInfo, RouteRepository orderDetails, ProductOptionsReloader location,
      DeepLinkParser rating) {
    return new OrderViewModel(id, apiService, orderInfo, orderDetails, location, rating);
  }
}
