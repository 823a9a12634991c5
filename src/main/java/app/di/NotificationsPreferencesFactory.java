/*
 * Dagger factory for the notifications SharedPreferences. get resolves an Application from its
 * provider and passes it through the static method to
 * PreferencesModule.provideNotificationsPreferences, which throws if the result is null.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class NotificationsPreferencesFactory implements Factory {
   private final PreferencesModule preferencesModule;
   private final Provider applicationProvider;

   public NotificationsPreferencesFactory(PreferencesModule preferencesModule, Provider applicationProvider) {
      this.preferencesModule = preferencesModule;
      this.applicationProvider = applicationProvider;
   }

   public static NotificationsPreferencesFactory create(PreferencesModule preferencesModule, Provider applicationProvider) {
      return new NotificationsPreferencesFactory(preferencesModule, applicationProvider);
   }

   public static SharedPreferences provideNotificationsPreferences(PreferencesModule preferencesModule, Application application) {
      return (SharedPreferences)Preconditions.checkNotNullFromProvides(preferencesModule.provideNotificationsPreferences(application));
   }

   @Override
   public SharedPreferences get() {
      // The Application is resolved on every call, and the module is asked again each time.
      return provideNotificationsPreferences(this.preferencesModule, (Application)this.applicationProvider.get());
   }
}
