/*
 * Saves a chosen order address into the recent-locations table. It maps each nullable string field
 * to "" and hands the resulting Location2 to the DAO on the RxJava io scheduler without waiting
 * for the result.
 */
package eu.syrelio.features.maps.address;

import app.dao.LocationDao;

import eu.syrelio.api.model.order.Address;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import app.location.model.Location2;

public final class RecentLocationStore {

  private final LocationDao recentLocationDao;

  public RecentLocationStore(LocationDao recentLocationDao) {
    Intrinsics.checkNotNullParameter(recentLocationDao, "recentLocationDao");
    this.recentLocationDao = recentLocationDao;
  }

  /**
   * Body of the background action: a single saveLocations call with the prepared entity.
   */
  private static final void insertRecentEntity(RecentLocationStore this$0, Location2 $entity) {
    Intrinsics.checkNotNullParameter(this$0, "this$0");
    Intrinsics.checkNotNullParameter($entity, "$entity");
    this$0.recentLocationDao.saveLocations($entity);
  }

  /**
   * Coordinates are copied as they are, and every string field uses "" for null. For example, an
   * address with no ZIP is saved with an empty ZIP.
   */
  public final void saveRecentLocation(Address address) {
    Intrinsics.checkNotNullParameter(address, "address");
    String countryIso = address.getCountryIso();
    if (countryIso == null) {
      countryIso = "";
    }

    String locality = address.getLocality();
    if (locality == null) {
      locality = "";
    }

    String zip = address.getZip();
    if (zip == null) {
      zip = "";
    }

    String streetName = address.getStreetName();
    if (streetName == null) {
      streetName = "";
    }

    String streetNumber = address.getStreetNumber();
    if (streetNumber == null) {
      streetNumber = "";
    }

    String country = address.getCountry();
    if (country == null) {
      country = "";
    }

    double latitude = address.getLatitude();
    double longitude = address.getLongitude();
    String label = address.getLabel();
    if (label == null) {
      label = "";
    }

    String poiName = address.getPoiName();
    if (poiName == null) {
      poiName = "";
    }

    final Location2 entity = new Location2(countryIso, locality, zip, streetName, streetNumber, country, latitude, longitude, label, poiName);
    // Fire-and-forget: the call returns at once and the insert runs later on an io thread.
    Completable.fromAction(() ->
        RecentLocationStore.insertRecentEntity(RecentLocationStore.this, entity)
    ).subscribeOn(Schedulers.io()).subscribe();
  }

}
