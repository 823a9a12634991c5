/*
 * Shows a list of bookmarks as cards in a RecyclerView and turns taps on them into calls on a
 * Listener. The list is replaced whole through setBookmarks, or synced item by item through
 * updateBookmarks, which removes, inserts and then moves single rows so that each change gets its
 * own notification. The editable flag, fixed at construction, decides whether the back button is
 * shown and whether a row tap means click or remove. When not editable, rows whose zip is not in
 * allowedZips are dimmed and disabled.
 */
package eu.syrelio.features.menu.bookmarks;

import app.delegate.TextKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.TaxiCardBinding;

import eu.syrelio.api.model.Address;
import eu.syrelio.api.model.AllowedZip;
import eu.syrelio.api.model.Bookmark;

import holders.ComponentHolder;

import java.util.ArrayList;
import java.util.List;

import app.core.DrawableIds;

public class BookmarksAdapter extends RecyclerView.Adapter {

    private Listener listener;
    private boolean showLabels;

    /**
     * Raw list of AllowedZip entries; null or empty means every bookmark is allowed.
     */
    private final List allowedZips;
    /**
     * Backing list for the rows; insert, move and remove change it in place and then send the
     * matching notification.
     */
    private List bookmarks;
    private boolean editable;

    public BookmarksAdapter(boolean showLabels, List allowedZips, boolean editable) {
        this.showLabels = showLabels;
        this.allowedZips = allowedZips;
        this.editable = editable;
        bookmarks = new ArrayList();
    }

