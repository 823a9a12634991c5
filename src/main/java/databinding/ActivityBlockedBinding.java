/*
 * Wraps an activity_blocked view tree so callers get its four views as typed final fields instead
 * of repeated lookups. The inflate overloads inflate the layout, optionally add it to a parent,
 * and pass the root to bind, which looks up each id in turn and constructs the binding only once
 * every view is found. Nothing changes after construction; getRoot hands back the same
 * LinearLayout the views were found under.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.google.android.material.card.MaterialCardView;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_blocked layout: its views by id, looked up once when bound.
 */
public final class ActivityBlockedBinding implements RootViewBinding {

    /**
     * Private and typed as the layout's root class, so getRoot can return a LinearLayout rather
     * than a plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button callButton;

    @NonNull
    public final MaterialCardView callcard;

    @NonNull
    public final Button debugSettingsButton;

    @NonNull
    public final TextView messageText;

    private ActivityBlockedBinding(@NonNull LinearLayout rootView, @NonNull Button callButton, @NonNull MaterialCardView callcard, @NonNull Button debugSettingsButton, @NonNull TextView messageText) {
        this.rootView = rootView;
        this.callButton = callButton;
        this.callcard = callcard;
        this.debugSettingsButton = debugSettingsButton;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout attributes get no LayoutParams from a parent, so the
        // caller supplies them when adding the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlockedBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attachToRoot false lets parent produce LayoutParams while
        // the attach step stays below; attachToParent true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_blocked, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityBlockedBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityBlockedBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id first, so when a null result breaks out of this block, id
        // still names the view not found; e.g. if only callcard is absent, callButton passes,
        // callcard breaks, and the message names callcard.
        missingId: {
            id = R.id.callButton;
            Button callButton = ViewFinder.findChildViewById(rootView, id);
            if (callButton == null) {
                break missingId;
            }

            id = R.id.callcard;
            MaterialCardView callcard = ViewFinder.findChildViewById(rootView, id);
            if (callcard == null) {
                break missingId;
            }

            id = R.id.debugSettingsButton;
            Button debugSettingsButton = ViewFinder.findChildViewById(rootView, id);
            if (debugSettingsButton == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewFinder.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new ActivityBlockedBinding((LinearLayout) rootView, callButton, callcard, debugSettingsButton, messageText);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
