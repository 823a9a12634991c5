/*
 * Drives the preorder screen: it loads an order by id, keeps the latest order state in a behavior
 * relay, and turns user input into order updates, form options and a route. Ids given to
 * submitOrderId are fetched and published to orderStateSubject. Form items and option values
 * arrive through three relays; each is paired with that state and resolved to an option of the
 * order. Primary form items and values are then sent to the backend by observeOrderChanges, which
 * reloads the order after each successful update. selectedOption is shared state: every submission
 * sets it, each successful load clears it, and observeProductOptions uses it to override one
 * option's value when building form items.
 */
package eu.syrelio.features.menu.history.preorder;

import app.activeorder.OrderFilter;

import androidx.lifecycle.ViewModel;


import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.PublishRelay;

import app.core.MapperFunction;
import app.core.ServiceHelper;
import app.core.ServiceMapping;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueLocalDateTime;
import eu.syrelio.api.model.order.OptionValueSelectionWithInput;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.ProductOption;
import eu.syrelio.api.model.order.SelectionWithInput;
import eu.syrelio.api.model.order.Value;
import eu.syrelio.features.maps.order.RouteRepository;
import eu.syrelio.features.maps.order.product.OptionValueMapper;
import eu.syrelio.features.maps.order.product.ProductOptionMapper;
import eu.syrelio.forms.FormItem;
import eu.syrelio.forms.MultiOption;
import eu.syrelio.forms.SingleOption;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.PublishSubject;

import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;

import kotlin.sequences.Sequence;

import app.resource.Resource;
import app.resource.ResourceExtensionsKt;

public final class PreorderViewModel extends ViewModel {
    private final BackendApi apiService;
    private final ProductOptionMapper optionMapper;
    private final RouteRepository routeRepository;
    private final ServiceHelper servicesHelper;
    /**
     * Last option value the user submitted, or null. Both update mappers set it even when no
     * matching option exists, ClearSelectedOptionAction resets it after every successful load, and
     * observeProductOptions reads it as a one-entry override map.
     */
    private OptionValue selectedOption;
    /**
     * Order ids to load. Because of the switchMap in the constructor, a newly accepted id abandons
     * any load still running for the previous one.
     */
    private final PublishRelay orderIdSubject;
    /**
     * Current order as a Resource. Starting with an EmptyResource gives withLatestFrom a value
     * from the moment of subscription. Early submissions therefore pair with null data and are
     * filtered out, instead of being dropped by withLatestFrom.
     */
    private final BehaviorRelay orderStateSubject;
    /**
     * Form items that observeFormUpdates converts into backend updates.
     */
    private final PublishRelay primaryFormSubject;
    /**
     * Form items that observeFormSelection only resolves to the order's matching product option;
     * no update is sent for them.
     */
    private final PublishRelay secondaryFormSubject;
    /**
     * Submitted OptionValues, which observeOrderUpdates converts into backend updates.
     */
    private final PublishRelay valueSubject;
    /**
     * Holds the order-loading subscription and one completion action per observeOrderChanges call;
     * onCleared clears it.
     */
    private final CompositeDisposable disposables;

