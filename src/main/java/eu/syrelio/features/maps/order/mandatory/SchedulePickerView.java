/*
 * Shows two wheels: the next 30 days, and the schedules fetched for the chosen day. The chosen
 * StationScheduleDateTime is reported to a listener. A change of current date, from the date
 * wheel, from setDateOrToday or from picking a time on another day, runs loadTimes. loadTimes
 * queries ApiService with the product id, address type, start, destination and date, drops entries
 * past the date range and fills the time wheel. apiService and a non-empty productId must be set
 * before the start address becomes non-empty. The listener gets null on an empty result, a failed
 * load or a cleared wheel.
 */
package eu.syrelio.features.maps.order.mandatory;

import app.theme.ProductColors;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.binding.ScheduleBinding;
import app.core.LayoutAttrs;
import app.delegate.DisposableKt;
import app.delegate.DisposableProperty;
import app.network.ApiService;

import kotlin.reflect.KProperty;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.view.ViewGroupKt;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.AddressType;
import eu.syrelio.api.model.order.StationScheduleDateTime;
import eu.syrelio.widget.numberpicker.NumberPicker;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.Unit;

public final class SchedulePickerView extends LinearLayout {
    private final ScheduleBinding binding;
    private Address start;
    private Address destination;
    private int interval;
    private ProductColors colors;
    private String displayText;
    /**
     * Public so that it can be assigned from outside; getApiService throws if the field is read
     * before being set.
     */
    public ApiService apiService;
    private String productId;
    private AddressType addressType;
    private final ValuePicker dateWheel;
    private final ValuePicker timeWheel;
    /**
     * First day past the date wheel's range, which is today plus 30. Schedules on or after this
     * day are dropped.
     */
    private final LocalDate endDate;
    /**
     * Last schedule picked on the time wheel. After a reload its id is used to keep the wheel near
     * the same entry.
     */
    private StationScheduleDateTime selectedSchedule;
    /**
     * Holds the subscription of the latest schedule request, written through
     * setLoadTimeDisposable.
     */
    private final DisposableProperty loadTimeDelegate;
    /**
     * Property reference handed to the delegate's getter and setter to identify
     * loadTimeDisposable.
     */
    static final KProperty[] $$delegatedProperties = {Reflection.mutableProperty1(new MutablePropertyReference1Impl(SchedulePickerView.class, "loadTimeDisposable", "getLoadTimeDisposable()Lio/reactivex/disposables/Disposable;", 0))};
    /**
     * Receives the chosen schedule, or null when there is none to choose.
     */
    private Function1 listener;
    private LocalDateTime referenceTime;
    /**
     * LocalDate.MIN marks that no date has been chosen yet; reloadTimes and setDateOrToday test
     * for it.
     */
    private LocalDate currentDate;

