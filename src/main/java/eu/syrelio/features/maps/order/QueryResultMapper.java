package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.ProductHash;

import functions.l_2;

import tb.n_2;

        final class QueryResultMapper extends tb.o_2 implements l_2
        {
            final ProductQuery query;

            QueryResultMapper(final ProductQuery query) {
                super(1);
                this.query = query;
            }

            /**
             * The meta pairs the looked-up hash with the query that produced it.
             * QueryEqualityPredicate and StateMerger compare results by this hash.
             */
            public final ProductMeta toQueryResult(final ProductHash productHash) {
                n_2.f(productHash, "it");
                final String hash = productHash.getHash();
                final ProductQuery productQuery = this.query;
                n_2.e(productQuery, "$q");
                return new ProductMeta(hash, productQuery);
            }

            @Override
            public Object k(Object p1) {
                return toQueryResult((ProductHash) p1);
            }
        }
