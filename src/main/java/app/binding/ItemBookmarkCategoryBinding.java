/*
 * Holds typed references to the two children of the item_bookmark_category layout: a custom image
 * view and a name text under a LinearLayout root. The inflate overloads create the tree, add it to
 * parent only when attachToParent is true, then call bind. bind checks the image view before the
 * text and throws naming the first missing one, so a returned binding always has both.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.customviews.imageview.TaxiImageView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the item_bookmark_category layout: its views by id, looked up once when bound.
 */
public final class ItemBookmarkCategoryBinding implements RootViewBinding {

    /**
     * bind casts its argument to LinearLayout before storing it here.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TaxiImageView iconView;

    @NonNull
    public final TextView nameView;

    private ItemBookmarkCategoryBinding(@NonNull LinearLayout rootView, @NonNull TaxiImageView iconView, @NonNull TextView nameView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.nameView = nameView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemBookmarkCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless inflation: nothing is attached and no container layout params are made.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemBookmarkCategoryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return this layout's own root even when parent is
        // non-null.
        View root = inflater.inflate(R.layout.item_bookmark_category, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemBookmarkCategoryBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemBookmarkCategoryBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress so the error path can name it.
        int id;
        missingId: {
            id = R.id.iconView;
            TaxiImageView iconView = ViewFinder.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            // Example: with iconView found and nameView missing, id is R.id.nameView at the break
            // and the message names nameView.
            id = R.id.nameView;
            TextView nameView = ViewFinder.findChildViewById(rootView, id);
            if (nameView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new ItemBookmarkCategoryBinding((LinearLayout) rootView, iconView, nameView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