    public SchedulePickerView(Context context, @Nullable AttributeSet attributeSet) {
        // The layout is inflated into this view through ScheduleBinding, styled by
        // LayoutAttrs.schedulePickerStyle.
        super(context, attributeSet, LayoutAttrs.schedulePickerStyle);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater layoutInflaterFrom = LayoutInflater.from(getContext());
        Intrinsics.checkNotNullExpressionValue(layoutInflaterFrom, "from(...)");
        this.binding = ScheduleBinding.inflate(layoutInflaterFrom, this);
        this.displayText = "";
        LocalDateTime localDateTimeNow = LocalDateTime.now();
        Intrinsics.checkNotNullExpressionValue(localDateTimeNow, "now(...)");
        this.referenceTime = localDateTimeNow;
        this.interval = 1;
        this.colors = ProductColors.TimeWindowDefaults.defaults();
        this.productId = "";
        this.addressType = AddressType.START;
        Address.Companion companion = Address.Companion;
        this.start = companion.getEmpty();
        this.destination = companion.getEmpty();
        this.loadTimeDelegate = DisposableKt.createDisposable();
        LocalDate MIN = LocalDate.MIN;
        Intrinsics.checkNotNullExpressionValue(MIN, "MIN");
        this.currentDate = MIN;
        // Today, tomorrow and the day after are read once here, for WeekdayLabelFormatter's
        // labels.
        LocalDate localDateNow = LocalDate.now();
        LocalDate localDatePlusDays = localDateNow.plusDays(1L);
        LocalDate localDatePlusDays2 = localDatePlusDays.plusDays(1L);
        // Converts 16 density-independent pixels to pixels, for example 32 px at density 2.0.
        int horizontalPadding = (int) (getResources().getDisplayMetrics().density * 16);
        NumberPicker datePicker = this.binding.datePicker;
        Intrinsics.checkNotNullExpressionValue(datePicker, "datePicker");
        // Applies the horizontal padding to every TextView child of both pickers, keeping each
        // child's top and bottom padding.
        Sequence pickerChildren = SequencesKt.plus(ViewGroupKt.getChildren(datePicker), ViewGroupKt.getChildren(this.binding.timePicker));
        Iterator it = SequencesKt.filter(pickerChildren, TextViewFilter.INSTANCE).iterator();
        while (it.hasNext()) {
            View view = (View) it.next();
            view.setPadding(horizontalPadding, view.getPaddingTop(), horizontalPadding, view.getPaddingBottom());
        }
        NumberPicker datePicker2 = this.binding.datePicker;
        Intrinsics.checkNotNullExpressionValue(datePicker2, "datePicker");
        // Each wheel gets its picker, a clear action that ends in clearValue, and a label
        // formatter for its items.
        this.dateWheel = new ValuePicker(datePicker2, new ClearDateAction(this), new WeekdayLabelFormatter(localDateNow, context, localDatePlusDays, localDatePlusDays2));
        // Wrapping is off so the first and last entries do not join into a loop.
        this.dateWheel.getPicker().setWrapSelectorWheel(false);
        DateTimeFormatter dateTimeFormatterOfLocalizedTime = DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT);
        NumberPicker timePicker = this.binding.timePicker;
        Intrinsics.checkNotNullExpressionValue(timePicker, "timePicker");
        this.timeWheel = new ValuePicker(timePicker, new ClearTimeAction(this), new ScheduleLabelFormatter(dateTimeFormatterOfLocalizedTime));
        this.timeWheel.getPicker().setWrapSelectorWheel(false);
        // Picking a day goes through setCurrentDate, which loads that day's times only if the day
        // actually changed.
        this.dateWheel.setSelectionListener(new Function1() {
            @Override
            public Object invoke(Object obj) {
                LocalDate date = (LocalDate) obj;
                Intrinsics.checkNotNullParameter(date, "date");
                setCurrentDate(date);
                return Unit.INSTANCE;
            }
        });
        // A picked time is stored and reported first. If it falls on a different day than
        // currentDate, the date wheel follows and that day's times are loaded.
        this.timeWheel.setSelectionListener(new Function1() {
            @Override
            public Object invoke(Object obj) {
                StationScheduleDateTime selectedSchedule2 = (StationScheduleDateTime) obj;
                Intrinsics.checkNotNullParameter(selectedSchedule2, "selectedSchedule");
                setSelectedSchedule(selectedSchedule2);
                Function1 listener = getListener();
                if (listener != null) {
                    listener.invoke(selectedSchedule2);
                }
                LocalDate localDate = selectedSchedule2.getDate().toLocalDate();
                if (!Intrinsics.areEqual(localDate, getCurrentDate())) {
                    SchedulePickerView schedulePickerView = SchedulePickerView.this;
                    Intrinsics.checkNotNull(localDate);
                    schedulePickerView.setCurrentDate(localDate);
                }
                return Unit.INSTANCE;
            }
        });
        // The date wheel holds today and the next 29 days, 30 in all. endDate is the day after the
        // last one.
        List listList = SequencesKt.toList(SequencesKt.take(SequencesKt.generateSequence(LocalDate.now(), PlusOneDayMapper.INSTANCE), 30));
        this.dateWheel.setItems(listList);
        LocalDate localDatePlusDays3 = ((LocalDate) CollectionsKt.last(listList)).plusDays(1L);
        Intrinsics.checkNotNullExpressionValue(localDatePlusDays3, "plusDays(...)");
        this.endDate = localDatePlusDays3;
    }

    public static final void clearValueOf(SchedulePickerView view) {
        view.clearValue();
    }

    public final void setColors(ProductColors colors) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.colors = colors;
    }

    /**
     * A given date always goes to setCurrentDate. Null falls back to today only while no date has
     * been chosen, so an existing choice is kept.
     */
    public final void setDateOrToday(LocalDate date) {
        if (date != null) {
            setCurrentDate(date);
        } else if (Intrinsics.areEqual(this.currentDate, LocalDate.MIN)) {
            LocalDate localDateNow = LocalDate.now();
            Intrinsics.checkNotNullExpressionValue(localDateNow, "now(...)");
            setCurrentDate(localDateNow);
        }
    }

    public final LocalDate getCurrentDate() {
        return this.currentDate;
    }

    /**
     * Equal dates are ignored, so repeating a date neither moves the wheel nor starts another
     * request.
     */
    public final void setCurrentDate(LocalDate value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(this.currentDate, value)) {
            this.currentDate = value;
            this.dateWheel.setSelectedItem(value);
            loadTimes(value);
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when no ApiService has been set.
     */
    public final ApiService getApiService() {
        ApiService apiService = this.apiService;
        if (apiService != null) {
            return apiService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("apiService");
        return null;
    }

    public final void setApiService(ApiService apiService) {
        Intrinsics.checkNotNullParameter(apiService, "<set-?>");
        this.apiService = apiService;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final void setProductId(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.productId = str;
    }

    public final AddressType getAddressType() {
        return this.addressType;
    }

    public final void setAddressType(AddressType addressType) {
        Intrinsics.checkNotNullParameter(addressType, "<set-?>");
        this.addressType = addressType;
    }

    @Nullable
    public final StationScheduleDateTime getSelectedSchedule() {
        return this.selectedSchedule;
    }

    public final void setSelectedSchedule(@Nullable StationScheduleDateTime stationScheduleDateTime) {
        this.selectedSchedule = stationScheduleDateTime;
    }

    public final Address getStart() {
        return this.start;
    }

    /**
     * A changed start reloads the current day's times; an equal address does nothing.
     */
    public final void setStart(Address value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(this.start, value)) {
            this.start = value;
            reloadTimes();
        }
    }

    public final Address getDestination() {
        return this.destination;
    }

    /**
     * A changed destination reloads the current day's times; an equal address does nothing.
     */
    public final void setDestination(Address value) {
        Intrinsics.checkNotNullParameter(value, "value");
        if (!Intrinsics.areEqual(this.destination, value)) {
            this.destination = value;
            reloadTimes();
        }
    }

    private final Disposable getLoadTimeDisposable() {
        return this.loadTimeDelegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Stores the new subscription in the delegate, together with the property reference.
     */
    private final void setLoadTimeDisposable(Disposable disposable) {
        this.loadTimeDelegate.replaceDisposable(this, $$delegatedProperties[0], disposable);
    }

    /**
     * Skips loading while no date has been chosen, that is while currentDate is LocalDate.MIN.
     */
    private final void reloadTimes() {
        LocalDate currentDate = this.currentDate;
        if (Intrinsics.areEqual(currentDate, LocalDate.MIN)) {
            return;
        }
        loadTimes(currentDate);
    }

    /**
     * Returns without a request while start is the empty address. It throws
     * IllegalArgumentException if productId is empty, so the product must be set before a date or
     * address change once a start exists.
     */
    private final void loadTimes(final LocalDate date) {
        if (Intrinsics.areEqual(this.start, Address.Companion.getEmpty())) {
            return;
        }
        if (this.productId.length() <= 0) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Single<List<StationScheduleDateTime>> schedules = getApiService().getSchedules(this.productId, this.addressType, this.start, this.destination, date);
        final Function1 function1 = new Function1() {
            @Override
            public Object invoke(Object obj) {
                View progressTimes = binding.progressTimes;
                Intrinsics.checkNotNullExpressionValue(progressTimes, "progressTimes");
                // The time picker becomes INVISIBLE, not GONE, so it keeps its space.
                progressTimes.setVisibility(View.VISIBLE);
                View timePicker = binding.timePicker;
                Intrinsics.checkNotNullExpressionValue(timePicker, "timePicker");
                timePicker.setVisibility(View.INVISIBLE);
                return Unit.INSTANCE;
            }
        };
        // The loading state appears when the request is subscribed. observeOn moves the filtering
        // and the result handling below onto the Android main thread, where the views are changed.
        Single<List<StationScheduleDateTime>> singleObserveOn = schedules.doOnSubscribe(new Consumer() {
            @Override
            public void accept(Object obj) {
                function1.invoke(obj);
            }
        }).observeOn(AndroidSchedulers.mainThread());
        // Keeps only the schedules that fall within the selectable days
        final Function1 keepBeforeEndDate = new Function1() {
            @Override
            public Object invoke(Object obj) {
                List schedules = (List) obj;
                Intrinsics.checkNotNullParameter(schedules, "schedules");
                ArrayList filtered = new ArrayList();
                for (Object schedule : schedules) {
                    if (((StationScheduleDateTime) schedule).getDate().toLocalDate().isBefore(endDate)) {
                        filtered.add(schedule);
                    }
                }
                return filtered;
            }
        };
        Single singleMap = singleObserveOn.map(new Function() {
            @Override
            public Object apply(Object obj) {
                Intrinsics.checkNotNullParameter(obj, "p0");
                return (List) keepBeforeEndDate.invoke(obj);
            }
        });
        // Handles a filtered list. An empty list shows the empty message, hides the time wheel and
        // passes null to the listener. Otherwise the wheel shows the list and the listener gets
        // the entry at the chosen position.
        final Function1 function12 = new Function1() {
            @Override
            public Object invoke(Object obj) {
                List list = (List) obj;
                if (list.isEmpty()) {
                    View timesEmpty = binding.timesEmpty;
                    Intrinsics.checkNotNullExpressionValue(timesEmpty, "timesEmpty");
                    timesEmpty.setVisibility(View.VISIBLE);
                    View timePicker = binding.timePicker;
                    Intrinsics.checkNotNullExpressionValue(timePicker, "timePicker");
                    timePicker.setVisibility(View.INVISIBLE);
                    View progressTimes = binding.progressTimes;
                    Intrinsics.checkNotNullExpressionValue(progressTimes, "progressTimes");
                    progressTimes.setVisibility(View.GONE);
                    Function1 listener = getListener();
                    if (listener != null) {
                        listener.invoke(null);
                    }
                } else {
                    View timesEmpty2 = binding.timesEmpty;
                    Intrinsics.checkNotNullExpressionValue(timesEmpty2, "timesEmpty");
                    timesEmpty2.setVisibility(View.GONE);
                    View timePicker2 = binding.timePicker;
                    Intrinsics.checkNotNullExpressionValue(timePicker2, "timePicker");
                    timePicker2.setVisibility(View.VISIBLE);
                    View progressTimes2 = binding.progressTimes;
                    Intrinsics.checkNotNullExpressionValue(progressTimes2, "progressTimes");
                    progressTimes2.setVisibility(View.GONE);
                    Intrinsics.checkNotNull(list);
                    SchedulePickerView schedulePickerView = SchedulePickerView.this;
                    // Finds the index of the previously selected schedule by id, or -1 when no id
                    // matches.
                    Iterator it = list.iterator();
                    int i = 0;
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        String id = ((StationScheduleDateTime) it.next()).getId();
                        StationScheduleDateTime selectedSchedule = schedulePickerView.getSelectedSchedule();
                        if (Intrinsics.areEqual(id, selectedSchedule != null ? selectedSchedule.getId() : null)) {
                            break;
                        }
                        i++;
                    }
                    int position = 0;
                    // Only when the old selection sits past index 0, this searches back from it
                    // for the nearest entry on the requested date. With dates [D, D, E, E], the
                    // selection at 3 and date D, the reversed prefix is [E, E, D, D]. The first D
                    // there is at 2, so position = 3 - 2 = 1. With no entry on that date the
                    // position stays 0.
                    if (i > 0) {
                        List<StationScheduleDateTime> list2 = CollectionsKt.reversed(CollectionsKt.take((Iterable) list, i + 1));
                        Iterator<StationScheduleDateTime> it2 = list2.iterator();
                        int i2 = 0;
                        int i3 = i;
                        while (true) {
                            if (!it2.hasNext()) {
                                i2 = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(it2.next().getDate().toLocalDate(), date)) {
                                break;
                            }
                            i2++;
                        }
                        if (i2 != -1) {
                            i3 = i2;
                        }
                        position = i - i3;
                    }
                    // Items are set before the value so that the position indexes the new list;
                    // the listener then gets the wheel's selected item.
                    timeWheel.setItems(list);
                    timeWheel.getPicker().setValue(position);
                    Function1 listener2 = getListener();
                    if (listener2 != null) {
                        listener2.invoke(timeWheel.getSelectedItem());
                    }
                }
                return Unit.INSTANCE;
            }
        };
        Consumer consumer = new Consumer() {
            @Override
            public void accept(Object obj) {
                function12.invoke(obj);
            }
        };
        // Failures are logged, then shown like an empty result so the loading state ends.
        final Function1 function13 = ErrorLogger.INSTANCE;
        Disposable disposableSubscribe = singleMap.subscribe(consumer, new Consumer() {
            @Override
            public void accept(Object obj) {
                function13.invoke(obj);
                function12.invoke(new ArrayList());
            }
        });
        Intrinsics.checkNotNullExpressionValue(disposableSubscribe, "subscribe(...)");
        // Keeps the new subscription in the delegate through setLoadTimeDisposable.
        setLoadTimeDisposable(disposableSubscribe);
    }

    /**
     * Reached from either wheel through ClearDateAction or ClearTimeAction. It only tells the
     * listener null and leaves currentDate and selectedSchedule unchanged.
     */
    private final void clearValue() {
        Function1 function1 = this.listener;
        if (function1 != null) {
            function1.invoke(null);
        }
    }

    @Nullable
    public final Function1 getListener() {
        return this.listener;
    }

    public final void setListener(@Nullable Function1 function1) {
        this.listener = function1;
    }
}
