/*
 * Wraps an inflated stepper layout, a LinearLayout holding a PageIndicatorView. Each inflate path
 * hands the inflated root to bind. bind finds the indicator and calls the private constructor only
 * when it exists, so an instance always carries both views.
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
 * View binding for the stepper layout: its views by id, looked up once when bound.
 */
public final class StepperBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PageIndicatorView stepper;

    private StepperBinding(@NonNull LinearLayout rootView, @NonNull PageIndicatorView stepper) {
        this.rootView = rootView;
        this.stepper = stepper;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StepperBinding inflate(@NonNull LayoutInflater inflater) {
        // The root is neither given layout params by a parent nor attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StepperBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the stepper's own root for bind. The
        // parent contributes layout params only, and addView below attaches when asked.
        // attachToParent true with a null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.stepper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static StepperBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static StepperBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id records the id being searched so the failure message after a break names it.
            id = R.id.stepper;
            PageIndicatorView stepper = ViewFinder.findChildViewById(rootView, id);
            if (stepper == null) {
                break missingId;
            }

            // A view passed to bind that is not a LinearLayout makes this cast throw
            // ClassCastException.
            return new StepperBinding((LinearLayout) rootView, stepper);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
