package eu.syrelio.features.maps.order;

import java.util.Collection;

import functions.l_2;

import tb.n_2;

        final class ProductsResultFilter extends tb.o_2 implements l_2
        {
            public static final ProductsResultFilter INSTANCE = new ProductsResultFilter();

            ProductsResultFilter() {
                super(1);
            }

            // Lets results without data through; loaded results only with a selected id and at least one product.
            public final Boolean isUnfiltered(final Products products) {
                n_2.f(products, "it");
                if (products.getProductsResource().getData() != null) {
                    final CharSequence productId = products.getProductId();
                    boolean ready = false;
                    // Example: an empty id with three loaded products is dropped, and so is a
                    // chosen id with an empty list. A loading result with null data passes.
                    if (productId.length() > 0) {
                        final Collection collection = (Collection) products.getProductsResource().getData();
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
            public Object k(Object p1) {
                return isUnfiltered((Products) p1);
            }
        }