    public PreorderViewModel(BackendApi apiService,
                             ProductOptionMapper optionMapper,
                             RouteRepository routeRepository,
                             ServiceHelper servicesHelper) {
        super();
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(optionMapper, "optionMapper");
        Intrinsics.checkNotNullParameter(routeRepository, "routeRepository");
        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        this.apiService = apiService;
        this.optionMapper = optionMapper;
        this.routeRepository = routeRepository;
        this.servicesHelper = servicesHelper;
        this.disposables = new CompositeDisposable();
        PublishRelay relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.orderIdSubject = relay;
        BehaviorRelay stateRelay = BehaviorRelay.createDefault(new Resource.EmptyResource());
        Intrinsics.checkNotNullExpressionValue(stateRelay, "createDefault(...)");
        this.orderStateSubject = stateRelay;
        relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.primaryFormSubject = relay;
        relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.secondaryFormSubject = relay;
        relay = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(relay, "create(...)");
        this.valueSubject = relay;

        // Loads the order for every submitted id and publishes it as the current order state.
        final class OrderLoaderSource extends Lambda implements Function1 {
            OrderLoaderSource() {
                super(1);
            }

            /**
             * Adapts the Function1 to the doOnSuccess consumer, discarding the function's return
             * value.
             */
            private static final void invokeAction(Function1 function, Object p0) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                function.invoke(p0);
            }

            public final ObservableSource invoke(String id) {
                Intrinsics.checkNotNullParameter(id, "id");
                // Fetches the order once per id. The result passes through OrderConverter before
                // anything downstream sees it.
                Single<Order> single = PreorderViewModel.getApiService(PreorderViewModel.this).getOrder(id, OrderFilter.ALL);
                ServiceHelper helper = PreorderViewModel.getServicesHelper(PreorderViewModel.this);
                OrderConverter converter = new OrderConverter(helper);
                Single mapped = single.map(new MapperFunction(converter));
                Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
                Function1 clearAction = new ClearSelectedOptionAction(PreorderViewModel.this);
                // doOnSuccess runs before the order is emitted downstream, so selectedOption is
                // already null when the new state reaches orderStateSubject and
                // FormOptionsBuilder. A failed load leaves selectedOption as it was.
                Observable observable = mapped.doOnSuccess(item -> invokeAction(clearAction, item)).toObservable();
                Intrinsics.checkNotNullExpressionValue(observable, "toObservable(...)");
                // Wraps the load with withLoadingAndError using its default arguments, producing
                // the Resource stream that scanResources consumes.
                return ResourceExtensionsKt.withLoadingAndError$default(observable, null, 1, null);
            }

            @Override
            public Object invoke(Object item) {
                return invoke((String) item);
            }
        }
        Function1 loader = new OrderLoaderSource();
        // Each submitted id goes through the loader and a scan that keeps the last loaded data
        // while loading or failing, and the result is pushed into orderStateSubject by
        // OrderStateSink.
        Observable observable = ResourceExtensionsKt.scanResources(this.orderIdSubject.switchMap(item -> switchToOrder(loader, item)));

        // Pushes every scanned Resource into orderStateSubject. This is how loaded orders reach
        // all the observe methods.
        final class OrderStateSink extends Lambda implements Function1 {
            OrderStateSink() {
                super(1);
            }

            public final void invoke(Resource resource) {
                PreorderViewModel.getOrderStateSubject(PreorderViewModel.this).accept(resource);
            }

