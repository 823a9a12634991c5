/*
 * Dagger factory for the production Google Pay PaymentsClient. get resolves a Context from its
 * provider and passes it through the static method to AppModule.providePaymentsClient, which
 * throws if the result is null.
 */
package app.di;

import android.content.Context;
import com.google.android.gms.wallet.PaymentsClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentsClientFactory implements Factory {
   private final AppModule moduleProvider;
   private final Provider contextProvider;

   public PaymentsClientFactory(AppModule module, Provider contextProvider) {
      this.moduleProvider = module;
      this.contextProvider = contextProvider;
   }

   public static PaymentsClientFactory create(AppModule module, Provider contextProvider) {
      return new PaymentsClientFactory(module, contextProvider);
   }

   public static PaymentsClient providePaymentsClient(AppModule module, Context context) {
      return (PaymentsClient)Preconditions.checkNotNullFromProvides(module.providePaymentsClient(context));
   }

   @Override
   public PaymentsClient get() {
      // The Context is resolved on every get, and AppModule builds a new client each time.
      return providePaymentsClient(this.moduleProvider, (Context)this.contextProvider.get());
   }
}
