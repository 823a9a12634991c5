/*
 * Binds a list screen with a LinearLayout root holding a toolbar, an action button, a RecyclerView
 * and a text view named emptyText. inflate loads LayoutIds.listScreen and delegates to bind. bind
 * needs all four children and reports the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class ListScreenBinding implements ViewBinding {
    private final LinearLayout root;
    public final Button actionButton;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private ListScreenBinding(LinearLayout root, Button actionButton, TextView emptyText,
            RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ListScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing false makes inflate return the new root instead of the parent. That root is what
        // bind must receive, and addView then performs the attachment when asked.
        View root = inflater.inflate(LayoutIds.listScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The lookup order is button, empty text, list, then toolbar. A view missing from its id ends
     * the chain at the throw, while a view of the wrong class throws ClassCastException at its
     * cast.
     */
    public static ListScreenBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.actionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ResourceIds.emptyText;
                TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
                if (emptyText != null) {
                    id = ResourceIds.recyclerView;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                        id = ResourceIds.toolbar;
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                        if (toolbar != null) {
                            return new ListScreenBinding((LinearLayout) rootView, actionButton,
                                    emptyText, recyclerView, toolbar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