    /**
     * Used only when not editable. It replaces the row listener set in bindBookmark with one that
     * removes the bookmark, which is the same action dispatchAction takes in that mode.
     */
    private void updateButtonState(final TaxiCardBinding taxiCardBinding, final Bookmark bookmark) {
        if (isAllowed(bookmark)) {
            taxiCardBinding.subtitleText.setVisibility(View.GONE);
            taxiCardBinding.rowFirst.setEnabled(true);
            taxiCardBinding.rowFirst.setAlpha(1.0f);
            taxiCardBinding.rowFirst.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    BookmarksAdapter.this.dispatchDelete(bookmark, view);
                }
            });
            return;
        }
        // A disallowed row gets no listener, is disabled, drawn at half alpha, and shows its
        // subtitle.
        taxiCardBinding.rowFirst.setOnClickListener(null);
        taxiCardBinding.rowFirst.setEnabled(false);
        taxiCardBinding.subtitleText.setVisibility(View.VISIBLE);
        taxiCardBinding.rowFirst.setAlpha(0.5f);
    }

    /**
     * Called with a Bookmark, so Bookmark must be an Address. The match is exact string equality
     * of zips, and the first hit returns true.
     */
    private boolean isAllowed(Address address) {
        List list = allowedZips;
        if (list == null || list.isEmpty()) {
            return true;
        }
        for (AllowedZip zip : (List<AllowedZip>) allowedZips) {
            if (zip.getZip().equals(address.getZip())) {
                return true;
            }
        }
        return false;
    }

    private void dispatchDelete(Bookmark bookmark, View view) {
        if (listener != null) {
            listener.onBookmarkRemoved(bookmark);
        }
    }

    /**
     * Fired from the back button, which onCreateViewHolder makes visible only in editable mode.
     * The position is read at tap time, not at bind time.
     */
    private void dispatchClick(TaxiCardBinding taxiCardBinding, Bookmark bookmark, ComponentHolder componentHolder, View view) {
        if (listener != null) {
            listener.onBookmarkClicked(taxiCardBinding.backButton, bookmark, componentHolder.getAdapterPosition());
        }
    }

    /**
     * The same row tap means open in editable mode and delete otherwise, and both go through the
     * listener.
     */
    private void dispatchAction(TaxiCardBinding taxiCardBinding, Bookmark bookmark, ComponentHolder componentHolder, View view) {
        Listener listener2 = listener;
        if (listener2 == null) {
            return;
        }
        if (editable) {
            listener2.onBookmarkClicked(taxiCardBinding.backButton, bookmark, componentHolder.getAdapterPosition());
        } else {
            listener2.onBookmarkRemoved(bookmark);
        }
    }

    @Override
    public int getItemCount() {
        return bookmarks.size();
    }

    @Override
    public long getItemId(int i) {
        // The ID is just the position, so it changes whenever items move.
        return i;
    }

    @Override
    public int getItemViewType(int i) {
        return 1;
    }

    public void insertBookmark(int i, Bookmark bookmark) {
        bookmarks.add(i, bookmark);
        notifyItemInserted(i);
    }

    /**
     * Walks the target list in order and inserts each absent bookmark at its target index. For
     * example, rows [A, C] with list [A, B, C] put B at index 1. Membership uses Bookmark.equals.
     */
    private void insertMissing(List list) {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Bookmark bookmark = (Bookmark) list.get(i);
            if (!bookmarks.contains(bookmark)) {
                insertBookmark(i, bookmark);
            }
        }
    }

    /**
     * Runs from the end so that later slots settle first. For example, rows [B, A] with list [A,
     * B]: at index 1, B sits at 0 and moves to 1, giving [A, B]; at index 0, A is already in
     * place.
     */
    private void moveItems(List list) {
        for (int size = list.size() - 1; size >= 0; size--) {
            Bookmark bookmark = (Bookmark) list.get(size);
            int indexOf = bookmarks.indexOf(bookmark);
            if (indexOf >= 0 && indexOf != size) {
                moveBookmark(indexOf, size);
            }
        }
    }

    private void removeMissing(List list) {
        // Iterates downward so removing an index does not shift the ones still to be checked.
        for (int size = bookmarks.size() - 1; size >= 0; size--) {
            if (!list.contains((Bookmark) bookmarks.get(size))) {
                removeBookmark(size);
            }
        }
    }

    // Syncs the shown items with the given list: removes, inserts, then reorders.
    public void updateBookmarks(List list) {
        // Removal runs before insertion so the insert indices match a list that holds only
        // surviving items.
        removeMissing(list);
        insertMissing(list);
        moveItems(list);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindBookmark((ComponentHolder) viewHolder, i);
    }

    public void moveBookmark(int i, int i2) {
        Bookmark bookmark = (Bookmark) bookmarks.remove(i);
        bookmarks.add(i2, bookmark);
        notifyItemMoved(i, i2);
    }

    /**
     * Reads the bookmark at the holder's current adapter position rather than at the index passed
     * in. The click lambdas capture that bookmark.
     */
    public void bindBookmark(ComponentHolder zusatzCardComponent, int i) {
        final TaxiCardBinding binding = zusatzCardComponent.component;
        final Bookmark bookmark = (Bookmark) bookmarks.get(zusatzCardComponent.getAdapterPosition());
        binding.dateText.setText(bookmark.getName());
        binding.amountText.setText(bookmark.getFullAddress());
        // A label is shown only when labels are enabled and the bookmark's label is non-empty;
        // otherwise the title view is hidden.
        if (showLabels && TextKt.isNotNullOrEmpty(bookmark.getLabel())) {
            binding.titleText.setText(bookmark.getLabel());
            binding.titleText.setVisibility(View.VISIBLE);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
        String icon = bookmark.getIcon();
        binding.imageView.loadIcon(icon, DrawableIds.bookmarkIcon);
        binding.backButton.setOnClickListener(event -> dispatchClick(binding, bookmark, zusatzCardComponent, event));
        binding.rowFirst.setOnClickListener(event -> dispatchAction(binding, bookmark, zusatzCardComponent, event));
        if (!editable) {
            updateButtonState(binding, bookmark);
        }
    }

    @Override
    public ComponentHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ComponentHolder ComponentHolder = new ComponentHolder(TaxiCardBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false));
        if (editable) {
            ComponentHolder.component.backButton.setVisibility(View.VISIBLE);
        } else {
            ComponentHolder.component.backButton.setVisibility(View.GONE);
        }
        return ComponentHolder;
    }

    public Bookmark removeBookmark(int i) {
        Bookmark bookmark = (Bookmark) bookmarks.remove(i);
        // Removing the first row triggers a full refresh; any other index gets a single removal
        // notification.
        if (i == 0) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(i);
        }
        return bookmark;
    }

    public void setListener(Listener bookmarkClickedListener) {
        listener = bookmarkClickedListener;
    }

    /**
     * Keeps the given list itself as the backing list, so later edits through this adapter change
     * the caller's list too.
     */
    public void setBookmarks(List list) {
        bookmarks = list;
        notifyDataSetChanged();
    }

    public interface Listener {

        void onBookmarkClicked(View view, Bookmark bookmark, int position);

        void onBookmarkRemoved(Bookmark bookmark);
    }
}
