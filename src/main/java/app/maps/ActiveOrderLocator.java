/*
 * Looks up the tracker of the active order shown in a fragment by passing the fragment's order id
 * to the repository's order-detail lookup. Both arguments must be non-null.
 */
package app.maps;

import app.activeorder.ActiveOrdersRepository;
import app.activeorder.ActiveOrderTracker;

import eu.syrelio.features.maps.active.ActiveOrderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ActiveOrderLocator {

  public final ActiveOrderTracker findActiveOrder(ActiveOrdersRepository repository, ActiveOrderFragment fragment) {
    Intrinsics.checkNotNullParameter(repository, "repository");
    Intrinsics.checkNotNullParameter(fragment, "fragment");
    return repository.getOrderDetail(fragment.getOrderId());
  }
}
