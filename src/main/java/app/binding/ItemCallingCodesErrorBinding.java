/*
 * Gives typed access to the item_calling_codes_error layout, a LinearLayout root with one Button
 * found by the id retryButton. Both inflate overloads and inflateAndAttach funnel into bind, which
 * finds the button once and stores it in a final field, so later code reads the field instead of
 * searching again. A missing button ends in a NullPointerException carrying its resource name.
 */
package app.binding;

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
 * View binding for the item_calling_codes_error layout: its views by id, looked up once when bound.
 */
public final class ItemCallingCodesErrorBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button retryButton;

    /**
     * Private, so bind is the only way to build one, and bind passes in only views it has already
     * checked for null.
     */
    private ItemCallingCodesErrorBinding(@NonNull LinearLayout rootView, @NonNull Button retryButton) {
        this.rootView = rootView;
        this.retryButton = retryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemCallingCodesErrorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCallingCodesErrorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so inflate returns the layout's own root, not parent,
        // for bind to cast. When attachToParent is true the root is added by hand, and a null
        // parent then throws at addView.
        View root = inflater.inflate(R.layout.item_calling_codes_error, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ItemCallingCodesErrorBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ItemCallingCodesErrorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.retryButton;
            Button retryButton = ViewFinder.findChildViewById(rootView, id);
            if (retryButton == null) {
                break missingId;
            }

            return new ItemCallingCodesErrorBinding((LinearLayout) rootView, retryButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
