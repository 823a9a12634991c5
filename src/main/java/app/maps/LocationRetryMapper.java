package app.maps;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

import functions.l_2;

import tb.n_2;
import tb.o_2;

/**
 * Receives the error stream of the location updates. It logs each error, then returns the stream
 * passed through a two-second step.
 */
final class LocationRetryMapper extends o_2 implements l_2 {

  public static final LocationRetryMapper instance = new LocationRetryMapper();

  LocationRetryMapper() {
    super(1);
  }

  private static final void invokeSideEffect(l_2 mapper, Object err) {
    n_2.f(mapper, "$tmp0");
    mapper.k(err);
  }

  public final ObservableSource retryLocation(Observable err) {
    n_2.f(err, "err");
    final l_2 logger = LocationErrorLogger.instance;
    final Observable errors = err.e0((o) -> invokeSideEffect(logger, o));
    return errors.Q(2L, TimeUnit.SECONDS);
  }

  @Override
  public Object k(Object obj) {
    return retryLocation((Observable) obj);
  }
}
