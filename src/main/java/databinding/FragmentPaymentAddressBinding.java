/*
 * Wraps a fragment_payment_address view tree rooted at a ScrollView, exposing seven
 * TextInputEditText fields and one TextInputLayout named countryDropdown. The inflate overloads
 * inflate and optionally attach the layout and pass the root to bind, which checks all eight ids
 * before building the binding; callers read the input views directly from the public fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import eu.syrelio.R;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the fragment_payment_address layout: its views by id, looked up once when bound.
 */
public final class FragmentPaymentAddressBinding implements RootViewBinding {

    /**
     * The ScrollView type lets getRoot return the scroll container directly, without a cast by
     * callers.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final TextInputEditText cityInput;

    @NonNull
    public final TextInputEditText companyInput;

    /**
     * Unlike the other seven fields this one is typed TextInputLayout, so the text view inside it
     * is not exposed as its own field.
     */
    @NonNull
    public final TextInputLayout countryDropdown;

    @NonNull
    public final TextInputEditText firstNameInput;

    @NonNull
    public final TextInputEditText lastNameInput;

    @NonNull
    public final TextInputEditText streetInput;

    @NonNull
    public final TextInputEditText streetNumberInput;

    @NonNull
    public final TextInputEditText zipInput;

    /**
     * Called only from bind once every lookup has returned non-null; the arguments follow the
     * fields' alphabetical order.
     */
    private FragmentPaymentAddressBinding(@NonNull ScrollView rootView, @NonNull TextInputEditText cityInput, @NonNull TextInputEditText companyInput, @NonNull TextInputLayout countryDropdown, @NonNull TextInputEditText firstNameInput, @NonNull TextInputEditText lastNameInput, @NonNull TextInputEditText streetInput, @NonNull TextInputEditText streetNumberInput, @NonNull TextInputEditText zipInput) {
        this.rootView = rootView;
        this.cityInput = cityInput;
        this.companyInput = companyInput;
        this.countryDropdown = countryDropdown;
        this.firstNameInput = firstNameInput;
        this.lastNameInput = lastNameInput;
        this.streetInput = streetInput;
        this.streetNumberInput = streetNumberInput;
        this.zipInput = zipInput;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPaymentAddressBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and attachToParent false, so the ScrollView comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPaymentAddressBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root; with true it would
        // return parent instead and bind would look under the wrong view.
        View root = inflater.inflate(R.layout.fragment_payment_address, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static FragmentPaymentAddressBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static FragmentPaymentAddressBinding bind(@NonNull View rootView) {
        int id;
        // The block runs the eight lookups in field order; any null jumps past the constructor to
        // the exception, so a binding never holds a null field.
        missingId: {
            id = R.id.cityInput;
            TextInputEditText cityInput = ViewFinder.findChildViewById(rootView, id);
            if (cityInput == null) {
                break missingId;
            }

            id = R.id.companyInput;
            TextInputEditText companyInput = ViewFinder.findChildViewById(rootView, id);
            if (companyInput == null) {
                break missingId;
            }

            id = R.id.countryDropdown;
            TextInputLayout countryDropdown = ViewFinder.findChildViewById(rootView, id);
            if (countryDropdown == null) {
                break missingId;
            }

            id = R.id.firstNameInput;
            TextInputEditText firstNameInput = ViewFinder.findChildViewById(rootView, id);
            if (firstNameInput == null) {
                break missingId;
            }

            id = R.id.lastNameInput;
            TextInputEditText lastNameInput = ViewFinder.findChildViewById(rootView, id);
            if (lastNameInput == null) {
                break missingId;
            }

            id = R.id.streetInput;
            TextInputEditText streetInput = ViewFinder.findChildViewById(rootView, id);
            if (streetInput == null) {
                break missingId;
            }

            // streetNumberInput is looked up after streetInput; if both were absent, the message
            // would name streetInput, the first miss.
            id = R.id.streetNumberInput;
            TextInputEditText streetNumberInput = ViewFinder.findChildViewById(rootView, id);
            if (streetNumberInput == null) {
                break missingId;
            }

            id = R.id.zipInput;
            TextInputEditText zipInput = ViewFinder.findChildViewById(rootView, id);
            if (zipInput == null) {
                break missingId;
            }

            // The ScrollView cast throws ClassCastException if bind is handed a root of another
            // type, even when all eight views are present.
            return new FragmentPaymentAddressBinding((ScrollView) rootView, cityInput, companyInput, countryDropdown, firstNameInput, lastNameInput, streetInput, streetNumberInput, zipInput);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
