/*
 * Dagger factory that supplies an ActiveOrderTracker by asking the ActiveOrderLocator module to
 * find the active order from a repository and a fragment taken from two providers. get resolves
 * both providers on every call and hands them to the static provideActiveOrder, which can also be
 * called directly with ready values.
 */
package app.maps;

import app.activeorder.ActiveOrderTracker;
import app.activeorder.ActiveOrdersRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import eu.syrelio.features.maps.active.ActiveOrderFragment;
import javax.inject.Provider;

public final class ActiveOrderPresenterFactory implements Factory<ActiveOrderTracker> {
   private final ActiveOrderLocator module;
   private final Provider<ActiveOrdersRepository> orderProvider;
   private final Provider<ActiveOrderFragment> fragmentProvider;

   public ActiveOrderPresenterFactory(ActiveOrderLocator module, Provider<ActiveOrdersRepository> orderProvider, Provider<ActiveOrderFragment> fragmentProvider) {
      this.module = module;
      this.orderProvider = orderProvider;
      this.fragmentProvider = fragmentProvider;
   }

   public static ActiveOrderPresenterFactory create(ActiveOrderLocator module, Provider<ActiveOrdersRepository> orderProvider, Provider<ActiveOrderFragment> fragmentProvider) {
      return new ActiveOrderPresenterFactory(module, orderProvider, fragmentProvider);
   }

   /**
    * Dagger's checkNotNull turns a null result from findActiveOrder into a NullPointerException,
    * so the tracker handed out is never null.
    */
   public static ActiveOrderTracker provideActiveOrder(ActiveOrderLocator module, ActiveOrdersRepository order, ActiveOrderFragment fragment) {
      return (ActiveOrderTracker)Preconditions.checkNotNull(module.findActiveOrder(order, fragment));
   }

   @Override
   public ActiveOrderTracker get() {
      return provideActiveOrder(this.module, (ActiveOrdersRepository)this.orderProvider.get(), (ActiveOrderFragment)this.fragmentProvider.get());
   }
}
