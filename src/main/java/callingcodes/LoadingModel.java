/*
 * List-row model for the loading placeholder of the calling-code list. It carries no data, so
 * binding only null-checks the binding. Every instance equals every other, and the constant
 * hashCode stays consistent with that.
 */
package callingcodes;

import app.binding.ItemCallingCodesLoadingBinding;
import app.core.LayoutIds;
import app.epoxy.ViewBindingEpoxyModel;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.RootViewBinding;

public final class LoadingModel extends ViewBindingEpoxyModel {
    public LoadingModel() {
        super(LoadingBinder.INSTANCE);
    }

    @Override
    public void bind(RootViewBinding binding) {
        bindLoadingView((ItemCallingCodesLoadingBinding) binding);
    }

    protected void bindLoadingView(ItemCallingCodesLoadingBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ITEM_CALLING_CODES_LOADING;
    }

    public boolean equals(Object other) {
        // Any two loading models are interchangeable, since nothing distinguishes them.
        return this == other || other instanceof LoadingModel;
    }

    public int hashCode() {
        return 1;
    }
}
