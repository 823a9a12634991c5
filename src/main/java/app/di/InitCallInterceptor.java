/*
 * OkHttp interceptor that, for each request without a SkipInitTag tag, starts the store's
 * removeExpiredStates operation and then passes the request on unchanged.
 */
package app.di;

import app.network.SkipInitTag;
import eu.syrelio.data.BlockedStateStore;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class InitCallInterceptor implements Interceptor {
    private final BlockedStateStore initCallRepository;

    public InitCallInterceptor(BlockedStateStore initCallRepository) {
        Intrinsics.checkNotNullParameter(initCallRepository, "initCallRepository");
        this.initCallRepository = initCallRepository;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        Request request = chain.request();
        // Requests tagged with SkipInitTag bypass the repository call
        if (request.tag(SkipInitTag.class) == null) {
            // onErrorComplete turns any failure into completion, so the argument-less subscribe
            // cannot send an unhandled error to RxJava's global handler. The returned Disposable
            // is discarded and the outcome never affects the request.
            this.initCallRepository.removeExpiredStates().onErrorComplete().subscribe();
        }

        return chain.proceed(request);
    }
}
