/*
 * Interface for objects that expose one result Observable; OrderSelectionTracker tracks the
 * started fragments of this type.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.Observable;

public interface ResultObservableProvider {
    Observable getResultObservable();
}
