/*
 * Exposes the tracked active order as a shared UI state stream and turns user actions into backend
 * calls. Each status from ActiveOrderTracker is wrapped in a CurrentOrderState and replayed, so
 * every subscriber first receives the latest state. Option selections and messages go into two
 * relays; selections are resolved against the latest order state to the order's matching option.
 * observeSyvaNo watches the status stream for an (orderId, dialogId) pair not yet in
 * DialogKeyStore, fetches that dialog and records the pair, so each dialog is loaded once. Order
 * patches and updates use the tracker's current order id.
 */
package eu.syrelio.features.maps.active;

import app.activeorder.ActiveOrderTracker;

import androidx.lifecycle.ViewModel;

import app.dialog3.DialogKeyStore;

import com.jakewharton.rxrelay2.PublishRelay;

import eu.syrelio.api.model.order.SyvaNoData;
import eu.syrelio.api.model.order.OptionSyvaNo;
import eu.syrelio.api.model.order.Order;
import eu.syrelio.api.model.order.OrderUpdate;
import eu.syrelio.api.model.order.Value;
import eu.syrelio.features.maps.order.OptionalValue;
import eu.syrelio.features.maps.rating.OrderTimestamps;
import eu.syrelio.forms.FormItem;

import io.reactivex.Completable;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.rxkotlin.ObservablesKt;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import app.network.BackendApi;
import app.network.OrderRequestExtensionsKt;

import app.resource.ResourceExtensionsKt;

public final class ActiveOrderViewModel extends ViewModel {
    private final ActiveOrderTracker repository;

    private final DialogKeyStore dialogStorage;

    private final BackendApi apiService;

    private final OrderTimestamps orderRatingRepository;

    /**
     * Shared state stream: replay(1) keeps the last CurrentOrderState, and refCount subscribes to
     * the tracker only while at least one observer is attached.
     */
    private final Observable ordersState;

    /**
     * Receives FormItem values from selectOption; observeSelectedOption reads them.
     */
    private final PublishRelay optionSubject;

    /**
     * Receives OptionalValue wrappers from sendMessage, so a null message is still emitted as an
     * empty value.
     */
    private final PublishRelay messageSubject;

    public ActiveOrderViewModel(
            ActiveOrderTracker repository,
            DialogKeyStore dialogStorage,
            BackendApi apiService,
            OrderTimestamps orderRatingRepository) {

        this.repository = repository;
        this.dialogStorage = dialogStorage;
        this.apiService = apiService;
        this.orderRatingRepository = orderRatingRepository;

        var function1 = CurrentOrderWrapper.INSTANCE;

        var stream = repository.getStatusStream();
        var mapped = stream.map(o -> mapToCurrent(function1, o));
        // With replay(1), a late subscriber such as setSyvaNo's blockingFirst gets the current
        // state at once instead of waiting for the next tracker emission.
        var cached = mapped.replay(1);
        var reset = cached.refCount();

        this.ordersState = reset;

        this.optionSubject = PublishRelay.create();
        this.messageSubject = PublishRelay.create();
    }

    private static final MaybeSource applyMaybe(Function1 __fn, Object __arg) {
        return (MaybeSource)__fn.invoke(__arg);
    }

    private static final CurrentOrderState mapToCurrent(Function1 __fn, Object __arg) {
        return (CurrentOrderState)__fn.invoke(__arg);
    }

    private static final void refreshAfterFavorite(ActiveOrderViewModel viewModel) {
        viewModel.refreshOrder();
    }

    /**
     * Static accessors let SyvaNoFilter, SyvaNoLoader and DialogSaver reach the private services
     * through a view model reference.
     */
    public static final BackendApi getApiService(ActiveOrderViewModel viewModel) {
        return viewModel.apiService;
    }

    public static final DialogKeyStore getDialogStorage(ActiveOrderViewModel viewModel) {
        return viewModel.dialogStorage;
    }

    private static final ObservableSource applyObservableMapping(Function1 __fn, Object __arg) {
        return (ObservableSource)__fn.invoke(__arg);
    }

    private static final boolean applyFilter(Function1 __fn, Object __arg) {
        return (boolean)__fn.invoke(__arg);
    }

    public final void refreshOrder() {
        this.repository.refresh();
    }

    public final void setSyvaNo(SyvaNoData info) {
        // Blocks the calling thread until ordersState has a value; if nothing is subscribed, this
        // subscribes to the tracker and waits for its first status.
        var wrapper = (CurrentOrderState) this.ordersState.blockingFirst();
        var order = (Order) wrapper.getOrder().getData();

        if (order == null) {
            return;
        }

        OptionSyvaNo driver = null;

        // The search stops at the first option that is null or a favorite-driver option.
        for (var it : order.getOptions()) {
            if (it == null || it instanceof OptionSyvaNo) {
                driver = (OptionSyvaNo) it;
                break;
            }
        }

        // If the loop ended without finding a matching option, or found a null entry, nothing is
        // sent.
        if (driver != null) {
            var value = new Value<>(driver.getId(), info, null);
            var list = CollectionsKt.listOf(value);

            var update = new OrderUpdate<>(list, SyvaNoData.class);

            var id = repository.getOrderId();
            var api = this.apiService;
            var single = OrderRequestExtensionsKt.patchOrder(api, id, update);

            var scheduler = AndroidSchedulers.mainThread();
            var ui = single.observeOn(scheduler);

            // On success the tracker is refreshed so the new favorite-driver value shows up in
            // ordersState; errors are swallowed by the empty handler.
            ui.subscribe(() -> {
                refreshAfterFavorite(this);
            }, error -> {
            });
        }
    }

