/*
 * Builds the app's disk-backed caches from a FileCacheFactory, each under a fixed file name, and
 * is used through the single INSTANCE by the generated factories. Expiring caches wrap a file
 * cache or an existing BookmarkCache with a lifetime of one hour or seven days. The
 * messaging-token cache instead wraps a String file cache with a pair of conversion functions.
 */
package app.di;

import app.base.BookmarkCache;
import app.cache.CacheMappingKt;
import app.cache.CacheRxKt;
import app.cache.ExpiringCache;
import app.cache.FileCacheFactory;
import app.cache.SnapshotCache;
import app.messaging.MessagingToken;
import com.squareup.moshi.Types;
import eu.syrelio.api.model.BookmarkCategory;
import eu.syrelio.api.model.payment.PaymentMethodsResult;
import eu.syrelio.api.model.payment.PaymentSettings;
import java.lang.reflect.ParameterizedType;
import java.time.Duration;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CacheModule {

    /**
     * Singleton instance used by the static factory methods; the private constructor prevents any
     * other instance.
     */
    public static final CacheModule INSTANCE = new CacheModule();

    private CacheModule() {
    }

    /**
     * Payment settings use the shortest lifetime here, one hour.
     */
    public ExpiringCache providePaymentSettingsCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return CacheRxKt.createExpiringCache(
                factory.createCache(
                        "payment_settings.cache",
                        PaymentSettings.class
                ),
                Duration.ofHours(1)
        );
    }

    /**
     * Payment methods are kept for seven days.
     */
    public ExpiringCache providePaymentMethodsCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        return CacheRxKt.createExpiringCache(
                factory.createCache(
                        "payment_methods.cache",
                        PaymentMethodsResult.class
                ),
                Duration.ofDays(7)
        );
    }

    /**
     * A Class literal cannot carry the List element type, so the cache gets a parameterized
     * List<BookmarkCategory> type through createTypeCache.
     */
    public ExpiringCache provideBookmarkCategoriesCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        ParameterizedType type = Types.newParameterizedType(List.class, BookmarkCategory.class);
        Intrinsics.checkNotNullExpressionValue(type, "newParameterizedType(...)");
        return CacheRxKt.createExpiringCache(
                factory.createTypeCache(
                        "bookmark_categories.cache",
                        type
                ),
                Duration.ofDays(7)
        );
    }

    /**
     * Unlike the other caches, this wraps an existing BookmarkCache rather than creating a file
     * cache, adding the same seven-day lifetime.
     */
    public ExpiringCache provideDaoCache(BookmarkCache daoCache) {
        Intrinsics.checkNotNullParameter(daoCache, "daoCache");
        return CacheRxKt.createExpiringCache(
                daoCache,
                Duration.ofDays(7)
        );
    }

    public SnapshotCache provideMessagingTokenCache(FileCacheFactory factory) {
        Intrinsics.checkNotNullParameter(factory, "factory");
        // Stored as a plain string and mapped to and from MessagingToken
        return CacheMappingKt.mapCache(
                factory.createCache(
                        "messaging_token.cache",
                        String.class
                ),
                new MessagingTokenFactoryFunction(MessagingToken.Factory),
                MessagingTokenToStringFunction.INSTANCE
        );
    }

}
