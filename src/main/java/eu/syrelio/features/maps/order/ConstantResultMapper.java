/*
 * A function that ignores its Unit argument and returns the Resource given at construction.
 * RefreshSwitcher maps each refresh tick through it to re-emit the same result.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ConstantResultMapper extends Lambda implements Function1
{
    final Resource result;

    ConstantResultMapper(final Resource result) {
        super(1);
        this.result = result;
    }

    /**
     * The Unit is only checked for null, and each call returns the same stored instance.
     */
    public final Resource returnResult(final Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        return this.result;
    }

    @Override
    public Object invoke(Object p1) {
        return returnResult((Unit) p1);
    }
}
