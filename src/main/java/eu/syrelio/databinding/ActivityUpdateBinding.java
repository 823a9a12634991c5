/*
 * Binds the update screen layout with androidx ViewBindings rather than the project's ViewFinder,
 * and carries no nullability annotations. inflate always goes through bind, which looks up the app
 * icon and then the update button.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eu.syrelio.R;

/**
 * Holds the views of the update screen: the app icon and the button that opens the store.
 */
public final class ActivityUpdateBinding implements ViewBinding {
    private final LinearLayout root;
    public final ImageView appIcon;
    public final Button updateButton;

    private ActivityUpdateBinding(LinearLayout root, ImageView appIcon, Button updateButton) {
        this.root = root;
        this.appIcon = appIcon;
        this.updateButton = updateButton;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The single inflate form here has no one-argument overload. attachToParent true requires a
     * non-null parent, since addView is called on it.
     */
    public static ActivityUpdateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_update, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityUpdateBinding bind(View rootView) {
        // id is set before each lookup and reassigned only after appIcon is found, so the
        // exception names the first view that is absent.
        int id = R.id.app_icon;
        ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
        if (appIcon != null) {
            id = R.id.update_button;
            Button updateButton = ViewBindings.findChildViewById(rootView, id);
            if (updateButton != null) {
                // Requires the root to be a LinearLayout, or the cast throws ClassCastException.
                return new ActivityUpdateBinding((LinearLayout) rootView, appIcon, updateButton);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
