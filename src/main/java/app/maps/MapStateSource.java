/*
 * Interface whose default state and visibility both delegate to static helpers in the nested
 * class. Each helper returns Observable.just(true), which emits a single true and completes. An
 * implementer that overrides neither method therefore reports true once for both.
 */
package app.maps;

import io.reactivex.Observable;

import kotlin.jvm.internal.Intrinsics;

public interface MapStateSource {

  default Observable observeState() {
    return MapStateDefaults.defaultState(this);
  }

  default Observable observeVisibility() {
    return MapStateDefaults.defaultVisibility(this);
  }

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
