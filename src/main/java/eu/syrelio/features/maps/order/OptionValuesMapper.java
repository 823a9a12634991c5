/*
 * INSTANCE is mapped over the options stream in ProductQueryPoller. Each map becomes a JsonQuery
 * built from a List of the map's values, so the keys are not sent.
 */
package eu.syrelio.features.maps.order;

import kotlin.collections.CollectionsKt;

import eu.syrelio.api.JsonQuery;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;
import java.util.Map;

/**
 * Turns the selected option values into the query sent to the backend.
 */
final class OptionValuesMapper extends Lambda implements Function1 {
    public static final OptionValuesMapper INSTANCE = new OptionValuesMapper();

    OptionValuesMapper() {
        super(1);
    }

    public final JsonQuery toQuery(Map optionValues) {
        Intrinsics.checkNotNullParameter(optionValues, "optionValues");
        // The values are copied into a list in the map's iteration order, so that order decides
        // the order of the list in the query.
        List list = CollectionsKt.toList((Iterable) optionValues.values());
        return JsonQuery.Companion.of(List.class, list);
    }

    @Override
    public Object invoke(Object p1) {
        return toQuery((Map) p1);
    }
}
