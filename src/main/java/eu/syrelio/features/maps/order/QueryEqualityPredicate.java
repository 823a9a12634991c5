/*
 * An equality test that OrderMapViewModel's distinctUntilChanged applies to lookup results. Two
 * results count as the same only when their ProductMeta hashes match, their queries carry equal
 * deep-link data, and both are the same Resource subclass. A missing meta or query counts as null
 * for each compared value. A result judged the same as the previous one is dropped, so it starts
 * no product load.
 */
package eu.syrelio.features.maps.order;

import app.resource.Resource;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

        final class QueryEqualityPredicate extends Lambda implements Function2
        {
            public static final QueryEqualityPredicate INSTANCE = new QueryEqualityPredicate();

            QueryEqualityPredicate() {
                super(2);
            }

            public final Boolean isSameQuery(final Resource t, final Resource t2) {
                Intrinsics.checkNotNullParameter(t, "a");
                Intrinsics.checkNotNullParameter(t2, "b");
                final ProductMeta productMeta = (ProductMeta) t.getData();
                String identifier2 = null;
                final String hash = (productMeta != null) ? productMeta.getHash() : null;
                final ProductMeta productMeta2 = (ProductMeta) t2.getData();
                final String hash2 = (productMeta2 != null) ? productMeta2.getHash() : null;
                final boolean sameHash = Intrinsics.areEqual(hash, hash2);
                boolean same = false;
                // Different hashes end the check. Two null hashes count as equal, as for two
                // loading results.
                if (!sameHash) {
                    return false;
                }
                final ProductMeta meta = (ProductMeta) t.getData();
                final ProductQuery query = (meta != null) ? meta.getQuery() : null;
                final String identifier = (query != null) ? query.getDeepLinkData() : null;
                final ProductMeta meta2 = (ProductMeta) t2.getData();
                if (meta2 != null) {
                    final ProductQuery query2 = meta2.getQuery();
                    if (query2 != null) {
                        identifier2 = query2.getDeepLinkData();
                    }
                }
                // Other query fields, such as the address, are not compared. The class check
                // separates results with equal values. For example, Loading(null hash, q) followed
                // by Error(null hash, q) differ only by class, and both pass.
                if (Intrinsics.areEqual(identifier, identifier2) && Intrinsics.areEqual(t.getClass(), t2.getClass())) {
                    same = true;
                }
                return same;
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                return isSameQuery((Resource) p1, (Resource) p2);
            }
        }
