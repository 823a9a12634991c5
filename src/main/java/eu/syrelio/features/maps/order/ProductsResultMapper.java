/*
 * Converts each published Products into the Resource that getResultStream exposes. The resource
 * type stays the same, while its data becomes a ProductState of the selected id, the product list
 * and the meta.
 */
package eu.syrelio.features.maps.order;

import java.util.List;

import app.resource.Resource;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;

        final class ProductsResultMapper extends Lambda implements Function1
        {
            public static final ProductsResultMapper INSTANCE = new ProductsResultMapper();

            ProductsResultMapper() {
                super(1);
            }

            public final Resource toResult(final Products products) {
                Intrinsics.checkNotNullParameter(products, "products");
                List list;
                // A missing list becomes an empty list, so the ProductState always holds a list,
                // even in loading or error states.
                return products.getResource()
                        .withData(new ProductState(products.getSelectedId(), (list = (List) products.getResource().getData()) == null ? CollectionsKt.emptyList() : list, products.getMeta()));
            }

            @Override
            public Object invoke(Object p1) {
                return toResult((Products) p1);
            }
        }
