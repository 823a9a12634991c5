/*
 * Inflates the list_item_with_secondary_action layout, or wraps one already inflated, and keeps
 * its LinearLayout root with two TextViews (text, subtitle), an ImageView (lineIcon) and an
 * ImageButton (actionSecondary). All inflate paths meet in bind, which finds the four children and
 * alone calls the private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the list_item_with_secondary_action layout: its views by id, looked up once when bound.
 */
public final class ListItemWithSecondaryActionBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView lineIcon;

    @NonNull
    public final ImageButton actionSecondary;

    /**
     * The constructor is private, so an instance exists only once bind has found every child.
     */
    private ListItemWithSecondaryActionBinding(@NonNull LinearLayout rootView, @NonNull TextView text, @NonNull TextView subtitle, @NonNull ImageView lineIcon, @NonNull ImageButton actionSecondary) {
        this.rootView = rootView;
        this.text = text;
        this.subtitle = subtitle;
        this.lineIcon = lineIcon;
        this.actionSecondary = actionSecondary;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListItemWithSecondaryActionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater builds no layout params for the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListItemWithSecondaryActionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets parent only to make layout params and does not attach. The addView
        // below does that when asked, and it needs parent to be non-null.
        View root = inflater.inflate(R.layout.list_item_with_secondary_action, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ListItemWithSecondaryActionBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ListItemWithSecondaryActionBinding bind(@NonNull View rootView) {
        int id;
        // Each view is looked up in field order, and id always holds the id being tried. After a
        // break, id names the first missing view, and later views are never checked.
        missingId: {
            id = R.id.text;
            TextView text = ViewFinder.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewFinder.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.lineIcon;
            ImageView lineIcon = ViewFinder.findChildViewById(rootView, id);
            if (lineIcon == null) {
                break missingId;
            }

            id = R.id.actionSecondary;
            ImageButton actionSecondary = ViewFinder.findChildViewById(rootView, id);
            if (actionSecondary == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here.
            return new ListItemWithSecondaryActionBinding((LinearLayout) rootView, text, subtitle, lineIcon, actionSecondary);
        }
        // The message is 'Missing required view with ID: ' joined to the full resource name, for
        // example one ending in ':id/lineIcon' when that view is absent.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
