/*
 * Dagger factory for the geocoder. get resolves an ApiComponent from its provider and passes it
 * through the static method to AppModule.provideApiDependencies, which returns that component's
 * geocoder; a null result throws.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import routing.ApiComponent;
import routing.Geocoder2;

public final class GeocoderFactory implements Factory {
   private final AppModule moduleProvider;
   private final Provider componentProvider;

   public GeocoderFactory(AppModule module, Provider componentProvider) {
      this.moduleProvider = module;
      this.componentProvider = componentProvider;
   }

   public static GeocoderFactory create(AppModule module, Provider componentProvider) {
      return new GeocoderFactory(module, componentProvider);
   }

   public static Geocoder2 provideApiComponent(AppModule module, ApiComponent component) {
      return (Geocoder2)Preconditions.checkNotNullFromProvides(module.provideApiDependencies(component));
   }

   @Override
   public Geocoder2 get() {
      return provideApiComponent(this.moduleProvider, (ApiComponent)this.componentProvider.get());
   }
}
