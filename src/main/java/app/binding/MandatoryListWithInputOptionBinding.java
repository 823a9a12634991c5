/*
 * Binds the mandatory_option_list_with_input layout. Under a LinearLayout root it finds an
 * ImageView at icon, a MaterialCardView at optionCard and TextViews at title and value. Every
 * inflate path ends in bind, which looks these up in that order, stores them in final fields and
 * builds the binding only when all four are present. Otherwise the first missing id is named in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the mandatory_option_list_with_input layout: its views by id, looked up once when bound.
 */
public final class MandatoryListWithInputOptionBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialCardView optionCard;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView value;

    /**
     * Reached only from bind with four checked views, so the public fields are never null on a
     * returned binding.
     */
    private MandatoryListWithInputOptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull MaterialCardView optionCard, @NonNull TextView title, @NonNull TextView value) {
        this.rootView = rootView;
        this.icon = icon;
        this.optionCard = optionCard;
        this.title = title;
        this.value = value;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MandatoryListWithInputOptionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MandatoryListWithInputOptionBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout root for bind. A true
        // attachToParent with a null parent fails at addView with NullPointerException.
        View root = inflater.inflate(R.layout.mandatory_option_list_with_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MandatoryListWithInputOptionBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MandatoryListWithInputOptionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewFinder.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.optionCard;
            MaterialCardView optionCard = ViewFinder.findChildViewById(rootView, id);
            if (optionCard == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // Example: with title present but value absent, three lookups succeed, id becomes
            // R.id.value, and the message names value. Had optionCard been missing too, optionCard
            // would be named, and neither title nor value would be searched.
            id = R.id.value;
            TextView value = ViewFinder.findChildViewById(rootView, id);
            if (value == null) {
                break missingId;
            }

            return new MandatoryListWithInputOptionBinding((LinearLayout) rootView, icon, optionCard, title, value);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
