/*
 * Shows a flat list of Help entries as single text rows and reports taps through a listener.
 * setItems swaps the whole list and redraws every row. Each bound row captures its own item, so a
 * tap passes that entry to the listener set by setListener.
 */
package eu.syrelio.features.menu.help;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.RelativeTextBinding;

import eu.syrelio.api.model.Help;

import helplist.HelpViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HelpAdapter extends RecyclerView.Adapter<HelpViewHolder> {

    /**
     * Raw list holding Help objects. It starts empty, so getItemCount is 0 before setItems is
     * called.
     */
    private List helps;
    private Context context;
    private HelpItemListener listener;

    public interface HelpItemListener {
        /**
         * Callback, when item is clicked
         * @param item the item
         */
        void onItemClick(Help item);
    }

    public HelpAdapter(final Context context) {
        this.context = context;
        this.helps = new ArrayList<Help>();
    }

    @Override
    public HelpViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final RelativeTextBinding binding = RelativeTextBinding.inflateAndAttach(LayoutInflater.from(context), parent, false);
        return new HelpViewHolder(binding);
    }

    public void bindItem(HelpViewHolder viewHolder, int adapterPosition) {
        RelativeTextBinding binding = viewHolder.binding;
        // The item is looked up by the holder's current adapter position, not by the position
        // argument.
        final Help item = (Help) this.helps.get(viewHolder.getAdapterPosition());
        binding.text.setText(item.getTitle());
        binding.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored until setListener has been called.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public void setListener(HelpItemListener listener) {
        this.listener = listener;
    }

    /**
     * The id is the position itself, so with stable ids enabled an entry's id changes when the
     * list order changes.
     */
    public long getItemId(int p) {
        return p;
    }

    public void setItems(List helps) {
        this.helps = helps;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull HelpViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public int getItemCount() {
        return helps.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }
}
