/*
 * Drives an address input view: typed text and the map location are merged into one shared stream
 * of suggestion lists that mixes autocomplete predictions with backend address search results, and
 * a chosen suggestion becomes an Address handed to the callback. setAddressInput connects the
 * view's query events to submitQuery and pushes text back into the view. It must be called again
 * with another view, or with null, to move or drop those subscriptions. resolvePrediction either
 * resolves a selectable suggestion to an address, or stores one that lacks a street number in
 * lastPrediction so that later searches put its secondary text in front. Clearing the input sends
 * null to the callback.
 */
package eu.syrelio.features.maps.address;

import android.os.Bundle;

import app.analytics.Analytics;
import app.analytics.AnalyticsCategory;
import app.address.AddressAutocomplete;
import app.address.AddressSuggestion;
import app.address.SuggestionText;
import app.network.BackendApi;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import app.rx.RxLoggingKt;

import app.map.model.PointLatLng;

import kotlin.text.StringsKt;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;
import com.jakewharton.rxrelay2.BehaviorRelay;

import kotlin.Pair;
import kotlin.Unit;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.features.maps.order.target.AddressInputView;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.Observables;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddressInputPresenter {
    private final BackendApi apiService;
    private AddressInputView addressInput;
    /**
     * Set by resolvePrediction for a non-selectable prediction, and kept by searchSuggestions only
     * while the typed text still starts with its primary text; any other non-empty query resets it
     * to null.
     */
    private SuggestionText lastPrediction;
    private final AddressAutocomplete suggester;
    private final CompositeDisposable disposables;
    /**
     * Shared suggestion stream built in the constructor; it starts with an empty resource and
     * replays the latest list to each new subscriber.
     */
    private final Observable suggestions;
    /**
     * Receives the selected address, or null when the input is cleared; nothing is delivered while
     * this is null.
     */
    private Function1<? super Address, Unit> callback;
    private final Relay<String> queryRelay;
    /**
     * Starts at PointLatLng ZERO, so a first query can search before any location has been
     * supplied.
     */
    private final BehaviorRelay<PointLatLng> latLngRelay;
    /**
     * Carries the primary text of predictions that still need a street number; setAddressInput
     * feeds it into the attached view.
     */
    private final PublishRelay<String> predictionRelay;

    public AddressInputPresenter(BackendApi apiService, AddressAutocomplete autoCompleteSuggester) {
        Intrinsics.checkNotNullParameter(apiService, "mApiService");
        Intrinsics.checkNotNullParameter(autoCompleteSuggester, "autoCompleteSuggester");
        this.apiService = apiService;
        this.suggester = autoCompleteSuggester;
        this.disposables = new CompositeDisposable();

        PublishRelay<String> queryEvents = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(queryEvents, "create(...)");
        this.queryRelay = queryEvents;

        BehaviorRelay<PointLatLng> latLngEvents = BehaviorRelay.createDefault(PointLatLng.CREATOR.getZERO());
        Intrinsics.checkNotNullExpressionValue(latLngEvents, "createDefault(...)");
        this.latLngRelay = latLngEvents;

        PublishRelay<String> predictionEvents = PublishRelay.create();
        Intrinsics.checkNotNullExpressionValue(predictionEvents, "create(...)");
        this.predictionRelay = predictionEvents;
        // combineLatest emits a (query, location) pair whenever either side changes, but only
        // after the first query, since the location relay already holds a value.
        Observable queryAndLatLng = Observables.INSTANCE.combineLatest(this.queryRelay, this.latLngRelay);

        Function1 mapToPredictions = new PredictionMapper();
        // switchMap disposes the search for the previous pair when a new one arrives, so stale
        // results never reach subscribers; replay(1).refCount() shares one search between all
        // subscribers and drops the upstream once the last one unsubscribes.
        Observable predictions = queryAndLatLng.switchMap(pair -> applyObservableFunction(mapToPredictions, pair)).startWith(new Resource.EmptyResource()).replay(1).refCount();

        Intrinsics.checkNotNullExpressionValue(predictions, "refCount(...)");
        this.suggestions = predictions;
    }

    /**
     * Builds the suggestion stream for one query and location; it is called only from
     * PredictionMapper inside the switchMap.
     */
    private final Observable<Resource<List<SuggestionText>>> searchSuggestions(String value, PointLatLng location) {
        // An empty query yields a single empty resource, starts no search and leaves
        // lastPrediction as it is.
        if (value.length() == 0) {
            Observable just = Observable.just(new Resource.EmptyResource());
            Intrinsics.checkNotNullExpressionValue(just, "just(...)");
            return just;
        }

        // Typing on after a prediction's main text searches with that prediction's secondary text in front
        String query = value;
        SuggestionText previous = this.lastPrediction;
        // The prefix test is case-sensitive. With a stored prediction whose primary text is 'Elm
        // Road' and whose secondary text is 'Northtown', typing 'Elm Road 12' searches for
        // 'Northtown, Elm Road 12'.
        if (previous != null && StringsKt.startsWith(value, previous.primaryText(null).toString(), false)) {
            query = previous.secondaryText(null) + ", " + value;
        } else {
            // Text that no longer continues the stored prediction forgets it, so later queries
            // search the plain text.
            this.lastPrediction = null;
        }

        Observable addressSuggestions = this.suggester.search(query, location).toObservable();
        Function1 convertToSuggestions = AddressWrapper.ADDRESS_WRAPPER;
        // Only the first backend result list is used, and a failed backend call completes quietly
        // instead of failing the stream. The leading empty list lets combineLatest emit as soon as
        // the autocomplete results arrive.
        Observable backendSuggestions = this.apiService.searchAddresses(query, "A").map(list -> applyListFunction(convertToSuggestions, list)).firstElement().onErrorComplete().toObservable().startWith(Observable.just(CollectionsKt.emptyList()));

        Observables source = Observables.INSTANCE;
        Intrinsics.checkNotNull(addressSuggestions);
        Intrinsics.checkNotNull(backendSuggestions);
        // Each later backend emission is recombined with the latest predictions.
        Observable suggestions = Observable.combineLatest(addressSuggestions, backendSuggestions, new SuggestionCombiner());
        Intrinsics.checkExpressionValueIsNotNull(suggestions, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
        return ResourceExtensionsKt.withLoadingAndError$default(suggestions, null, 1, null);
    }

    /**
     * Rx callback adapters: each casts its argument, forwards it to the given Function1 and
     * returns that function's result where Rx expects one.
     */
    private static final List applyListFunction(Function1 function1, Object list) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(list, "p0");
        return (List) function1.invoke(list);
    }

    private static final ObservableSource applyObservableFunction(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(object, "p0");
        return (ObservableSource) function1.invoke(object);
    }

    private static final void acceptQueryText(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(object);
    }

    private static final void acceptQueryChange(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(object);
    }

    /**
     * Returns the Boolean from EmptyQueryCheck, so the filter passes only empty strings.
     */
    private static final boolean testEmptyQuery(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(object, "p0");
        return (Boolean) function1.invoke(object);
    }

    private static final void acceptClear(Function1 function1, Object object) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(object);
    }

    /**
     * Accessors that let the inner function classes reach private members of the presenter.
     */
    public static final AddressAutocomplete access$getSuggester$p(AddressInputPresenter presenter) {
        return presenter.suggester;
    }

    public static final Observable access$searchSuggestions(AddressInputPresenter presenter, String value, PointLatLng location) {
        return presenter.searchSuggestions(value, location);
    }

    /**
     * Returns null when no view is attached, and Unit otherwise.
     */
    public final Unit hideAddressInput() {
        AddressInputView target = this.addressInput;
        if (target != null) {
            AddressInputView.activateQueryDefault(target, false, 1, null);
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * A new location re-runs the search for the latest query through combineLatest; before any
     * query it is only stored.
     */
    public final void updateLatLng(PointLatLng coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "latLng");
        this.latLngRelay.accept(coordinates);
    }

    public final Function1<? super Address, Unit> getCallback() {
        return this.callback;
    }

    public final AddressInputView getAddressInput() {
        return this.addressInput;
    }

    public final Observable<Resource<List<SuggestionText>>> getSuggestions() {
        return this.suggestions;
    }

    /**
     * Each query cancels, through the switchMap, the search still running for the previous one.
     */
    public final void submitQuery(String filter) {
        Intrinsics.checkNotNullParameter(filter, "query");
        this.queryRelay.accept(filter);
    }

    /**
     * Logs two analytics events, the second carrying the suggester's current request number, then
     * passes the address to the callback if one is set.
     */
    public final void selectAddress(Address target) {
        Intrinsics.checkNotNullParameter(target, "address");
        AnalyticsCategory category = AnalyticsCategory.ADDRESS_OPERATIONS;
        Analytics.trackEventWithParams$default(category, "VALID_ADDRESS_SELECTED", null, null, 12, null);

        Function1 trackRequestNumber = new RequestTracker();
        Analytics.trackEventWithParams$default(category, "VALID_ADDRESS_SELECTED_BOOKMARK", null, (Function1<? super Bundle, Unit>) trackRequestNumber, 4, null);

        Function1 callback = this.callback;
        if (callback != null) {
            callback.invoke(target);
        }
    }

    public final void resetSuggester() {
        this.suggester.trackSelectionCancelled();
    }

    /**
     * For selectable predictions the work runs only when the returned Completable is subscribed.
     * For a non-selectable one the state change and the text push happen at once, before anything
     * subscribes.
     */
    public final Completable resolvePrediction(SuggestionText prediction) {
        Completable completable;

        Intrinsics.checkNotNullParameter(prediction, "prediction");
        if (prediction.isSelectable()) {
            if (prediction instanceof AddressAutocomplete.PlacePrediction) {
                // The place is looked up by the suggester and observed on the main thread; an
                // empty result completes without selecting anything.
                Maybe<Address> resolved = this.suggester.fetchAddress((AddressAutocomplete.PlacePrediction) prediction).observeOn(AndroidSchedulers.mainThread());
                Intrinsics.checkNotNullExpressionValue(resolved, "observeOn(...)");
                Maybe<Address> logged = RxLoggingKt.logMaybe$default(resolved, "ResolveSuggestion", 0, null, 6, null);

                Function1 selectAddress = new ResolvedAddressHandler();
                completable = logged.doOnSuccess(obj -> acceptAddress(selectAddress, obj)).ignoreElement();
            } else if (prediction instanceof AddressSuggestion) {
                // Backend suggestions already hold an Address, so theirs is selected directly when
                // the Completable is subscribed.
                completable = Completable.fromAction(() -> selectPrediction(this, prediction));
            } else {
                // Other selectable suggestion types complete without selecting anything.
                completable = Completable.complete();
            }

            Intrinsics.checkNotNull(completable);
            return completable;
        }

        // Not selectable yet: keep the prediction and put its text back into the input to add the street number
        this.lastPrediction = prediction;
        // Subscribers of getQueryUpdates, such as the TextUpdater set up in setAddressInput, write
        // this text into the view.
        this.predictionRelay.accept(SuggestionText.DefaultImpls.primaryText$default(prediction, null, 1, null).toString());
        // The returned Completable fails with MissingStreetNumberException each time it is
        // subscribed.
        Completable missingNumber = Completable.error(new MissingStreetNumberException());
        Intrinsics.checkNotNull(missingNumber);
        return missingNumber;
    }

    private static final void selectPrediction(AddressInputPresenter this$0, SuggestionText prediction) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(prediction, "$prediction");
        this$0.selectAddress(((AddressSuggestion) prediction).getAddress());
    }

    private static final void acceptAddress(Function1 function1, Object address) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(address);
    }

    /**
     * Emits the primary text each time resolvePrediction meets a non-selectable prediction.
     */
    public final Observable<String> getQueryUpdates() {
        return this.predictionRelay;
    }

    public final void setCallback(Function1<? super Address, Unit> function1) {
        this.callback = function1;
    }

    /**
     * Clearing first drops the subscriptions of any earlier view, so at most one view is connected
     * at a time; passing null leaves none.
     */
    public final void setAddressInput(AddressInputView target) {
        this.addressInput = target;
        this.disposables.clear();
        if (target != null) {
            CompositeDisposable compositeDisposable = this.disposables;
            Observable queryUpdates = getQueryUpdates();

            Function1 updateQueryText = new TextUpdater(target);
            // Text from non-selectable predictions is written back into this view.
            Disposable subscription = queryUpdates.subscribe(obj -> acceptQueryText(updateQueryText, obj));
            Intrinsics.checkNotNullExpressionValue(subscription, "subscribe(...)");
            DisposableKt.plusAssign(compositeDisposable, subscription);

            CompositeDisposable compositeDisposable2 = this.disposables;
            Observable queryChanges = target.getQueryListener();

            Function1 submitQueryText = new QueryForwarder();
            // Each query change from the view becomes a submitQuery call, which feeds the
            // suggestion stream.
            Disposable subscription2 = queryChanges.subscribe(obj -> acceptQueryChange(submitQueryText, obj));
            Intrinsics.checkNotNullExpressionValue(subscription2, "subscribe(...)");
            DisposableKt.plusAssign(compositeDisposable2, subscription2);

            CompositeDisposable compositeDisposable3 = this.disposables;
            // distinctUntilChanged stops repeated empty strings from sending null to the callback
            // more than once in a row.
            Observable rawQueryUpdates = target.getRawQueryUpdates().distinctUntilChanged();

            Function1 checkIsEmptyQuery = EmptyQueryCheck.EMPTY_CHECK;
            Observable clearEvents = rawQueryUpdates.filter(obj -> testEmptyQuery(checkIsEmptyQuery, obj));

            Function1 handleClearedInput = new SelectionClearer();
            // When the raw text becomes empty, the callback receives null, marking that no address
            // is selected.
            Disposable subscription3 = clearEvents.subscribe(obj -> acceptClear(handleClearedInput, obj));

            Intrinsics.checkNotNullExpressionValue(subscription3, "subscribe(...)");
            DisposableKt.plusAssign(compositeDisposable3, subscription3);
        }
    }

    /**
     * Maps each (query, location) pair to its suggestion stream, logged under the tag
     * 'prediction'.
     */
    private final class PredictionMapper extends Lambda implements Function1 {
        PredictionMapper() {
            super(1);
        }

        public final ObservableSource mapToPredictions(Pair pair) {
            Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
            String query = (String) pair.component1();
            PointLatLng latLng = (PointLatLng) pair.component2();
            return RxLoggingKt.logObservable$default(AddressInputPresenter.access$searchSuggestions(AddressInputPresenter.this, query, latLng), "prediction", 0, null, 6, null);
        }

        @Override
        public Object invoke(Object obj) {
            return mapToPredictions((Pair) obj);
        }
    }

    private final class RequestTracker extends Lambda implements Function1 {
        RequestTracker() {
            super(1);
        }

        public final void trackRequestNumber(Bundle track) {
            Intrinsics.checkNotNullParameter(track, "$this$track");
            // The request number is read when the event is built, that is at the moment of
            // selection.
            track.putInt("request_number", AddressInputPresenter.access$getSuggester$p(AddressInputPresenter.this).getRequestNumber());
        }

        @Override
        public Object invoke(Object obj) {
            trackRequestNumber((Bundle) obj);
            return Unit.INSTANCE;
        }
    }

    private final class ResolvedAddressHandler extends Lambda implements Function1 {
        ResolvedAddressHandler() {
            super(1);
        }

        public final void selectResolved(Address target) {
            AddressInputPresenter this$0 = AddressInputPresenter.this;
            Intrinsics.checkNotNull(target);
            this$0.selectAddress(target);
        }

        @Override
        public Object invoke(Object obj) {
            selectResolved((Address) obj);
            return Unit.INSTANCE;
        }
    }

    private final class QueryForwarder extends Lambda implements Function1 {
        QueryForwarder() {
            super(1);
        }

        /**
         * Converts the view's CharSequence to a String before it reaches the query relay.
         */
        public final void forwardQuery(CharSequence sequence) {
            AddressInputPresenter.this.submitQuery(sequence.toString());
        }

        @Override
        public Object invoke(Object obj) {
            forwardQuery((CharSequence) obj);
            return Unit.INSTANCE;
        }
    }

    private final class SelectionClearer extends Lambda implements Function1 {
        SelectionClearer() {
            super(1);
        }

        public final void clearSelection(String query) {
            Function1<? super Address, Unit> callback = AddressInputPresenter.this.getCallback();
            if (callback != null) {
                // The cleared text itself is ignored; only the null signal is passed on.
                callback.invoke(null);
            }
        }

        @Override
        public Object invoke(Object obj) {
            clearSelection((String) obj);
            return Unit.INSTANCE;
        }
    }
}
