/*
 * Builds the product-selection state for the order map as a chain of Rx streams. A query from
 * submitQuery is resolved to a product hash for its search address, and then to a product list for
 * its address. That list is merged with earlier results and run through productFilter with the
 * latest trip snapshot. It is then combined with the selected product id before getStateStream and
 * getResultStream publish it. refresh, user changes and updateState each re-drive part of the
 * chain, which the constructor subscribes at once and keeps alive until clearDisposables.
 */
package eu.syrelio.features.maps.order;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import app.core.ServiceHelper;
import app.core.ServiceMapping;
import app.deeplink.InstallReferrerTracker;
import app.network.BackendApi;
import app.order.OrderSnapshot;
import app.resource.Resource;
import app.resource.ResourceExtensionsKt;
import app.user.UserViewModel;

import kotlin.Pair;
import kotlin.Unit;

import eu.syrelio.api.model.order.Address;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.user.User;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.rxkotlin.Observables;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

public final class OrderMapViewModel
{
    /**
     * Serves both the hash lookup in QueryLoader and the product load in loadProducts.
     */
    private final BackendApi apiService;
    /**
     * Applied, with each trip snapshot, to every products state before the selected id is picked.
     */
    private final ProductFilter productFilter;
    private final InstallReferrerTracker referralManager;
    /**
     * Receives the first product of each loaded Success list and the fallback product that
     * pickProduct chooses.
     */
    private final SelectedProductHolder lastProductHolder;
    private final ServiceHelper servicesHelper;
    private final CompositeDisposable disposables;
    /**
     * A PublishSubject, so a refresh fired while nothing listens is lost. Each tick re-emits the
     * latest lookup result and releases a failed lookup that is waiting to retry.
     */
    private final PublishSubject refreshTrigger;
    /**
     * A BehaviorSubject, so the lookup chain still receives a query submitted before it
     * subscribed, always the latest one.
     */
    private final BehaviorSubject queryRelay;
    /**
     * Carries the results built by updateState. ResultUpdateSwitcher applies them to the products
     * state currently in place.
     */
    private final PublishSubject resultRelay;
    /**
     * Lookup results (loading, success or error) for the latest query, shared so that later
     * subscribers get the most recent one.
     */
    private final Observable resultObservable;
    /**
     * Lookup results with duplicates removed, re-emitted on every refresh tick.
     */
    private final Observable productsObservable;
    /**
     * Products state after loading, merging and updateState changes. It starts from
     * CurrentProducts' empty value.
     */
    private final Relay productsRelay;
    /**
     * Products state after productFilter has applied the latest trip snapshot.
     */
    private final Relay filteredProductsRelay;
    /**
     * The selected product id. An empty string means none is chosen, which both
     * DefaultProductIdSelector and pickProduct test for.
     */
    private final BehaviorRelay productIdRelay;
    private final BehaviorRelay tripInfoRelay;
    /**
     * Products with their selected id, delivered on the Android main thread, with the latest one
     * replayed to each new subscriber.
     */
    private final Observable stateStream;
    /**
     * stateStream mapped to a Resource of ProductState, replaying its latest item;
     * getCurrentResult reads from it.
     */
    private final Observable resultStream;

