/*
 * Gives typed access to a card layout. inflate builds the LayoutIds.detailCard layout and hands
 * its root to bind, which finds a button, two text views and a panel beneath a LinearLayout root
 * and stores them in final fields. The lookups run in a fixed chain that stops at the first null,
 * so a binding is either fully populated or not returned at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class DetailCardBinding implements ViewBinding {

    public final Button primaryButton;
    public final TextView titleText;
    public final LinearLayout detailsPanel;
    public final TextView subtitleText;
    private final LinearLayout root;

    private DetailCardBinding(LinearLayout root, Button primaryButton, TextView titleText, LinearLayout detailsPanel, TextView subtitleText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.detailsPanel = detailsPanel;
        this.subtitleText = subtitleText;
    }

    /**
     * Each step overwrites id before its lookup, so when the chain breaks, id still names the view
     * that was not found. The root itself is cast to LinearLayout, so a root of another type fails
     * with a ClassCastException.
     */
    public static DetailCardBinding bind(View view) {
        int id = ResourceIds.primaryButton;
        Button primaryButton = (Button) ViewBindings.findChildViewById(view, id);
        if (primaryButton != null) {
            id = ResourceIds.titleText;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = ResourceIds.detailsPanel;
                LinearLayout detailsPanel = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (detailsPanel != null) {
                    id = ResourceIds.subtitleText;
                    TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (subtitleText != null) {
                        return new DetailCardBinding((LinearLayout) view, primaryButton, titleText, detailsPanel, subtitleText);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build the root's layout params
        // from the parent without adding it. addView then attaches it only on request, and parent
        // must be non-null in that case.
        View root = inflater.inflate(LayoutIds.detailCard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
