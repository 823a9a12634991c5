package storno;

import eu.syrelio.api.model.Order;
import eu.syrelio.api.model.order.SelectedStornoReason;

/**
 * Cancels an order from a list: the order is chosen first, then cancelled with the reason the user
 * picked.
 */
public interface StornoPresenter {

    void setOrder(Order order);

    /** Called when the cancel dialog for the order opens. */
    void prepareCancel(Order order);

    void cancelOrder(SelectedStornoReason reason);
}
