/*
 * Keeps the list of currently started MapBaseFragments in a BehaviorRelay and exposes a stream
 * derived from it. Start callbacks append a fragment and stop callbacks remove it, each time
 * pushing a new list. Every new list is switch-mapped through MapFragmentStateMapper, so the
 * previous list's insets stream is dropped. The relay starts with an empty list, so subscribers
 * get a value at once.
 */
package app.maps;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jakewharton.rxrelay2.BehaviorRelay;

import eu.syrelio.features.maps.MapBaseFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MapFragmentTracker extends FragmentManager.FragmentLifecycleCallbacks {
   /**
    * Created with a default and fed only non-null lists, so it always holds a list; the
    * checkNotNull calls below rely on that.
    */
   private final BehaviorRelay fragmentsSubject;
   private final Observable fragmentsStream;

   public MapFragmentTracker() {
      BehaviorRelay relay = BehaviorRelay.createDefault(CollectionsKt.emptyList());
      Intrinsics.checkNotNullExpressionValue(relay, "createDefault(...)");
      this.fragmentsSubject = relay;
      Function1 mapper = (Function1)MapFragmentStateMapper.INSTANCE;
      Observable stream = relay.switchMap(o -> invokeSwitchMap(mapper, o));
      Intrinsics.checkNotNullExpressionValue(stream, "switchMap(...)");
      this.fragmentsStream = stream;
   }

   private static final ObservableSource invokeSwitchMap(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      Intrinsics.checkNotNullParameter(value, "p0");
      return (ObservableSource)function.invoke(value);
   }

   @Override
   public void onFragmentStarted(FragmentManager fm, Fragment f) {
      Intrinsics.checkNotNullParameter(fm, "fm");
      Intrinsics.checkNotNullParameter(f, "f");
      if (f instanceof MapBaseFragment) {
         BehaviorRelay relay = this.fragmentsSubject;
         Object current = relay.getValue();
         Intrinsics.checkNotNull(current);
         // Builds a new list rather than changing the old one, for example [A] plus B emits [A,
         // B]; a fragment started twice without a stop appears twice.
         relay.accept(CollectionsKt.plus((Collection)current, f));
      }

   }

   @Override
   public void onFragmentStopped(FragmentManager fm, Fragment f) {
      Intrinsics.checkNotNullParameter(fm, "fm");
      Intrinsics.checkNotNullParameter(f, "f");
      if (f instanceof MapBaseFragment) {
         BehaviorRelay relay = this.fragmentsSubject;
         Object current = relay.getValue();
         Intrinsics.checkNotNull(current);
         Iterable fragments = (Iterable)current;
         Collection remaining = (Collection)(new ArrayList());
         Iterator iterator = fragments.iterator();

         while(iterator.hasNext()) {
            Object fragment = iterator.next();
            // Removes every entry equal to the stopped fragment, so with [A, B, A] stopping A
            // leaves [B].
            if (!Intrinsics.areEqual((MapBaseFragment)fragment, f)) {
               remaining.add(fragment);
            }
         }

         relay.accept((List)remaining);
      }

   }

   public final Observable getFragments() {
      return this.fragmentsStream;
   }
}
