/*
 * Produces a stream of drag hints for the selected product by combining each product selection
 * with the set of product ids whose help has already been acknowledged. A hint carrying the
 * product-help text goes out only when the product is available, has a help-type option and is not
 * in that set; otherwise the default hint goes out. The hint's action adds the product id to the
 * set. That makes the relay emit again, and the combined stream then switches to the default hint
 * for that product.
 */
package eu.syrelio.features.maps.order.product;

import com.jakewharton.rxrelay2.BehaviorRelay;
import com.jakewharton.rxrelay2.Relay;

import eu.syrelio.api.model.order.OptionHelp;
import eu.syrelio.api.model.order.OptionInfoBox;
import eu.syrelio.api.model.order.OptionPayment;
import eu.syrelio.api.model.order.OrderMode;
import eu.syrelio.api.model.order.Product;
import eu.syrelio.api.model.order.ProductOption;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.rxkotlin.Observables;

import java.util.Iterator;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;

import app.core.Strings;

import app.resource.Resource;

import app.ui.text.TextSource;

public final class ProductHelpStream implements SelectedProductTransformer {
    /**
     * Holds the ids whose help hint was acted on; it lives as long as this instance, so separate
     * instances keep separate sets.
     */
    private final Relay shownIds;

    public ProductHelpStream() {
        // Seeding with an empty set lets combineLatest emit as soon as the first selection
        // arrives, instead of waiting for a first acknowledgement.
        BehaviorRelay createDefault = BehaviorRelay.createDefault(SetsKt.emptySet());
        Intrinsics.checkNotNullExpressionValue(createDefault, "createDefault(...)");
        this.shownIds = createDefault;
    }

    @Override
    public Observable transform(Observable selectedProduct) {
        Intrinsics.checkNotNullParameter(selectedProduct, "selectedProduct");
        Observables observables = Observables.INSTANCE;
        Observable combineLatest = Observable.combineLatest(selectedProduct, this.shownIds, new BiFunction() {
            @Override
            public final Object apply(Object t1, Object t2) {
                Intrinsics.checkParameterIsNotNull(t1, "t1");
                Intrinsics.checkParameterIsNotNull(t2, "t2");
                Set shownIds = (Set) t2;
                Resource selection = (Resource) t1;
                // Help text is resolved before the checks. A product whose only help-type option
                // is OptionPayment yields EMPTY here, so it gets the default hint even though
                // hasHelpOptions is true.
                TextSource helpInfo = ProductHelpStream.resolveHelpInfo(ProductHelpStream.this, selection);

                Product product = (Product) selection.getData();
                String productId = product != null ? product.getId() : null;

                // The hint is shown once per available product that has help options.
                return ((productId != null && product.getMode() == OrderMode.AVAILABLE) && (product != null ? ProductHelpStream.hasHelpOptions(ProductHelpStream.this, product) : false) && !Intrinsics.areEqual(helpInfo, TextSource.FormSourceType.EMPTY) && !CollectionsKt.contains(shownIds, productId)) ? new DragHint(helpInfo, new MarkHelpShownAction(ProductHelpStream.this, shownIds, productId)) : DragHint.Companion.getDefault();
            }
        });
        Intrinsics.checkExpressionValueIsNotNull(combineLatest, "Observable.combineLatest…ombineFunction(t1, t2) })");
        return combineLatest;
    }
    /**
     * Callback attached to a hint; invoking it records the hint's product as shown.
     */
    static final class MarkHelpShownAction extends Lambda<Unit> implements Function0<Unit> {
        final ProductHelpStream stream;
        final Set shownIds;
        final String productId;
        MarkHelpShownAction(ProductHelpStream stream, Set ids, String productId) {
            super(0);
            this.stream = stream;
            this.shownIds = ids;
            this.productId = productId;
        }

        @Override public Unit invoke() {
            markShown();
            return Unit.INSTANCE;
        }

        /**
         * Publishes the set captured when the hint was built plus this product id. productId is
         * non-null here because the hint is only created after the null check.
         */
        public final void markShown() {
            Relay relay = ProductHelpStream.getShownIds(this.stream);
            Set set = this.shownIds;
            Intrinsics.checkNotNullExpressionValue(set, "$shownIds");
            Intrinsics.checkNotNull(this.productId);
            relay.accept(SetsKt.plus(set, this.productId));
        }
    }
    /**
     * Static forwarders give the anonymous combiner and the action class access to this instance's
     * private members.
     */
    public static final TextSource resolveHelpInfo(ProductHelpStream stream, Resource selection) {
        return stream.findHelpInfo(selection);
    }

    public static final Relay getShownIds(ProductHelpStream stream) {
        return stream.shownIds;
    }

    public static final boolean hasHelpOptions(ProductHelpStream stream, Product product) {
        return stream.containsHelpOptions(product);
    }


    /**
     * True as soon as any option is OptionHelp, OptionInfoBox or OptionPayment; false for a
     * product with no options.
     */
    private boolean containsHelpOptions(Product product) {
        Iterator it = product.getAllOptions().iterator();
        boolean found = false;
        while (true) {
            if (it.hasNext()) {
                ProductOption next = (ProductOption) it.next();
                if (next instanceof OptionHelp || next instanceof OptionInfoBox || next instanceof OptionPayment) {
                    found = true;
                    break;
                } else {
                    continue;
                }
            }
            else break;
        }
        return found;
    }
    /**
     * A null product or null options count as no options. The first OptionHelp or OptionInfoBox
     * yields the PRODUCT_HELP resource text, other option types are skipped, and an exhausted
     * sequence yields EMPTY.
     */
    private TextSource findHelpInfo(Resource selection) {
        Sequence list;
        Product product = (Product) selection.getData();
        if (product == null || (list = product.getAllOptions()) == null) {
            list = SequencesKt.emptySequence();
        }
        Iterator iterator = list.iterator();
        while (true) {
            if (iterator.hasNext()) {
                ProductOption next = (ProductOption) iterator.next();
                if (!(next instanceof OptionHelp)) {
                    if (!(next instanceof OptionInfoBox)) {
                        continue;
                    }
                    return new TextSource.TextSourceResource(Strings.PRODUCT_HELP, new Object[0]);
                }
                break;
            }
            return TextSource.FormSourceType.EMPTY;
        }
        return new TextSource.TextSourceResource(Strings.PRODUCT_HELP, new Object[0]);
    }
}
