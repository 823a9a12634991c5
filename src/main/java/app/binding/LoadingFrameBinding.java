/*
 * Binds a layout whose top view is a LinearLayout holding a ContentLoadingFrameLayout, a
 * ProgressBar and a message text. inflate builds the view tree and passes it to bind. bind looks
 * up the three children in order and either returns the binding or throws, naming the first id it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

import eu.syrelio.features.maps.order.ContentLoadingFrameLayout;

public final class LoadingFrameBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final ContentLoadingFrameLayout contentFrame;

    public final ProgressBar progressBar;

    public final TextView messageText;

    private LoadingFrameBinding(LinearLayout rootView, ContentLoadingFrameLayout contentFrame,
            ProgressBar progressBar, TextView messageText) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LoadingFrameBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false leaves attaching to the addView below, so parent only contributes layout
        // parameters.
        View root = inflater.inflate(LayoutIds.loadingFrame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LoadingFrameBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.contentFrame;
            ContentLoadingFrameLayout contentFrame = (ContentLoadingFrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentFrame == null) {
                break missingId;
            }

            id = ResourceIds.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = ResourceIds.loadingMessageText;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            // The root is cast only after all three lookups succeed. A missing child is therefore
            // reported before any wrong root type would surface as a ClassCastException.
            return new LoadingFrameBinding((LinearLayout) rootView, contentFrame, progressBar, messageText);
        }
        // id still holds the lookup that broke out of the block, so the message names that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
