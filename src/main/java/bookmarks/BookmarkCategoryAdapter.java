/*
 * Feeds a list of BookmarkCategory objects to an Android list view. setCategories swaps in the
 * list and asks for a refresh. The view then calls getCount, and getView for each position, which
 * inflates a row and fills in the category's name and icon.
 */
package bookmarks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.binding.ItemBookmarkCategoryBinding;

import eu.syrelio.api.model.BookmarkCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BookmarkCategoryAdapter extends BaseAdapter
{
    private List categories = Collections.emptyList();
    private Context context;

    public BookmarkCategoryAdapter(Context c)
    {
        categories = new ArrayList<BookmarkCategory>();
        context = c;
    }

    @Override
    public BookmarkCategory getItem(int i) {
        return (BookmarkCategory) categories.get(i);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then notifies observers so the view
     * redraws. Passing null makes the next getCount throw a NullPointerException.
     */
    public void setCategories(List cats)
    {
        categories = cats;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemBookmarkCategoryBinding binding = ItemBookmarkCategoryBinding.inflate(LayoutInflater.from(context), parent, false);

        BookmarkCategory category = (BookmarkCategory) categories.get(position);
        binding.nameView.setText(category.getName());
        binding.iconView.setIcon(category.getIcon());

        return binding.getRoot();
    }
}
