/*
 * Binds the activity_terms_list tree, whose three TextView rows (imprint, privacy, terms) sit
 * under a LinearLayout root. Each inflate variant inflates without attaching, adds the root to the
 * parent only when asked, and then calls bind. bind fetches the rows in a fixed order and gives up
 * at the first missing one.
 */
package eu.syrelio.databinding;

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
 * View binding for the activity_terms_list layout: its views by id, looked up once when bound.
 */
public final class ActivityTermsListBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * All three rows share the TextView type, so only the id used in bind decides which row each
     * field holds.
     */
    @NonNull
    public final TextView imprintItem;

    @NonNull
    public final TextView privacyItem;

    @NonNull
    public final TextView termsItem;

    private ActivityTermsListBinding(@NonNull LinearLayout rootView, @NonNull TextView imprintItem, @NonNull TextView privacyItem, @NonNull TextView termsItem) {
        this.rootView = rootView;
        this.imprintItem = imprintItem;
        this.privacyItem = privacyItem;
        this.termsItem = termsItem;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTermsListBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back unattached and without parent-derived layout params; callers such as
        // setContentView(getRoot()) attach it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTermsListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView means the view returned here
        // is always the layout root, never the parent, so bind receives the right view.
        View root = inflater.inflate(R.layout.activity_terms_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityTermsListBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityTermsListBinding bind(@NonNull View rootView) {
        // id tracks the current lookup. After a break from the labelled block it names the missing
        // row, for example termsItem when the first two rows exist.
        int id;
        missingId: {
            id = R.id.imprintItem;
            TextView imprintItem = ViewFinder.findChildViewById(rootView, id);
            if (imprintItem == null) {
                break missingId;
            }

            id = R.id.privacyItem;
            TextView privacyItem = ViewFinder.findChildViewById(rootView, id);
            if (privacyItem == null) {
                break missingId;
            }

            id = R.id.termsItem;
            TextView termsItem = ViewFinder.findChildViewById(rootView, id);
            if (termsItem == null) {
                break missingId;
            }

            // Reached only when all three lookups returned non-null; the cast fails with
            // ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityTermsListBinding((LinearLayout) rootView, imprintItem, privacyItem, termsItem);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
