package eu.syrelio.features.maps.active;

import eu.syrelio.api.model.order.Order;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class OrderIdsMapper extends Lambda<Pair<String, String>> implements Function1<Order, Pair<String, String>> {

    public static final OrderIdsMapper INSTANCE = new OrderIdsMapper();

    OrderIdsMapper() {
        super(1);
    }

    /**
     * A missing dialog id becomes an empty string so the pair never holds null.
     * SyvaNoFilter then drops the pair as blank.
     */
    public final Pair<String, String> toIdPair(Order it) {
        var orderId = it.getId();

        var dialogId = it.getDialogId();
        if (dialogId == null) {
            dialogId = "";
        }

        return new Pair<String, String>(orderId, dialogId);
    }

    @Override
    public Pair<String, String> invoke(Order __arg) {
        return toIdPair(__arg);
    }
}
