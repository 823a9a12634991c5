/*
 * Inflates the fragment_sms_code layout, or wraps one already inflated, and holds its LinearLayout
 * root with a PinEntryEditText, a message TextView and a submit Button. Inflation always hands the
 * root to bind. bind looks up the three views in turn and throws on the first one absent, naming
 * its id. Otherwise it builds a binding whose fields are all non-null.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_sms_code layout: its views by id, looked up once when bound.
 */
public final class FragmentSmsCodeBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as the pin-entry widget class from its library, so bind's lookup result must be of
     * that type for the assignment to hold.
     */
    @NonNull
    public final PinEntryEditText etPinEntry;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final Button submitButton;

    private FragmentSmsCodeBinding(@NonNull LinearLayout rootView, @NonNull PinEntryEditText etPinEntry, @NonNull TextView messageText, @NonNull Button submitButton) {
        this.rootView = rootView;
        this.etPinEntry = etPinEntry;
        this.messageText = messageText;
        this.submitButton = submitButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as calling the three-argument inflate with no parent, which yields a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSmsCodeBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the layout's root, not parent, because attachToRoot is false; parent still
        // decides the root's layout params when non-null.
        View root = inflater.inflate(R.layout.fragment_sms_code, parent, false);
        if (attachToParent) {
            // Runs only when asked. A null parent combined with a true attachToParent fails here
            // before any view is bound.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static FragmentSmsCodeBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentSmsCodeBinding bind(@NonNull View rootView) {
        // The order is etPinEntry, messageText, submitButton. Whichever is first to come back null
        // is the one the message names, even if later ones are also missing.
        int id;
        missingId: {
            id = R.id.etPinEntry;
            PinEntryEditText etPinEntry = ViewFinder.findChildViewById(rootView, id);
            if (etPinEntry == null) {
                break missingId;
            }

            id = R.id.messageText;
            TextView messageText = ViewFinder.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.submitButton;
            Button submitButton = ViewFinder.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            // The cast assumes the root is a LinearLayout; another root type throws
            // ClassCastException.
            return new FragmentSmsCodeBinding((LinearLayout) rootView, etPinEntry, messageText, submitButton);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
