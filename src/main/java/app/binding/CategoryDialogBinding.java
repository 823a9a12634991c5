/*
 * Wraps the category_dialog layout, a LinearLayout root holding one ListView. Both inflate paths
 * inflate detached, attach only if asked, and then run bind, which builds the binding or throws if
 * the list is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the category_dialog layout: its views by id, looked up once when bound.
 */
public final class CategoryDialogBinding implements RootViewBinding {

    /**
     * Root of the layout, handed out by getRoot without a cast.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ListView categoryList;

    /**
     * Reached only from bind, after categoryList was found, so the field is never null.
     */
    private CategoryDialogBinding(@NonNull LinearLayout rootView, @NonNull ListView categoryList) {
        this.rootView = rootView;
        this.categoryList = categoryList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoryDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout root rather than parent.
        View root = inflater.inflate(R.layout.category_dialog, parent, false);
        // A null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static CategoryDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static CategoryDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Set before the lookup so that, on failure, the thrown message can name categoryList.
            id = R.id.categoryList;
            ListView categoryList = ViewFinder.findChildViewById(rootView, id);
            if (categoryList == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails here with ClassCastException.
            return new CategoryDialogBinding((LinearLayout) rootView, categoryList);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
