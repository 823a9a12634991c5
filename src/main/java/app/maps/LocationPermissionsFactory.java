package app.maps;

import results.BaseActivity;

public final class LocationPermissionsFactory implements q7.e_2 {

  private final db.a_2 provider;

  public LocationPermissionsFactory(db.a_2 provider) {
    this.provider = provider;
  }

  public static LocationPermissionsFactory create(db.a_2 provider) {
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
