/*
 * Holds the views of the mandatory_option_template layout: a LinearLayout root, a ProgressButton
 * at actionContinue, a MaterialCardView at card, a FrameLayout at optionContainer and a TextView
 * at title. All inflate variants pass the new root to bind, which searches those ids in order and
 * creates the binding only once all four are found. The first id not found is reported by resource
 * name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;
import eu.syrelio.R;
import eu.syrelio.common.ProgressButton;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the mandatory_option_template layout: its views by id, looked up once when bound.
 */
public final class MandatoryOptionTemplateBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressButton actionContinue;

    @NonNull
    public final MaterialCardView card;

    /**
     * Filled from R.id.optionContainer, not from an id named optionLayout, so a failure for this
     * view shows optionContainer in the message.
     */
    @NonNull
    public final FrameLayout optionLayout;

    @NonNull
    public final TextView title;

    private MandatoryOptionTemplateBinding(@NonNull LinearLayout rootView, @NonNull ProgressButton actionContinue, @NonNull MaterialCardView card, @NonNull FrameLayout optionLayout, @NonNull TextView title) {
        this.rootView = rootView;
        this.actionContinue = actionContinue;
        this.card = card;
        this.optionLayout = optionLayout;
        this.title = title;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MandatoryOptionTemplateBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root receives no container-derived layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MandatoryOptionTemplateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the returned view is the layout root that bind
        // expects. Attaching, when requested, needs a non-null parent for addView.
        View root = inflater.inflate(R.layout.mandatory_option_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MandatoryOptionTemplateBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MandatoryOptionTemplateBinding bind(@NonNull View rootView) {
        // Declared ahead of the labelled block so the throw after it still sees the id of the
        // failed lookup.
        int id;
        missingId: {
            id = R.id.actionContinue;
            ProgressButton actionContinue = ViewFinder.findChildViewById(rootView, id);
            if (actionContinue == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewFinder.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.optionContainer;
            FrameLayout optionLayout = ViewFinder.findChildViewById(rootView, id);
            if (optionLayout == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewFinder.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The LinearLayout cast happens only after all four views are found, so a root of
            // another type throws ClassCastException rather than the missing-view exception.
            return new MandatoryOptionTemplateBinding((LinearLayout) rootView, actionContinue, card, optionLayout, title);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
