/*
 * Dagger factory that builds a new LocationPermissions on each get call, taking the activity from
 * the injected provider and casting it to BaseActivity. The static helper builds one directly from
 * an activity, without a provider.
 */
package app.maps;

import results.BaseActivity;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationPermissionsFactory implements Factory {

  private final Provider provider;

  public LocationPermissionsFactory(Provider provider) {
    this.provider = provider;
  }

  public static LocationPermissionsFactory create(Provider provider) {
    return new LocationPermissionsFactory(provider);
  }

  public static LocationPermissions createLocationPermissions(BaseActivity activity) {
    return new LocationPermissions(activity);
  }

  @Override
  public LocationPermissions get() {
    return createLocationPermissions((BaseActivity) this.provider.get());
  }
}
