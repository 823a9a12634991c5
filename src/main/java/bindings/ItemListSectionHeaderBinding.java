/*
 * Binds the item_list_section_header layout: its LinearLayout root and one required name text
 * view. inflate creates the layout and delegates to bind. bind finds the name view by id and wraps
 * it with the root, or throws an exception naming the id when the view cannot be found.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the item_list_section_header layout: its views by id, looked up once when bound.
 */
public final class ItemListSectionHeaderBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView name;

    private ItemListSectionHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView name) {
        this.rootView = rootView;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListSectionHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent while not attaching gives the root layout parameters for that parent.
        // The explicit addView below needs parent non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_list_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemListSectionHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemListSectionHeaderBinding bind(@NonNull View rootView) {
        // Only one view is looked up, so on failure id is always R.id.name.
        int id;
        missingId: {
            id = R.id.name;
            TextView name = ViewFinder.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            return new ItemListSectionHeaderBinding((LinearLayout) rootView, name);
        }
        // getResourceName turns the numeric id into the full resource name used in the
        // NullPointerException message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
