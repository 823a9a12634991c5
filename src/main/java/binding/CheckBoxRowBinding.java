/*
 * Inflates the predefined_message layout, or wraps one already inflated, and keeps its
 * LinearLayout root and one CheckBox, exposed under the name text. Both inflate methods end in
 * bind, which is the only caller of the private constructor.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the predefined_message layout: its views by id, looked up once when bound.
 */
public final class CheckBoxRowBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * A CheckBox is a TextView, so callers can set its label through this field as well as its
     * checked state.
     */
    @NonNull
    public final CheckBox text;

    private CheckBoxRowBinding(@NonNull LinearLayout rootView, @NonNull CheckBox text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckBoxRowBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated against parent but not attached, so the root takes layout params
        // from that parent. The attach, when asked for, is the addView below, and it needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.predefined_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static CheckBoxRowBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static CheckBoxRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.text;
            CheckBox text = ViewFinder.findChildViewById(rootView, id);
            if (text == null) {
                break missingId;
            }

            return new CheckBoxRowBinding((LinearLayout) rootView, text);
        }
        // This line is reached only through break missingId, so id here is always R.id.text, the
        // one lookup this binding makes.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
