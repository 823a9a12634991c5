/*
 * Converts between a recent location, the order Address model and the API Address model, copying
 * field by field. Both Address builders pass positional arguments to the same 17-slot constructor:
 * streetNumber, locality, secondLocality, zip, country, country ISO, streetName, stationId,
 * stationName, then further slots up to the coordinates and POI name. Slots a source lacks are
 * filled with null or, in one case, "".
 */
package eu.syrelio.features.maps.address;

import eu.syrelio.api.model.order.Address;

import kotlin.jvm.internal.Intrinsics;

import app.location.model.RecentLocation;

public abstract class AddressMapper {

  /**
   * The recent's city fills both the locality and second-locality slots. Station, text and the
   * other unknown slots are null, and a recent's label carries over.
   */
  public static final Address toAddress(RecentLocation $this$toAddress) {
    Intrinsics.checkNotNullParameter($this$toAddress, "<this>");
    String streetNumber = $this$toAddress.getStreetNumber();
    String locality = $this$toAddress.getCity();
    String secondLocality = $this$toAddress.getCity();
    String zip = $this$toAddress.getZip();
    String country = $this$toAddress.getCountry();
    String countryCode = $this$toAddress.getCountryCode();
    String streetName = $this$toAddress.getStreet();
    String label = $this$toAddress.getLabel();
    double latitude = $this$toAddress.getLatitude();
    double longitude = $this$toAddress.getLongitude();
    String poiName = $this$toAddress.getPoiName();
    // The country code goes into the country ISO slot, the sixth argument.
    return new Address(streetNumber, locality, secondLocality, zip, country, countryCode, streetName, null, null, null, null, label, null, latitude, longitude, poiName, null);
  }

  /**
   * Copies 13 fields into a fresh API model. The second locality is not copied, and any API field
   * without a setter call keeps its default.
   */
  public static final eu.syrelio.api.model.Address toApiAddress(Address $this$toApiAddress) {
    Intrinsics.checkNotNullParameter($this$toApiAddress, "<this>");
    eu.syrelio.api.model.Address apiAddress = new eu.syrelio.api.model.Address();
    apiAddress.setStreetNumber($this$toApiAddress.getStreetNumber());
    apiAddress.setStreetName($this$toApiAddress.getStreetName());
    apiAddress.setLongitude($this$toApiAddress.getLongitude());
    apiAddress.setLatitude($this$toApiAddress.getLatitude());
    apiAddress.setStationId($this$toApiAddress.getStationId());
    apiAddress.setStationName($this$toApiAddress.getStationName());
    apiAddress.setZip($this$toApiAddress.getZip());
    apiAddress.setLocality($this$toApiAddress.getLocality());
    apiAddress.setLabel($this$toApiAddress.getLabel());
    apiAddress.setCountryIso($this$toApiAddress.getCountryIso());
    apiAddress.setCountry($this$toApiAddress.getCountry());
    apiAddress.setText($this$toApiAddress.getText());
    apiAddress.setPoiName($this$toApiAddress.getPoiName());
    return apiAddress;
  }

  /**
   * The single API locality is written into both locality slots. This slot is filled with ""
   * rather than null, unlike toAddress, so the two paths do not produce identical Address objects
   * for the same place.
   */
  public static final Address fromApiAddress(eu.syrelio.api.model.Address $this$toAddress) {
    Intrinsics.checkNotNullParameter($this$toAddress, "<this>");
    String streetNumber = $this$toAddress.getStreetNumber();
    String streetName = $this$toAddress.getStreetName();
    double longitude = $this$toAddress.getLongitude();
    double latitude = $this$toAddress.getLatitude();
    String stationId = $this$toAddress.getStationId();
    String stationName = $this$toAddress.getStationName();
    String zip = $this$toAddress.getZip();
    String locality = $this$toAddress.getLocality();
    String secondLocality = $this$toAddress.getLocality();
    String label = $this$toAddress.getLabel();
    String text = $this$toAddress.getText();
    String countryIso = $this$toAddress.getCountryIso();
    String country = $this$toAddress.getCountry();
    String poiName = $this$toAddress.getPoiName();
    return new Address(streetNumber, locality, secondLocality, zip, country, countryIso, streetName, stationId, stationName, null, "", label, text, latitude, longitude, poiName, null);
  }
}
