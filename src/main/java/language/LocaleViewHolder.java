/*
 * Holds the inflated ItemLocaleBinding for one locale row. It hands the row's root view to
 * RecyclerView and exposes the binding so adapters can set its text and click listener.
 */
package language;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemLocaleBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LocaleViewHolder extends RecyclerView.ViewHolder {
    private final ItemLocaleBinding binding;

    public LocaleViewHolder(ItemLocaleBinding itemLocaleBinding) {
        super(itemLocaleBinding.getRoot());
        Intrinsics.checkNotNullParameter(itemLocaleBinding, "binding");
        this.binding = itemLocaleBinding;
    }

    public final ItemLocaleBinding getBinding() {
        return this.binding;
    }
}
