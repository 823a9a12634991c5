/*
 * Shows an alert dialog with a SchedulePickerView for choosing a station schedule and hands the
 * choice to a callback when OK is pressed. The current choice lives in a shared ObjectRef: show
 * seeds it with the existing schedule or an empty value, ScheduleSelectionListener overwrites it
 * on each pick, and the OK handler reads it. Cancel leaves the callback uncalled.
 */
package eu.syrelio.features.order.confirmation;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;

import app.binding.ScheduleDialogBinding;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueEmpty;
import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.StationScheduleDateTime;
import eu.syrelio.features.maps.order.TripInfo;
import eu.syrelio.features.maps.order.mandatory.SchedulePickerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.time.LocalDate;
import java.time.LocalDateTime;

import app.network.BackendApi;

public final class ScheduleDialog {
    private final BackendApi apiService;

    public ScheduleDialog(BackendApi apiService) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        this.apiService = apiService;
    }

    /**
     * Runs on OK and passes whatever the shared ref holds at that moment, which may be an
     * OptionValueEmpty.
     */
    private static final void confirmSchedule(Function1 callback, ObjectRef optionValue, DialogInterface dialogInterface, int i) {
        Intrinsics.checkNotNullParameter(callback, "$callback");
        Intrinsics.checkNotNullParameter(optionValue, "$optionValue");
        callback.invoke(optionValue.element);
    }

    /**
     * schedule may be null, meaning nothing is selected yet. The productId and the trip's
     * addresses are handed to the picker together with the stored apiService.
     */
    public final void show(Context context, OptionStationSchedule option, OptionValueSchedule schedule, String productId, TripInfo trip, Function1<? super OptionValue, Unit> callback) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(productId, "productId");
        Intrinsics.checkNotNullParameter(trip, "trip");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ScheduleDialogBinding scheduleDialogBindingInflate = ScheduleDialogBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(scheduleDialogBindingInflate, "inflate(...)");
        ObjectRef objectRef = new ObjectRef();
        // Because the ref starts from an empty value tied to the option's id and type, pressing OK
        // without any pick still reports a cleared selection.
        objectRef.element = schedule == null ? new OptionValueEmpty(option.getId(), option.getType()) : schedule;
        new AlertDialog.Builder(context).setView(scheduleDialogBindingInflate.getRoot()).setPositiveButton(android.R.string.ok, (dialog, which) -> {
            confirmSchedule(callback, objectRef, dialog, which);
        }).setNegativeButton(android.R.string.cancel, null).show();
        // The picker is configured after show(), so the dialog is already visible while the
        // listener and inputs are set.
        scheduleDialogBindingInflate.schedulePicker.setListener(new ScheduleSelectionListener(objectRef, option.getId(), option.getType()));
        scheduleDialogBindingInflate.schedulePicker.setApiService(this.apiService);
        scheduleDialogBindingInflate.schedulePicker.setProductId(productId);
        scheduleDialogBindingInflate.schedulePicker.setAddressType(option.getAddressType());
        SchedulePickerView schedulePicker = scheduleDialogBindingInflate.schedulePicker;
        Address address = trip.getStart().getAddress();
        // A trip endpoint without an address gets Address's empty instance instead of null; the
        // destination below is handled the same way.
        if (address == null) {
            address = Address.Companion.getEmpty();
        }
        schedulePicker.setStart(address);
        SchedulePickerView schedulePicker2 = scheduleDialogBindingInflate.schedulePicker;
        Address address2 = trip.getDestination().getAddress();
        if (address2 == null) {
            address2 = Address.Companion.getEmpty();
        }
        schedulePicker2.setDestination(address2);
        scheduleDialogBindingInflate.schedulePicker.setSelectedSchedule(schedule == null ? null : schedule.getValue());
        // The picker's date comes from the current schedule's date. With no schedule, no schedule
        // value or no date, setDateOrToday receives null instead.
        LocalDate date = null;
        if (schedule != null) {
            StationScheduleDateTime value = schedule.getValue();
            if (value != null) {
                LocalDateTime date2 = value.getDate();
                if (date2 != null) {
                    date = date2.toLocalDate();
                }
            }
        }
        scheduleDialogBindingInflate.schedulePicker.setDateOrToday(date);
    }
}
