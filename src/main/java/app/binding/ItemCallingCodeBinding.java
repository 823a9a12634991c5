/*
 * Binds the item_calling_code layout, a LinearLayout holding a checkmark image and two texts, into
 * final fields assigned once by the private constructor. inflate creates the view tree, adds it to
 * parent if attachToParent is true, and then calls bind. bind looks up checkmark, flag and title
 * in that order and throws on the first one not found, naming it by resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the item_calling_code layout: its views by id, looked up once when bound.
 */
public final class ItemCallingCodeBinding implements RootViewBinding {

    /**
     * Stored after bind casts the incoming root to LinearLayout; returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView checkmark;

    @NonNull
    public final TextView flag;

    @NonNull
    public final TextView title;

    private ItemCallingCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView checkmark, @NonNull TextView flag, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkmark = checkmark;
        this.flag = flag;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallingCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent; callers attach getRoot themselves.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallingCodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the returned view is this layout's root even with a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_calling_code, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemCallingCodeBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemCallingCodeBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup so it names the failed view after a break.
        int id;
        missingId: {
            id = R.id.checkmark;
            ImageView checkmark = ViewFinder.findChildViewById(rootView, id);
            if (checkmark == null) {
                break missingId;
            }

            id = R.id.flag;
            TextView flag = ViewFinder.findChildViewById(rootView, id);
            if (flag == null) {
                break missingId;
            }

            // Example: with checkmark and flag found and title missing, id is R.id.title at the
            // break, so the exception names title.
            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            return new ItemCallingCodeBinding((LinearLayout) rootView, checkmark, flag, title);
        }
        // The id left over from the failed lookup is turned into a qualified resource name here.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
