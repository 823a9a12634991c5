package overview;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemBinding;

/**
 * A row of the payment method overview; it keeps the row's binding so the adapter can fill it.
 */
public class OverviewPaymentMethodViewHolder extends RecyclerView.ViewHolder {
    private final ItemBinding binding;

    public OverviewPaymentMethodViewHolder(ItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public ItemBinding getBinding() {
        return binding;
    }
}
