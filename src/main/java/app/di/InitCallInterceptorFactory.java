/*
 * Dagger factory that builds a new InitCallInterceptor on every get from the BlockedStateStore its
 * provider returns. The static method lets callers build one directly from a store.
 */
package app.di;

import dagger.internal.Factory;
import eu.syrelio.data.BlockedStateStore;
import javax.inject.Provider;

public final class InitCallInterceptorFactory implements Factory {
   private final Provider repositoryProvider;

   public InitCallInterceptorFactory(Provider repositoryProvider) {
      this.repositoryProvider = repositoryProvider;
   }

   public static InitCallInterceptorFactory create(Provider repositoryProvider) {
      return new InitCallInterceptorFactory(repositoryProvider);
   }

   public static InitCallInterceptor provideInitCallInterceptor(BlockedStateStore repository) {
      return new InitCallInterceptor(repository);
   }

   @Override
   public InitCallInterceptor get() {
      return provideInitCallInterceptor((BlockedStateStore)this.repositoryProvider.get());
   }
}
