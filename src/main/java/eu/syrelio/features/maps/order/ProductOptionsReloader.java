/*
 * Decides whether a draft order's product must be fetched again because of its option selections,
 * and if so reloads it from the backend and feeds the answer back into shared state. reloadFor
 * checks the draft, asks hasChangedOptions once, and either hands the draft back as a resource or
 * calls reloadProduct. reloadProduct queries the backend with the current option values and writes
 * the new product into the OrderMapViewModel state. It also writes that product's values for the
 * selected options into the OrderOptionsStore. It then emits a loading draft followed by the
 * updated draft or an error resource. setOption, setOptions, refresh and replaceOptions all write
 * to the same store whose stream getOptionsStream exposes.
 */
package eu.syrelio.features.maps.order;

import kotlin.sequences.SequencesKt;

import app.rx.RxLoggingKt;

import kotlin.Pair;
import kotlin.Unit;

import eu.syrelio.api.JsonQuery;
import eu.syrelio.api.model.order.OptionValue;
import eu.syrelio.api.model.order.OptionValueEmpty;
import eu.syrelio.api.model.order.OptionValueRefresh;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import app.core.ServiceHelper;

import app.log.Logger;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.network.BackendApi;

import app.resource.Resource;

public final class ProductOptionsReloader {

    private final BackendApi apiService;
    private final OrderMapViewModel productRepository;
    private final OrderOptionsStore valueHolder;
    /**
     * Captured once from the store at construction, so every caller of getOptionsStream and
     * reloadFor shares the same stream object.
     */
    private final Observable optionsStream;
    private final ServiceHelper servicesHelper;

