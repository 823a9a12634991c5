/*
 * Builds one stream of map UI settings from the settings-providing fragments the activity
 * currently has, and applies it to a map. The constructor registers a fragment tracker, turns each
 * list of sources into a list of their settings streams, merges the current list (switching to a
 * new merge whenever the list changes) and masks the location flag by permission. bindMap
 * subscribes a MapSettingsApplier to that stream and keeps the subscription in a delegated
 * property, and clearListener swaps in an already disposed one.
 */
package app.maps;

import app.delegate.DisposableKt2;
import app.delegate.DisposableProperty;

import eu.syrelio.features.map.MapContract;
import eu.syrelio.features.maps.FragmentTracker;
import eu.syrelio.features.maps.MapsActivity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class MapFragmentBinder {
   /**
    * Built once in the constructor; each bindMap call subscribes to it anew.
    */
   private final Observable mapObservable;
   private final DisposableProperty listenerDelegate;
   /**
    * Property metadata for the delegated listener; index 0 is the key passed to the delegate's
    * setValue.
    */
   static final KProperty[] properties;

   public MapFragmentBinder(MapsActivity activity, LocationPermissions permissionManager) {
      Intrinsics.checkNotNullParameter(activity, "activity");
      Intrinsics.checkNotNullParameter(permissionManager, "permissionManager");
      this.listenerDelegate = DisposableKt2.createDisposable();
      FragmentTracker tracker = new FragmentTracker(MapFragmentBinder.MapSettingsSource.class);
      // The true flag registers the tracker recursively, so fragments nested in child fragment
      // managers are seen as well.
      activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(tracker, true);
      Observable fragments = tracker.getFragments();
      Function1 collector = (Function1)ObservableCollector.INSTANCE;
      Observable settingsStreams = fragments.map(o -> invokeListMap(collector, o));
      Function1 merger = (Function1)SettingsMerger.INSTANCE;
      // switchMap drops the merge built for the previous fragment list, so settings from sources
      // that have gone stop arriving.
      Observable merged = settingsStreams.switchMap(o -> invokeFlatMap(merger, o));
      Function1 permissionFilter = (Function1)(new PermissionSettingsFilter(permissionManager));
      // Applied to every emission, so a settings value asking for location is turned off while no
      // location permission is held.
      Observable filtered = merged.map(o -> invokeSettingsMap(permissionFilter, o));
      Intrinsics.checkNotNullExpressionValue(filtered, "map(...)");
      this.mapObservable = filtered;
   }

   private static final List invokeListMap(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (List)function.invoke(value);
   }

   private static final ObservableSource invokeFlatMap(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (ObservableSource)function.invoke(value);
   }

   private static final MapUiSettings invokeSettingsMap(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (MapUiSettings)function.invoke(value);
   }

   private final void setListener(Disposable disposable) {
      this.listenerDelegate.setValue(this, properties[0], disposable);
   }

   private static final void invokeSubscriber(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   public final void clearListener() {
      Disposable disposable = Disposables.disposed();
      Intrinsics.checkNotNullExpressionValue(disposable, "disposed(...)");
      this.setListener(disposable);
   }

   public final void bindMap(MapContract map) {
      Intrinsics.checkNotNullParameter(map, "map");
      Observable settings = this.mapObservable;
      Function1 applier = (Function1)(new MapSettingsApplier(map));
      Disposable disposable = settings.subscribe(o -> invokeSubscriber(applier, o));
      Intrinsics.checkNotNullExpressionValue(disposable, "subscribe(...)");
      this.setListener(disposable);
   }

   static {
      KProperty[] delegated = new KProperty[]{Reflection.mutableProperty1(new MutablePropertyReference1Impl(MapFragmentBinder.class, "listener", "getListener()Lio/reactivex/disposables/Disposable;", 0))};
      properties = delegated;
   }

   /**
    * Implemented by fragments that contribute map settings; ObservableCollector casts each tracked
    * element to this type.
    */
   public interface MapSettingsSource {
      Observable observeSettings();
   }
}
