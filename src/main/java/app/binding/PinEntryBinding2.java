/*
 * Binds a layout whose top view is a ScrollView containing a submit button, a PinEntryEditText and
 * a message text. inflate builds the tree and calls bind. bind looks up the three ids in order and
 * either returns the binding or throws with the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

import com.alimuzaffar.lib.pin.PinEntryEditText;

public final class PinEntryBinding2 implements ViewBinding {
    private final ScrollView rootView;

    public final Button submitButton;

    public final PinEntryEditText pinEntry;

    public final TextView messageText;

    private PinEntryBinding2(ScrollView rootView, Button submitButton,
            PinEntryEditText pinEntry, TextView messageText) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.pinEntry = pinEntry;
        this.messageText = messageText;
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static PinEntryBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attaching, so parent only supplies layout parameters, and the addView
        // below is the only place the view joins parent.
        View root = inflater.inflate(LayoutIds.pinEntry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PinEntryBinding2 bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.pinSubmitButton;
            Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = ResourceIds.pinEntry;
            PinEntryEditText pinEntry = (PinEntryEditText) ViewBindings.findChildViewById(rootView, id);
            if (pinEntry == null) {
                break missingId;
            }

            id = ResourceIds.pinMessageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The ScrollView cast happens only after every child was found. A root of another type
            // throws a ClassCastException at this point.
            return new PinEntryBinding2((ScrollView) rootView, submitButton, pinEntry, messageText);
        }
        // Built from the id of the failed lookup, which is the one that triggered the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
