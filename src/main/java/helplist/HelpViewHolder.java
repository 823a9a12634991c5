package helplist;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.RelativeTextBinding;

/**
 * Row of the help list; keeps the row's binding for HelpAdapter to fill.
 */
public final class HelpViewHolder extends RecyclerView.ViewHolder {

    public final RelativeTextBinding binding;

    public HelpViewHolder(RelativeTextBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
