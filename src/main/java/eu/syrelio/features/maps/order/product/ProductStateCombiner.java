/*
 * Merges the hints of several transformers into one stream of drag hints. The same
 * selected-product stream is fed through the help stream and the tutorial transformer, and their
 * outputs are joined with combineLatest. Each combination is reduced to the first hint that is not
 * the default, and because the help stream is listed first, its hint wins when both are active.
 */
package eu.syrelio.features.maps.order.product;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProductStateCombiner {
    private final eu.syrelio.features.maps.order.product.ProductSelectionCombiner tutorial;
    private final eu.syrelio.features.maps.order.product.ProductHelpStream info;

    public ProductStateCombiner(eu.syrelio.features.maps.order.product.ProductSelectionCombiner tutorial, eu.syrelio.features.maps.order.product.ProductHelpStream info) {
        Intrinsics.checkNotNullParameter(tutorial, "tutorial");
        Intrinsics.checkNotNullParameter(info, "info");
        this.tutorial = tutorial;
        this.info = info;
    }
    public final Observable combineStates(Observable selectedProduct) {
        Intrinsics.checkNotNullParameter(selectedProduct, "selectedProduct");
        // This order is the priority order for CombinedStateMapper; reordering changes which hint
        // is shown when both are active.
        List states = CollectionsKt.listOf(new SelectedProductTransformer[]{this.info, this.tutorial});
        Iterable transformers = states;
        Collection observables = new ArrayList(CollectionsKt.collectionSizeOrDefault(transformers, 10));
        Iterator iterator = transformers.iterator();
        while (iterator.hasNext()) {
            Object item = iterator.next();
            eu.syrelio.features.maps.order.product.SelectedProductTransformer it = (eu.syrelio.features.maps.order.product.SelectedProductTransformer) item;
            observables.add(it.transform(selectedProduct));
        }

        Function1 mapper = CombinedStateMapper.INSTANCE;
        // combineLatest emits nothing until every transformer has emitted once, then re-evaluates
        // whenever any of them emits.
        Observable combineLatest = Observable.combineLatest(observables, values -> applyMapper(mapper, values));
        Intrinsics.checkNotNullExpressionValue(combineLatest, "combineLatest(...)");
        return combineLatest;
    }
    // Picks the first hint that differs from the default one.
    static final class CombinedStateMapper extends Lambda implements Function1 {
        public static final CombinedStateMapper INSTANCE = new CombinedStateMapper();

        CombinedStateMapper() {
            super(1);
        }

        /**
         * Scans left to right and returns the first value not equal to the default: [default, T]
         * gives T, [H, T] gives H, and all defaults give the default. A first non-default value
         * that is not a DragHint also yields the default.
         */
        public final DragHint firstActiveState(Object[] values) {
            Intrinsics.checkNotNullParameter(values, "values");
            Object o2;
            int length = values.length;
            int j = 0;
            while (true) {
                if (j < length) {
                    Object o = values[j];
                    if (Intrinsics.areEqual(o, DragHint.Companion.getDefault())) {
                        j++;
                        continue;
                    } else {
                        o2 = o;
                    }
                } else {
                    o2 = null;
                }

                break;
            }

            return (o2 instanceof DragHint) ? (DragHint) o2 : DragHint.Companion.getDefault();
        }

        @Override public Object invoke(Object p1) {
            return firstActiveState((Object[]) p1);
        }
    }
    /**
     * Adapter that lets combineLatest's array callback call the Kotlin function; the result is
     * cast to DragHint.
     */
    private static DragHint applyMapper(Function1 mapper, Object values) {
        Intrinsics.checkNotNullParameter(mapper, "$tmp0");
        Intrinsics.checkNotNullParameter(values, "p0");
        return (DragHint) mapper.invoke(values);
    }
}
