/*
 * Wraps one inflated include_error_products layout, a LinearLayout root with a single Button
 * child, so callers reach the button without doing their own lookup. The inflate methods create
 * the view tree and hand it to bind, which is also the entry point for a root inflated elsewhere.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the include_error_products layout: its views by id, looked up once when bound.
 */
public final class IncludeErrorProductsBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Non-null for the binding's lifetime: bind throws instead of constructing a binding when no
     * view carries R.id.button.
     */
    @NonNull
    public final Button button;

    private IncludeErrorProductsBinding(@NonNull LinearLayout rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static IncludeErrorProductsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludeErrorProductsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.include_error_products, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static IncludeErrorProductsBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static IncludeErrorProductsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            // The result is assigned to a Button, so a view of another class under this id fails
            // with ClassCastException rather than reaching the missing-view message.
            Button button = ViewFinder.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            return new IncludeErrorProductsBinding((LinearLayout) rootView, button);
        }
        // Runs only after the break, with id still holding R.id.button, the single id this layout
        // checks.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
