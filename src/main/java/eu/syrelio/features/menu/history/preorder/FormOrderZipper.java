/*
 * Pairs a primary form item with the latest order Resource's data, which is null while no order is
 * held. observeFormUpdates drops pairs whose order is null before building an update.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.forms.FormItem;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.resource.Resource;

public final class FormOrderZipper implements BiFunction {
    @Override
    public final Object apply(Object t, Object u) {
        Intrinsics.checkParameterIsNotNull(t, "t");
        Intrinsics.checkParameterIsNotNull(u, "u");
        return new Pair((FormItem) t, ((Resource) u).getData());
    }
}
