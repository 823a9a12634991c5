/*
 * Lists SyvaNo entries with a ListAdapter, which diffs each submitted list using
 * SyvaNoDiffCallback. Each row shows the name and label, the headquarter and an optional image.
 * Tapping a row opens a popup menu whose edit-note and remove items are forwarded to
 * SyvaNoListener. The adapter also serves as the sticky-header lookup, giving an OrderGroup titled
 * with the city of the item at a position.
 */
package eu.syrelio.features.menu.syvano;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

import app.binding.SyvaNoItemBinding;

import app.core.Products;
import app.core.ResourceIds;

import app.util.StringBuilderKt;

import ui.list.StickyHeaderDecoration;

import eu.syrelio.api.model.SyvaNo;
import eu.syrelio.api.model.OrderGroup;

import favoritedriverlist.SyvaNoViewHolder;

public class SyvaNoAdapter extends ListAdapter<SyvaNo, SyvaNoViewHolder>
        implements StickyHeaderDecoration.ItemLookup {

    /**
     * Must be set before a popup item is chosen, because handleMenuItem calls it without a null
     * check.
     */
    private SyvaNoListener listener;

    public interface SyvaNoListener {
        void onRemove(SyvaNo syvaNo);

        void onEditNote(SyvaNo item);
    }

    public SyvaNoAdapter() {
        super(new SyvaNoDiffCallback());
    }

    private boolean handleMenuItem(SyvaNo syvaNo, MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == ResourceIds.editNoteItem) {
            listener.onEditNote(syvaNo);
            return true;
        } else if (itemId == ResourceIds.removeItem) {
            listener.onRemove(syvaNo);
            return true;
        }
        // Returning false leaves unknown menu ids to the popup's default handling.
        return false;
    }

    private void showPopupMenu(final SyvaNo syvaNo, View v) {
        PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
        popupMenu.setOnMenuItemClickListener(item -> handleMenuItem(syvaNo, item));
        popupMenu.getMenuInflater().inflate(Products.syvaNoMenu, popupMenu.getMenu());
        popupMenu.show();
    }

    @Override
    public OrderGroup getHeaderItem(int position) {
        // A new group is built on each call, holding only the city as its left title. The method
        // returns null if the lookup throws ArrayIndexOutOfBoundsException.
        try {
            OrderGroup group = new OrderGroup();
            SyvaNo driver = getItem(position);
            group.setLeftTitle(driver.getCity());
            return group;
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    @Override
    public SyvaNoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final SyvaNoItemBinding binding = SyvaNoItemBinding.inflateAndAttach(LayoutInflater.from(parent.getContext()), parent, false);
        return new SyvaNoViewHolder(binding);
    }

    public void bindItem(SyvaNoViewHolder viewHolder, int p) {
        SyvaNoItemBinding viewBinding = viewHolder.binding;
        final SyvaNo driver = getItem(p);
        final StringBuilder nameSb = new StringBuilder();
        // Name and label are passed with a bullet separator to appendNonBlank to form the row
        // title.
        StringBuilderKt.appendNonBlank(nameSb, "•", driver.getName(), driver.getLabel());
        viewBinding.name.setText(nameSb.toString());
        viewBinding.headquarter.setText(driver.getHeadquarter());

        // An empty or null image path hides the view; otherwise the view is shown and the image
        // loaded. Both branches set visibility, so recycled rows never keep a stale state.
        if (TextUtils.isEmpty(driver.getImage())) {
            viewBinding.image.setVisibility(View.GONE);
        } else {
            viewBinding.image.setVisibility(View.VISIBLE);
            viewBinding.image.loadImage(driver.getImage());
        }

        // The click listener captures this row's entry, so the popup acts on the item that was
        // bound when the tap happened.
        viewBinding.root.setOnClickListener(v -> showPopupMenu(driver, v));

    }

    public void setListener(SyvaNoListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SyvaNoViewHolder holder, int position) {
        bindItem(holder, position);
    }

    private static class SyvaNoDiffCallback extends DiffUtil.ItemCallback<SyvaNo> {

        @Override
        public boolean areItemsTheSame(@NonNull SyvaNo oldItem, @NonNull SyvaNo newItem) {
            return hasSameId(oldItem, newItem);
        }

        public boolean hasSameId(SyvaNo oldItem, SyvaNo newItem) {
            // Ids are compared without case, so "AB1" and "ab1" count as the same item. An old
            // item with a null id never matches, so its row is treated as replaced.
            return oldItem.getId() != null && oldItem.getId().equalsIgnoreCase(newItem.getId());
        }

        @Override
        public boolean areContentsTheSame(@NonNull SyvaNo oldItem, @NonNull SyvaNo newItem) {
            return hasSameContent(oldItem, newItem);
        }

        public boolean hasSameContent(SyvaNo oldItem, SyvaNo newItem) {
            // Contents count as unchanged only when hash codes are equal, so a row is redrawn when
            // a field covered by SyvaNo's hashCode changes.
            return oldItem.hashCode() == newItem.hashCode();
        }
    }
}
