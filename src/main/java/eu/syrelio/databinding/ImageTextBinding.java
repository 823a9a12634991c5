/*
 * Inflates the call_only_number layout, or wraps one already inflated, and holds its LinearLayout
 * root with the two TextViews title and titleText. inflate always finishes in bind. bind finds
 * both views or throws with the missing one's name, so a returned binding has no null fields.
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
 * View binding for the call_only_number layout: its views by id, looked up once when bound.
 */
public final class ImageTextBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView titleText;

    /**
     * Reached only from bind, with both TextViews already non-null.
     */
    private ImageTextBinding(@NonNull LinearLayout rootView, @NonNull TextView title, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.title = title;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here regardless of attachToParent, so adding to parent is done by
        // hand below and the returned View is the layout root.
        View root = inflater.inflate(R.layout.call_only_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ImageTextBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // title is looked up first. If both are missing, the error names title, since the
            // break happens before id is set to titleText.
            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = ViewFinder.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // A non-LinearLayout root fails this cast with ClassCastException.
            return new ImageTextBinding((LinearLayout) rootView, title, titleText);
        }
        // Reads id as left by the block, so it names the view whose lookup returned null.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
