package eu.syrelio.api.model;

import com.squareup.moshi.Json;

import java.io.Serializable;

/**
 * An address as the backend's history and bookmark calls carry it, under the same keys as the
 * order address (eu.syrelio.api.model.order.Address): "strasse_name", "hausnummer_ecke", "ort_plz",
 * "ort_ortname", "y", "x", ... Every field is optional; the coordinates are 0 when absent.
 * {@link Bookmark} extends it with the bookmark's own fields.
 */
public class Address implements Serializable {
    /** Street name. */
    @Json(name = "strasse_name")
    private String streetName;

    /** House number, possibly with an addition ("12a", "12/3"). */
    @Json(name = "hausnummer_ecke")
    private String streetNumber;

    /** Postal code. */
    @Json(name = "ort_plz")
    private String zip;

    /** Town or city. */
    @Json(name = "ort_ortname")
    private String locality;

    /** District of the town. */
    @Json(name = "ortsteil")
    private String district;

    /** Country name. */
    @Json(name = "ort_staat")
    private String country;

    /** ISO 3166 alpha-2 code of the country. */
    @Json(name = "ort_staat_isoalpha2")
    private String countryIso;

    /** Id of the station, when the address is a station. */
    @Json(name = "haltestellen_id")
    private String stationId;

    /** Name of the station. */
    @Json(name = "haltestellen_name")
    private String stationName;

    /** Label the user gave the address; empty where none was given. */
    @Json(name = "label")
    private String label = "";

    /** Free text of the address. */
    @Json(name = "text")
    private String text;

    /** Latitude. */
    @Json(name = "y")
    private double latitude;

    /** Longitude. */
    @Json(name = "x")
    private double longitude;

    /** Name of the point of interest at the address. */
    @Json(name = "poi_name")
    private String poiName;

    /** Name of the address, e.g. the name of a bookmark. */
    @Json(name = "name")
    private String name;

    /** Kind of address. */
    @Json(name = "typ")
    private String type;

    public String getStreetName() {
        return streetName;
    }

    public void setStreetName(String streetName) {
        this.streetName = streetName;
    }

    public String getStreetNumber() {
        return streetNumber;
    }

    public void setStreetNumber(String streetNumber) {
        this.streetNumber = streetNumber;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCountryIso() {
        return countryIso;
    }

    public void setCountryIso(String countryIso) {
        this.countryIso = countryIso;
    }

    public String getStationId() {
        return stationId;
    }

    public void setStationId(String stationId) {
        this.stationId = stationId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getPoiName() {
        return poiName;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
