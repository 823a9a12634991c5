/*
 * Retry policy for the repository's location stream. Given the observable of errors from
 * retryWhen, it logs each error through LocationErrorLogger and re-emits it two seconds later, and
 * that re-emission triggers a resubscription. It keeps no state, so one shared instance serves
 * every repository.
 */
package app.maps;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LocationRetryMapper extends Lambda implements Function1 {

  public static final LocationRetryMapper instance = new LocationRetryMapper();

  LocationRetryMapper() {
    super(1);
  }

  private static final void invokeSideEffect(Function1 mapper, Object err) {
    Intrinsics.checkNotNullParameter(mapper, "$tmp0");
    mapper.invoke(err);
  }

  public final ObservableSource retryLocation(Observable err) {
    Intrinsics.checkNotNullParameter(err, "err");
    final Function1 logger = LocationErrorLogger.instance;
    final Observable errors = err.doOnNext((o) -> invokeSideEffect(logger, o));
    return errors.delay(2L, TimeUnit.SECONDS);
  }

  @Override
  public Object invoke(Object obj) {
    return retryLocation((Observable) obj);
  }
}
