/*
 * Wraps an inflated payment_method_type_header layout, a LinearLayout holding one TextView. The
 * inflate overloads and inflateAndAttach all end in bind. bind finds the text view and passes it
 * with the root to the private constructor, so no instance exists without both.
 */
package databinding;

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
 * View binding for the payment_method_type_header layout: its views by id, looked up once when bound.
 */
public final class TextHeaderBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView text;

    private TextHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, inflate creates no layout params for the root and attaches it
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextHeaderBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attach is false so the returned view is the layout root, not the parent. The parent
        // supplies layout params only, and attaching is done below by addView. attachToParent true
        // with a null parent throws at addView.
        View root = inflater.inflate(R.layout.payment_method_type_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static TextHeaderBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static TextHeaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is assigned first so the message built after a break names this view.
            id = R.id.text;
            TextView text = ViewFinder.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a view that is not a
            // LinearLayout.
            return new TextHeaderBinding((LinearLayout) rootView, text);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
