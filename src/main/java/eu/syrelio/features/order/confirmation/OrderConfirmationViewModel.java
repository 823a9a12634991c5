/*
 * Exposes the order draft held by an OrderViewModel as streams for the confirmation screen and
 * forwards user edits back to it. observeConfirmationHeader combines the draft and trip streams
 * into a header with the product summary and pickup time. observeOptionItems maps the draft's
 * product options to form items. observeSelectedOptions pairs each item passed to selectOption
 * with the latest draft to look up its option and value. removeOption and setOptionValue write
 * straight to the repository, whose streams then carry the change to observers.
 */
package eu.syrelio.features.order.confirmation;

import androidx.lifecycle.ViewModel;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.order.OrderViewModel;
import app.theme.ProductColors;
import kotlin.Pair;

import eu.syrelio.api.model.order.OptionDate;
import eu.syrelio.api.model.order.OptionMore;
import eu.syrelio.api.model.order.OptionStationSchedule;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueEmpty;
import eu.syrelio.api.model.order.OptionValueLocalDateTime;
import eu.syrelio.api.model.order.OptionValueSchedule;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductInfo;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.order.StationScheduleDateTime;
import eu.syrelio.features.maps.order.DraftOrder;
import eu.syrelio.features.maps.order.TripInfo;
import eu.syrelio.features.maps.order.product.ProductOptionMapper;
import eu.syrelio.features.menu.history.preorder.OrderProductInfo;
import eu.syrelio.forms.FormItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.rxkotlin.ObservablesKt;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

import kotlin.sequences.Sequence;

public final class OrderConfirmationViewModel extends ViewModel {
    private final CompositeDisposable disposables;
    private final Observable draftStream;
    private final ProductOptionMapper optionMapper;
    private final OrderViewModel orderDraftRepository;
    /**
     * Carries FormItems from selectOption. As a PublishRelay it never terminates and only delivers
     * items to observers that are already subscribed.
     */
    private final Relay optionRelay;

    public OrderConfirmationViewModel(OrderViewModel orderDraftRepository, ProductOptionMapper optionMapper) {
        Intrinsics.checkNotNullParameter(orderDraftRepository, "orderDraftRepository");
        Intrinsics.checkNotNullParameter(optionMapper, "optionMapper");
        this.orderDraftRepository = orderDraftRepository;
        this.optionMapper = optionMapper;
        this.disposables = new CompositeDisposable();
        PublishRelay eventSubject = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(eventSubject, "create(...)");
        this.optionRelay = eventSubject;
        // Taken once here; it is the same trip-info stream that observeDrafts returns.
        this.draftStream = orderDraftRepository.getTripInfoStream();
    }

    // A value set on the draft wins over the product option's own value.
    private final LocalDateTime findDateTime(Map optionValues, Map options) {
        // An OptionValueEmpty yields null without falling back to the product option, so a cleared
        // selection hides the option's own date. Any other value type throws
        // IllegalStateException.
        OptionValue value = (OptionValue) optionValues.get("A-TERMIN");
        if (value != null) {
            LocalDateTime p1;
            if (value instanceof OptionValueLocalDateTime) {
                p1 = ((OptionValueLocalDateTime) value).getValue();
            } else if (value instanceof OptionValueEmpty) {
                p1 = null;
            } else {
                throw new IllegalStateException(("Unexpected " + OptionValue.class.getSimpleName() + " type: " + value.getClass().getSimpleName() + ". Expected was " + OptionValueLocalDateTime.class.getSimpleName() + " or " + OptionValueEmpty.class).toString());
            }
            return p1;
        }
        // Fallback when the draft holds no value: the option must be an OptionDate, otherwise
        // IllegalStateException is thrown. With neither present the result is null.
        ProductOption option = (ProductOption) options.get("A-TERMIN");
        if (option != null) {
            if (option instanceof OptionDate) {
                return (LocalDateTime) option.getValue();
            }
            throw new IllegalStateException(("Unexpected " + ProductOption.class.getSimpleName() + " type " + option.getClass().getSimpleName() + " of product option with ID \"A-TERMIN\". Expected was " + OptionDate.class.getSimpleName()).toString());
        }
        return null;
    }

