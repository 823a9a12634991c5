/*
 * Starts a refresh on a base view model by passing Unit, the value its fetch function is invoked
 * with; ApiCachedRepository calls this from its constructor.
 */
package app.base;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class ResetExtensionsKt {

    public static final void clearAll(BaseViewModel viewModel) {
        Intrinsics.checkNotNullParameter(viewModel, "<this>");
        viewModel.refresh(Unit.INSTANCE);
    }
}
