package eu.syrelio.api.model.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

/**
 * How far the user's registration has come, as a product condition requires it
 * ("registrierungs_status"). The order of the constants is part of the parcel form of
 * UserBasicData, which writes the ordinal.
 */
@JsonClass(generateAdapter = false)
public enum UserStatus {
    /** No requirement. */
    @Json(name = "KEINE")
    NONE,

    /** A phone number is given. */
    @Json(name = "TELEFONNUMMER")
    PHONE_NUMBER,

    /** The phone number is verified. */
    @Json(name = "TELEFONNUMMER_VERIFIZIERT")
    PHONE_NUMBER_VERIFIED,

    /** The e-mail address is verified. */
    @Json(name = "EMAIL_VERIFIZIERT")
    EMAIL_VERIFIED,

    /** The profile is complete. */
    @Json(name = "PROFIL_VOLLSTAENDIG")
    COMPLETE_PROFILE
}
