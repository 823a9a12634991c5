/*
 * Map function for a loaded product list. When ServiceMapping.isNotHms reports true for the
 * service helper, the list is returned as it is. Otherwise each product is passed through
 * OrderOptionUtils.filterProductOptions into a new list in the same order.
 * OrderMapViewModel.loadProducts applies it to each product load.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.ServiceHelper;
import app.core.ServiceMapping;
import app.payment.OrderOptionUtils;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

        public final class ProductsMapper extends Lambda implements Function1
        {
            final ServiceHelper services;

            public ProductsMapper(final ServiceHelper services) {
                super(1);
                this.services = services;
            }

            @Override
            public final Object invoke(Object item) {
                Intrinsics.checkNotNullParameter(item, "item");
                if (ServiceMapping.isNotHms(this.services)) {
                    return item;
                }
                final Iterable iterable = (Iterable) (List) item;
                // The capacity is the list size, or 10 when the input is not a Collection.
                final Collection collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                for (final Product product : (Iterable<Product>) iterable) {
                    collection.add(OrderOptionUtils.filterProductOptions(product));
                }
                return collection;
            }
        }
