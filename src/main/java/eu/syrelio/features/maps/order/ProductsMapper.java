package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.order.Product;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.core.ServiceHelper;
import app.core.ServiceMapping;
import app.payment.OrderOptionUtils;

import functions.l_2;

import tb.n_2;

        public final class ProductsMapper extends tb.o_2 implements l_2
        {
            final ServiceHelper services;

            public ProductsMapper(final ServiceHelper services) {
                super(1);
                this.services = services;
            }

            @Override
            public final Object k(Object item) {
                n_2.f(item, "item");
                // When isNotHms holds, the list is returned as is. Otherwise every product is
                // converted by OrderOptionUtils.convertProduct into a new list of the same size
                // and order.
                if (ServiceMapping.isNotHms(this.services)) {
                    return item;
                }
                final Iterable iterable = (Iterable) (List) item;
                final Collection collection = new ArrayList<>(fb.o_2.v(iterable, 10));
                for (final Product product : (Iterable<Product>) iterable) {
                    collection.add(OrderOptionUtils.convertProduct(product));
                }
                return collection;
            }
        }