    public ProductOptionsReloader(BackendApi apiService, OrderMapViewModel productRepository, OrderOptionsStore valueHolder, ServiceHelper servicesHelper) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(productRepository, "productRepository");
        Intrinsics.checkNotNullParameter(valueHolder, "valueHolder");
        Intrinsics.checkNotNullParameter(servicesHelper, "servicesHelper");
        this.apiService = apiService;
        this.productRepository = productRepository;
        this.valueHolder = valueHolder;
        this.servicesHelper = servicesHelper;
        this.optionsStream = valueHolder.getOptions();
    }

    /**
     * Static accessor that lets the local ProductHandler class reach the repository field;
     * shouldReload, startReload and applyOptions below serve the local classes the same way.
     */
    public static final OrderMapViewModel getProductRepository(ProductOptionsReloader reloader) {
        return reloader.productRepository;
    }

    public final void refresh() {
        this.valueHolder.refresh();
    }

    public final Observable getOptionsStream() {
        return this.optionsStream;
    }

    /**
     * If the products resource has no data or an empty list, this emits products.withData(order)
     * and starts no reload; so does a products resource still loading. If no product matches the
     * selected id, it completes without emitting anything. Otherwise one options snapshot decides
     * whether to reload. When no reload is needed, callers get products.withData(order).
     */
    public final Observable reloadFor(DraftOrder order) {
        Intrinsics.checkNotNullParameter(order, "order");
        Resource products = order.getProducts();
        String s = order.getSelectedProduct();
        Map map = order.getSelections();
        // Covers both null data and an empty list, since a reload needs a product list to search. A
        // reload of the old list's product would answer after the new list and overwrite it.
        if ((products.getData() != null) == false || ((List) products.getData()).isEmpty() || products instanceof Resource.LoadingResource) {
            Observable observable = Observable.just(products.withData(order));
            Intrinsics.checkNotNullExpressionValue(observable, "just(...)");
            return observable;
        }
        // Non-null here means the list holds a product with the selected id, which the search in
        // reloadProduct then relies on.
        Product selectedProduct = order.getProduct();
        if (selectedProduct == null) {
            Observable observable = Observable.empty();
            Intrinsics.checkNotNullExpressionValue(observable, "empty(...)");
            return observable;
        }
        // startWith puts the draft's own selections first, and firstElement below keeps only one
        // item. So the decision always uses map, never a later store value.
        Observable observable = optionsStream.startWith(map).distinctUntilChanged();
        final class ReloadCheck extends Lambda implements Function1 {
            ReloadCheck() {
                super(1);
            }

            /**
             * Keeps the values next to the verdict so the selector can pass the same snapshot on
             * to the reload.
             */
            public final Pair check(Map values) {
                Intrinsics.checkNotNullParameter(values, "values");
                return new Pair(ProductOptionsReloader.shouldReload(ProductOptionsReloader.this, selectedProduct, values), values);
            }

            @Override
            public Object invoke(Object o) {
                return check((Map) o);
            }
        }
        Function1 checkFunction = new ReloadCheck();
        final class ReloadSelector extends Lambda implements Function1 {
            ReloadSelector() {
                super(1);
            }

            /**
             * A true verdict starts a reload; false gives an empty stream, which defaultIfEmpty
             * below turns into the unchanged draft.
             */
            public final ObservableSource select(Pair pair) {
                Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
                boolean booleanValue = (Boolean) pair.component1();
                Map values = (Map) pair.component2();
                Observable result;
                if (booleanValue) {
                    ProductOptionsReloader reloader = ProductOptionsReloader.this;
                    String s1 = s;
                    Intrinsics.checkNotNull(values);
                    result = ProductOptionsReloader.startReload(reloader, s1, values, order);
                } else {
                    result = Observable.empty();
                }
                return result;
            }

            @Override
            public Object invoke(Object o) {
                return select((Pair) o);
            }
        }
        Function1 selectFunction = new ReloadSelector();
        // firstElement turns the stream into a Maybe of one pair, and flatMapObservable subscribes
        // to the single observable the selector returns.
        Observable observable1 = observable.map(o -> invokeMapper(checkFunction, o)).firstElement().flatMapObservable(o -> invokeFlatMapper(selectFunction, o));
        Intrinsics.checkNotNullExpressionValue(observable1, "flatMapObservable(...)");
        // Only the no-reload case reaches this default, because a reload always emits a
        // LoadingResource first.
        Observable observable2 = observable1.defaultIfEmpty(products.withData(order));
        Intrinsics.checkNotNullExpressionValue(observable2, "defaultIfEmpty(...)");
        return observable2;
    }

    /**
     * Adapts a Kotlin Function1 to the Rx operator with an unchecked cast, and a null item fails
     * the parameter check; the other invoke helpers below work the same way.
     */
    private static final Pair invokeMapper(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Pair)tmp0.invoke(p0);
    }

    private static final ObservableSource invokeFlatMapper(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (ObservableSource)tmp0.invoke(p0);
    }

    public static final boolean shouldReload(ProductOptionsReloader reloader, Product product, Map map) {
        return reloader.hasChangedOptions(product, map);
    }

    public static final Observable startReload(ProductOptionsReloader reloader, String productId, Map opts, DraftOrder currentOrder) {
        return reloader.reloadProduct(productId, opts, currentOrder);
    }

    public static final void applyOptions(ProductOptionsReloader reloader, Map map, Product product) {
        reloader.replaceOptions(map, product);
    }

    /**
     * Both setters forward to the OrderOptionsStore whose stream was captured in the constructor.
     * reloadFor decides from a draft's own selections, not from this store.
     */
    public final void setOption(String key, OptionValue value) {
        Intrinsics.checkNotNullParameter(key, "key");
        valueHolder.putOption(key, value);
    }
    public final void setOptions(Map selections) {
        Intrinsics.checkNotNullParameter(selections, "selections");
        valueHolder.putOptions(selections);
    }
    /**
     * Returns true at the first option whose selected value is an OptionValueRefresh, or that
     * needs a reload and whose selected value differs from its own converted value. Example: an
     * option marked changeRequiresReload, selected as V while converting to W, gives true. With no
     * entry for its id it gives false, and a product with no options gives false.
     */
    private final boolean hasChangedOptions(Product product, Map map) {
        for (Iterator iterator = product.getAllOptions().iterator(); iterator.hasNext();) {
            ProductOption option = (ProductOption) iterator.next();
            OptionValue value = (OptionValue)map.get(option.getId());
            if (value instanceof OptionValueRefresh || option.getChangeRequiresReload() && isOptionChanged(value, OptionValueConverter.INSTANCE.toOptionValue(option))) {
                return true;
            }
        }
        return false;
    }
    /**
     * Needs the products data to hold a product with id s. Null data fails the null check, and no
     * match throws NoSuchElementException. Both happen before onErrorReturn is attached, so
     * neither becomes an ErrorResource.
     */
    private final Observable reloadProduct(String s, Map opts, DraftOrder draftOrder) {
        List list = (List) draftOrder.getProductsResource().getData();
        Product product;
        if (list != null) {
            Iterator iterator = ((Iterable) list).iterator();
            do {
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                product = (Product) iterator.next();
            } while (!Intrinsics.areEqual(product.getId(), s));
        } else {
            product = null;
        }
        Intrinsics.checkNotNull(product);
        // Builds one entry per product option, in the product's order, each taken from opts or
        // from the option's own value; entries can be null.
        List query = optionsForQuery(product, opts);
        Observable p = apiService.getProduct(s, (JsonQuery) JsonQuery.Companion.of(List.class, query));
        ServiceHelper helper = servicesHelper;
        ProductMapper mapper = new ProductMapper(helper);
        Observable p2 = p.map(new FunctionAdapter(mapper));
        Intrinsics.checkNotNullExpressionValue(p2, "map(...)");
        // The answer is handled on the main thread, so the state and store writes in
        // ProductHandler run there.
        Observable p3 = RxLoggingKt.logObservable$default(p2, "Reload product", 0, null, 6, null).observeOn(AndroidSchedulers.mainThread());
        final class ProductHandler extends Lambda implements Function1 {
            ProductHandler() {
                super(1);
            }

            /**
             * Updates the repository's product list first, then overwrites the store's selected
             * options with the reloaded product's values.
             */
            public final void handle(Product updated) {
                ProductOptionsReloader.getProductRepository(ProductOptionsReloader.this).updateState(new ResourceProductReplacer(updated));
                ProductOptionsReloader reloader = ProductOptionsReloader.this;
                Map map = opts;
                Intrinsics.checkNotNull(updated);
                ProductOptionsReloader.applyOptions(reloader, map, updated);
            }

            @Override
            public Object invoke(Object o) {
                handle((Product) o);
                return Unit.INSTANCE;
            }
        }
        Function1 handler = new ProductHandler();
        Observable p4 = p3.doOnNext(o -> invokeConsumer(handler, o));
        // Rebuilds the draft with the reloaded product swapped into its list, keeping the selected
        // id and selections.
        Function1 updateMapper = new ProductUpdateMapper(draftOrder);
        Observable p5 = p4.map(o -> invokeProductMapper(updateMapper, o));
        Function1 successWrapper = DraftResultWrapper.INSTANCE;
        // Each successful draft is wrapped as a Resource.Success.
        Observable observable = p5.map(o -> invokeResource(successWrapper, o)).startWith(new Resource.LoadingResource(draftOrder));
        // onErrorReturn turns a failed request, or a failure in the handler or mappers, into one
        // ErrorResource and completes, so subscribers never see an Rx error. The loading item has
        // already been sent by then.
        Function1 errorWrapper = ErrorResultWrapper.INSTANCE;
        observable = observable.onErrorReturn(o -> invokeError(errorWrapper, o));
        Intrinsics.checkNotNullExpressionValue(observable, "onErrorReturn(...)");
        return observable;
    }

    private static final void invokeConsumer(Function1 tmp0, Object o) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(o);
    }

    private static final DraftOrder invokeProductMapper(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (DraftOrder)tmp0.invoke(p0);
    }

    private static final Resource invokeResource(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Resource)tmp0.invoke(p0);
    }

    private static final Resource invokeError(Function1 tmp0, Object p0) {
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Resource)tmp0.invoke(p0);
    }

    private final List optionsForQuery(Product product, Map map) {
        return SequencesKt.toList(SequencesKt.map(product.getAllOptions(), new OptionValueResolver(map)));
    }

    /**
     * A null value means nothing is selected and counts as unchanged, and so does an
     * OptionValueEmpty against a null default. Any other difference is logged at error level and
     * reported as changed.
     */
    private final boolean isOptionChanged(OptionValue value, OptionValue value1) {
        if (value == null) {
            return false;
        }
        if ((value instanceof OptionValueEmpty) && value1 == null || Intrinsics.areEqual(value, value1)) {
            return false;
        }
        Logger.error("Reload for " + value.getId() + ": " + value + " <> " + value1);
        return true;
    }

    /**
     * Copies map, then replaces the value of every product option that has a non-null value in the
     * copy with that option's converted value. When the converter gives null, the id is mapped to
     * null instead. Entries for ids the product lacks are kept. Example: {a: V1, b: V2} with
     * options a (converting to W) and c gives {a: W, b: V2}, which is written to the store as a
     * whole.
     */
    private final void replaceOptions(Map map, Product product) {
        Map linkedHashMap = new LinkedHashMap();
        linkedHashMap.putAll(map);
        for (Iterator iterator = SequencesKt.filter(product.getAllOptions(), new SelectedOptionFilter(linkedHashMap)).iterator(); iterator.hasNext();) {
            ProductOption option = (ProductOption) iterator.next();
            String s = option.getId();
            OptionValue value = OptionValueConverter.INSTANCE.toOptionValue(option);
            if (value != null) {
                Logger.verbose("Replacing " + s + " with " + value);
                linkedHashMap.put(s, value);
            } else {
                // put returns the previous value, so the log shows what was removed.
                Logger.verbose("Removing " + s + " (former " + linkedHashMap.put(s, null) + ")");
            }
        }
        Logger.verbose("New Options applied");
        valueHolder.putOptions(linkedHashMap);
    }
}
