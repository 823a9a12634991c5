/*
 * Maps a product-hash response to a ProductMeta holding the hash string and the query that asked
 * for it. QueryLoader runs it on each successful lookup, and the meta then travels with every
 * later state for that query.
 */
package eu.syrelio.features.maps.order;

import eu.syrelio.api.model.ProductHash;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

        final class QueryResultMapper extends Lambda implements Function1
        {
            final ProductQuery query;

            QueryResultMapper(final ProductQuery query) {
                super(1);
                this.query = query;
            }

            public final ProductMeta toQueryResult(final ProductHash productHash) {
                Intrinsics.checkNotNullParameter(productHash, "it");
                // StateMerger and QueryEqualityPredicate compare this hash to tell product sets
                // apart.
                final String hash = productHash.getHash();
                final ProductQuery productQuery = this.query;
                Intrinsics.checkNotNullExpressionValue(productQuery, "$q");
                return new ProductMeta(hash, productQuery);
            }

            @Override
            public Object invoke(Object p1) {
                return toQueryResult((ProductHash) p1);
            }
        }
