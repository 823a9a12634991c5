/*
 * Holds the views of one syva_no_item row so they are looked up once per row. The inflate methods
 * create the layout and pass its root to bind. Bind checks that headquarter, image and name exist,
 * then wraps the root LinearLayout together with them.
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
 * View binding for the syva_no_item layout: its views by id, looked up once when bound.
 */
public final class SyvaNoItemBinding implements RootViewBinding {

    /**
     * Private copy of the root, returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    /** The row's root view, as the adapter reads it. */
    @NonNull
    public final LinearLayout root;

    /**
     * Text view found under the id headquarter.
     */
    @NonNull
    public final TextView headquarter;

    /**
     * Custom image view found under the id image.
     */
    @NonNull
    public final TaxiImageView image;

    @NonNull
    public final TextView name;

    private SyvaNoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView headquarter, @NonNull TaxiImageView image, @NonNull TextView name) {
        this.rootView = rootView;
        // The public field and the private one refer to the same LinearLayout.
        this.root = rootView;
        this.headquarter = headquarter;
        this.image = image;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SyvaNoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SyvaNoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the layout params come from parent. Attaching is done
        // below only on request, and then parent must not be null.
        View root = inflater.inflate(R.layout.syva_no_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static SyvaNoItemBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static SyvaNoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookups run in the order headquarter, image, name, so when several views are
            // missing only the first one is reported.
            id = R.id.headquarter;
            TextView headquarter = ViewFinder.findChildViewById(rootView, id);
            if (headquarter == null) {
                break missingId;
            }

            id = R.id.image;
            TaxiImageView image = ViewFinder.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewFinder.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new SyvaNoItemBinding((LinearLayout) rootView, headquarter, image, name);
        }
        // Id holds the lookup that failed, and its resource name goes into the exception message.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
