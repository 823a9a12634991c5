/*
 * Function applied to each MapUiSettings emission that switches the given map's own-position layer
 * on or off; invoke casts the value and returns Unit.
 */
package app.maps;

import eu.syrelio.features.map.MapContract;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class MapSettingsApplier extends Lambda implements Function1 {
   final MapContract map;

   MapSettingsApplier(MapContract map) {
      super(1);
      this.map = map;
   }

   public final void applyMapSettings(MapUiSettings settings) {
      // The own-position layer follows showLocation, which is already masked by location permission
      // upstream.
      this.map.setMyLocationEnabled(settings.getShowLocation());
   }

   @Override
   public Object invoke(Object value) {
      // The cast fails with a ClassCastException if the stream emits anything other than
      // MapUiSettings.
      this.applyMapSettings((MapUiSettings)value);
      return Unit.INSTANCE;
   }
}
