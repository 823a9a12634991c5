/*
 * Binds the schedule option layout: a LinearLayout root with one SchedulePickerView under
 * R.id.scheduleView. The inflate methods only create the views and optionally add them to a
 * parent. bind performs the lookup and throws a NullPointerException naming the id if the schedule
 * view is absent.
 */
package eu.syrelio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import eu.syrelio.R;
import eu.syrelio.features.maps.order.mandatory.SchedulePickerView;
import viewbinding.RootViewBinding;
import viewbinding.ViewFinder;

/**
 * View binding for the map_item_mandatory_option_schedule layout: its views by id, looked up once when bound.
 */
public final class MapItemMandatoryOptionScheduleBinding implements RootViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SchedulePickerView scheduleView;

    private MapItemMandatoryOptionScheduleBinding(@NonNull LinearLayout rootView, @NonNull SchedulePickerView scheduleView) {
        this.rootView = rootView;
        this.scheduleView = scheduleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MapItemMandatoryOptionScheduleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MapItemMandatoryOptionScheduleBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the layout root instead of the
        // parent. The parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.map_item_mandatory_option_schedule, parent, false);
        // parent must be non-null when this flag is true, or addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Same as inflate(inflater, parent, attachToParent). */
    @NonNull
    public static MapItemMandatoryOptionScheduleBinding inflateAndAttach(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent);
    }

    /** Binds the views of an inflated layout; a missing view fails with its id named. */
    @NonNull
    public static MapItemMandatoryOptionScheduleBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw, with id still set to
        // R.id.scheduleView.
        missingId: {
            id = R.id.scheduleView;
            SchedulePickerView scheduleView = ViewFinder.findChildViewById(rootView, id);
            if (scheduleView == null) {
                break missingId;
            }

            // The root handed to bind must be a LinearLayout; any other type fails this cast with
            // ClassCastException.
            return new MapItemMandatoryOptionScheduleBinding((LinearLayout) rootView, scheduleView);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
