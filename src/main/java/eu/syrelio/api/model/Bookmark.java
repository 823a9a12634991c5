/*
 * Holds a saved address as a Serializable Address subtype with four extra JSON-mapped fields, and
 * builds display strings from its parts. A bookmark can be seeded from any Address through the
 * copying constructor. getStreetWithNumber then feeds getFullAddress.
 */
package eu.syrelio.api.model;

import android.text.TextUtils;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class Bookmark extends Address implements Serializable {
    public static final String HOME = "1";
    public static final String OTHER = "3";
    public static final String WORK = "2";
    @Json(name = "kategorie_id")
    private String mCategoryID;
    @Json(name = "ort_name")
    private String mCity;
    @Json(name = "id")
    private String mID;
    @Json(name = "icon")
    private String mIcon;

    public Bookmark() {
    }

    /**
     * Copies only the ten fields inherited from Address; category, city, id and icon stay null
     * until they are set.
     */
    public Bookmark(Address address) {
        setCountry(address.getCountry());
        setDistrict(address.getDistrict());
        setStreetNumber(address.getStreetNumber());
        setLatitude(address.getLatitude());
        setLongitude(address.getLongitude());
        setLocality(address.getLocality());
        setStreetName(address.getStreetName());
        setType(address.getType());
        setZip(address.getZip());
        setName(address.getName());
    }

    /**
     * The number is added only after a non-empty street. Street "Main St" with number "5" gives
     * "Main St 5", while an empty street gives "" whatever the number.
     */
    public String getStreetWithNumber() {
        StringBuilder stringBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(getStreetName())) {
            stringBuilder.append(getStreetName());
            if (!TextUtils.isEmpty(getStreetNumber())) {
                stringBuilder.append(' ');
                stringBuilder.append(getStreetNumber());
            }
        }
        return stringBuilder.toString();
    }

    /**
     * The address composed of street, number, zip and town; the list shows the bookmark's name
     * beside it.
     */
    public String getFullAddress() {
        // Starts from the street part, such as "Main St 5". A zip "12345" then gives "Main St 5,
        // 12345"; the comma is left out when the street part is empty.
        StringBuilder stringBuilder = new StringBuilder(getStreetWithNumber());
        if (!TextUtils.isEmpty(getZip())) {
            if (stringBuilder.length() > 0) {
                stringBuilder.append(", ");
            }
            stringBuilder.append(getZip());
        }
        // City wins over locality, which is used only when city is null or empty. With city null
        // and locality "Springfield", the example above ends as "Main St 5, 12345 Springfield".
        String town = !TextUtils.isEmpty(getCity()) ? getCity() : getLocality();
        if (!TextUtils.isEmpty(town)) {
            stringBuilder.append(' ');
            stringBuilder.append(town);
        }
        return stringBuilder.toString();
    }

    public String getCategoryId() {
        return this.mCategoryID;
    }

    public String getCity() {
        return this.mCity;
    }

    public String getId() {
        return this.mID;
    }

    public String getIcon() {
        return this.mIcon;
    }

    public void setCategoryId(String str) {
        this.mCategoryID = str;
    }

    public void setCity(String str) {
        this.mCity = str;
    }

    public void setId(String str) {
        this.mID = str;
    }

    public void setIcon(String str) {
        this.mIcon = str;
    }
}
