/*
 * The combineLatest function in OrderMapViewModel. It takes the latest products state and the
 * latest trip snapshot and returns productFilter.filterProducts of both. Its result feeds the
 * filtered-products relay.
 */
package eu.syrelio.features.maps.order;

import io.reactivex.functions.BiFunction;

import app.order.OrderSnapshot;

import kotlin.jvm.internal.Intrinsics;

        public final class StateTripCombiner implements BiFunction
        {
            final ProductFilter productFilter;

            public StateTripCombiner(final ProductFilter productFilter) {
                this.productFilter = productFilter;
            }

            @Override
            public final Object apply(final Object t, final Object t2) {
                Intrinsics.checkParameterIsNotNull(t, "t1");
                Intrinsics.checkParameterIsNotNull(t2, "t2");
                // The argument order follows combineLatest: products state first, trip snapshot
                // second.
                final OrderSnapshot tripInfo = (OrderSnapshot) t2;
                final CurrentProducts currentProducts = (CurrentProducts) t;
                return this.productFilter.filterProducts(currentProducts, tripInfo);
            }
        }
