/*
 * Merges the settings streams of all current sources into one stream, falling back to
 * MapUiSettings.DEFAULT.
 */
package app.maps;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class SettingsMerger extends Lambda implements Function1 {
   public static final SettingsMerger INSTANCE = new SettingsMerger();

   SettingsMerger() {
      super(1);
   }

   public final ObservableSource mergeSettingsStreams(List it) {
      Intrinsics.checkNotNullParameter(it, "it");
      // defaultIfEmpty emits DEFAULT only when the merge completes without a value; an empty list
      // merges to a stream that completes at once, so it yields DEFAULT.
      return Observable.merge((Iterable)it).defaultIfEmpty(MapUiSettings.Companion.getDEFAULT());
   }

   @Override
   public Object invoke(Object value) {
      return this.mergeSettingsStreams((List)value);
   }
}
