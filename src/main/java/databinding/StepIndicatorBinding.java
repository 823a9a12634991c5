/*
 * Wraps an inflated step_indicator layout, a LinearLayout holding a PageIndicatorView. Both
 * inflate overloads and inflateAndAttach funnel into bind. bind looks up the indicator and builds
 * the binding through the private constructor only when it is found, so indicator is never null in
 * an instance.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import com.rd.PageIndicatorView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the step_indicator layout: its views by id, looked up once when bound.
 */
public final class StepIndicatorBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PageIndicatorView indicator;

    private StepIndicatorBinding(@NonNull LinearLayout rootView, @NonNull PageIndicatorView indicator) {
        this.rootView = rootView;
        this.indicator = indicator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent means no layout params are made for the root and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepIndicatorBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false returns the layout's own root even when a parent is given.
        // The parent only shapes layout params, and the addView below does the attaching. A null
        // parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.step_indicator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static StepIndicatorBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static StepIndicatorBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Setting id before the search lets the code after the block report which view was
            // absent.
            id = R.id.indicator;
            PageIndicatorView indicator = ViewFinder.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // If the view handed to bind is not a LinearLayout, this cast throws
            // ClassCastException.
            return new StepIndicatorBinding((LinearLayout) rootView, indicator);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