    /**
     * Same lookup as findDateTime, keyed on "A-ZEITHST". An OptionValueSchedule gives its value
     * and an OptionValueEmpty gives null with no fallback. Without a draft value, the product
     * option must be an OptionStationSchedule or the method throws.
     */
    private final StationScheduleDateTime findSchedule(Map optionValues, Map options) {
        OptionValue value = (OptionValue) optionValues.get("A-ZEITHST");
        if (value != null) {
            StationScheduleDateTime p1;
            if (value instanceof OptionValueSchedule) {
                p1 = ((OptionValueSchedule) value).getValue();
            } else if (value instanceof OptionValueEmpty) {
                p1 = null;
            } else {
                throw new IllegalStateException(("Unexpected " + OptionValue.class.getSimpleName() + " type: " + value.getClass().getSimpleName() + ". Expected was " + OptionValueSchedule.class.getSimpleName() + " or " + OptionValueEmpty.class).toString());
            }
            return p1;
        }
        ProductOption option = (ProductOption) options.get("A-ZEITHST");
        if (option != null) {
            if (option instanceof OptionStationSchedule) {
                return (StationScheduleDateTime) option.getValue();
            }
            throw new IllegalStateException(("Unexpected " + ProductOption.class.getSimpleName() + " type " + option.getClass().getSimpleName() + " of product option with ID \"A-ZEITHST\". Expected was " + OptionStationSchedule.class.getSimpleName()).toString());
        }
        return null;
    }

    /**
     * Adapts the Function1 singleton to the flatMapMaybe callback by invoking it and casting the
     * result.
     */
    private static final MaybeSource lookupSelectedOption(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(value, "p0");
        return (MaybeSource) function.invoke(value);
    }

