/*
 * A predicate on OrderMapViewModel's state stream that decides which Products are published. It
 * runs after pickProduct, whose fallback first emits an empty id and then, once the id relay
 * updates, emits the chosen id.
 */
package eu.syrelio.features.maps.order;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

        final class ProductsResultFilter extends Lambda implements Function1
        {
            public static final ProductsResultFilter INSTANCE = new ProductsResultFilter();

            ProductsResultFilter() {
                super(1);
            }

            // Lets results without data through; loaded results only with a selected id and at least one product.
            public final Boolean isUnfiltered(final Products products) {
                Intrinsics.checkNotNullParameter(products, "it");
                // Null data covers loading, error and no-products states, which always pass.
                if (products.getResource().getData() != null) {
                    final CharSequence productId = products.getSelectedId();
                    boolean ready = false;
                    // For example, an empty id with [a] is held back, id a with [a] passes, and id
                    // a with an empty list is held back.
                    if (productId.length() > 0) {
                        final Collection collection = (Collection) products.getResource().getData();
                        if (collection != null && !collection.isEmpty()) {
                            ready = true;
                        }
                    }
                    if (!ready) {
                        return false;
                    }
                }
                return true;
            }

            @Override
            public Object invoke(Object p1) {
                return isUnfiltered((Products) p1);
            }
        }
