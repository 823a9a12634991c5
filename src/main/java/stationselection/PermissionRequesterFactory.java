/*
 * Dependency-injection factory. get reads the App from its provider on each call and builds a
 * fresh PermissionRequester from it; provide and create allow building one without an existing
 * instance.
 */
package stationselection;

import javax.inject.Provider;
import eu.syrelio.App;
import dagger.internal.Factory;

public final class PermissionRequesterFactory implements Factory {
   private final Provider appProvider;

   public PermissionRequesterFactory(Provider appProvider) {
      this.appProvider = appProvider;
   }

   @Override
   public PermissionRequester get() {
      return provide((App)this.appProvider.get());
   }

   public static PermissionRequester provide(App app) {
      return new PermissionRequester(app);
   }

   public static PermissionRequesterFactory create(Provider provider) {
      return new PermissionRequesterFactory(provider);
   }
}
