/*
 * Inflates a form layout into a caller-supplied parent and collects its three buttons and two text
 * inputs, each with its enclosing input layout. inflateInto adds the layout's views to parent and
 * then binds against parent, so parent becomes the root. bind looks up each id in a fixed order.
 * It returns a fully filled binding or throws with the name of the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {
    /**
     * Set to the view given to bind; after inflateInto, this is the caller's parent container.
     */
    private final View rootView;

    public final Button firstButton;

    public final Button secondButton;

    public final Button thirdButton;

    public final TextInputEditText firstInput;

    public final TextInputLayout firstInputLayout;

    public final TextInputEditText secondInput;

    public final TextInputLayout secondInputLayout;

    private FormBinding(View rootView, Button firstButton, Button secondButton,
            Button thirdButton, TextInputEditText firstInput, TextInputLayout firstInputLayout,
            TextInputEditText secondInput, TextInputLayout secondInputLayout) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.firstInput = firstInput;
        this.firstInputLayout = firstInputLayout;
        this.secondInput = secondInput;
        this.secondInputLayout = secondInputLayout;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static FormBinding inflateInto(LayoutInflater inflater, ViewGroup parent) {
        // Null is rejected because the two-argument inflate would not attach anything without a
        // parent, and bind needs a view to search.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The layout's views become children of parent, which is why bind is then run on parent
        // and not on the inflate result.
        inflater.inflate(LayoutIds.form, parent);
        return bind(parent);
    }

    public static FormBinding bind(View rootView) {
        int id;
        missingId: {
            // Lookups run in declaration order and stop at the first null. If both secondButton
            // and firstInput are absent, the exception names secondButton's id, because firstInput
            // is never reached.
            id = ResourceIds.firstButton;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = ResourceIds.secondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = ResourceIds.thirdButton;
            Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = ResourceIds.firstInput;
            // TextInputEditText and TextInputLayout are separate ids, so the input and the layout
            // around it are both required and both checked.
            TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (firstInput == null) {
                break missingId;
            }

            id = ResourceIds.firstInputLayout;
            TextInputLayout firstInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (firstInputLayout == null) {
                break missingId;
            }

            id = ResourceIds.secondInput;
            TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
            if (secondInput == null) {
                break missingId;
            }

            id = ResourceIds.secondInputLayout;
            TextInputLayout secondInputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
            if (secondInputLayout == null) {
                break missingId;
            }

            // Reached only when all seven views were found.
            return new FormBinding(rootView, firstButton, secondButton, thirdButton, firstInput, firstInputLayout, secondInput, secondInputLayout);
        }
        // id holds the lookup that broke out of the block. Its resource name, in the form
        // package:type/entry, is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
