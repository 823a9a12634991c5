/*
 * Dagger factory that builds a new LocationRepository on each get call from the location and
 * permission providers. It casts their values to LocationProvider and PermissionRequester. The
 * repository's constructor subscribes to updates immediately, so each get call starts a separate
 * update pipeline. The static methods build the factory or the repository directly.
 */
package app.maps;

import app.location2.LocationProvider;

import stationselection.PermissionRequester;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationRepositoryFactory implements Factory {

  private final Provider locationProvider;
  private final Provider permissionProvider;

  public LocationRepositoryFactory(Provider locationProvider, Provider permissionProvider) {
    this.locationProvider = locationProvider;
    this.permissionProvider = permissionProvider;
  }

  public static LocationRepositoryFactory create(Provider locationProvider, Provider permissionProvider) {
    return new LocationRepositoryFactory(locationProvider, permissionProvider);
  }

  public static LocationRepository createRepository(LocationProvider location, PermissionRequester permissionRepository) {
    return new LocationRepository(location, permissionRepository);
  }

  @Override
  public LocationRepository get() {
    return createRepository((LocationProvider) this.locationProvider.get(), (PermissionRequester) this.permissionProvider.get());
  }
}
