package app.maps;

import io.reactivex.Observable;

import tb.n_2;

public interface MapStateSource {

  Observable observeState();

  Observable observeVisibility();

  /**
   * Both defaults emit a single true and then complete, whatever the source.
   */
  public abstract class MapStateDefaults {

    public static Observable defaultVisibility(MapStateSource $this) {
      Observable observable = Observable.I0(true);
      n_2.e(observable, "just(...)");
      return observable;
    }

    public static Observable defaultState(MapStateSource mapStateSource) {
      Observable observable = Observable.I0(true);
      n_2.e(observable, "just(...)");
      return observable;
    }
  }
}
