/*
 * Help metadata serialized to JSON under short keys, with two ways to build it. The first
 * constructor derives its strings from the current location, the user's help details, and the app,
 * OS, device and language values. The second stores ready-made strings unchanged and is the one
 * Moshi binds through its @Json names. Of the eight fields, the second constructor null-checks
 * only appInfo and osInfo. Equality, hashing and copy cover all eight.
 */
package eu.syrelio.data.help;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

import metadata.CurrentLocationMetadata;
import metadata.LocationFormatter;
import app.help.UserHelpMetadata;

import org.jetbrains.annotations.Nullable;

import text.Email;

@JsonClass(generateAdapter = true)
public final class HelpMetadata {

    /**
     * Holds the text from LocationFormatter.format, not the raw location metadata.
     */
    private final String currentLocation;

    private final String userName;

    private final String userPhoneNumber;

    /**
     * When built from user metadata, a non-null address has been passed through Email.normalize;
     * the string constructor stores it as given.
     */
    private final String userEmailAddress;

    /**
     * App name and version joined by a single space.
     */
    private final String appInfo;

    private final String osInfo;

    private final String deviceId;

    private final String iso639LanguageCode;


    /**
     * The location, user metadata, app name, app version and OS version must be non-null. The
     * device id and language code are not checked and may be null.
     */
    public HelpMetadata(CurrentLocationMetadata currentLocationMetadata, UserHelpMetadata userMetadata, String appName, String appVersion, String osVersion, String deviceId, String iso639LanguageCode) {
        Intrinsics.checkNotNullParameter(currentLocationMetadata, "currentLocationMetadata");
        Intrinsics.checkNotNullParameter(userMetadata, "userMetadata");
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        this.currentLocation = LocationFormatter.format(currentLocationMetadata);
        // Name and phone number are copied as the user metadata returns them, with no checks.
        this.userName = userMetadata.getName();
        this.userPhoneNumber = userMetadata.getPhoneNumber();
        String emailAddress = userMetadata.getEmailAddress();
        // A missing email address stays null instead of being normalized.
        this.userEmailAddress = emailAddress != null ? Email.normalize(emailAddress) : null;
        // For example, appName "Shop" and appVersion "2.1" give "Shop 2.1".
        this.appInfo = appName + " " + appVersion;
        // Always prefixed with "Android ", so osVersion "14" gives "Android 14".
        this.osInfo = "Android " + osVersion ;
        this.deviceId = deviceId;
        this.iso639LanguageCode = iso639LanguageCode;
    }

    /**
     * Stores each string unchanged, with no location formatting or email normalization, so values
     * read from JSON keep exactly the form they were written in.
     */
    public HelpMetadata(@Json(name = "loc") @Nullable String currentLocation,
                        @Json(name = "name") @Nullable String userName,
                        @Json(name = "phone") @Nullable String userPhoneNumber,
                        @Json(name = "email") @Nullable String userEmailAddress,
                        @Json(name = "app") String appInfo,
                        @Json(name = "os") String osInfo,
                        @Json(name = "device_id") @Nullable String deviceId,
                        @Json(name = "lang") @Nullable String iso639LanguageCode) {
        // Only these two are checked; a null here throws a NullPointerException naming the
        // parameter.
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");
        Intrinsics.checkNotNullParameter(osInfo, "osInfo");
        this.currentLocation = currentLocation;
        this.userName = userName;
        this.userPhoneNumber = userPhoneNumber;
        this.userEmailAddress = userEmailAddress;
        this.appInfo = appInfo;
        this.osInfo = osInfo;
        this.deviceId = deviceId;
        this.iso639LanguageCode = iso639LanguageCode;
    }

    public final String getAppInfo() {
        return this.appInfo;
    }

    public final String getCurrentLocation() {
        return this.currentLocation;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Takes all eight values explicitly and goes through the string constructor, so nothing is
     * reformatted.
     */
    public final HelpMetadata copy(@Json(name = "loc") @Nullable String currentLocation,
                                   @Json(name = "name") @Nullable String userName,
                                   @Json(name = "phone") @Nullable String userPhoneNumber,
                                   @Json(name = "email") @Nullable String userEmailAddress,
                                   @Json(name = "app") String appInfo,
                                   @Json(name = "os") String osInfo,
                                   @Json(name = "device_id") @Nullable String deviceId,
                                   @Json(name = "lang") @Nullable String iso639LanguageCode) {
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");
        Intrinsics.checkNotNullParameter(osInfo, "osInfo");
        return new HelpMetadata(currentLocation, userName, userPhoneNumber, userEmailAddress, appInfo, osInfo, deviceId, iso639LanguageCode);
    }


    public final String getIso639LanguageCode() {
        return this.iso639LanguageCode;
    }

    public final String getOsInfo() {
        return this.osInfo;
    }

    /**
     * Compares all eight fields with null-aware equality and returns false at the first
     * difference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HelpMetadata)) {
            return false;
        }
        HelpMetadata helpMetadata = (HelpMetadata) obj;
        if (!Intrinsics.areEqual(this.currentLocation, helpMetadata.currentLocation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userName, helpMetadata.userName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userPhoneNumber, helpMetadata.userPhoneNumber)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.userEmailAddress, helpMetadata.userEmailAddress)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.appInfo, helpMetadata.appInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.osInfo, helpMetadata.osInfo)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, helpMetadata.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.iso639LanguageCode, helpMetadata.iso639LanguageCode)) {
            return false;
        }
        return true;
    }

    public final String getUserEmailAddress() {
        return this.userEmailAddress;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final String getUserPhoneNumber() {
        return this.userPhoneNumber;
    }

    /**
     * Folds the fields in declaration order with a multiplier of 31, and each null field
     * contributes 0. For example, if only appInfo (hash 5) and osInfo (hash 7) are non-null, the
     * result is ((5*31+7)*31)*31 = 155682.
     */
    @Override
    public int hashCode() {
        int i;
        // The variable i is reused for each nullable field, while i2 stays 0 unless the language
        // code is non-null.
        String str = this.currentLocation;
        int i2 = 0;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        int i3 = i * 31;
        String str2 = this.userName;
        if (str2 == null) {
            i = 0;
        } else {
            i = str2.hashCode();
        }
        int i4 = (i3 + i) * 31;
        String str3 = this.userPhoneNumber;
        if (str3 == null) {
            i = 0;
        } else {
            i = str3.hashCode();
        }
        int i5 = (i4 + i) * 31;
        String str4 = this.userEmailAddress;
        if (str4 == null) {
            i = 0;
        } else {
            i = str4.hashCode();
        }
        int hashCode = (((((i5 + i) * 31) + this.appInfo.hashCode()) * 31) + this.osInfo.hashCode()) * 31;
        String str5 = this.deviceId;
        if (str5 == null) {
            i = 0;
        } else {
            i = str5.hashCode();
        }
        int i6 = (hashCode + i) * 31;
        String str6 = this.iso639LanguageCode;
        if (str6 != null) {
            i2 = str6.hashCode();
        }
        return i6 + i2;
    }

    @Override
    public String toString() {
        return "HelpMetadata(currentLocation=" + this.currentLocation + ", userName=" + this.userName + ", userPhoneNumber=" + this.userPhoneNumber + ", userEmailAddress=" + this.userEmailAddress + ", appInfo=" + this.appInfo + ", osInfo=" + this.osInfo + ", deviceId=" + this.deviceId + ", iso639LanguageCode=" + this.iso639LanguageCode + ")";
    }
}
