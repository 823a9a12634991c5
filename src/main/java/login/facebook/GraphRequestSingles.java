/*
 * Wraps a Facebook Graph request in an RxJava Single. requestProfile defers all work. On each
 * subscription, executeRequest asks the factory for a request wired to a GraphResponseEmitter and
 * runs it asynchronously, so the Single completes from that callback.
 */
package login.facebook;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class GraphRequestSingles {

    public static final GraphRequestSingles INSTANCE = new GraphRequestSingles();

    private GraphRequestSingles() {
    }

    public final Single<JSONObject> requestProfile(final GraphRequestFactory graphRequestFactory) {
        Intrinsics.checkNotNullParameter(graphRequestFactory, "graphRequestFactory");
        Single<JSONObject> singles = Single.create(emitter -> executeRequest(graphRequestFactory, emitter));
        Intrinsics.checkNotNullExpressionValue(singles, "create(...)");
        return singles;
    }

    private static final void executeRequest(
            GraphRequestFactory graphRequestFactory,
            SingleEmitter emitter) {
        Intrinsics.checkNotNullParameter(graphRequestFactory, "$graphRequestFactory");
        Intrinsics.checkNotNullParameter(emitter, "emitter");
        // Each subscription builds and sends a fresh request; no result is kept between
        // subscriptions.
        graphRequestFactory.newGraphRequest(new GraphResponseEmitter(emitter)).executeAsync();
    }
}
