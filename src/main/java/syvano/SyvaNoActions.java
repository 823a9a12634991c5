/*
 * Actions a SyvaNo screen forwards to SyvaNoPresenter: set the order option first, then mark an
 * order.
 */
package syvano;

import eu.syrelio.api.model.order.OptionSyvaNo;

public interface SyvaNoActions {
    void markFavorite(String orderId);

    void setOptionSyvaNo(OptionSyvaNo optionSyvaNo);
}
