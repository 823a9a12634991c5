/*
 * Hands out a cached Single that succeeds with a MapContract once one arrives through relay.
 * Because of cache, the create block runs on the first subscription only and stores its emitter.
 * relay subscribes to a source Single and passes its value to that emitter, after which cache
 * replays the map to every subscriber. getCached must therefore be subscribed before the source
 * given to relay succeeds.
 */
package app.maps;

import eu.syrelio.features.map.MapContract;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MapSingleRelay {
   private SingleEmitter emitter;
   private final Single cachedSingle;

   public MapSingleRelay() {
      // The emitter is captured on first subscription and completed later by relay().
      Single single = Single.create(emitter -> setEmitter(this, emitter)).cache();
      Intrinsics.checkNotNullExpressionValue(single, "cache(...)");
      this.cachedSingle = single;
   }

   private static final void invokeConsumer(Function1 function, Object value) {
      Intrinsics.checkNotNullParameter(function, "$tmp0");
      function.invoke(value);
   }

   public static final SingleEmitter getEmitter(MapSingleRelay relay) {
      return relay.emitter;
   }

   private static final void setEmitter(MapSingleRelay relay, SingleEmitter emitter) {
      Intrinsics.checkNotNullParameter(relay, "this$0");
      Intrinsics.checkNotNullParameter(emitter, "emitter");
      relay.emitter = emitter;
   }

   public final void relay(Single src) {
      Intrinsics.checkNotNullParameter(src, "src");
      final class EmitSuccessAction extends Lambda implements Function1 {
         EmitSuccessAction() {
            super(1);
         }

         public final void emitSuccess(MapContract map) {
            // If nothing has subscribed to the cached Single yet, the emitter is still null and
            // Kotlin's uninitialized-property exception is thrown instead of emitting.
            SingleEmitter current = MapSingleRelay.getEmitter(MapSingleRelay.this);
            SingleEmitter target = current;
            if (current == null) {
               Intrinsics.throwUninitializedPropertyAccessException("emitter");
               target = null;
            }

            target.onSuccess(map);
         }

         @Override
         public Object invoke(Object value) {
            this.emitSuccess((MapContract)value);
            return Unit.INSTANCE;
         }
      }

      Function1 successAction = (Function1)(new EmitSuccessAction());
      // A second relay call targets the same emitter; a Single emitter ignores success after its
      // first terminal signal, so subscribers keep the first map.
      src.subscribe(o -> invokeConsumer(successAction, o));
   }

   public final Single getCached() {
      return this.cachedSingle;
   }
}