    public final boolean hasNoPendingRating() {
        // True when the rating repository stores no timestamp for the current order id.
        return orderRatingRepository.getTimestamp(repository.getOrderId()) == null;
    }

    public final Completable updateOrder(OrderUpdate update) {
        var single = OrderRequestExtensionsKt.updateOrder(this.apiService, this.repository.getOrderId(), update);
        // cache() makes the request run at most once: the internal subscribe below starts it right
        // away, and callers who subscribe to the returned Completable share that result.
        var completable = single.cache();
        // onErrorComplete applies only to this internal subscription; the returned cached
        // Completable still passes the error to the caller.
        var value = completable.onErrorComplete();
        value.subscribe();

        return completable;
    }

    public final void sendMessage(String message) {
        var subject = this.messageSubject;
        var optional = OptionalValue.Companion.ofNullable(message);
        subject.accept(optional);
    }

    public final void selectOption(FormItem option) {
        this.optionSubject.accept(option);
    }

    public final PublishRelay getMessageSubject() {
        return this.messageSubject;
    }

    public final Observable getOrdersState() {
        return this.ordersState;
    }

    public final Observable observeSelectedOption() {
        var subject = this.optionSubject;
        var stream = this.ordersState;

        // withLatestFrom pairs each selection with the newest order state; selections made before
        // ordersState has emitted anything are dropped.
        var combined = ObservablesKt.withLatestFrom(subject, stream);

        var function1 = FavoriteOptionMatcher.INSTANCE;

        // FavoriteOptionMatcher maps each pair to the order's option with the same id, or to an
        // empty stream, so unmatched selections emit nothing.
        var stream2 = combined.flatMap(o -> applyObservableMapping(function1, o));

        return (Observable) stream2;
    }

    public final Observable observeSyvaNo() {
        var stream = this.repository.getStatusStream();

        var function1 = OrderIdsMapper.INSTANCE;

        // Only data values of the status resources pass, each turned into an (orderId, dialogId)
        // pair by OrderIdsMapper.
        var mapped = ResourceExtensionsKt.dataValues(ResourceExtensionsKt.mapResourceData(stream, function1));
        // Repeated statuses for the same order and dialog are skipped, so the same dialog is not
        // fetched again on every status update.
        var distinct = mapped.distinctUntilChanged();

        var fn = new SyvaNoFilter();
        var filtered = distinct.filter(o -> applyFilter(fn, o));

        var fn2 = new SyvaNoLoader();
        // The loader emits the fetched dialog or nothing; replay(1).refCount shares the last
        // dialog with all subscribers.
        var problem = filtered.flatMapMaybe(o -> applyMaybe(fn2, o)).replay(1).refCount();

        return problem;
    }

    private final class SyvaNoFilter extends Lambda<Boolean> implements Function1<Pair<String, String>, Boolean> {

        public SyvaNoFilter() {
            super(1);
        }

        public final Boolean matchesChangedDriver(Pair<String, String> ids) {
            var orderId = ids.getFirst();
            var dialogId = ids.getSecond();

            // A blank order id or dialog id, which includes the empty string OrderIdsMapper uses
            // for a missing dialog, rejects the pair.
            if (StringsKt.isBlank(orderId) || StringsKt.isBlank(dialogId)) {
                return Boolean.FALSE;
            }

            // Passes only pairs not yet in the dialog store; DialogSaver adds the pair after a
            // successful load, so later equal pairs are filtered out.
            var needDialogContext = ! getDialogStorage(ActiveOrderViewModel.this).contains(orderId, dialogId);
            return Boolean.valueOf(needDialogContext);
        }

        @Override
        public Boolean invoke(Pair<String, String> __arg) {
            return matchesChangedDriver(__arg);
        }
    }

    private final class SyvaNoLoader extends Lambda<MaybeSource> implements Function1<Pair<String, String>, MaybeSource> {

        public SyvaNoLoader() {
            super(1);
        }

        private static final void invokeConsumer(Function1 __fn, Object __arg) {
            __fn.invoke(__arg);
        }

        public final MaybeSource loadDriverDialog(Pair<String, String> pair) {
            var orderId = pair.component1();
            var dialogId = pair.component2();

            var api = getApiService(ActiveOrderViewModel.this);
            var single = api.getDialog(dialogId);

            // A failed fetch becomes an empty Maybe, so an error never ends the observeSyvaNo
            // stream and simply emits nothing.
            var maybe = single.onErrorComplete();

            var saveFn = new DialogSaver(ActiveOrderViewModel.this, orderId, dialogId);

            // The pair is stored only after the dialog arrives, so a failed load can be retried
            // when the pair shows up again.
            var nested = maybe.doOnSuccess(o -> invokeConsumer(saveFn, o));

            return nested;
        }

        @Override
        public MaybeSource invoke(Pair<String, String> __arg) {
            return loadDriverDialog(__arg);
        }
    }
}
