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
        // An error while connected is passed on; one while offline resubscribes to the source
        // once connectivity is back.
        Maybe<T> retryMaybe = maybe.retryWhen(flowable -> flowable.flatMap(
                throwable -> internetConnection
                        .createConnectivityFlowable()
                        .firstElement()
                        .flatMapPublisher(connected -> connected
                                ? Flowable.<kotlin.Unit>error(throwable)
                                : internetConnection.observeConnectivity().take(1))
        ));

        return retryMaybe;
    }
}
