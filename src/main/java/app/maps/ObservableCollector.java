/*
 * Maps a list of settings sources to the list of their settings streams, one per source and in the
 * same order, for SettingsMerger to merge.
 */
package app.maps;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class ObservableCollector extends Lambda implements Function1 {
   public static final ObservableCollector INSTANCE = new ObservableCollector();

   ObservableCollector() {
      super(1);
   }

   public final List collectObservables(List all) {
      Intrinsics.checkNotNullParameter(all, "all");
      Iterable sources = (Iterable)all;
      // Presized to the length of the source list.
      Collection observables = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(sources, 10)));
      Iterator iterator = sources.iterator();

      while(iterator.hasNext()) {
         // Every element must implement MapFragmentBinder.MapSettingsSource, or the cast fails; an
         // empty input gives an empty list.
         MapFragmentBinder.MapSettingsSource source = (MapFragmentBinder.MapSettingsSource)iterator.next();
         observables.add(source.observeSettings());
      }

      return (List)observables;
   }

   @Override
   public Object invoke(Object value) {
      return this.collectObservables((List)value);
   }
}
