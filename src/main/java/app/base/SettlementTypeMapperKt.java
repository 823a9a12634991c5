/*
 * Maps each SettlementType through SettlementTypeMapper into a new list in the same order.
 */
package app.base;

import eu.syrelio.api.model.payment.SettlementType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SettlementTypeMapperKt {
    public static final List mapSettlementTypes(
            Iterable<? extends SettlementType> types) {
        // A null input gives an empty list instead of throwing.
        if (types == null) {
            return CollectionsKt.emptyList();
        }
        // The size hint is the collection's size, or 10 when types is not a Collection.
        final Collection destination = new ArrayList(

                CollectionsKt.collectionSizeOrDefault(types, 10)
        );
        for (final SettlementType type : types) {
            final Object o = SettlementTypeMapper.INSTANCE.map(type);
            destination.add(o);
        }
        return (List)destination;
    }
}
