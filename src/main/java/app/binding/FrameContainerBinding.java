/*
 * Binds a FrameLayout root to the FrameLayout child it must contain under ResourceIds.container.
 * This works either on an existing view through bind, or on a fresh LayoutIds.frameContainer
 * inflation through inflate, which always finishes by calling bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class FrameContainerBinding implements ViewBinding {

    public final FrameLayout container;
    private final FrameLayout root;

    private FrameContainerBinding(FrameLayout root, FrameLayout container) {
        this.root = root;
        this.container = container;
    }

    /**
     * The container is searched for among the root's descendants, not on the root itself, so a
     * root that carries the ID alone does not satisfy the lookup and ends in the exception below.
     */
    public static FrameContainerBinding bind(View view) {
        int id = ResourceIds.container;
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (container != null) {
            return new FrameContainerBinding((FrameLayout) view, container);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }

    public static FrameContainerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.frameContainer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }
}
