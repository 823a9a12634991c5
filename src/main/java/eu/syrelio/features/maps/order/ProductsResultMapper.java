package eu.syrelio.features.maps.order;

import java.util.List;

import app.resource.Resource;

import functions.l_2;

import tb.n_2;

        final class ProductsResultMapper extends tb.o_2 implements l_2
        {
            public static final ProductsResultMapper INSTANCE = new ProductsResultMapper();

            ProductsResultMapper() {
                super(1);
            }

            /**
             * Keeps the resource kind and replaces its data with a ProductState of the chosen id,
             * the product list and the meta. A missing list is replaced before building it.
             */
            public final Resource toResult(final Products products) {
                n_2.f(products, "products");
                List list;
                return products.getProductsResource()
                        .withData(new ProductState(products.getProductId(), (list = (List) products.getProductsResource().getData()) == null ? fb.o_2.k() : list, products.getMeta()));
            }

            @Override
            public Object k(Object p1) {
                return toResult((Products) p1);
            }
        }
