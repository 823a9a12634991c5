/*
 * Inflates the activity_customer_card_input layout and holds its required views in two groups. The
 * manual entry has two text inputs, the second input's TextInputLayout and a submit
 * ProgressButton. The scan entry has a scan button and its own submit ProgressButton. bind looks
 * up all six in a fixed order under the LinearLayout root and either returns a complete binding or
 * throws, naming the first missing view.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import eu.syrelio.common.ProgressButton;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the activity_customer_card_input layout: its views by id, looked up once when bound.
 */
public final class ActivityCustomerCardInputBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressButton manualActionSubmit;

    @NonNull
    public final TextInputEditText manualFieldFirstEditText;

    @NonNull
    public final TextInputEditText manualFieldSecondEditText;

    /**
     * The wrapper of the second text input, held as well as the input itself; the first input has
     * no such wrapper field here.
     */
    @NonNull
    public final TextInputLayout manualFieldSecondLayout;

    @NonNull
    public final ProgressButton scanActionSubmit;

    @NonNull
    public final Button scanButton;

    private ActivityCustomerCardInputBinding(@NonNull LinearLayout rootView, @NonNull ProgressButton manualActionSubmit, @NonNull TextInputEditText manualFieldFirstEditText, @NonNull TextInputEditText manualFieldSecondEditText, @NonNull TextInputLayout manualFieldSecondLayout, @NonNull ProgressButton scanActionSubmit, @NonNull Button scanButton) {
        this.rootView = rootView;
        this.manualActionSubmit = manualActionSubmit;
        this.manualFieldFirstEditText = manualFieldFirstEditText;
        this.manualFieldSecondEditText = manualFieldSecondEditText;
        this.manualFieldSecondLayout = manualFieldSecondLayout;
        this.scanActionSubmit = scanActionSubmit;
        this.scanButton = scanButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomerCardInputBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout attributes are not turned into layout parameters
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomerCardInputBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that bind sees the layout's own root; a given parent still
        // shapes the root's layout parameters. When attachToParent is true, parent must be
        // non-null or addView fails.
        View root = inflater.inflate(R.layout.activity_customer_card_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ActivityCustomerCardInputBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ActivityCustomerCardInputBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming the missing view.
        // If only scanButton is missing, the first five lookups succeed, id is R.id.scanButton
        // when the block is left, and the found views are discarded.
        missingId: {
            id = R.id.manualActionSubmit;
            ProgressButton manualActionSubmit = ViewFinder.findChildViewById(rootView, id);
            if (manualActionSubmit == null) {
                break missingId;
            }

            id = R.id.manualFieldFirstEditText;
            TextInputEditText manualFieldFirstEditText = ViewFinder.findChildViewById(rootView, id);
            if (manualFieldFirstEditText == null) {
                break missingId;
            }

            id = R.id.manualFieldSecondEditText;
            TextInputEditText manualFieldSecondEditText = ViewFinder.findChildViewById(rootView, id);
            if (manualFieldSecondEditText == null) {
                break missingId;
            }

            id = R.id.manualFieldSecondLayout;
            TextInputLayout manualFieldSecondLayout = ViewFinder.findChildViewById(rootView, id);
            if (manualFieldSecondLayout == null) {
                break missingId;
            }

            id = R.id.scanActionSubmit;
            ProgressButton scanActionSubmit = ViewFinder.findChildViewById(rootView, id);
            if (scanActionSubmit == null) {
                break missingId;
            }

            id = R.id.scanButton;
            Button scanButton = ViewFinder.findChildViewById(rootView, id);
            if (scanButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the layout's root is not a LinearLayout.
            return new ActivityCustomerCardInputBinding((LinearLayout) rootView, manualActionSubmit, manualFieldFirstEditText, manualFieldSecondEditText, manualFieldSecondLayout, scanActionSubmit, scanButton);
        }
        // Reached only through a break; the NullPointerException carries the resource name of the
        // missing id.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