            @Override
            public Object invoke(Object item) {
                invoke((Resource) item);
                return Unit.INSTANCE;
            }
        }
        Function1 sink = new OrderStateSink();
        // The subscription lives until onCleared clears disposables. After that, ids accepted by
        // submitOrderId are no longer loaded.
        Disposable disposable = observable.subscribe(item -> publishOrderState(sink, item));
        Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
        DisposableKt.plusAssign(this.disposables, disposable);
    }

    /**
     * Static accessors such as this one let the local helper classes reach the private fields and
     * methods of a given view model instance.
     */
    public static final BackendApi getApiService(PreorderViewModel viewModel) {
        return viewModel.apiService;
    }

    public static final ProductOptionMapper getOptionMapper(PreorderViewModel viewModel) {
        return viewModel.optionMapper;
    }

    public static final OrderUpdate buildValueUpdate(PreorderViewModel viewModel, ProductOption o, OptionValue value) {
        return viewModel.createLocalDateTimeUpdate(o, value);
    }

    public static final OrderUpdate buildFormUpdate(PreorderViewModel viewModel, ProductOption o, FormItem item) {
        return viewModel.createFormOptionUpdate(o, item);
    }

    public static final OptionValue getSelectedOption(PreorderViewModel viewModel) {
        return viewModel.selectedOption;
    }

    public static final BehaviorRelay getOrderStateSubject(PreorderViewModel viewModel) {
        return viewModel.orderStateSubject;
    }

    public static final RouteRepository getRouteRepository(PreorderViewModel viewModel) {
        return viewModel.routeRepository;
    }

    public static final ServiceHelper getServicesHelper(PreorderViewModel viewModel) {
        return viewModel.servicesHelper;
    }

    /**
     * Writes the shared selectedOption. Both update mappers and ClearSelectedOptionAction call it.
     */
    public static final void setSelectedOption(PreorderViewModel viewModel, OptionValue selectedOption) {
        viewModel.selectedOption = selectedOption;
    }

    private static final ObservableSource switchToOrder(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) function.invoke(p0);
    }

    private static final void publishOrderState(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(p0);
    }

    /**
     * Turns each primary form item into an (order id, update) pair, using the order held at the
     * moment of submission. The update half is null when the order has no option with the item's
     * id.
     */
    private final Observable observeFormUpdates() {
        // withLatestFrom samples orderStateSubject without reacting to its changes, so a reload
        // alone never produces an update.
        Observable combined = this.primaryFormSubject.withLatestFrom(this.orderStateSubject, new FormOrderZipper());
        Intrinsics.checkExpressionValueIsNotNull(combined, "withLatestFrom(other, Bi\u2026 combiner.invoke(t, u) })");
        Function1 predicate = OrderPresentPredicate.INSTANCE;
        Observable filtered = combined.filter(item -> hasFormOrder(predicate, item));

        final class OptionUpdateMapper extends Lambda implements Function1 {
            OptionUpdateMapper() {
                super(1);
            }

            public final Pair invoke(Pair pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                FormItem formItem = (FormItem) pair.component1();
                Order order = (Order) pair.component2();
                Intrinsics.checkNotNull(order);
                // Linear search for the first option whose id equals the form item's id. update is
                // reset to null on each step, so it stays null when the search ends without a
                // match.
                Iterator iterator = order.getAllOptions().iterator();
                OrderUpdate update;
                Object element;
                do {
                    boolean hasNext = iterator.hasNext();
                    update = null;
                    if (!hasNext) {
                        element = null;
                        break;
                    }
                    element = iterator.next();
                } while (!Intrinsics.areEqual(((ProductOption) element).getId(), formItem.getId()));
                ProductOption op = (ProductOption) element;
                if (op != null) {
                    PreorderViewModel viewModel = PreorderViewModel.this;
                    Intrinsics.checkNotNull(formItem);
                    update = PreorderViewModel.buildFormUpdate(viewModel, op, formItem);
                }
                PreorderViewModel viewModel = PreorderViewModel.this;
                Intrinsics.checkNotNull(formItem);
                // The selected option is replaced even when no matching option was found, so the
                // next form build overrides that id with this value.
                PreorderViewModel.setSelectedOption(viewModel, OptionValueMapper.toOptionValue(formItem));
                // The order id comes from the state the item was paired with, so the update
                // targets that order even if another id was submitted since.
                return TuplesKt.to(order.getId(), update);
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((Pair) p1);
            }
        }
        Function1 mapper = new OptionUpdateMapper();
        return filtered.map(item -> toFormUpdate(mapper, item));
    }

    private static final boolean hasFormOrder(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Boolean) function.invoke(p0);
    }

    private static final Pair toFormUpdate(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Pair) function.invoke(p0);
    }

    /**
     * OptionValueLocalDateTime and OptionValueSelectionWithInput are accepted, and any other value
     * type throws IllegalStateException naming both classes. For example, a date-time value on
     * option "t" gives OrderUpdate([Value("t", time, null)], LocalDateTime.class), and a list
     * choice with its text gives OrderUpdate([Value(id, selection, null)], SelectionWithInput.class).
     */
    private final OrderUpdate createLocalDateTimeUpdate(ProductOption o, OptionValue value) {
        if (value instanceof OptionValueLocalDateTime) {
            OrderUpdate.Companion companion = OrderUpdate.Companion;
            String id = o.getId();
            LocalDateTime time = ((OptionValueLocalDateTime) value).getValue();
            return new OrderUpdate(CollectionsKt.listOf(new Value(id, time, null)), LocalDateTime.class);
        } else if (value instanceof OptionValueSelectionWithInput) {
            return new OrderUpdate(CollectionsKt.listOf(new Value(o.getId(), ((OptionValueSelectionWithInput) value).getValue(), null)), SelectionWithInput.class);
        } else {
            // Thrown inside ValueUpdateMapper, this ends the stream returned by
            // observeOrderChanges with an error, because the value and form streams are merged
            // there.
            throw new IllegalStateException(o.getClass() + " with " + value.getClass() + " is unknown");
        }
    }

    /**
     * Maps the four supported form item kinds to a single-value update for option o, tagged with
     * the value's class. For example, a SingleOption with selection "s" on option "x" gives
     * OrderUpdate([Value("x", "s", null)], String.class). A MultiOption gives its id list with
     * List.class, a checkbox its state with Boolean.class, and a text input its text with
     * String.class. Any other item throws IllegalStateException inside the mapping, which ends
     * observeOrderChanges' merged stream with an error.
     */
    private final OrderUpdate createFormOptionUpdate(ProductOption o, FormItem item) {
        OrderUpdate update;
        if (item instanceof SingleOption) {
            OrderUpdate.Companion companion = OrderUpdate.Companion;
            String id = o.getId();
            String selectionId = ((SingleOption) item).getSelectionId();
            update = new OrderUpdate(CollectionsKt.listOf(new Value(id, selectionId, null)), String.class);
        } else if (item instanceof MultiOption) {
            OrderUpdate.Companion companion = OrderUpdate.Companion;
            String id = o.getId();
            List selectionIds = ((MultiOption) item).getSelectionIds();
            update = new OrderUpdate(CollectionsKt.listOf(new Value(id, selectionIds, null)), List.class);
        } else if (item instanceof FormItem.CheckBoxItem) {
            OrderUpdate.Companion companion = OrderUpdate.Companion;
            String id = o.getId();
            Boolean checked = ((FormItem.CheckBoxItem) item).isChecked();
            update = new OrderUpdate(CollectionsKt.listOf(new Value(id, checked, null)), Boolean.class);
        } else {
            if (!(item instanceof FormItem.TextInputItem)) {
                throw new IllegalStateException(o.getClass() + " with " + item.getClass() + " is unknown");
            }

            OrderUpdate.Companion companion = OrderUpdate.Companion;
            String id = o.getId();
            String text = ((FormItem.TextInputItem) item).getText();
            update = new OrderUpdate(CollectionsKt.listOf(new Value(id, text, null)), String.class);
        }

        return update;
    }

    private static final void completeSubject(PublishSubject subject) {
        subject.onComplete();
    }

    private static final ObservableSource submitUpdate(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) function.invoke(p0);
    }

    private static final boolean hasSelectionOrder(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Boolean) function.invoke(p0);
    }

    private static final MaybeSource findSelectedOption(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (MaybeSource) function.invoke(p0);
    }

    private static final Triple toAddresses(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Triple) function.invoke(p0);
    }

    private static final ObservableSource lookupRoute(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) function.invoke(p0);
    }

    /**
     * Follows the same flow as observeFormUpdates, but for submitted OptionValues. These go
     * through createLocalDateTimeUpdate, so only date-time values and list choices with their text
     * can be turned into updates.
     */
    private final Observable observeOrderUpdates() {
        Observable combined = this.valueSubject.withLatestFrom(this.orderStateSubject, new ValueOrderCombiner());
        Intrinsics.checkExpressionValueIsNotNull(combined, "withLatestFrom(other, Bi\u2026 combiner.invoke(t, u) })");
        Function1 predicate = OrderNullCheckPredicate.INSTANCE;
        Observable filtered = combined.filter(item -> hasValueOrder(predicate, item));

        // Mirror of OptionUpdateMapper for OptionValues: it finds the option carrying the value's
        // id and builds an update only when that option is found.
        final class ValueUpdateMapper extends Lambda implements Function1 {
            ValueUpdateMapper() {
                super(1);
            }

            public final Pair invoke(Pair pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                OptionValue optionValue = (OptionValue) pair.component1();
                Order order = (Order) pair.component2();
                Intrinsics.checkNotNull(order);
                Iterator iterator = order.getAllOptions().iterator();
                OrderUpdate update;
                Object element;
                do {
                    boolean hasNext = iterator.hasNext();
                    update = null;
                    if (!hasNext) {
                        element = null;
                        break;
                    }
                    element = iterator.next();
                } while (!Intrinsics.areEqual(((ProductOption) element).getId(), optionValue.getId()));
                ProductOption op = (ProductOption) element;
                if (op != null) {
                    PreorderViewModel viewModel = PreorderViewModel.this;
                    Intrinsics.checkNotNull(optionValue);
                    update = PreorderViewModel.buildValueUpdate(viewModel, op, optionValue);
                }
                // Stored as is, so observeProductOptions can show the submitted value under its
                // id. The value is kept even when no option matched and update is null.
                PreorderViewModel.setSelectedOption(PreorderViewModel.this, optionValue);
                return TuplesKt.to(order.getId(), update);
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((Pair) p1);
            }
        }
        Function1 mapper = new ValueUpdateMapper();
        return filtered.map(item -> toValueUpdate(mapper, item));
    }

    private static final boolean hasValueOrder(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Boolean) function.invoke(p0);
    }

    private static final Pair toValueUpdate(Function1 function, Object p0) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Pair) function.invoke(p0);
    }

    /**
     * Items accepted here reach observeFormUpdates only while an observeOrderChanges chain is
     * subscribed; a PublishRelay with no observer drops them.
     */
    public final void submitPrimaryOption(FormItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.primaryFormSubject.accept(option);
    }

    /**
     * Reaches observeFormSelection only while its returned stream is subscribed; otherwise the
     * item is dropped.
     */
    public final void submitSecondaryOption(FormItem option) {
        Intrinsics.checkNotNullParameter(option, "option");
        this.secondaryFormSubject.accept(option);
    }

    /**
     * Like submitPrimaryOption, the value is delivered only while an observeOrderChanges chain is
     * subscribed.
     */
    public final void submitValue(OptionValue value) {
        Intrinsics.checkNotNullParameter(value, "value");
        this.valueSubject.accept(value);
    }

    /**
     * Sends every form and value update to the backend and reports each attempt as a Resource of
     * Unit. The chain is subscribed at once into a new PublishSubject. Updates therefore run even
     * before the caller subscribes, and earlier results are not replayed to late subscribers. Each
     * call builds its own chain on the shared relays, so with two calls active every submission is
     * sent twice.
     */
    public final Observable observeOrderChanges() {
        Observable merged = Observable.merge(this.observeFormUpdates(), this.observeOrderUpdates());

        final class OrderUpdateSubmitter extends Lambda implements Function1 {
            OrderUpdateSubmitter() {
                super(1);
            }

            private static final void reloadOrder(PreorderViewModel viewModel, String orderId) {
                Intrinsics.checkNotNullParameter(viewModel, "this$0");
                Intrinsics.checkNotNullParameter(orderId, "$orderId");
                viewModel.submitOrderId(orderId);
            }

            /**
             * Sends one update. On completion the order id is resubmitted, so the loader fetches
             * the updated order, which also clears selectedOption. Unit is emitted only after that
             * reload has been triggered.
             */
            public final ObservableSource invoke(Pair pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                String orderId = (String) pair.component1();
                OrderUpdate update = (OrderUpdate) pair.component2();
                Completable completable = OrderRequestExtensionsKt.updateOrder(PreorderViewModel.getApiService(PreorderViewModel.this), orderId, update);
                PreorderViewModel viewModel = PreorderViewModel.this;
                Observable observable = completable.doOnComplete(() -> reloadOrder(viewModel, orderId)).andThen(Observable.just(Unit.INSTANCE));
                Intrinsics.checkNotNullExpressionValue(observable, "andThen(...)");
                return ResourceExtensionsKt.withLoadingAndError$default(observable, null, 1, null);
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((Pair) p1);
            }
        }
        Function1 submitter = new OrderUpdateSubmitter();
        // flatMap rather than switchMap lets several updates run at once, and their results may
        // arrive in any order.
        Observer observer = merged.flatMap(item -> submitUpdate(submitter, item)).subscribeWith(PublishSubject.create());
        PublishSubject subject = (PublishSubject) observer;
        CompositeDisposable compositeDisposable = this.disposables;
        // Completes the returned subject once the view model's disposables are released.
        Disposable disposable = Disposables.fromAction(() -> completeSubject(subject));
        Intrinsics.checkNotNullExpressionValue(disposable, "fromAction(...)");
        DisposableKt.plusAssign(compositeDisposable, disposable);
        Intrinsics.checkNotNullExpressionValue(observer, "apply(...)");
        return (Observable) observer;
    }

    /**
     * Emits the product option matching each secondary form item, using the order held when the
     * item was submitted. Items with no order or no matching option emit nothing. The relay is
     * subscribed separately for each subscriber of the returned stream.
     */
    public final Observable<ProductOption<?>> observeFormSelection() {
        Observable combined = this.secondaryFormSubject.withLatestFrom(this.orderStateSubject, new FormOrderCombiner());
        Intrinsics.checkExpressionValueIsNotNull(combined, "withLatestFrom(other, Bi\u2026 combiner.invoke(t, u) })");
        Function1 filter = HasOrderFilter.INSTANCE;
        Observable filtered = combined.filter(item -> hasSelectionOrder(filter, item));
        Function1 finder = ProductOptionFinder.INSTANCE;
        Observable options = filtered.flatMapMaybe(item -> findSelectedOption(finder, item));
        Intrinsics.checkNotNullExpressionValue(options, "flatMapMaybe(...)");
        return options;
    }

    /**
     * Rebuilds the form items from every order state through mapResourceData, overlaying the
     * selected option when there is one.
     */
    public final Observable<Resource<List<FormItem>>> observeProductOptions() {
        final class FormOptionsBuilder extends Lambda implements Function1 {
            FormOptionsBuilder() {
                super(1);
            }

            public final List invoke(Order it) {
                Intrinsics.checkNotNullParameter(it, "it");
                ProductOptionMapper mapper = PreorderViewModel.getOptionMapper(PreorderViewModel.this);
                Sequence options = it.getAllOptions();
                OptionValue value = PreorderViewModel.getSelectedOption(PreorderViewModel.this);
                Map map;
                // Builds a one-entry override keyed by the selected value's id. For example, a
                // value with id "t" gives {"t" -> value}; with no selection the map is empty.
                if (value == null || (map = MapsKt.mapOf(new Pair(value.getId(), value))) == null) {
                    map = MapsKt.emptyMap();
                }
                return mapper.toFormOptions(options, map);
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((Order) p1);
            }
        }
        return ResourceExtensionsKt.mapResourceData(this.getOrderStateObservable(), new FormOptionsBuilder());
    }

    /**
     * Returns the relay itself, so a new subscriber gets the current state at once, which is
     * EmptyResource before the first load.
     */
    public final BehaviorRelay<Resource<Order>> getOrderStateObservable() {
        return this.orderStateSubject;
    }

    /**
     * Also called by OrderUpdateSubmitter to reload the order after a successful update.
     */
    public final void submitOrderId(String orderId) {
        Intrinsics.checkNotNullParameter(orderId, "orderId");
        this.orderIdSubject.accept(orderId);
    }

    /**
     * Emits route data for the current order. A polyline-less OrderRoute comes as soon as the
     * addresses or the flag change. A second OrderRoute carrying the polyline follows when
     * showRoute is true and the repository returns a route.
     */
    public final Observable<OrderRoute> observeAddresses() {
        Observable state = this.getOrderStateObservable();
        Function1 extractor = AddressExtractor.INSTANCE;
        // distinctUntilChanged compares the whole triple, so reloads that keep both addresses and
        // the flag do not repeat the route lookup.
        Observable addresses = state.map(item -> toAddresses(extractor, item)).distinctUntilChanged();

        final class RouteLookup extends Lambda implements Function1 {
            RouteLookup() {
                super(1);
            }

            private static final OrderRoute toRoute(Function1 function, Object p0) {
                Intrinsics.checkNotNullParameter(function, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (OrderRoute) function.invoke(p0);
            }

            public final ObservableSource invoke(Triple triple) {
                Intrinsics.checkNotNullParameter(triple, "<name for destructuring parameter 0>");
                Address start = (Address) triple.component1();
                Address destination = (Address) triple.component2();
                boolean showRoute = (Boolean) triple.component3();
                Maybe maybe;
                // With showRoute false, or when the repository's Maybe completes empty, only the
                // starting polyline-less OrderRoute is emitted.
                if (showRoute) {
                    Maybe route = PreorderViewModel.getRouteRepository(PreorderViewModel.this).observeRoute(start, destination);
                    Function1 mapper = new AddressPairItemMapper(start, destination, showRoute);
                    maybe = route.map(item -> toRoute(mapper, item));
                } else {
                    maybe = Maybe.empty();
                }
                // startWith emits the addresses immediately, before the route lookup answers.
                return maybe.toObservable().startWith(new OrderRoute(start, destination, null, showRoute));
            }

            @Override
            public Object invoke(Object p1) {
                return invoke((Triple) p1);
            }
        }
        Function1 lookup = new RouteLookup();
        // switchMap drops a pending route lookup once the addresses change, so an old route can
        // never follow newer addresses. The final distinctUntilChanged suppresses equal
        // consecutive OrderRoutes.
        Observable routes = addresses.switchMap(item -> lookupRoute(lookup, item)).distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(routes, "distinctUntilChanged(...)");
        return routes;
    }

    @Override
    protected void onCleared() {
        // Disposes the order-loading subscription and runs each completion action, completing
        // every subject handed out by observeOrderChanges.
        this.disposables.clear();
    }
}
