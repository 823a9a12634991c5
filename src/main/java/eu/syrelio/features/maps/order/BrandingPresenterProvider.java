/*
 * Dagger factory that builds a ProductFilter from the BrandingData taken from the injected
 * provider. get resolves the dependency again on each call, while create and newPresenter let
 * generated code build the factory or the filter directly.
 */
package eu.syrelio.features.maps.order;

import dagger.internal.Factory;

import eu.syrelio.common.brandingconfig.BrandingData;

import javax.inject.Provider;

public final class BrandingPresenterProvider implements Factory {
   private final Provider provider;

   public BrandingPresenterProvider(Provider provider) {
      this.provider = provider;
   }

   public ProductFilter get() {
      BrandingData branding = (BrandingData)this.provider.get();
      return newPresenter(branding);
   }

   public static BrandingPresenterProvider create(Provider provider) {
      return new BrandingPresenterProvider(provider);
   }

   public static ProductFilter newPresenter(BrandingData branding) {
      return new ProductFilter(branding);
   }
}
