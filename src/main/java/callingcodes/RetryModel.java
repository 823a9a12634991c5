/*
 * List-row model for the error row with a retry button. Binding attaches a click listener that
 * runs the stored callback, and unbinding removes it before calling the base unbind. Equality
 * ignores the callback, so every RetryModel equals every other and the constant hash matches that.
 */
package callingcodes;

import android.view.View;

import app.binding.ItemCallingCodesErrorBinding;
import app.core.LayoutIds;
import app.epoxy.ViewBindingEpoxyModel;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import viewbinding.RootViewBinding;

public final class RetryModel extends ViewBindingEpoxyModel {
    private final Function0 retryCallback;

    public RetryModel(Function0 retryCallback) {
        super(RetryBinder.INSTANCE);
        Intrinsics.checkNotNullParameter(retryCallback, "retryCallback");
        this.retryCallback = retryCallback;
    }

    @Override
    public void bind(RootViewBinding binding) {
        bindRetryView((ItemCallingCodesErrorBinding) binding);
    }

    @Override
    public void unbind(RootViewBinding binding) {
        unbindRetryView((ItemCallingCodesErrorBinding) binding);
    }

    protected void bindRetryView(ItemCallingCodesErrorBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // The lambda captures this model, so a click runs the callback of the model last bound.
        binding.retryButton.setOnClickListener(view -> onRetryClick(this, view));
    }

    private static final void onRetryClick(RetryModel model, View view) {
        Intrinsics.checkNotNullParameter(model, "this$0");
        model.retryCallback.invoke();
    }

    protected void unbindRetryView(ItemCallingCodesErrorBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        // Clearing the listener first keeps a recycled button from invoking a stale callback.
        binding.retryButton.setOnClickListener(null);
        super.unbind((RootViewBinding) binding);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.ITEM_CALLING_CODES_ERROR;
    }

    public boolean equals(Object other) {
        // The callback is not compared, so two retry models with different callbacks count as
        // equal.
        return this == other || other instanceof RetryModel;
    }

    public int hashCode() {
        return 1;
    }
}
