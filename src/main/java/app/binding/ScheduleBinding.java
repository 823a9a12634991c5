/*
 * Inflates the schedule layout into an existing parent and binds the two NumberPickers, a
 * ProgressBar and a TextView found under it. inflate checks the parent, adds the layout's views to
 * it and then calls bind on that same parent, so the binding's root is the caller's container.
 * bind may also be called on its own for a container into which the layout was already inflated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.widget.numberpicker.NumberPicker;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the schedule layout (inflated into a parent: <merge>): its views by id, looked up once when bound.
 */
public final class ScheduleBinding implements RootViewBinding {

    /**
     * Holds the parent container, so getRoot returns a view the caller already owns rather than a
     * new one.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final NumberPicker datePicker;

    @NonNull
    public final ProgressBar progressTimes;

    @NonNull
    public final NumberPicker timePicker;

    @NonNull
    public final TextView timesEmpty;

    private ScheduleBinding(@NonNull View rootView, @NonNull NumberPicker datePicker, @NonNull ProgressBar progressTimes, @NonNull NumberPicker timePicker, @NonNull TextView timesEmpty) {
        this.rootView = rootView;
        this.datePicker = datePicker;
        this.progressTimes = progressTimes;
        this.timePicker = timePicker;
        this.timesEmpty = timesEmpty;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /** Inflates the layout into parent (which must not be null) and binds it there. */
    @NonNull
    public static ScheduleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // Inflating with a non-null parent and no attach flag attaches the views at once; the
        // return value is the parent and is not needed.
        inflater.inflate(R.layout.schedule, parent);
        return bind(parent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ScheduleBinding bind(@NonNull View rootView) {
        int id;
        // If, say, timePicker is missing, datePicker and progressTimes are found first, then the
        // break leaves id at the timePicker id and the error names it.
        missingId: {
            id = R.id.datePicker;
            NumberPicker datePicker = ViewFinder.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.progressTimes;
            ProgressBar progressTimes = ViewFinder.findChildViewById(rootView, id);
            if (progressTimes == null) {
                break missingId;
            }

            id = R.id.timePicker;
            NumberPicker timePicker = ViewFinder.findChildViewById(rootView, id);
            if (timePicker == null) {
                break missingId;
            }

            id = R.id.timesEmpty;
            TextView timesEmpty = ViewFinder.findChildViewById(rootView, id);
            if (timesEmpty == null) {
                break missingId;
            }

            return new ScheduleBinding(rootView, datePicker, progressTimes, timePicker, timesEmpty);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
