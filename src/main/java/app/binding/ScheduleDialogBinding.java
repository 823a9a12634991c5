/*
 * Inflates the schedule_dialog layout and binds its single SchedulePickerView under a FrameLayout
 * root. Both inflate overloads hand the new root to bind, which resolves the picker or throws. The
 * picker field then gives callers direct access to the custom view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.features.maps.order.mandatory.SchedulePickerView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the schedule_dialog layout: its views by id, looked up once when bound.
 */
public final class ScheduleDialogBinding implements RootViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final SchedulePickerView schedulePicker;

    private ScheduleDialogBinding(@NonNull FrameLayout rootView, @NonNull SchedulePickerView schedulePicker) {
        this.rootView = rootView;
        this.schedulePicker = schedulePicker;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ScheduleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScheduleDialogBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is not passed to the inflater; the root is added to parent afterwards, so
        // a true flag with a null parent fails there.
        View root = inflater.inflate(R.layout.schedule_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static ScheduleDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static ScheduleDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The id is stored before the search so the error path after the block can name it.
            id = R.id.schedulePicker;
            SchedulePickerView schedulePicker = ViewFinder.findChildViewById(rootView, id);
            if (schedulePicker == null) {
                break missingId;
            }

            // Requires the layout root to be a FrameLayout; the cast fails otherwise.
            return new ScheduleDialogBinding((FrameLayout) rootView, schedulePicker);
        }
        // Reached only after a break, so the picker was not found under this root.
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
