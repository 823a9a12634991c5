/*
 * Dagger factory for the default SharedPreferences. get takes an Application from its provider and
 * passes it through the static provideDefaultPreferences to PreferencesModule, which throws if the
 * module returns null.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DefaultPreferencesFactory implements Factory {
   private final PreferencesModule preferencesModule;
   private final Provider applicationProvider;

   public DefaultPreferencesFactory(PreferencesModule preferencesModule, Provider applicationProvider) {
      this.preferencesModule = preferencesModule;
      this.applicationProvider = applicationProvider;
   }

   public static DefaultPreferencesFactory create(PreferencesModule preferencesModule, Provider applicationProvider) {
      return new DefaultPreferencesFactory(preferencesModule, applicationProvider);
   }

   public static SharedPreferences provideDefaultPreferences(PreferencesModule preferencesModule, Application application) {
      return (SharedPreferences)Preconditions.checkNotNullFromProvides(preferencesModule.provideDefaultPreferences(application));
   }

   @Override
   public SharedPreferences get() {
      // The Application is resolved again on every get; no preferences object is stored in this
      // factory.
      return provideDefaultPreferences(this.preferencesModule, (Application)this.applicationProvider.get());
   }
}
