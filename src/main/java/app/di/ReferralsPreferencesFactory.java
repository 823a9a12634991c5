/*
 * Dagger factory for the referrals SharedPreferences. get resolves an Application from its
 * provider and passes it through the static method to
 * PreferencesModule.provideReferralsPreferences, which throws if the result is null.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ReferralsPreferencesFactory implements Factory {
   private final PreferencesModule preferencesModule;
   private final Provider applicationProvider;

   public ReferralsPreferencesFactory(PreferencesModule preferencesModule, Provider applicationProvider) {
      this.preferencesModule = preferencesModule;
      this.applicationProvider = applicationProvider;
   }

   public static ReferralsPreferencesFactory create(PreferencesModule preferencesModule, Provider applicationProvider) {
      return new ReferralsPreferencesFactory(preferencesModule, applicationProvider);
   }

   public static SharedPreferences provideReferralsPreferences(PreferencesModule preferencesModule, Application application) {
      return (SharedPreferences)Preconditions.checkNotNullFromProvides(preferencesModule.provideReferralsPreferences(application));
   }

   @Override
   public SharedPreferences get() {
      // The Application is resolved on every call, and the module opens the file by name each
      // time.
      return provideReferralsPreferences(this.preferencesModule, (Application)this.applicationProvider.get());
   }
}
