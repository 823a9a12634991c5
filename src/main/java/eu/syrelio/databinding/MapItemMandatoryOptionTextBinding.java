/*
 * Binds the text option layout: a LinearLayout root with one TextView under R.id.textLayout. Each
 * inflate path ends in bind, which returns a binding with a non-null textLayout or throws a
 * NullPointerException naming the missing id.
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
 * View binding for the map_item_mandatory_option_text layout: its views by id, looked up once when bound.
 */
public final class MapItemMandatoryOptionTextBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView textLayout;

    private MapItemMandatoryOptionTextBinding(@NonNull LinearLayout rootView, @NonNull TextView textLayout) {
        this.rootView = rootView;
        this.textLayout = textLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapItemMandatoryOptionTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapItemMandatoryOptionTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Not attaching during inflate keeps root as the layout's own root for bind. A non-null
        // parent is used only for layout params.
        View root = inflater.inflate(R.layout.map_item_mandatory_option_text, parent, false);
        // A true flag requires a non-null parent, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MapItemMandatoryOptionTextBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MapItemMandatoryOptionTextBinding bind(@NonNull View rootView) {
        int id;
        // When textLayout is not found, the break jumps to the throw, and id still holds
        // R.id.textLayout for the message.
        missingId: {
            id = R.id.textLayout;
            TextView textLayout = ViewFinder.findChildViewById(rootView, id);
            if (textLayout == null) {
                break missingId;
            }

            // Succeeds only if the root is a LinearLayout; otherwise the cast throws
            // ClassCastException.
            return new MapItemMandatoryOptionTextBinding((LinearLayout) rootView, textLayout);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
