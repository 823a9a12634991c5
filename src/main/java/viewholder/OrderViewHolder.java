package viewholder;

import androidx.recyclerview.widget.RecyclerView;

import databinding.OrderItemBinding;

/**
 * Row of the order history list; keeps the row's binding for HistoryListAdapter to fill.
 */
public final class OrderViewHolder extends RecyclerView.ViewHolder {

    public final OrderItemBinding binding;

    public OrderViewHolder(OrderItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
