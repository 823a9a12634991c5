/*
 * Bottom sheet listing bookmark categories; tapping one closes the sheet and hands that category
 * to a CategoryListener. The categories and listener are held only in fields set through setters,
 * not in the arguments bundle. setCategories must therefore be called before the view is created,
 * because setupList reads the list then.
 */
package eu.syrelio.features.menu.bookmarks.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import app.binding.CategoryDialogBinding;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import bookmarks.BookmarkCategoryAdapter;

import eu.syrelio.api.model.BookmarkCategory;

import java.util.List;

public class BookmarkCategoryDialog extends BottomSheetDialogFragment {

    private List categories;
    private BookmarkCategoryAdapter categoryAdapter;
    private CategoryListener listener;

    public interface CategoryListener {

        void onCategoryChosen(BookmarkCategory bookmarkCategory);
    }

    /**
     * Dismisses first and then reports the chosen category. The tapped row index is used directly
     * on categories, which relies on the adapter rows following that list's order.
     */
    private void onCategorySelected(AdapterView adapterView, View view, int i, long j) {
        dismiss();
        if (listener != null) {
            listener.onCategoryChosen((BookmarkCategory) categories.get(i));
        }
    }

    public static BookmarkCategoryDialog newInstance() {
        Bundle bundle = new Bundle();
        BookmarkCategoryDialog categoryDialog = new BookmarkCategoryDialog();
        categoryDialog.setArguments(bundle);
        return categoryDialog;
    }

    private void setupList(CategoryDialogBinding categoryDialogBinding) {
        // Gives the adapter the same list reference, so row index and category index line up.
        categoryAdapter = new BookmarkCategoryAdapter(getActivity());
        categoryAdapter.setCategories(categories);
        categoryDialogBinding.categoryList.setAdapter(categoryAdapter);
        categoryDialogBinding.categoryList.setOnItemClickListener((adapterView, view, i, j) -> onCategorySelected(adapterView, view, i, j));
    }

    public void setCategories(List list) {
        categories = list;
    }

    public void setListener(CategoryListener listener2) {
        listener = listener2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A recreated instance has no categories or listener, because those were never saved, so
        // it closes itself at once.
        if (bundle != null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CategoryDialogBinding categoryDialogBinding = CategoryDialogBinding.inflate(LayoutInflater.from(getContext()), viewGroup, false);
        setupList(categoryDialogBinding);
        return categoryDialogBinding.getRoot();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }
}
