/*
 * Shared no-op callback taking a FormItem, passed as the third handler to the options controller;
 * it only rejects a null item and returns Unit.
 */
package eu.syrelio.features.menu.history.preorder;

import eu.syrelio.forms.FormItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IgnoreOptionClick extends Lambda implements Function1 {
    public static final IgnoreOptionClick instance = new IgnoreOptionClick();

    IgnoreOptionClick() {
        super(1);
    }

    public final void onClick(FormItem formItem) {
        Intrinsics.checkNotNullParameter(formItem, "it");
    }

    @Override
    public Object invoke(Object obj) {
        onClick((FormItem) obj);
        return Unit.INSTANCE;
    }
}
