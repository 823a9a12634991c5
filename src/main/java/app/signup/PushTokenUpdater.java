/*
 * Uploads a messaging token to the backend only when it differs from the cached one, then saves it
 * to the cache. updateIfChanged loads the cached snapshot, compares it through TokenChangeFilter
 * and treats an empty cache as changed. It then flatMaps that flag into either an immediate
 * completion or the upload followed by the cache write. The cache is written only after the upload
 * completes, so a failed upload leaves the old token cached and a later call uploads again.
 */
package app.signup;

import app.cache.SnapshotCache;

import app.messaging.MessagingToken;

import app.network.BackendApi;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Maybe;
import io.reactivex.Single;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PushTokenUpdater {
    //  1.apis
    private final BackendApi apiService;
    //  2.缓存
    private final SnapshotCache messagingTokenCache;

    public PushTokenUpdater(BackendApi apiService, SnapshotCache messagingTokenCache) {
        Intrinsics.checkNotNullParameter(apiService, "apiService");
        Intrinsics.checkNotNullParameter(messagingTokenCache, "messagingTokenCache");
        this.apiService = apiService;
        this.messagingTokenCache = messagingTokenCache;
    }

    /**
     * Adapts a Kotlin function to the RxJava map callback, casting its result to Boolean.
     */
    private static final Boolean mapToChanged$lambda$0(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (Boolean) function1.invoke(obj);
    }

    /**
     * Same adapter for flatMapCompletable, casting the result to CompletableSource.
     */
    private static final CompletableSource mapToCompletableSource$lambda$1(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        return (CompletableSource) function1.invoke(obj);
    }

    /**
     * Uploads first and caches second: the save runs through andThen, so it is skipped if the API
     * call errors.
     */
    private final Completable updateToken(String newToken) {
        Completable andThen = this.apiService.updateCloudMessagingToken(MessagingToken.stringOf(newToken))
                .andThen(Completable.fromAction(() -> updateToken$lambda$2(this, newToken)));
        Intrinsics.checkNotNullExpressionValue(andThen, "andThen(...)");
        return andThen;
    }

    private static final void updateToken$lambda$2(PushTokenUpdater pushTokenUpdater, String str) {
        Intrinsics.checkNotNullParameter(pushTokenUpdater, "this$0");
        Intrinsics.checkNotNullParameter(str, "$newToken");
        pushTokenUpdater.messagingTokenCache.save(MessagingToken.create(str));
    }

    /**
     * Static accessor that lets the local class inside updateIfChanged reach the private
     * updateToken.
     */
    public static final Completable updateTokenFor(PushTokenUpdater $this, String newToken) {
        return $this.updateToken(newToken);
    }

    /**
     * Nothing runs until the returned Completable is subscribed. Example: a cached token equal to
     * the new one maps to false and completes without a request, while an empty cache makes
     * toSingle emit TRUE and triggers the upload.
     */
    public final Completable updateIfChanged(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        Maybe cachedToken = this.messagingTokenCache.load();
        Function1 map = new TokenChangeFilter(token);
        // 没有缓存时视为已变化
        Single changed = cachedToken.map(obj -> mapToChanged$lambda$0(map, obj)).toSingle(Boolean.TRUE);

        // 仅在 token 变化时上传
        final class UpdateWhenChanged extends Lambda implements Function1 {
            UpdateWhenChanged() {
                super(1);
            }

            /**
             * false completes at once; true uploads and caches the token captured from
             * updateIfChanged.
             */
            public final CompletableSource updateIf(boolean tokenChanged) {
                if (!tokenChanged) {
                    return Completable.complete();
                }
                return PushTokenUpdater.updateTokenFor(PushTokenUpdater.this, token);
            }

            @Override
            public Object invoke(Object obj) {
                return updateIf((Boolean) obj);
            }
        }
        Function1 updateTokenFor = new UpdateWhenChanged();
        Completable completable = changed.flatMapCompletable(obj -> mapToCompletableSource$lambda$1(updateTokenFor, obj));
        Intrinsics.checkNotNullExpressionValue(completable, "flatMapCompletable(...)");
        return completable;
    }
}
