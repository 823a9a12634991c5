package app.maps;

import activeorder.ActiveOrderRepository;
import app.activeorder.ActiveOrderTracker;

import eu.syrelio.features.maps.active.ActiveOrderFragment;

import tb.n_2;

public final class ActiveOrderLocator {

  public final ActiveOrderTracker findActiveOrder(ActiveOrderRepository repository, ActiveOrderFragment fragment) {
    n_2.f(repository, "repository");
    n_2.f(fragment, "fragment");
    // Looks up the order by the fragment's own order id.
    return repository.getOrderDetail(fragment.getOrderId());
  }
}
