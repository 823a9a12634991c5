package app.validation;

import io.reactivex.Flowable;
import io.reactivex.Maybe;

public abstract class NetworkRetryKt {

    // Each error is retried once connectivity reports back
    public static
    <T> Maybe<T> retryWhenNoInternet(
            Maybe<T> maybe,
            ConnectivityObserver internetConnection
    ) {
        // The last lambda ignores its argument and builds Flowable.error from the original
        // throwable, not a new one.
        Maybe<T> retryMaybe = maybe.retryWhen(flowable -> flowable.flatMap(
                throwable -> internetConnection
                        .observeConnectivity()
                        .firstElement()
                        .flatMapPublisher(it -> Flowable.error(throwable))
        ));

        return retryMaybe;
    }
}
