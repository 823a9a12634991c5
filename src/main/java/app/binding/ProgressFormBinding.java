/*
 * Gives typed access to a form with a LinearLayout root: a toolbar, a ProgressButton, two text
 * inputs with their TextInputLayouts, and two SwitchMaterial toggles. inflate builds the tree from
 * LayoutIds.progressForm and passes it to bind. bind resolves the eight children one after another
 * and throws on the first one that is absent. Every child field is non-null once the constructor
 * runs, because the constructor is reachable only through that chain.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import eu.syrelio.common.ProgressButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.core.LayoutIds;
import app.core.ResourceIds;

public final class ProgressFormBinding implements ViewBinding {
    private final LinearLayout root;
    /**
     * Read from ResourceIds.progressButton, the same id that InputFormBinding reads as a plain
     * Button. Here the view must be a ProgressButton or the cast throws.
     */
    public final ProgressButton progressButton;
    public final TextInputEditText firstInput;
    public final TextInputEditText secondInput;
    public final SwitchMaterial firstSwitch;
    public final SwitchMaterial secondSwitch;
    public final TextInputLayout firstLayout;
    public final TextInputLayout secondLayout;
    public final Toolbar toolbar;

    private ProgressFormBinding(LinearLayout root, ProgressButton progressButton,
            TextInputEditText firstInput, TextInputEditText secondInput,
            SwitchMaterial firstSwitch, SwitchMaterial secondSwitch, TextInputLayout firstLayout,
            TextInputLayout secondLayout, Toolbar toolbar) {
        this.root = root;
        this.progressButton = progressButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static ProgressFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The false flag makes inflate return the new root rather than the parent, which is what
        // bind must receive. Attachment is then done by addView, which requires a non-null parent.
        View root = inflater.inflate(LayoutIds.progressForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Runs eight nested lookups, each reassigning id before it searches so the throw below names
     * the view that was missing. For example, with firstSwitch absent, the button and both inputs
     * are found, id is ResourceIds.progressFormFirstSwitch, and the second switch, the layouts and
     * the toolbar are never searched.
     */
    public static ProgressFormBinding bind(View rootView) {
        int id;
        missingId: {
            id = ResourceIds.progressButton;
            ProgressButton progressButton = (ProgressButton) ViewBindings.findChildViewById(rootView, id);
            if (progressButton != null) {
                id = ResourceIds.progressFormFirstInput;
                TextInputEditText firstInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                if (firstInput != null) {
                    id = ResourceIds.progressFormSecondInput;
                    TextInputEditText secondInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
                    if (secondInput != null) {
                        // The switches are looked up after the two inputs and before their
                        // layouts, so the error order is button, inputs, switches, layouts, then
                        // toolbar.
                        id = ResourceIds.progressFormFirstSwitch;
                        SwitchMaterial firstSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
                        if (firstSwitch != null) {
                            id = ResourceIds.progressFormSecondSwitch;
                            SwitchMaterial secondSwitch = (SwitchMaterial) ViewBindings.findChildViewById(rootView, id);
                            if (secondSwitch != null) {
                                id = ResourceIds.progressFormFirstLayout;
                                TextInputLayout firstLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                if (firstLayout != null) {
                                    id = ResourceIds.progressFormSecondLayout;
                                    TextInputLayout secondLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
                                    if (secondLayout != null) {
                                        id = ResourceIds.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
                                        if (toolbar != null) {
                                            // The root is cast only after all eight children were
                                            // found, so a root of the wrong class is reported as
                                            // ClassCastException, not as a missing id.
                                            return new ProgressFormBinding((LinearLayout) rootView,
                                                    progressButton, firstInput, secondInput,
                                                    firstSwitch, secondSwitch, firstLayout,
                                                    secondLayout, toolbar);
                                        }
                                    }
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