    /**
     * combineLatest emits nothing until both the draft stream and the trip stream have emitted.
     * After that it rebuilds the header on every later emission of either one.
     */
    public final Observable<ConfirmationHeader> observeConfirmationHeader() {
        Observables observables = Observables.INSTANCE;
        Observable o = Observable.combineLatest(observeOrderDraft(), observeDrafts(), new BiFunction() {
            @Override
            public final Object apply(Object t1, Object t2) {
                Intrinsics.checkParameterIsNotNull(t1, "t1");
                Intrinsics.checkParameterIsNotNull(t2, "t2");
                TripInfo trip = (TripInfo) t2;
                // t1 comes from observeOrderDraft and t2 from observeDrafts, matching the argument
                // order of combineLatest.
                Resource draftResource = (Resource) t1;
                DraftOrder draft = (DraftOrder) draftResource.getData();
                Product product;
                if (draft != null) {
                    product = draft.getProduct();
                } else {
                    product = null;
                }
                DraftOrder valuesDraft = (DraftOrder) draftResource.getData();
                Map optionValues;
                if (valuesDraft != null) {
                    optionValues = valuesDraft.getSelectionsMap();
                } else {
                    optionValues = null;
                }
                // A missing draft or selections map becomes an empty map, so the lookups below
                // never see null.
                if (optionValues == null) {
                    optionValues = MapsKt.emptyMap();
                }
                Sequence allOptions;
                Map options;
                if (product != null && (allOptions = product.getAllOptions()) != null) {
                    // Indexes all product options by id; with duplicate ids, the later option
                    // replaces the earlier one.
                    options = new LinkedHashMap<>();
                    for (Iterator iterator = allOptions.iterator(); iterator.hasNext();) {
                        Object option = iterator.next();
                        options.put(((ProductOption) option).getId(), option);
                    }
                } else {
                    options = null;
                }
                if (options == null) {
                    options = MapsKt.emptyMap();
                }
                // An IllegalStateException from either lookup escapes the combiner and terminates
                // the returned Observable with an error.
                StationScheduleDateTime schedule = findSchedule(optionValues, options);
                LocalDateTime preorderTime = findDateTime(optionValues, options);
                // Having both values set is logged and recorded to Crashlytics as non-fatal, but
                // the header is still built.
                if (schedule != null && preorderTime != null) {
                    FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                    StringBuilder builder = new StringBuilder().append("Selected product: ");
                    DraftOrder selectedDraft = (DraftOrder) draftResource.getData();
                    crashlytics.log(builder.append(selectedDraft != null ? selectedDraft.getSelectedProductId() : null).toString());
                    crashlytics.log("Schedule: " + schedule);
                    crashlytics.log("Preorder: " + preorderTime);
                    crashlytics.recordException(new IllegalStateException("Schedule and pre order set!?"));
                }
                // The schedule's time wins over the preorder time; the waiting time only applies without either.
                LocalDateTime pickupTime;
                // For example, a schedule whose date is null falls back to the preorder time. With
                // no schedule and no preorder, the pickup time stays null.
                if (schedule == null || (pickupTime = schedule.getDate()) == null) {
                    pickupTime = preorderTime;
                }
                boolean hasPickupTime = pickupTime != null;
                String name;
                // A missing product or title gives an empty name; the icon URL below uses the same
                // fallback.
                if (product == null || (name = product.getTitle()) == null) {
                    name = "";
                }
                List infos;
                ProductInfo info;
                String infoText;
                // Only the first additional info is used; an empty or missing list gives a null
                // info text.
                if (product != null && (infos = product.getAdditionalInfo()) != null && (info = (ProductInfo) CollectionsKt.getOrNull(infos, 0)) != null) {
                    infoText = info.getTitle();
                } else {
                    infoText = null;
                }
                String iconUrl;
                if (product == null || (iconUrl = product.getIcon()) == null) {
                    iconUrl = "";
                }
                // With a pickup time, the waiting time is null; without one, it is the trip's
                // earliest departure.
                Long waitingTime = !hasPickupTime ? trip.getEarliestDeparture() : null;
                OrderProductInfo productInfo = new OrderProductInfo(name, infoText, iconUrl, waitingTime, pickupTime);
                return new ConfirmationHeader(trip, productInfo);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(o, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
        return o;
    }

    /**
     * Passes the repository's price-info stream through unchanged.
     */
    public final Observable<ProductColors> observeDraftStatus() {
        return this.orderDraftRepository.getPriceInfoStream();
    }

    /**
     * Returns the repository's trip-info stream, the same source that draftStream holds.
     */
    public final Observable<TripInfo> observeDrafts() {
        return this.orderDraftRepository.getTripInfoStream();
    }

    public final Observable<TripInfo> getDraftStream() {
        return this.draftStream;
    }

    /**
     * Each draft emission is turned into the list of form items for its product's options.
     */
    public final Observable<Resource<List<FormItem>>> observeOptionItems() {
        final class OptionItemsMapper extends Lambda implements Function1 {
            OptionItemsMapper() {
                super(1);
            }

            public final List map(DraftOrder draft) {
                Intrinsics.checkNotNullParameter(draft, "draft");
                Map optionValues = draft.getSelectionsMap();
                Product product = draft.getProduct();
                List items;
                if (product != null) {
                    // Regular options come first, then advanced options, and the resulting items
                    // keep this order.
                    Iterable allOptions = (Iterable) CollectionsKt.plus((Collection) product.getOptions(), (Iterable) product.getAdvancedOptions());
                    items = new ArrayList<>();
                    for (ProductOption productOption : (Iterable<ProductOption>) allOptions) {
                        List visibleFormOptions;
                        // An OptionMore expands into its nested options, all mapped by
                        // toVisibleFormOptions against the whole selections map. Every other
                        // option maps to at most one item, because listOfNotNull drops a null
                        // result from mapOption.
                        if (productOption instanceof OptionMore) {
                            visibleFormOptions = optionMapper.toVisibleFormOptions(CollectionsKt.asSequence((Iterable) ((OptionMore) productOption).getMoreOptions()), optionValues);
                        } else {
                            OptionValue value = (OptionValue) optionValues.get(productOption.getId());
                            visibleFormOptions = CollectionsKt.listOfNotNull(optionMapper.mapOption(productOption, value));
                        }
                        CollectionsKt.addAll(items, (Iterable) visibleFormOptions);
                    }
                } else {
                    // A draft without a product yields an empty list rather than null.
                    items = CollectionsKt.emptyList();
                }
                return items;
            }

            @Override
            public Object invoke(Object o) {
                return map((DraftOrder) o);
            }
        }
        return ResourceExtensionsKt.mapResourceData(observeOrderDraft(), new OptionItemsMapper());
    }

    public final Observable<Resource<DraftOrder>> observeOrderDraft() {
        return this.orderDraftRepository.getDraftStream();
    }

    public final Observable<Pair<ProductOption<?>, OptionValue>> observeSelectedOptions() {
        // Pairs each selected FormItem with the latest draft resource. Selections made before the
        // draft stream has emitted are dropped.
        Observable observableJust = ObservablesKt.withLatestFrom(this.optionRelay, this.orderDraftRepository.getDraftStream());
        final Function1 function1 = OptionLookup.INSTANCE;
        // Lookups whose Maybe completes empty, such as an id with no matching option, emit nothing
        // downstream.
        Observable observableX0 = observableJust.flatMapMaybe(obj -> lookupSelectedOption(function1, obj));
        Intrinsics.checkNotNullExpressionValue(observableX0, "flatMapMaybe(...)");
        return observableX0;
    }

    @Override // androidx.lifecycle.ViewModel
    protected void onCleared() {
        this.disposables.clear();
    }

    public final void removeOption(FormItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        // Only the item's id is passed; the reset itself is left to the repository.
        this.orderDraftRepository.resetOption(option.getId());
    }

    public final void selectOption(FormItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        // Reaches observeSelectedOptions only if that stream is subscribed at this moment.
        this.optionRelay.accept(option);
    }

    public final void setOptionValue(String key, OptionValue value) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A null value is passed on unchecked, unlike the key.
        this.orderDraftRepository.updateOption(key, value);
    }
}
