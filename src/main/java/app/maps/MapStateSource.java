package app.maps;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public interface MapStateSource {

  Observable observeState();

  Observable observeVisibility();

  /**
   * Both defaults emit a single true and then complete, whatever the source.
   */
  public abstract class MapStateDefaults {

    public static Observable defaultVisibility(MapStateSource $this) {
      Observable observable = Observable.just(true);
      Intrinsics.checkNotNullExpressionValue(observable, "just(...)");
      return observable;
    }

    public static Observable defaultState(MapStateSource mapStateSource) {
      Observable observable = Observable.just(true);
      Intrinsics.checkNotNullExpressionValue(observable, "just(...)");
      return observable;
    }
  }
}
