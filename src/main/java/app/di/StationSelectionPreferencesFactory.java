/*
 * Supplies the station-selection SharedPreferences from PreferencesModule and throws if the module
 * returns null.
 */
package app.di;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class StationSelectionPreferencesFactory implements Factory {
   public static SharedPreferences provideStationSelectionPreferences(PreferencesModule preferencesModule, Application application) {
      return (SharedPreferences)Preconditions.checkNotNullFromProvides(preferencesModule.provideStationSelectionPreferences(application));
   }
}
