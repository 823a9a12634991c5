/*
 * Wraps an inflated view tree whose top is a LinearLayout and exposes one child LinearLayout found
 * by its id. inflate builds the tree and passes it to bind, which either returns the binding or
 * throws, naming the id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class ContainerBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final LinearLayout container;

    private ContainerBinding(LinearLayout rootView, LinearLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ContainerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false means parent only supplies layout parameters, and attaching is left to the
        // explicit addView below. A null parent therefore works when attachToParent is false and
        // fails with a NullPointerException at addView when it is true.
        View root = inflater.inflate(LayoutIds.container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ContainerBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.container;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            return new ContainerBinding((LinearLayout) rootView, container);
        }
        // Reached only through the break, so id still holds the lookup that came back null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
