/*
 * Runs after each successful order load and resets the view model's selected option to null.
 * observeProductOptions then builds the form from the freshly loaded order with no stored
 * override. The order argument is ignored.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.api.model.order.Order;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ClearSelectedOptionAction extends Lambda implements Function1 {
    final PreorderViewModel viewModel;

    ClearSelectedOptionAction(PreorderViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    public final void clearSelectedOption(Order it) {
        PreorderViewModel.setSelectedOption(this.viewModel, null);
    }

    @Override
    public Object invoke(Object p1) {
        this.clearSelectedOption((Order) p1);
        return Unit.INSTANCE;
    }
}
