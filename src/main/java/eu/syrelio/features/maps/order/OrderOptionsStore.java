/*
 * Keeps the order's option values as a map keyed by option id and exposes it as an Rx stream fed
 * by two relays. Each update map is merged into the running map by scanWith. Each refresh, plus
 * one at start, makes switchMap drop the running scan and begin again from an empty map.
 * replay(1).autoConnect() shares one upstream among subscribers and gives late ones the latest
 * map. It connects only on the first subscription to getOptions, so updates put before then are
 * not collected.
 */
package eu.syrelio.features.maps.order;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import eu.syrelio.api.model.order.OptionValue;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class OrderOptionsStore {
   private final Relay refreshSubject;
   private final Relay updateSubject;
   private final Observable optionsStream;

   public OrderOptionsStore() {
      PublishRelay subject = PublishRelay.create();
      Intrinsics.checkNotNullExpressionValue(subject, "create(...)");
      this.refreshSubject = subject;
      PublishRelay updates = PublishRelay.create();
      Intrinsics.checkNotNullExpressionValue(updates, "create(...)");
      this.updateSubject = updates;
      // startWith lets the first subscription open a scan without anyone calling refresh.
      Observable refreshes = this.refreshSubject.startWith(Unit.INSTANCE);
      // every refresh restarts accumulation of the option updates
      Function1<Unit, ObservableSource> toOptions = it -> {
         Intrinsics.checkNotNullParameter(it, "it");
         return scanOptions(this.updateSubject);
      };
      // switchMap unsubscribes the previous scan on each refresh, so its map is discarded, and the
      // new scan first emits an empty map.
      Observable stream = refreshes.switchMap(item -> invokeMapper(toOptions, item)).replay(1).autoConnect();
      Intrinsics.checkNotNullExpressionValue(stream, "autoConnect(...)");
      this.optionsStream = stream;
   }

   private final Observable scanOptions(Relay updates) {
      Callable initial = () -> emptyOptions();
      Function2<Map, Map, Map> merge = (values, options) -> {
         Intrinsics.checkNotNullParameter(values, "values");
         Intrinsics.checkNotNullParameter(options, "options");
         return mergeMaps(values, options);
      };
      // scanWith calls initial once per subscription, so each refresh starts from a new empty map.
      // For example, {a:A, b:B} merged with {b:null, c:C} gives {a:A, c:C}.
      return updates.scanWith(initial, (map, item) -> invokeAccumulator(merge, (Map)map, item));
   }

   private static final ObservableSource invokeMapper(Function1 function, Object p0) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      return (ObservableSource)function.invoke(p0);
   }

   private static final Map emptyOptions() {
      return MapsKt.emptyMap();
   }

   private static final Map invokeAccumulator(Function2 function, Map p0, Object p1) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(p0, "p0");
      Intrinsics.checkNotNullParameter(p1, "p1");
      return (Map)function.invoke(p0, p1);
   }

   // A null value removes the option, any other value replaces it.
   private final Map mergeMaps(Map currentOptions, Map updatedOptions) {
      // Works on a copy, so maps already emitted to subscribers are never changed.
      Map merged = MapsKt.toMutableMap(currentOptions);

      for(Map.Entry entry : (Set<Map.Entry>)updatedOptions.entrySet()) {
         String key = (String)entry.getKey();
         OptionValue value = (OptionValue)entry.getValue();
         if (value == null) {
            merged.remove(key);
         } else {
            merged.put(key, value);
         }
      }

      return merged;
   }

   public final void refresh() {
      this.refreshSubject.accept(Unit.INSTANCE);
   }

   public final Observable getOptions() {
      return this.optionsStream;
   }

   public final void putOption(String key, OptionValue value) {
      Intrinsics.checkNotNullParameter(key, "key");
      // singletonMap accepts a null value, so putOption(key, null) removes that key through
      // mergeMaps.
      Map values = Collections.singletonMap(key, value);
      Intrinsics.checkNotNullExpressionValue(values, "singletonMap(...)");
      this.putOptions(values);
   }

   public final void putOptions(Map values) {
      Intrinsics.checkNotNullParameter(values, "values");
      // The map reaches only a scan subscribed at this moment, because PublishRelay drops values
      // when nothing is subscribed.
      this.updateSubject.accept(values);
   }
}
