/*
 * Turns the list of started map fragments into one insets source by collecting each fragment's
 * insets observable, in list order, and passing that list to ViewInsetsKt.observeInsets.
 */
package app.maps;

import eu.syrelio.features.maps.MapBaseFragment;

import map.insets.ViewInsetsKt;

import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class MapFragmentStateMapper extends Lambda implements Function1 {
   public static final MapFragmentStateMapper INSTANCE = new MapFragmentStateMapper();

   MapFragmentStateMapper() {
      super(1);
   }

   public final ObservableSource combineFragmentStates(List fragments) {
      Intrinsics.checkNotNullParameter(fragments, "fragments");
      Iterable iterable = (Iterable)fragments;
      // Sized to the list's length; the default of 10 applies only to iterables that aren't
      // collections.
      Collection insets = (Collection)(new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10)));
      Iterator iterator = iterable.iterator();

      while(iterator.hasNext()) {
         // Each element must be a MapBaseFragment, otherwise the cast throws a ClassCastException.
         MapBaseFragment fragment = (MapBaseFragment)iterator.next();
         insets.add(fragment.getInsetsObservable());
      }

      return ViewInsetsKt.observeInsets((List)insets);
   }

   @Override
   public Object invoke(Object value) {
      return this.combineFragmentStates((List)value);
   }
}
