/*
 * Dagger factory that supplies Moshi by calling MoshiBuilder.buildMoshi through the static
 * provideMoshi, which throws if the result is null.
 */
package app.di;

import com.squareup.moshi.Moshi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory {
   private final MoshiBuilder moshiBuilder;

   public MoshiFactory(MoshiBuilder moshiBuilder) {
      this.moshiBuilder = moshiBuilder;
   }

   public static MoshiFactory create(MoshiBuilder moshiBuilder) {
      return new MoshiFactory(moshiBuilder);
   }

   public static Moshi provideMoshi(MoshiBuilder moshiBuilder) {
      return (Moshi)Preconditions.checkNotNullFromProvides(moshiBuilder.buildMoshi());
   }

   @Override
   public Moshi get() {
      // buildMoshi creates a new builder each time, so each get returns a separate Moshi instance.
      return provideMoshi(this.moshiBuilder);
   }
}
