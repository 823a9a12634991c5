/*
 * Inflates the address_item layout, or wraps one already inflated, and keeps its LinearLayout root
 * with an icon ImageView and two TextViews, text and subtext. Each inflate path ends in bind,
 * which is the only caller of the private constructor.
 */
package binding;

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
 * View binding for the address_item layout: its views by id, looked up once when bound.
 */
public final class AddressBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final TextView subtext;

    private AddressBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView text, @NonNull TextView subtext) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
        this.subtext = subtext;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddressBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a parent and is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.address_item, parent, false);
        if (attachToParent) {
            // Attaching here, rather than inside the inflater call, keeps the root's layout params
            // from the parent. A null parent with attachToParent true throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static AddressBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static AddressBinding bind(@NonNull View rootView) {
        int id;
        // Views are looked up in the order icon, text, subtext. The first null one ends the block,
        // so only that view is named even when later ones are missing too.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = ViewFinder.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.subtext;
            TextView subtext = ViewFinder.findChildViewById(rootView, id);
            if (subtext == null) {
                break missingId;
            }

            return new AddressBinding((LinearLayout) rootView, icon, text, subtext);
        }
        // getResourceName gives the package:type/entry form, so a missing subtext yields a message
        // ending in ':id/subtext'. An id unknown to the resources throws
        // Resources.NotFoundException instead.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
