/*
 * Binds a single-input list screen with a LinearLayout root: a toolbar, an action button, one text
 * input inside its TextInputLayout, and a RecyclerView. inflate builds the tree from
 * LayoutIds.inputList and then calls bind. bind checks the five children in order and throws a
 * NullPointerException naming the first missing id. The binding only holds references and sets up
 * no adapter or listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class InputListBinding implements ViewBinding {
    private final LinearLayout root;
    public final Button actionButton;
    public final TextInputEditText input;
    public final TextInputLayout inputLayout;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    private InputListBinding(LinearLayout root, Button actionButton, TextInputEditText input,
            TextInputLayout inputLayout, RecyclerView recyclerView, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.input = input;
        this.inputLayout = inputLayout;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InputListBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The root is inflated detached and added only when attachToParent is true, so a null
        // parent is allowed only with false.
        View root = inflater.inflate(LayoutIds.inputList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * actionButton, recyclerView and toolbar come from the same ids that ListScreenBinding uses,
     * while the input and its layout use inputList-prefixed ids.
     */
    public static InputListBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.actionButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ResourceIds.inputListInput;
                TextInputEditText input = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (input != null) {
                    id = ResourceIds.inputListLayout;
                    TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                    if (inputLayout != null) {
                        id = ResourceIds.recyclerView;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = ResourceIds.toolbar;
                            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                return new InputListBinding((LinearLayout) rootView, actionButton,
                                        input, inputLayout, recyclerView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // If the button is present but the input is absent, id holds ResourceIds.inputListInput
        // when control reaches here, and its resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
