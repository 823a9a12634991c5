/*
 * Gives typed access to a form layout with a LinearLayout root: a toolbar, a button and two text
 * inputs, each input paired with its TextInputLayout. inflate builds the tree from
 * LayoutIds.inputForm and passes it to bind. bind resolves the six children in a fixed order and
 * fails on the first one that is absent. The fields are final and public, so callers read the
 * views directly, and the binding holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class InputFormBinding implements ViewBinding {
    private final LinearLayout root;
    /**
     * Bound from ResourceIds.progressButton but typed as a plain Button, so any Button under that
     * id passes the cast. ProgressFormBinding reads the same id as a ProgressButton.
     */
    public final Button actionButton;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final Toolbar toolbar;

    private InputFormBinding(LinearLayout root, Button actionButton, TextInputEditText firstInput,
            TextInputEditText secondInput, TextInputLayout firstLayout,
            TextInputLayout secondLayout, Toolbar toolbar) {
        this.root = root;
        this.actionButton = actionButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static InputFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here. The parent, if given, only supplies layout params,
        // and the root is added afterwards when attachToParent is true, which then needs a
        // non-null parent.
        View root = inflater.inflate(LayoutIds.inputForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * When several views are missing, the error names the earliest one in this order: button,
     * first input, second input, first layout, second layout, toolbar.
     */
    public static InputFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.progressButton;
            Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (actionButton != null) {
                id = ResourceIds.inputFormFirstInput;
                TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (firstInput != null) {
                    id = ResourceIds.inputFormSecondInput;
                    TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                    if (secondInput != null) {
                        id = ResourceIds.inputFormFirstLayout;
                        TextInputLayout firstLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                        if (firstLayout != null) {
                            id = ResourceIds.inputFormSecondLayout;
                            TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                            if (secondLayout != null) {
                                id = ResourceIds.toolbar;
                                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                if (toolbar != null) {
                                    return new InputFormBinding((LinearLayout) rootView, actionButton,
                                            firstInput, secondInput, firstLayout, secondLayout,
                                            toolbar);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
