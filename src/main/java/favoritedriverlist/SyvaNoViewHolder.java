package favoritedriverlist;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SyvaNoItemBinding;

/**
 * Row of the favourite driver list; keeps the row's binding for SyvaNoAdapter to fill.
 */
public final class SyvaNoViewHolder extends RecyclerView.ViewHolder {

    public final SyvaNoItemBinding binding;

    public SyvaNoViewHolder(SyvaNoItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