    public OrderMapViewModel(BackendApi apiService, ProductFilter productFilter, InstallReferrerTracker referralManager, SelectedProductHolder lastProductHolder, UserViewModel userDataRepository, ServiceHelper servicesHelper)
    {
        super();
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(productFilter, "productFilter");
        Intrinsics.checkNotNullParameter(referralManager, "referralManager");
        Intrinsics.checkNotNullParameter(lastProductHolder, "lastProductHolder");
        Intrinsics.checkNotNullParameter(userDataRepository, "userDataRepository");
        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        this.apiService = apiService;
        this.productFilter = productFilter;
        this.referralManager = referralManager;
        this.lastProductHolder = lastProductHolder;
        this.servicesHelper = servicesHelper;
        // Holds the long-lived subscriptions made below, so that clearDisposables can end them
        // together.
        this.disposables = new CompositeDisposable();
        final PublishSubject publishSubject = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject, "create(...)");
        this.refreshTrigger = publishSubject;
        final BehaviorSubject behaviorSubject = BehaviorSubject.create();
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "create(...)");
        this.queryRelay = behaviorSubject;
        final PublishSubject publishSubject2 = PublishSubject.create();
        Intrinsics.checkNotNullExpressionValue(publishSubject2, "create(...)");
        this.resultRelay = publishSubject2;
        // Submitting a query equal to the previous one starts no new lookup.
        final Observable distinctQueries = this.queryRelay.distinctUntilChanged();
        // Resolves the product hash of each query; a failed lookup is retried on the next refresh.
        final class QueryLoader extends Lambda implements Function1
        {
            QueryLoader() {
                super(1);
            }

            private static final void onProductHash(Function1 $tmp0, Object o1) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                $tmp0.invoke(o1);
            }

            private static final ProductMeta toProductMeta(Function1 $tmp0, Object p0) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (ProductMeta) $tmp0.invoke(p0);
            }

            private static final Resource toSuccessResult(Function1 $tmp0, Object p0) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Resource) $tmp0.invoke(p0);
            }

            private static final ObservableSource toErrorResult(Function1 $tmp0, Object p0) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (ObservableSource) $tmp0.invoke(p0);
            }

            private static final ObservableSource retryOnRefresh(Function1 $tmp0, Object p0) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (ObservableSource) $tmp0.invoke(p0);
            }

            /**
             * Turns one query into its results: a LoadingResource, a Success with the
             * looked-up hash, or an ErrorResource. All of them carry a ProductMeta for q.
             */
            public final ObservableSource loadResults(ProductQuery q) {
                Intrinsics.checkNotNullParameter(q, "q");
                final Address searchAddress = q.getSearchAddress();
                // Only the search address's coordinates go to the hash lookup. The later product
                // load uses getAddress instead.
                final Single productHash = OrderMapViewModel.access$getApiService$p(OrderMapViewModel.this).getProductHash(searchAddress.getLatitude(), searchAddress.getLongitude());
                final Function1 defaultProductIdSelector = new DefaultProductIdSelector(OrderMapViewModel.this);
                // The default product id is set as a side effect before the hash is mapped, so it
                // is already stored when the products arrive.
                final Single withDefaultProductId = productHash.doOnSuccess(o1 -> onProductHash(defaultProductIdSelector, o1));
                final Function1 queryResultMapper = new QueryResultMapper(q);
                final Observable metaObservable = withDefaultProductId.map(o1 -> toProductMeta(queryResultMapper, o1)).toObservable();
                final Function1 successResultWrapper = SuccessResultWrapper.INSTANCE;
                final Observable successObservable = metaObservable.map(o1 -> toSuccessResult(successResultWrapper, o1));
                final Function1 errorResultMapper = new ErrorResultMapper(q);
                // A failed lookup turns into an ErrorResource followed by the same error, and that
                // error reaches retryWhen below.
                final Observable errorHandled = successObservable.onErrorResumeNext((io.reactivex.functions.Function) o1 -> toErrorResult(errorResultMapper, o1));
                final Function1 retryErrorsMapper = new RetryErrorsMapper(OrderMapViewModel.this);
                // After a failure, retryWhen waits for the next refresh and then resubscribes to
                // the lookup. The LoadingResource sits outside the retry, so it appears once per
                // query and not once per retry. For example, a failing lookup emits Loading and
                // then ErrorResource. After refresh() the lookup runs again and emits Success or
                // another ErrorResource.
                return errorHandled.retryWhen(o1 -> retryOnRefresh(retryErrorsMapper, o1)).startWith(new Resource.LoadingResource(new ProductMeta(null, q)));
            }

            @Override
            public Object invoke(Object o1) {
                return loadResults((ProductQuery) o1);
            }
        }
        final Function1 queryLoader = new QueryLoader();
        // switchMap drops the lookup of an older query once a newer query arrives.
        // replay(1).refCount shares one lookup among all subscribers and hands the latest result
        // to late ones.
        final Observable replayedResults = distinctQueries.switchMap(o1 -> loadQueryResult(queryLoader, o1)).replay(1).refCount();
        Intrinsics.checkNotNullExpressionValue(replayedResults, "refCount(...)");
        this.resultObservable = replayedResults;
        final Function2 queryEquality = QueryEqualityPredicate.INSTANCE;
        // A result is dropped when QueryEqualityPredicate finds it matches the previous one. For
        // example, a second Success with the same hash and deep-link data is dropped.
        final Observable distinctResults = this.resultObservable.distinctUntilChanged((o1, o2) -> isSameResult(queryEquality, o1, o2));
        // Re-emits the latest result every time a refresh is triggered.
        final class RefreshSwitcher extends Lambda implements Function1
        {
            RefreshSwitcher() {
                super(1);
            }

            private static final Resource withResult(Function1 $tmp0, Object p0) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (Resource) $tmp0.invoke(p0);
            }

            public final ObservableSource switchTo(Resource res) {
                Intrinsics.checkNotNullParameter(res, "res");
                final Observable refreshes = OrderMapViewModel.this.getRefreshTrigger();
                final Function1 constantResultMapper = new ConstantResultMapper(res);
                // startWith emits the result at once. Each later refresh maps to the same result,
                // which restarts the product load downstream for a Success.
                return refreshes.map(o1 -> withResult(constantResultMapper, o1)).startWith(res);
            }

            @Override
            public Object invoke(Object o1) {
                return switchTo((Resource) o1);
            }
        }
        final Function1 refreshSwitcher = new RefreshSwitcher();
        // A new lookup result replaces the refresh stream of the previous result, so refreshes
        // always re-emit the latest one.
        this.productsObservable = distinctResults.switchMap(o1 -> refreshedResult(refreshSwitcher, o1));
        final Observable userData = userDataRepository.getData();
        Intrinsics.checkNotNullExpressionValue(userData, "<get-data>(...)");
        // distinctUntilChanged stops an equal user value from triggering another refresh.
        final Observable distinctUsers = ResourceExtensionsKt.unwrap(userData).distinctUntilChanged();
        final class UserDataObserver extends Lambda implements Function1
        {
            UserDataObserver() {
                super(1);
            }

            public final void handle(User user) {
                // The User value itself is not used. Every change only calls refresh, which also
                // releases a failed lookup that is waiting to retry.
                OrderMapViewModel.this.refresh();
            }

            @Override
            public Object invoke(Object o1) {
                handle((User) o1);
                return Unit.INSTANCE;
            }
        }
        final Function1 userDataObserver = new UserDataObserver();
        final Disposable userDisposable = distinctUsers.subscribe(o1 -> onUserData(userDataObserver, o1));
        Intrinsics.checkNotNullExpressionValue(userDisposable, "subscribe(...)");
        // Kept in disposables, so clearDisposables stops the refreshes driven by user changes.
        DisposableKt.plusAssign(this.disposables, userDisposable);
        final CurrentProducts.Companion companion = CurrentProducts.Companion;
        // Both product relays start from the empty state. That lets the combineLatest calls below
        // emit before any load finishes.
        final BehaviorRelay productsDefault = BehaviorRelay.createDefault(companion.getEmpty());
        Intrinsics.checkNotNullExpressionValue(productsDefault, "createDefault(...)");
        this.productsRelay = productsDefault;
        final BehaviorRelay filteredProductsDefault = BehaviorRelay.createDefault(companion.getEmpty());
        Intrinsics.checkNotNullExpressionValue(filteredProductsDefault, "createDefault(...)");
        this.filteredProductsRelay = filteredProductsDefault;
        // An empty id means no product is selected yet.
        final BehaviorRelay productIdDefault = BehaviorRelay.createDefault("");
        Intrinsics.checkNotNullExpressionValue(productIdDefault, "createDefault(...)");
        this.productIdRelay = productIdDefault;
        final BehaviorRelay tripInfoDefault = BehaviorRelay.createDefault(OrderSnapshot.empty());
        Intrinsics.checkNotNullExpressionValue(tripInfoDefault, "createDefault(...)");
        this.tripInfoRelay = tripInfoDefault;
        final class ProductsLoader extends Lambda implements Function1
        {
            ProductsLoader() {
                super(1);
            }

            public final ObservableSource load(Resource query) {
                Intrinsics.checkNotNullParameter(query, "query");
                return OrderMapViewModel.access$loadCurrentProducts(OrderMapViewModel.this, query);
            }

            @Override
            public Object invoke(Object o1) {
                return load((Resource) o1);
            }
        }
        final Function1 productsLoader = new ProductsLoader();
        // switchMap cancels an unfinished product load when a newer lookup result or refresh
        // arrives. scan then merges each new state with the previously merged one through
        // StateMerger. The first state passes through unchanged.
        final Observable mergedProducts = this.productsObservable.switchMap(o1 -> loadProductsForResult(productsLoader, o1)).scan(new StateMerger());
        // Applies results pushed through updateState to the current products.
        final class ResultUpdateSwitcher extends Lambda implements Function1
        {
            ResultUpdateSwitcher() {
                super(1);
            }

            private static final CurrentProducts withUpdatedResult(Function1 $tmp0, Object p0) {
                Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
                Intrinsics.checkNotNullParameter(p0, "p0");
                return (CurrentProducts) $tmp0.invoke(p0);
            }

            public final ObservableSource followUpdates(CurrentProducts current) {
                Intrinsics.checkNotNullParameter(current, "current");
                final Observable resultUpdates = OrderMapViewModel.access$getResultRelay$p(OrderMapViewModel.this);
                final Function1 stateWithResultMapper = new StateWithResultMapper(current);
                // The stream starts with the merged state. Each result pushed through updateState
                // then replaces only its resource, keeping its meta.
                return resultUpdates.map(o1 -> withUpdatedResult(stateWithResultMapper, o1)).startWith(current);
            }

            @Override
            public Object invoke(Object o1) {
                return followUpdates((CurrentProducts) o1);
            }
        }
        final Function1 resultUpdateSwitcher = new ResultUpdateSwitcher();
        // A newly merged state ends the update stream of the previous state, so updates apply only
        // to the state current when they are pushed.
        final Observable updatedProducts = mergedProducts.switchMap(o1 -> withResultUpdates(resultUpdateSwitcher, o1));
        final class FirstProductSaver extends Lambda implements Function1
        {
            FirstProductSaver() {
                super(1);
            }

            public final void save(CurrentProducts currentProducts) {
                Intrinsics.checkNotNullParameter(currentProducts, "currentProducts");
                // Only a Success list is remembered. Loading and error states are skipped.
                if (!(currentProducts.getResource() instanceof Resource.Success)) {
                    return;
                }
                // The first product of the list goes to lastProductHolder. An empty list stores
                // nothing.
                final Product product = (Product) CollectionsKt.firstOrNull((List) ((Resource.Success) currentProducts.getResource()).getData());
                if (product == null) {
                    return;
                }
                OrderMapViewModel.access$getLastProductHolder$p(OrderMapViewModel.this).setProduct(product);
            }

            @Override
            public Object invoke(Object o1) {
                save((CurrentProducts) o1);
                return Unit.INSTANCE;
            }
        }
        final Function1 firstProductSaver = new FirstProductSaver();
        // Every products state passes FirstProductSaver and is then pushed into productsRelay,
        // which keeps the latest state for the combineLatest below.
        final Disposable productsDisposable = updatedProducts.doOnNext(o1 -> rememberFirstProduct(firstProductSaver, o1)).subscribe(this.productsRelay);
        Intrinsics.checkNotNullExpressionValue(productsDisposable, "subscribe(...)");
        DisposableKt.plusAssign(this.disposables, productsDisposable);
        final Observables observables = Observables.INSTANCE;
        final Function2 tripInfoEquality = TripInfoEquality.INSTANCE;
        // TripInfoEquality compares only the two keys, so a snapshot that differs elsewhere does
        // not re-run the filter.
        final Observable distinctTripInfo = this.tripInfoRelay.distinctUntilChanged((o1, o2) -> isSameTripInfo(tripInfoEquality, o1, o2));
        Intrinsics.checkNotNullExpressionValue(distinctTripInfo, "distinctUntilChanged(...)");
        // Any change to either the products state or the trip info re-runs
        // productFilter.filterProducts on the latest of both.
        final Observable filteredProducts = Observable.combineLatest(this.productsRelay, distinctTripInfo, new StateTripCombiner(productFilter));
        Intrinsics.checkExpressionValueIsNotNull(filteredProducts, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
        final Disposable filterDisposable = filteredProducts.subscribe(this.filteredProductsRelay);
        Intrinsics.checkNotNullExpressionValue(filterDisposable, "subscribe(...)");
        DisposableKt.plusAssign(this.disposables, filterDisposable);
        // Any change to either the selected id or the filtered products runs pickProduct on the
        // latest of both.
        final Observable productsWithId = Observable.combineLatest(this.productIdRelay, this.filteredProductsRelay, new BiFunction() {
            @Override
            public final Object apply(Object t1, Object t2) {
                Intrinsics.checkParameterIsNotNull(t1, "t1");
                Intrinsics.checkParameterIsNotNull(t2, "t2");
                final CurrentProducts currentProducts = (CurrentProducts) t2;
                final String productId = (String) t1;
                return OrderMapViewModel.access$pickProduct(OrderMapViewModel.this, productId, currentProducts);
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(productsWithId, "Observable.combineLatest\u2026ombineFunction(t1, t2) })");
        final Function1 productsResultFilter = ProductsResultFilter.INSTANCE;
        // ProductsResultFilter holds back a Products that has a list but no selected id, or an
        // empty list. observeOn moves delivery to the main thread. autoConnect connects on the
        // first subscriber and stays connected afterwards, while replay(1) hands the latest state
        // to each new subscriber.
        final Observable stateObservable = productsWithId.filter(o1 -> isProductsReady(productsResultFilter, o1)).observeOn(AndroidSchedulers.mainThread()).replay(1).autoConnect();
        Intrinsics.checkNotNullExpressionValue(stateObservable, "autoConnect(...)");
        this.stateStream = stateObservable;
        final Function1 productsResultMapper = ProductsResultMapper.INSTANCE;
        // Each state becomes a Resource holding a ProductState. The second replay keeps the latest
        // one ready for getCurrentResult and getResultStream.
        final Observable productStateResults = this.stateStream.map(o1 -> toProductStateResult(productsResultMapper, o1)).replay(1).autoConnect();
        Intrinsics.checkNotNullExpressionValue(productStateResults, "autoConnect(...)");
        this.resultStream = productStateResults;
    }

    /**
     * This bridges the RxJava callbacks to the Kotlin function objects built in the constructor.
     * It checks that its arguments are non-null, invokes the function and casts the result. The
     * other static helpers below work the same way.
     */
    private static final boolean isSameResult(Function2 $tmp0, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return (Boolean) $tmp0.invoke(p0, p1);
    }

    private static final ObservableSource refreshedResult(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) $tmp0.invoke(p0);
    }

    /**
     * Builds the product-list load for one query. The load runs only when the returned Single is
     * subscribed, which loadCurrentProducts does for each Success result.
     */
    private final Single loadProducts(final ProductQuery productQuery) {
        final Address address = productQuery.getAddress();
        final String requestParameter = productQuery.getDeepLinkData();
        // Uses the query's address (coordinates, zip and country ISO) and its deep-link data. The
        // search address used for the hash is not used here.
        final Single<List<Product>> products = this.apiService.getProducts(address.getLatitude(), address.getLongitude(), address.getZip(), address.getCountryIso(), requestParameter);
        final ServiceHelper servicesHelper = this.servicesHelper;
        final ProductsMapper productsMapper = new ProductsMapper(servicesHelper);
        // ProductsMapper returns the list unchanged when ServiceMapping.isNotHms is true.
        // Otherwise it filters the options of each product.
        final Single mappedProducts = products.map(new FunctionAdapter(productsMapper));
        Intrinsics.checkNotNullExpressionValue(mappedProducts, "map(...)");
        final class ReferralUpdater extends Lambda implements Function1
        {
            ReferralUpdater() {
                super(1);
            }

            public final void onLoaded(List list) {
                // Runs after every successful load, including loads repeated by refreshes. The
                // loaded list itself is not read.
                OrderMapViewModel.access$getReferralManager$p(OrderMapViewModel.this).trackInstall(OrderMapViewModel.access$getApiService$p(OrderMapViewModel.this));
            }

            @Override
            public Object invoke(Object o1) {
                onLoaded((List) o1);
                return Unit.INSTANCE;
            }
        }
        final Function1 referralUpdater = new ReferralUpdater();
        final Single withReferral = mappedProducts.doOnSuccess(o1 -> onProductsLoaded(referralUpdater, o1));
        Intrinsics.checkNotNullExpressionValue(withReferral, "doOnSuccess(...)");
        return withReferral;
    }

    private static final void onProductsLoaded(Function1 $tmp0, Object o1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o1);
    }

    /**
     * Maps one lookup result to a products stream. A Success starts a load, a
     * LoadingResource becomes a loading state, and anything else becomes an error state. Every
     * branch keeps the result's ProductMeta.
     */
    private final Observable loadCurrentProducts(final Resource resource) {
        Observable observable;
        if (resource instanceof Resource.Success) {
            // Products are loaded for the query stored in the lookup's ProductMeta.
            final Observable loaded = loadProducts(((ProductMeta) ((Resource.Success) resource).getData()).getQuery()).toObservable();
            Intrinsics.checkNotNullExpressionValue(loaded, "toObservable(...)");
            final Observable loadedResource = ResourceExtensionsKt.withLoadingAndError(loaded, null);
            final Function1 productsStateMapper = new ProductsStateMapper(resource);
            // ProductsStateMapper pairs each state of the load with this Success's ProductMeta.
            observable = loadedResource.map(o2 -> toCurrentProducts(productsStateMapper, o2));
            Intrinsics.checkNotNullExpressionValue(observable, "map(...)");
        }
        else if (resource instanceof Resource.LoadingResource) {
            final Object companion = CurrentProducts.Companion;
            final Object data = resource.getData();
            Intrinsics.checkNotNull(data);
            final ProductMeta meta = (ProductMeta) data;
            // The loading state carries no list. StateMerger then keeps the previous list because
            // this meta has no hash.
            final Resource.LoadingResource loading = new Resource.LoadingResource(null);
            observable = Observable.just(new CurrentProducts(meta, loading));
            Intrinsics.checkNotNullExpressionValue(observable, "just(...)");
        }
        else {
            Resource.ErrorResource errorResource;
            if (resource instanceof Resource.ErrorResource) {
                errorResource = (Resource.ErrorResource) resource;
            }
            else {
                errorResource = null;
            }
            Throwable error;
            // A result that is neither Success nor LoadingResource, or an ErrorResource without an
            // error, gets a new IllegalStateException. This way the error state always carries a
            // throwable.
            if (errorResource == null || (error = errorResource.getError()) == null) {
                error = new IllegalStateException();
            }
            final Object companion = CurrentProducts.Companion;
            final Object data = resource.getData();
            // The data must be a ProductMeta, or checkNotNull fails. QueryLoader's loading,
            // success and error results all carry one.
            Intrinsics.checkNotNull(data);
            final ProductMeta meta = (ProductMeta) data;
            final Resource.ErrorResource failed = new Resource.ErrorResource(null, error);
            observable = Observable.just(new CurrentProducts(meta, failed));
            Intrinsics.checkNotNull(observable);
        }
        return observable;
    }

    private static final CurrentProducts toCurrentProducts(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (CurrentProducts) $tmp0.invoke(p0);
    }

    // Keeps the selected product while it is still offered, otherwise falls back to the first one.
    private final Products pickProduct(final String productId, final CurrentProducts currentProducts) {
        final Resource resource = currentProducts.getResource();
        final ProductMeta meta = currentProducts.getMeta();
        final List list = (List) resource.getData();
        // No list yet, as in loading or error states. The state passes through with the id
        // unchanged.
        if (list == null) {
            return new Products(productId, resource, meta);
        }
        // An empty id skips the search and goes straight to the first product.
        if (productId.length() != 0) {
            final Iterable iterable = (Iterable) list;
            // A product with the selected id keeps both the id and the resource. For example, id b
            // with products [a, b] returns b.
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                for (final Product product : (Iterable<Product>) iterable) {
                    if (Intrinsics.areEqual(product.getId(), productId)) {
                        return new Products(productId, resource, meta);
                    }
                }
            }
        }
        final Product product = (Product) CollectionsKt.firstOrNull(list);
        if (product == null) {
            // With an empty list the result becomes an ErrorResource with NoProductsException and
            // no data. With no data, ProductsResultFilter lets it through.
            return new Products("", new Resource.ErrorResource(null, new NoProductsException()), meta);
        }
        // The fallback id is pushed into productIdRelay, which feeds this same combineLatest, so a
        // later emission carries it. This emission has an empty id and a list, so
        // ProductsResultFilter holds it back. For example, id x with products [a, b] stores a,
        // emits an empty id now and emits id a next.
        updateProductId(product.getId());
        this.lastProductHolder.setProduct(product);
        return new Products("", resource, meta);
    }

    private static final ObservableSource loadQueryResult(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) $tmp0.invoke(p0);
    }

    private static final Resource toProductStateResult(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Resource) $tmp0.invoke(p0);
    }

    private static final void onUserData(Function1 $tmp0, Object o1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o1);
    }

    private static final ObservableSource loadProductsForResult(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) $tmp0.invoke(p0);
    }

    private static final ObservableSource withResultUpdates(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource) $tmp0.invoke(p0);
    }

    private static final void rememberFirstProduct(Function1 $tmp0, Object o1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        $tmp0.invoke(o1);
    }

    private static final boolean isSameTripInfo(Function2 $tmp0, Object p0, Object p1) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        Intrinsics.checkNotNullParameter(p1, "p1");
        return (Boolean) $tmp0.invoke(p0, p1);
    }

    /**
     * These static accessors let the helper classes of this package reach the private members
     * below.
     */
    public static final BackendApi access$getApiService$p(final OrderMapViewModel viewModel) {
        return viewModel.apiService;
    }

    public static final SelectedProductHolder access$getLastProductHolder$p(final OrderMapViewModel viewModel) {
        return viewModel.lastProductHolder;
    }

    public static final InstallReferrerTracker access$getReferralManager$p(final OrderMapViewModel viewModel) {
        return viewModel.referralManager;
    }

    public static final BehaviorRelay access$getProductIdRelay$p(final OrderMapViewModel viewModel) {
        return viewModel.productIdRelay;
    }

    public static final PublishSubject access$getResultRelay$p(final OrderMapViewModel viewModel) {
        return viewModel.resultRelay;
    }

    public static final Observable access$loadCurrentProducts(final OrderMapViewModel viewModel, final Resource resource) {
        return viewModel.loadCurrentProducts(resource);
    }

    public static final Products access$pickProduct(final OrderMapViewModel viewModel, final String productId, final CurrentProducts currentProducts) {
        return viewModel.pickProduct(productId, currentProducts);
    }

    private static final boolean isProductsReady(Function1 $tmp0, Object p0) {
        Intrinsics.checkNotNullParameter($tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Boolean) $tmp0.invoke(p0);
    }

    /**
     * Blocks the calling thread until resultStream has emitted once. After that, replay answers at
     * once with the latest result.
     */
    public final Resource getCurrentResult() {
        final Object blockingFirst = this.resultStream.blockingFirst();
        Intrinsics.checkNotNullExpressionValue(blockingFirst, "blockingFirst(...)");
        return (Resource) blockingFirst;
    }

    /**
     * RefreshSwitcher and RetryRefreshMapper listen here. Each sees only the refreshes fired after
     * it subscribed.
     */
    protected final PublishSubject getRefreshTrigger() {
        return this.refreshTrigger;
    }

    public final Observable getResultStream() {
        return this.resultStream;
    }

    /**
     * Re-emits the current lookup result, which reloads products for a Success. It also lets a
     * failed lookup that is waiting in retryWhen run again.
     */
    public final void refresh() {
        this.refreshTrigger.onNext(Unit.INSTANCE);
    }

    /**
     * The previous query is replaced. Only a query not equal to it starts a new lookup, and any
     * lookup still running for the older query is dropped.
     */
    public final void submitQuery(final ProductQuery productQuery) {
        Intrinsics.checkNotNullParameter(productQuery, "query");
        this.queryRelay.onNext(productQuery);
    }

    /**
     * pickProduct keeps an id that names an offered product. An unknown or empty id is replaced by
     * the first product.
     */
    public final void updateProductId(final String s) {
        Intrinsics.checkNotNullParameter(s, "id");
        this.productIdRelay.accept(s);
    }

    /**
     * block receives the current result and must return the Resource that replaces the resource of
     * the current products state, with the meta kept. That Resource then passes FirstProductSaver,
     * productFilter and pickProduct like a loaded list. The call blocks until a first result
     * exists.
     */
    public final void updateState(final Function1 block) {
        Intrinsics.checkNotNullParameter(block, "block");
        final Resource currentResult = this.getCurrentResult();
        final ProductState productState = (ProductState) this.getCurrentResult().getData();
        // block gets the same resource type, but with data set to productState.getProducts(), or
        // to null when the result holds no ProductState.
        final Resource updated = (Resource) block.invoke(currentResult.withData(productState != null ? productState.getProducts() : null));
        this.resultRelay.onNext(updated);
    }

    /**
     * The snapshot is always stored, but only a change in its two keys re-runs the product filter.
     */
    public final void updateTripInfo(final OrderSnapshot orderSnapshot) {
        Intrinsics.checkNotNullParameter(orderSnapshot, "tripInfo");
        this.tripInfoRelay.accept(orderSnapshot);
    }

    public final Observable getStateStream() {
        return this.stateStream;
    }

    /**
     * Ends the user, product and filter subscriptions made in the constructor, once the order
     * draft is gone for good.
     */
    public final void clearDisposables() {
        // clear disposes each held subscription. Unlike dispose, it leaves the container able to
        // accept new ones.
        this.disposables.clear();
    }

    /**
     * The scan step gets the previously merged state and the new one. It returns the new state,
     * except when the new state has no data and its hash is null or unchanged. In that case the
     * new meta and resource type are kept with the previous list. For example, a Success [a, b]
     * for hash h followed by a Loading with a null hash gives a Loading that still carries [a, b].
     */
    private static final class StateMerger implements BiFunction
    {
        public StateMerger() {
        }

        @Override
        public Object apply(Object o1, Object o2) {
            return merge((CurrentProducts) o1, (CurrentProducts) o2);
        }

        public CurrentProducts merge(final CurrentProducts currentProducts, final CurrentProducts currentProducts2) {
            Intrinsics.checkNotNullParameter(currentProducts, "t1");
            Intrinsics.checkNotNullParameter(currentProducts2, "t2");
            final ProductMeta meta = currentProducts.getMeta();
            final Resource resource = currentProducts.getResource();
            final ProductMeta meta2 = currentProducts2.getMeta();
            final Resource resource2 = currentProducts2.getResource();
            // A different non-null hash means a different product set, so the earlier list is not
            // carried over.
            if (meta2.getHash() != null && !Intrinsics.areEqual(meta.getHash(), meta2.getHash())) {
                return currentProducts2;
            }
            if (resource2.getData() == null) {
                // withData keeps the new state's type, such as loading or error, while it shows
                // the previous list.
                return new CurrentProducts(meta2, resource2.withData(resource.getData()));
            }
            return currentProducts2;
        }
    }
}
