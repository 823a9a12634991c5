package app.maps;

import app.location2.LocationProvider;

import stationselection.PermissionRequester;

public final class LocationRepositoryFactory implements q7.e_2 {

  private final db.a_2 locationProvider;
  private final db.a_2 permissionProvider;

  public LocationRepositoryFactory(db.a_2 locationProvider, db.a_2 permissionProvider) {
    this.locationProvider = locationProvider;
    this.permissionProvider = permissionProvider;
  }

  public static LocationRepositoryFactory create(db.a_2 locationProvider, db.a_2 permissionProvider) {
    return new LocationRepositoryFactory(locationProvider, permissionProvider);
  }

  public static LocationRepository createRepository(LocationProvider location, PermissionRequester permissionRepository) {
    return new LocationRepository(location, permissionRepository);
  }

  /**
   * Every call builds a new repository, and each constructor opens its own location-update
   * subscription.
   */
  @Override
  public LocationRepository get() {
    return createRepository((LocationProvider) this.locationProvider.get(), (PermissionRequester) this.permissionProvider.get());
  }
}
